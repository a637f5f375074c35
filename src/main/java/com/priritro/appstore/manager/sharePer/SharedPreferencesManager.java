/*
 * Keeps a session id, a channel type and a timestamp in the private preferences file
 * "3JIDI_APP_STORE". setAuthority stores both strings in one commit, and their getters fall back
 * to null and "" respectively. setCurrentDate records the current time, and getDate returns the
 * milliseconds since that record and then replaces it with now, so repeated getDate calls measure
 * the gap between consecutive calls. clearSharedPreferences removes every key in the file.
 */
package com.priritro.appstore.manager.sharePer;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Serializable;
import java.util.Date;

public class SharedPreferencesManager implements Serializable {
    private static final long serialVersionUID = 1L;
    private SharedPreferences preferences;
    private static final String SANJIDI_APP_STORE_PREFERENCES_NAME = "3JIDI_APP_STORE";

    private static final String SESSION_ID = "SESSION_ID";
    private static final String CHANNEL_TYPE = "CHANNEL_TYPE";
    private static final String TIME_TYPE = "TIME_TYPE";

    public SharedPreferencesManager(Context mContext) {
        preferences = mContext.getSharedPreferences(SANJIDI_APP_STORE_PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public void setAuthority(String session_id, String channel_type) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(SESSION_ID, session_id);
        editor.putString(CHANNEL_TYPE, channel_type);
        // commit writes synchronously, so both values are saved before the method returns.
        editor.commit();
    }

    public String getAuthority() {
        return preferences.getString(SESSION_ID, null);
    }

    public String getChannelType() {
        return preferences.getString(CHANNEL_TYPE, "");
    }

    public void setCurrentDate() {
        preferences.edit().putLong(TIME_TYPE, new Date().getTime()).commit();
    }

    /**
     * Example: with 1000 stored and the clock at 1600, it prints "label:600", returns 600 and
     * stores 1600; with nothing stored the start is 0, so the result is the whole current epoch
     * time.
     */
    public long getDate(String label) {
        long startTime = preferences.getLong(TIME_TYPE, 0);
        long endTime = new Date().getTime();
        preferences.edit().putLong(TIME_TYPE, endTime).commit();
        System.out.println(label + ":" + (endTime - startTime));
        return endTime - startTime;
    }

    public void clearSharedPreferences () {
        preferences.edit().clear().commit();
    }


}
