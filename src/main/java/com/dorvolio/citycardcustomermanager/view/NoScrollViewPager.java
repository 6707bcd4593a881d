/*
 * A ViewPager whose user swiping is off from construction until setNoScroll(false) is called. Page
 * changes through setCurrentItem work either way.
 */
package com.dorvolio.citycardcustomermanager.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

public class NoScrollViewPager extends ViewPager {
    private boolean scrollDisabled = true;

    public NoScrollViewPager(Context context, AttributeSet atts) {
        super(context, atts);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here and in onTouchEvent means the pager neither intercepts nor consumes
        // touches. Its children still get them, and a parent may handle the drag.
        if (scrollDisabled) {
            return false;
        } else {
            return super.onInterceptTouchEvent(event);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scrollDisabled) {
            return false;
        } else {
            return super.onTouchEvent(event);
        }
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    public void setNoScroll(boolean scrollDisabled) {
        this.scrollDisabled = scrollDisabled;
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }
}
