/*
 * Converts dp to pixels with the display density; dp, dp2px and dip2px all return dpToPx's result.
 */
package com.ralletor.data;

import android.content.Context;

/**
 * dp 与像素的换算。
 */
public class DensityUtil {

    /**
     * Rounds to the nearest pixel.
     */
    public static int dpToPx(Context context, float dp) {
        // Example: 10 dp at density 1.5 gives 15.0 + 0.5 = 15.5, which the cast truncates to 15.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
