/*
 * Turns scrolling on or off with two flags. scrolling is set by start and stop; paused is set by
 * pause and resume. The text runs only when scrolling is true and paused is false.
 */
package com.dortanor.estate.widgets;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * One-line text that scrolls sideways while started and not paused.
 */
public class MarqueeTextView extends AppCompatTextView {

    private boolean scrolling;
    private boolean paused;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    public void startScroll() {
        scrolling = true;
        // Starting clears any earlier pause.
        paused = false;
        applyScroll();
    }

    public void stopScroll() {
        scrolling = false;
        paused = false;
        applyScroll();
    }

    public void pauseScroll() {
        paused = true;
        applyScroll();
    }

    public void resumeScroll() {
        // Without a prior startScroll, resuming leaves the text still.
        paused = false;
        applyScroll();
    }

    public boolean isPaused() {
        return paused;
    }

    private void applyScroll() {
        boolean run = scrolling && !paused;
        // When still, long text ends in an ellipsis.
        setEllipsize(run ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        setSelected(run);
    }

    @Override
    public boolean isFocused() {
        // TextView runs a marquee only for a focused or selected view, so this reports focus
        // exactly when scrolling should run.
        return scrolling && !paused;
    }
}
