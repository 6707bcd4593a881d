/*
 * Writes debug log lines under one shared tag; a null message is logged as "null".
 */
package com.dortanor.estate.utils;

import android.util.Log;

public class LogUtil {

    private static final String TAG = "estate";

    public static void d(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
