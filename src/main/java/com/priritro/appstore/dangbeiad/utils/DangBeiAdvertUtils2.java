/*
 * Its init takes the same arguments as DangBeiAdvertUtils.init but has an empty body, so it shows
 * nothing and sends no message to the handler.
 */
package com.priritro.appstore.dangbeiad.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;

public class DangBeiAdvertUtils2 {

    public static void init(final Handler handler, Application mApplication, final Activity mActivity, String dangbei_ad_appkey, String dangbei_ad_appsecret, String channel) {
    }
}
