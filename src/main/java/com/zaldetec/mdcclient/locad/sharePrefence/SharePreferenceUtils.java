/*
 * Wraps the private preferences file mdc_client. getContent builds a new wrapper on each call, all
 * over the same file. Writes use apply, so a value reads back at once in this process while the
 * disk write runs in the background.
 */
package com.zaldetec.mdcclient.locad.sharePrefence;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's SharedPreferences file. A missing key reads as "".
 */
public class SharePreferenceUtils {

    private SharedPreferences preferences;

    private SharePreferenceUtils(Context context) {
        // The application context is used, so a wrapper never holds on to the caller's activity.
        preferences = context.getApplicationContext().getSharedPreferences("mdc_client", Context.MODE_PRIVATE);
    }

    public static SharePreferenceUtils getContent(Context context) {
        return new SharePreferenceUtils(context);
    }

    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public void setString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void setInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }
}
