/*
 * Hides each given view with GONE so it takes no space, skipping null entries.
 */
package com.dortanor.estate.widgets.pickerview.utils;

import android.view.View;

public class Utils {

    public static void hideViews(View... views) {
        for (View view : views) {
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }
}
