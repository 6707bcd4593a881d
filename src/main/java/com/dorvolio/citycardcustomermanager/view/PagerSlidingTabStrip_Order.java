package com.dorvolio.citycardcustomermanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.response.OrdersResponse;

/**
 * The tab strip of PagerSlidingTabStrip, under the name that its screens use.
 */
public class PagerSlidingTabStrip_Order extends PagerSlidingTabStrip {

    public PagerSlidingTabStrip_Order(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows each state's order count after its tab's title: the first four tabs are to pay, to
     * ship, to receive and received (OrderFragment.getParts).
     */
    public void updateCounts(OrdersResponse response) {
        LinearLayout tabs = (LinearLayout) getChildAt(0);
        int[] counts = {response.getData().getDfk(), response.getData().getDfh(), response.getData().getDsh(), response.getData().getYsh()};
        for (int i = 0; i < tabs.getChildCount() && i < counts.length; i++) {
            TextView tab = (TextView) tabs.getChildAt(i);
            String title = tab.getText().toString().replaceAll("\\(\\d+\\)$", "");
            tab.setText(counts[i] > 0 ? title + "(" + counts[i] + ")" : title);
        }
    }
}
