/*
 * Device and app helpers: a device identifier chosen by kernel version, the kernel version read
 * from /proc/version, a large-screen check, an MD5 of the app's signing certificates, a salted MD5
 * of a string, and a lookup from channel type to pay channel code. The methods are static and
 * independent. Only createUniqueID and getAPKSignatureInMD5 chain into other methods here, and
 * signatureMD5 relies on toHexString for its output.
 */
package com.priritro.payment.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class ToolUtils {

    /**
     * Suffix appended to the input in md5 before hashing.
     */
    private final static String md5_key = "!@#$%^";
    /**
     * 创建统一id
     */
    public static String createUniqueID(Context context) {
        // A kernel version starting with 2, such as 2.6.35, selects the telephony device id; a
        // missing version or any other, such as 3.10.0, selects ANDROID_ID.
        String kernelVersion = getKernelVersion();
        if (TextUtils.isEmpty(kernelVersion) || !kernelVersion.startsWith("2")) {
            return getSecure(context);
        } else {
            return getDeviceId(context);
        }
    }

    /**
     * 获取内核id
     */
    public static String getKernelVersion() {

        try {
            // Runs cat as a separate process and reads its standard output.
            Process process = Runtime.getRuntime().exec("cat /proc/version");
            InputStream outs = process.getInputStream();
            InputStreamReader isrout = new InputStreamReader(outs);
            BufferedReader brout = new BufferedReader(isrout, 8 * 1024);
            String result = "";
            String line;
            // get the whole standard output string
            while ((line = brout.readLine()) != null) {
                // Lines are joined with no separator between them.
                result += line;
            }
            brout.close();
            process.destroy();
            if (result != "") {
                // Takes the token after the word version up to the next space: from Linux version
                // 3.10.0 (builder) it returns 3.10.0.
                String keyword = "version ";
                int index = result.indexOf(keyword);
                line = result.substring(index + keyword.length());
                index = line.indexOf(" ");
                return line.substring(0, index);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Reached when reading fails with an IOException.
        return null;
    }

    /**
     * 获取设备id
     */
    public static String getDeviceId(Context context) {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // TelephonyManager.getDeviceId needs the READ_PHONE_STATE permission and can return null
        // on devices without telephony.
        return tm.getDeviceId();
    }

    /**
     * 获取ANDROID_ID
     */
    public static String getSecure(Context context) {
        // ANDROID_ID is the per-device id from secure settings, used whenever the kernel version
        // does not start with 2.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * 检查是否是pad设备
     */
    public static boolean isPad(Context context) {
        // Masks the size bits of screenLayout, so both large and xlarge screens count as a pad.
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    /**
     * 获取apk签名的MD5
     */
    public static String getAPKSignatureInMD5(Context context) {
        // Returns an empty string if the package lookup or the hashing fails.
        PackageManager pm = context.getPackageManager();
        String mySignatureInMD5 = "";
        try {
            PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            mySignatureInMD5 = signatureMD5(info.signatures);
            Log.i("signer", String.format("pkg name=%s, sig=%s", info.packageName, mySignatureInMD5));
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mySignatureInMD5;
    }

    /**
     * All certificates feed one digest in array order, so several signatures give one combined
     * hash. A null array gives the MD5 of empty input, and any failure returns an empty string.
     */
    public static String signatureMD5(Signature[] signatures) {
        String result = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            if (signatures != null) {
                for (Signature signature : signatures) {
                    md.update(signature.toByteArray());
                }
            }
            result = toHexString(md.digest());
        } catch (Exception e) {

        }
        return result;
    }

    private static final char[] HEX_DIGITS = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F'};

    /**
     * Writes two uppercase hex characters per byte, high nibble first; the masks keep negative
     * bytes in range, so -1 (0xFF) becomes FF.
     */
    private static String toHexString(byte[] b) {

        StringBuilder sb = new StringBuilder(b.length * 2);
        for (int i = 0; i < b.length; i++) {
            sb.append(HEX_DIGITS[(b[i] & 0xf0) >>> 4]);
            sb.append(HEX_DIGITS[b[i] & 0x0f]);
        }
        return sb.toString();
    }

    /**
     * Hashes the input followed by md5_key, using the platform default charset, and returns
     * lowercase hex; empty or null input returns an empty string.
     */
    public static String md5(String username) {

        if (TextUtils.isEmpty(username)) {
            return "";
        }
        try {
            MessageDigest alog = MessageDigest.getInstance("MD5");
            byte[] digesta = null;
            digesta = alog.digest((username + md5_key).getBytes());
            String result = "";
            String temp = "";
            for (int n = 0; n < digesta.length; n++) {
                temp = Integer.toHexString(digesta[n] & 0XFF);
                // Integer.toHexString drops a leading zero, so a byte of 0x0A gives a and is
                // padded here to 0a.
                if (temp.length() == 1) {
                    temp = "0" + temp;
                }
                result += temp;
            }
            return result;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return "";
        }

    }

    /**
     * Maps a channel type to a pay channel code. Empty input and the two base names give the
     * default code, and each of seven suffixed names has its own code.
     */
    public static String getDangBeiChannel(String channel_type) {
        if(TextUtils.isEmpty(channel_type)){
            return "DB_znds_pay";
        } else if(TextUtils.equals("DangBei_2",channel_type) || TextUtils.equals("DangBei",channel_type)){
            return "DB_znds_pay";
        }else if(TextUtils.equals("DangBei_2_baofeng",channel_type)){ //暴风渠道号
            return "DB_baofeng_pay";
        }else if(TextUtils.equals("DangBei_2_sony",channel_type)){ //索尼渠道号
            return "DB_sony_pay";
        }else if(TextUtils.equals("DangBei_2_konka",channel_type)){ //康佳渠道号
            return "DB_konka_pay";
        }else if(TextUtils.equals("DangBei_2_coocaa",channel_type)){ //酷开渠道号
            return "DB_coocaa_pay";
        }else if(TextUtils.equals("DangBei_2_PPTV",channel_type)){//PPTV渠道号
            return "DB_pptv";
        }else if(TextUtils.equals("DangBei_2_mangguo",channel_type)){//芒果渠道号
            return "DB_mangguo";
        }else if(TextUtils.equals("DangBei_2_kuaisou",channel_type)){//快搜渠道号
            return "DB_kuaisou";
        }
        // Any channel type not matched above falls back to the default code.
        return "DB_znds_pay";
    }
}
