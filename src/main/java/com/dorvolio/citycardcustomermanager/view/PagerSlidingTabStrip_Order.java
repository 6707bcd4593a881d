package com.dorvolio.citycardcustomermanager.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab strip of PagerSlidingTabStrip, under the name that its screens use.
 */
public class PagerSlidingTabStrip_Order extends PagerSlidingTabStrip {

    public PagerSlidingTabStrip_Order(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
