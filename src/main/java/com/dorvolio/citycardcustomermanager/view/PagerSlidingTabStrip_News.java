package com.dorvolio.citycardcustomermanager.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of PagerSlidingTabStrip, under the name that its screens use.
 */
public class PagerSlidingTabStrip_News extends PagerSlidingTabStrip {

    public PagerSlidingTabStrip_News(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
