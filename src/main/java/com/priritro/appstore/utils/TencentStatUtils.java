/*
 * Provides two static methods, init and StatClick, whose bodies are empty, so calling them has no
 * effect.
 */
package com.priritro.appstore.utils;

import android.content.Context;

public class TencentStatUtils {

    public static void init(Context mActivity, String appId, String apkType) {
    }

    public static void StatClick(Context context, String pageName, String eventId) {
    }
}
