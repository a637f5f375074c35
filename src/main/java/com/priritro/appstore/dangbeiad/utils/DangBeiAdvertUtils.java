/*
 * Shows a Dangbei splash ad over the given activity and signals its end by sending message 1004 to
 * the caller's handler. init first sets up the SDK with the key, secret and channel, then asks for
 * a splash container. The listener sends 1004 when the ad finishes, closes or fails, and does
 * nothing on the other callbacks, so the caller can treat 1004 as the cue to continue.
 */
package com.priritro.appstore.dangbeiad.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

import com.dangbei.euthenia.manager.DangbeiAdManager;
import com.dangbei.euthenia.manager.OnAdDisplayListener;
import com.dangbei.euthenia.ui.IAdContainer;

public class DangBeiAdvertUtils {

    public static void init(final Handler handler, Application mApplication, final Activity mActivity, String dangbei_ad_appkey, String dangbei_ad_appsecret, String channelType) {
        DangbeiAdManager.init(mActivity, dangbei_ad_appkey, dangbei_ad_appsecret, channelType);
        IAdContainer adContainer = DangbeiAdManager.getInstance().createSplashAdContainer(mActivity);
        // With no container there is no ad to wait for, so 1004 is sent at once and no listener is
        // set.
        if (adContainer == null) {
            handler.obtainMessage(1004).sendToTarget();
            return;
        }
        adContainer.setOnAdDisplayListener(new OnAdDisplayListener() {
            @Override
            public void onFinished() {
                handler.obtainMessage(1004).sendToTarget();
            }

            @Override
            public void onDisplaying() {

            }

            @Override
            public void onClosed() {
                handler.obtainMessage(1004).sendToTarget();
            }

            @Override
            public void onFailed(Throwable throwable) {
                handler.obtainMessage(1004).sendToTarget();
            }

            @Override
            public void onSkipped() {

            }

            @Override
            public void onTerminated() {

            }

            @Override
            public void onTriggered() {

            }
        });
        // The listener is attached before the container is opened, so callbacks from the display
        // reach it.
        adContainer.openedNoRemove();
    }
}
