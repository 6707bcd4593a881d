/*
 * Keeps one lazily made wrapper around the private "estate_sp" preferences file of the application
 * context. Each read and write goes through it.
 */
package com.dortanor.estate.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.dortanor.estate.base.EstateApplication;

/**
 * The module's preferences file.
 */
public class SpUtil {

    /**
     * Stays the same object until EstateApplication.getInstance() returns a different object.
     */
    private static SpUtil instance;
    private final SharedPreferences sp;
    private Context context;

    private SpUtil(Context context) {
        sp = context.getSharedPreferences("estate_sp", Context.MODE_PRIVATE);
    }

    public static synchronized SpUtil getInstance() {
        // Built on the application object, not an activity, so no screen is held.
        if (instance == null || instance.context != EstateApplication.getInstance()) {
            instance = new SpUtil(EstateApplication.getInstance());
            instance.context = EstateApplication.getInstance();
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return sp.getString(key, defValue);
    }

    /**
     * apply updates memory at once and writes the file in the background.
     */
    public void putString(String key, String value) {
        sp.edit().putString(key, value).apply();
    }

    /**
     * A key stored under another type throws ClassCastException, as SharedPreferences does.
     */
    public long getLong(String key, long defValue) {
        return sp.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        sp.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }
}
