/*
 * Lists order types on the shared list base with an action bar. Each row is inflated from
 * item_order_type, sends its clicks to the host's listener and is wrapped in an
 * OrderTypeViewHolder.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.OrderTypeViewHolder;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class OrderTypePage extends BaseListUI<OrderTypeViewHolder, ClickListenerProvider> {

    public OrderTypePage(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_car_list, null);
    }

    @Override
    public OrderTypeViewHolder createHolder(View rootView, int viewType) {
        return new OrderTypeViewHolder(rootView, viewType, host);
    }

    CActionBar actionBar;

    @Override
    public void initViews() {
        super.initViews();

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("我的订单");
        actionBar.setLeftButton("", host.getClickListener());
    }

    @Override
    public OrderTypeViewHolder createItemHolder(ViewGroup parent) {
        View item = LayoutInflater.from(context).inflate(R.layout.item_order_type, null);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, which gives full-width rows sized to their
        // content. The parameters are set explicitly because the row is inflated with no parent,
        // which drops its XML layout parameters.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1,-2);
        item.setOnClickListener(host.getClickListener());
        item.setLayoutParams(lp);
        return new OrderTypeViewHolder(item,0, host);
    }
}
