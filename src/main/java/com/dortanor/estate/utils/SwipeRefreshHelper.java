/*
 * Sets a SwipeRefreshLayout's spinner to the green theme color and registers its refresh listener.
 */
package com.dortanor.estate.utils;

import android.support.v4.widget.SwipeRefreshLayout;

import com.dortanor.estate.R;

public class SwipeRefreshHelper {

    public static void init(SwipeRefreshLayout layout, SwipeRefreshLayout.OnRefreshListener listener) {
        layout.setColorSchemeResources(R.color.estate_color_green);
        layout.setOnRefreshListener(listener);
    }
}
