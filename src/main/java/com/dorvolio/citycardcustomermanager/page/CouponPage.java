/*
 * Coupon list screen built on the shared list base. createView supplies the page layout,
 * createItemHolder inflates one row per coupon, and createHolder wraps other views by view type.
 * Row clicks and the action bar's back button all go to the host's click listener.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.CouponHolder;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class CouponPage extends BaseListUI<CouponHolder, ClickListenerProvider> {

    public CouponPage(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }


    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_order_coupon, null);
    }

    @Override
    public CouponHolder createHolder(View rootView, int viewType) {
        return new CouponHolder(rootView, viewType, host);
    }

    @Override
    public CouponHolder createItemHolder(ViewGroup parent) {
        // The row is inflated with no parent, so the inflater does not apply the row's own XML
        // layout parameters.
        View item = LayoutInflater.from(context).inflate(R.layout.item_order_coupon, null);
        item.setOnClickListener(host.getClickListener());
        return new CouponHolder(item, 0, host);
    }

    private CActionBar actionBar;

    @Override
    public void initViews() {
        // The base list setup runs first, and the recyclerView field that is recoloured below is
        // inherited from it.
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("优惠券");
        actionBar.setLeftButton("", host.getClickListener());
        recyclerView.setBackgroundColor(Color.parseColor("#f0f0f0"));
    }
}
