package com.dorvolio.citycardcustomermanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

/**
 * A vertical layout of two parts (the product's header and its details below); while pullEnabled,
 * a drag upward past the first part scrolls the second into view.
 */
public class PullUpToLoadMore extends LinearLayout {

    public boolean pullEnabled = true;
    private float downY;

    public PullUpToLoadMore(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP && pullEnabled && getChildCount() > 1) {
            float dy = downY - ev.getY();
            if (dy > getHeight() / 4f) {
                scrollTo(0, getChildAt(1).getTop());
            } else if (-dy > getHeight() / 4f) {
                scrollTo(0, 0);
            }
        }
        return super.onInterceptTouchEvent(ev);
    }
}
