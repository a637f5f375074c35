/*
 * Computes a request signature. Each map entry becomes a key=value string, and the strings are
 * sorted and joined with a trailing ampersand each. The secret is appended as key=secret, and the
 * MD5 of the UTF-8 bytes is returned as lowercase hex.
 */
package com.priritro.payment.utils;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;

/**
 * 参数签名
 */
public class LeSignUtils {

    public static String sign(Map<String, String> map, String encryptionKey) {
        StringBuilder filed = new StringBuilder();
        ArrayList<String> oids = new ArrayList<String>();

        for (String key : map.keySet()) {
            oids.add(key + "=" + map.get(key));
        }
        // Sorting compares whole key=value strings, so {b=2, a=1} with secret S hashes
        // a=1&b=2&key=S; an empty map hashes just key=S.
        Collections.sort(oids, new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        for (String oid : oids) {
            filed.append(oid);
            filed.append("&");
        }

        filed.append("key" + "=" + encryptionKey);
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(filed.toString().getBytes("UTF-8"))) {
                // %02x keeps leading zeros, so the 16-byte digest always yields 32 characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
