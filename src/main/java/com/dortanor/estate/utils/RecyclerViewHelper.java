/*
 * Sets up RecyclerViews with a plain linear layout, either vertical or horizontal, and attaches
 * their adapter. It also checks, once laid out, whether a list is longer than its view. That check
 * runs in a task posted to the view, so it reads positions only after a layout pass. A caller
 * attaches the adapter first and then asks isFullScreen.
 */
package com.dortanor.estate.utils;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewHelper {

    public interface OnFullScreenListener {
        void fullScreen();
    }

    public static void initRecyclerViewV(Context context, RecyclerView view, RecyclerView.Adapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        view.setAdapter(adapter);
    }

    public static void initRecyclerViewH(Context context, RecyclerView view, RecyclerView.Adapter adapter) {
        view.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        view.setAdapter(adapter);
    }

    /**
     * Tells the listener, once laid out, when the list's items fill more than the view shows.
     */
    public static void isFullScreen(final RecyclerView view, final RecyclerView.Adapter adapter,
                                    final OnFullScreenListener listener) {
        // Posting puts the check after the pending layout, when the visible positions exist.
        view.post(new Runnable() {
            @Override
            public void run() {
                RecyclerView.LayoutManager manager = view.getLayoutManager();
                // Any other layout manager never calls the listener.
                if (manager instanceof LinearLayoutManager) {
                    LinearLayoutManager lm = (LinearLayoutManager) manager;
                    int last = lm.findLastCompletelyVisibleItemPosition();
                    // With 10 items and the last fully visible one at 6, 6 < 9 fires. When no item
                    // is fully visible, both positions are NO_POSITION (-1), so nothing fires.
                    if (lm.findFirstCompletelyVisibleItemPosition() > 0
                            || (last != RecyclerView.NO_POSITION && last < adapter.getItemCount() - 1)) {
                        listener.fullScreen();
                    }
                }
            }
        });
    }
}
