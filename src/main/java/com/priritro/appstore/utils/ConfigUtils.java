/*
 * Holds preference key names shared across the app; ApkUtils reads APK_TYPE through
 * SharedPreferencesUtils to prefix downloaded file names, using "" when nothing is stored.
 */
package com.priritro.appstore.utils;

public class ConfigUtils {
    /**
     *  默认的方式,当前应用的渠道
     */
    public static final String APK_TYPE = "apk_type";
    /**
     * 渠道
     */
    public static final String CHANNEL_TYPE = "channel_type";
    /**
     * 包名
     */
    public static final String PACKAGENAME = "packageName";
    /**
     * 微信的appid
     */
    public static final String WXAPPID = "wx_app_id";
    /**
     * 微信的appsecret
     */
    public static final String WXAPPSECRET = "wx_app_secret";
    /**
     *  是否包含收费类型
     */
    public static final String IS_FREE_TYPE = "isFree";
    /**
     * 会员的天数
     */
    public static final String DAYS = "days";
}
