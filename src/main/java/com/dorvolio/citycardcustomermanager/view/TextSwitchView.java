/*
 * Cycles through the texts given to setResources, showing each for stillTime milliseconds. The
 * runnable next moves index forward with wrap-around, sets the text and reposts itself on a
 * main-thread handler. setResources alone shows only the first text; the cycle starts when
 * setTextStillTime posts next. Detaching from the window removes the pending runnable, which stops
 * the loop.
 */
package com.dorvolio.citycardcustomermanager.view;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * Shows a list of texts one after another, each for a set time.
 */
public class TextSwitchView extends TextSwitcher implements ViewSwitcher.ViewFactory {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private String[] resources = new String[0];
    private int index;
    private int stillTime = 3000;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            // With an empty list nothing is reposted, so the loop ends.
            if (resources.length > 0) {
                // With three texts and index 2 the next index is (2 + 1) % 3 = 0, back to the
                // first.
                index = (index + 1) % resources.length;
                setText(resources[index]);
                handler.postDelayed(this, stillTime);
            }
        }
    };

    public TextSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Makes the switcher create its views through makeView, as single-line TextViews.
        setFactory(this);
    }

    @Override
    public View makeView() {
        TextView view = new TextView(getContext());
        view.setSingleLine();
        return view;
    }

    public void setResources(String[] resources) {
        // A null list is treated as empty, so next and setResources never index into null.
        this.resources = resources == null ? new String[0] : resources;
        index = 0;
        if (this.resources.length > 0) {
            setText(this.resources[0]);
        }
    }

    public void setTextStillTime(int millis) {
        stillTime = millis;
        // Any pending run is removed first so only one chain of reposts exists.
        handler.removeCallbacks(next);
        handler.postDelayed(next, stillTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
