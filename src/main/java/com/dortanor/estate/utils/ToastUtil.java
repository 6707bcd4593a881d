/*
 * Shows short toasts on the application context, so they stay up after the calling screen closes.
 */
package com.dortanor.estate.utils;

import android.widget.Toast;

import com.dortanor.estate.base.EstateApplication;

public class ToastUtil {

    public static void showToast(String message) {
        Toast.makeText(EstateApplication.getInstance(), message, Toast.LENGTH_SHORT).show();
    }

    /**
     * resId names a string resource.
     */
    public static void showToast(int resId) {
        Toast.makeText(EstateApplication.getInstance(), resId, Toast.LENGTH_SHORT).show();
    }
}
