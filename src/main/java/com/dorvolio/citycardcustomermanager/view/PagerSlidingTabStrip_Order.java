package com.dorvolio.citycardcustomermanager.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.response.OrdersResponse;

/**
 * The tab strip of PagerSlidingTabStrip, under the name that its screens use; the order tabs
 * (to pay, to send, to receive, received) show how many orders each holds.
 */
public class PagerSlidingTabStrip_Order extends PagerSlidingTabStrip {

    public PagerSlidingTabStrip_Order(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateCounts(OrdersResponse response) {
        OrdersResponse.DataBean data = response.getData();
        int[] counts = {data.getDfk(), data.getDfh(), data.getDsh(), data.getYsh()};
        notifyDataSetChanged();
        LinearLayout tabs = (LinearLayout) getChildAt(0);
        for (int i = 0; i < counts.length && i < tabs.getChildCount(); i++) {
            if (counts[i] > 0) {
                TextView tab = (TextView) tabs.getChildAt(i);
                tab.setText(tab.getText() + "(" + counts[i] + ")");
            }
        }
    }
}
