/*
 * Converts dp to pixels, reads the screen width and reports network state. Each network check asks
 * the system ConnectivityManager through the application context.
 */
package com.dortanor.estate.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.dortanor.estate.base.EstateApplication;

public class SystemUtil {

    public static int dp2px(float dp) {
        float density = EstateApplication.getInstance().getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to nearest: 10dp at density 2.75 gives 27.5 + 0.5 = 28px.
        return (int) (dp * density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        // Width in pixels for the current orientation.
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    private static NetworkInfo activeNetwork() {
        ConnectivityManager cm = (ConnectivityManager) EstateApplication.getInstance()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when the service is missing or no network is active; both callers then answer
        // false.
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static boolean isNetworkConnected() {
        NetworkInfo info = activeNetwork();
        return info != null && info.isConnected();
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork();
        // Wifi means the active network is wifi, not merely that wifi is on.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }
}
