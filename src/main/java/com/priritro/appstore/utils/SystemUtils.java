/*
 * Static helpers that report the device's form factor, wired MAC address, brand and model, and
 * this app's version name and code. The lookups that can fail return a fallback ("" or "0")
 * instead of throwing.
 */
package com.priritro.appstore.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import com.priritro.payment.utils.ToolUtils;

import java.net.NetworkInterface;

/**
 * Facts about this device and this build that the server calls send.
 */
public class SystemUtils {

    public static boolean isPad(Context context) {
        return ToolUtils.isPad(context);
    }

    /**
     * Gives the device type as text; UserLoginActivity2 sends it with the login.
     */
    public static String isPadOrPhone(Context context) {
        return isPad(context) ? "pad" : "phone";
    }

    /** The wired interface's hardware address as aa:bb:..., or "" when there is none. */
    public static String getLocalEthMacAddress() {
        try {
            NetworkInterface eth = NetworkInterface.getByName("eth0");
            // Both a missing eth0 interface and one with no hardware address end up as "".
            byte[] mac = eth == null ? null : eth.getHardwareAddress();
            if (mac == null) {
                return "";
            }
            StringBuilder builder = new StringBuilder();
            for (byte b : mac) {
                if (builder.length() > 0) {
                    builder.append(':');
                }
                // Formatter treats a negative byte as unsigned, so the bytes {0, 26, -1} give
                // "00:1a:ff".
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    /**
     * The "0" fallback keeps Integer.parseInt in callers from throwing.
     */
    public static String getVersionCode(Context context) {
        try {
            return String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }
}
