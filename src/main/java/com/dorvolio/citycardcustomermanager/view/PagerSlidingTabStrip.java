/*
 * Keeps a row of tab labels in step with a ViewPager. setViewPager stores the pager, listens for
 * its page changes and has notifyDataSetChanged build one TextView per adapter page; clicking a
 * tab sets the pager's current item. When a page is selected, currentPosition moves,
 * updateTabStyles recolours the labels, and onDraw paints a thin underline across the row plus a
 * thicker bar under the selected tab. Page events are passed on to the one listener set with
 * setOnPageChangeListener. notifyDataSetChanged reads the pager's adapter, so setViewPager must
 * run before it.
 */
package com.dorvolio.citycardcustomermanager.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row of tabs, one per page of a ViewPager (its adapter's page titles), with a line under the
 * selected one. Clicking a tab shows its page.
 */
public class PagerSlidingTabStrip extends HorizontalScrollView {

    private final LinearLayout tabsContainer;
    private final Paint paint = new Paint();
    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegate;
    private int currentPosition;
    private int indicatorColor = 0xFF3F9AE8;
    private int underlineColor = 0x1A000000;
    private int indicatorHeight;
    private int underlineHeight;
    private int textSize;
    private int textColor = Color.DKGRAY;
    private boolean shouldExpand;

    public PagerSlidingTabStrip(Context context) {
        this(context, null);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PagerSlidingTabStrip(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Lets the tab container stretch to at least the scroll view's width, which the weighted
        // tabs of expand mode need in order to fill the row.
        setFillViewport(true);
        // A ViewGroup skips onDraw by default; without this the underline and indicator would
        // never be painted.
        setWillNotDraw(false);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        float density = getResources().getDisplayMetrics().density;
        // Heights are in pixels, converted from dp: at density 2.0 the indicator is 6 px and the
        // underline 4 px.
        indicatorHeight = (int) (3 * density);
        underlineHeight = (int) (2 * density);
        // 12sp is converted to pixels once here; updateTabStyles applies it with COMPLEX_UNIT_PX
        // so it is not scaled a second time.
        textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        // The adapter is required because notifyDataSetChanged reads its page count and titles.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                if (delegate != null) {
                    delegate.onPageScrolled(position, offset, offsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Selection moves to the new page, labels are restyled and invalidate() triggers
                // onDraw to move the indicator bar, all before the delegate hears of it.
                currentPosition = position;
                updateTabStyles();
                invalidate();
                if (delegate != null) {
                    delegate.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (delegate != null) {
                    delegate.onPageScrollStateChanged(state);
                }
            }
        });
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Old tabs are removed first so repeated calls rebuild the row instead of appending
        // duplicates.
        tabsContainer.removeAllViews();
        int count = pager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            // A final copy of the index is needed for the click listener to capture.
            final int position = i;
            TextView tab = new TextView(getContext());
            tab.setText(pager.getAdapter().getPageTitle(i));
            tab.setGravity(Gravity.CENTER);
            tab.setSingleLine();
            int pad = (int) (12 * getResources().getDisplayMetrics().density);
            // In expand mode tabs get no side padding and width 0 with weight 1, so they share the
            // row equally; otherwise they wrap their text with 12dp padding each side.
            tab.setPadding(shouldExpand ? 0 : pad, 0, shouldExpand ? 0 : pad, 0);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            tabsContainer.addView(tab, shouldExpand
                    ? new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1.0f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        }
        // Re-syncs the selection with the pager after a rebuild, since the page count may have
        // changed.
        currentPosition = pager.getCurrentItem();
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            // The selected tab's text takes the indicator colour; every other tab takes textColor.
            tab.setTextColor(i == currentPosition ? indicatorColor : textColor);
            tab.setSelected(i == currentPosition);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        paint.setColor(underlineColor);
        // The underline spans the container's full width, not only the visible part, along the
        // bottom underlineHeight pixels.
        canvas.drawRect(0, height - underlineHeight, tabsContainer.getWidth(), height, paint);
        // getChildAt returns null when currentPosition has no tab, such as with an empty adapter,
        // and the indicator is then skipped.
        View tab = tabsContainer.getChildAt(currentPosition);
        if (tab != null) {
            paint.setColor(indicatorColor);
            canvas.drawRect(tab.getLeft(), height - indicatorHeight, tab.getRight(), height, paint);
        }
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        this.delegate = listener;
    }

    /**
     * The selected tab's text uses this colour too, so labels are restyled as well as the bar
     * redrawn.
     */
    public void setIndicatorColor(int color) {
        this.indicatorColor = color;
        updateTabStyles();
        invalidate();
    }

    /**
     * The heights only affect onDraw, so a redraw is enough.
     */
    public void setIndicatorHeight(int px) {
        this.indicatorHeight = px;
        invalidate();
    }

    public void setUnderlineHeight(int px) {
        this.underlineHeight = px;
        invalidate();
    }

    public void setTextSize(int px) {
        this.textSize = px;
        updateTabStyles();
    }

    public void setTextColor(int color) {
        this.textColor = color;
        updateTabStyles();
    }

    /**
     * Padding and layout params are fixed when tabs are built, so a change needs a rebuild; before
     * a pager is set there are no tabs to rebuild.
     */
    public void setShouldExpand(boolean shouldExpand) {
        this.shouldExpand = shouldExpand;
        if (pager != null) {
            notifyDataSetChanged();
        }
    }
}
