/*
 * Reads and writes strings and booleans in one private preferences file of the running
 * application, fetched again on every call. Writes use apply, so reads see the new value at once
 * while the disk write happens later.
 */
package com.ralletor.data;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralletor.app.CApplication;

/**
 * 应用内的简单键值存储（SharedPreferences）。
 */
public class PreferenceHelper {
    private static final String NAME = "ralletor_preferences";

    private static SharedPreferences preferences() {
        return CApplication.getInstance2().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /**
     * Returns "" when nothing is stored under the key.
     */
    public static String getString(String key) {
        return preferences().getString(key, "");
    }

    public static boolean getBoolean(String key) {
        // Returns false when nothing is stored under the key.
        return preferences().getBoolean(key, false);
    }

    public static void putString(String key, String value) {
        preferences().edit().putString(key, value).apply();
    }

    public static void putString2(String key, String value) {
        putString(key, value);
    }

    public static void putBoolean2(String key, boolean value) {
        preferences().edit().putBoolean(key, value).apply();
    }
}
