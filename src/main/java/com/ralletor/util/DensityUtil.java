package com.ralletor.util;

import android.content.Context;

/**
 * The same conversion as com.ralletor.data.DensityUtil, under the name some screens import.
 */
public class DensityUtil {

    public static int dip2px(Context context, float dp) {
        return com.ralletor.data.DensityUtil.dpToPx(context, dp);
    }
}
