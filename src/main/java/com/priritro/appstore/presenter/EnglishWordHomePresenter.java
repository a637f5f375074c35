/*
 * Loads the English word home's config list on a background thread by asking the server with
 * OttConstants.tbdcIndexMenu, mapping each element of the JSON array reply to a Config and, for
 * loadHomeDataWithAd, also fetching the ad reply in the same thread. Both results then go to the
 * callback in a single post to a main-looper Handler. apkType and channelType are read from shared
 * preferences once, at construction, and reused on every load, while the session is read anew on
 * each load. After release() the callback is null, so any load that finishes later delivers
 * nothing.
 */
package com.priritro.appstore.presenter;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.priritro.appstore.manager.sharePer.SharedPreferencesManager;
import com.priritro.appstore.manager.sharePer.SharedPreferencesUtils;
import com.priritro.appstore.pojo.Config;
import com.priritro.appstore.utils.ConfigUtils;
import com.priritro.appstore.utils.SystemUtils;
import com.priritro.appstore.utils.JsonLists;
import com.priritro.ott.constants.OttConstants;
import com.priritro.sdk.manager.SJDsdkManager;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the word home's config list (six grades and the user button) and, on request, the ad reply.
 * Results reach the callback on the main thread.
 */
public class EnglishWordHomePresenter {

    public interface Callback {
        void onConfigLoaded(List<Config> configList);

        void handleOttAd(String msg);
    }

    /**
     * Public and filled once in the constructor from shared preferences, with "" passed as the
     * default when no value is stored.
     */
    public String apkType;
    public String channelType;
    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;

    public EnglishWordHomePresenter(Context context, Callback callback) {
        this.context = context;
        this.callback = callback;
        apkType = (String) SharedPreferencesUtils.getParam(context, ConfigUtils.APK_TYPE, "");
        channelType = (String) SharedPreferencesUtils.getParam(context, ConfigUtils.CHANNEL_TYPE, "");
    }

    public void loadHomeData() {
        load(false);
    }

    public void loadHomeDataWithAd() {
        load(true);
    }

    private void load(final boolean withAd) {
        final String session = new SharedPreferencesManager(context).getAuthority();
        // SystemUtils.getVersionCode falls back to "0" when the package lookup fails, so parseInt
        // gets digits in that case too.
        final Integer versionCode = Integer.parseInt(SystemUtils.getVersionCode(context));
        new Thread() {
            @Override
            public void run() {
                String result = SJDsdkManager.config(OttConstants.tbdcIndexMenu, apkType, channelType,
                        null, null, versionCode, session);
                final List<Config> configs = new ArrayList<Config>();
                // JsonLists.of returns its list only after every element maps, so a bad reply adds
                // nothing: configs stays empty and the callback still gets the empty list.
                try {
                    configs.addAll(JsonLists.of(new JSONArray(result), Config.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Fetched on the same thread after the config, so config and ad reach the main
                // thread together; null whenever withAd is false.
                final String ad = withAd ? SJDsdkManager.findAd(channelType, apkType, session) : null;
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // release() has cleared the callback, so the result is dropped.
                        if (callback == null) {
                            return;
                        }
                        callback.onConfigLoaded(configs);
                        // The ad is handed on only for loadHomeDataWithAd, and always after
                        // onConfigLoaded.
                        if (withAd) {
                            callback.handleOttAd(ad);
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * Clears the callback first, so a load still running when its post arrives finds null and
     * returns, then removes posts still queued.
     */
    public void release() {
        callback = null;
        handler.removeCallbacksAndMessages(null);
    }
}
