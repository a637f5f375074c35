/*
 * Sends a blocking form-encoded POST and returns the reply body as text, or null for any status
 * other than 200. The parameter map becomes a URL-encoded body in the map's iteration order. One
 * encoding name is used for the form encoding, the Content-Type charset, the body bytes and
 * decoding the reply.
 */
package com.priritro.sdk.utils;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Blocking form POST to the app's server. The "Cookie" entry of the parameters is the session id:
 * it goes out as the JSESSIONID cookie header, not as a form field.
 */
public class HttpClientUtils {

    /**
     * Blocks the calling thread for up to the connect and read timeouts; a bad url, an unsupported
     * encoding name or an I/O failure is thrown to the caller.
     */
    public static String post(String url, String encoding, Map<String, String> params) throws Exception {
        StringBuilder body = new StringBuilder();
        String session = null;
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if ("Cookie".equals(entry.getKey())) {
                    session = entry.getValue();
                    continue;
                }
                // Null values are dropped along with their keys, so {a=1, b=null, c="x y"} gives
                // the body a=1&c=x+y.
                if (entry.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), encoding)).append('=')
                        .append(URLEncoder.encode(entry.getValue(), encoding));
            }
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(20000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + encoding);
            // An empty session string is skipped like null, so no bare JSESSIONID= header is sent.
            if (!TextUtils.isEmpty(session)) {
                connection.setRequestProperty("Cookie", "JSESSIONID=" + session);
            }
            OutputStream out = connection.getOutputStream();
            out.write(body.toString().getBytes(encoding));
            out.close();
            // The body of a non-200 reply is never read, so callers must handle null.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            in.close();
            return bytes.toString(encoding);
        } finally {
            // Runs on every return and on every exception, so the connection is released either
            // way.
            connection.disconnect();
        }
    }
}
