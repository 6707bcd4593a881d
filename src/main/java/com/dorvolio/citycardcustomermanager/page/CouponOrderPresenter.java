/*
 * List screen whose rows are CardHolder items given the host, so row clicks reach the same
 * provider as the back button. initViews runs the base list setup first. It then titles the action
 * bar from the launching intent's "title" extra.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.CardHolder;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class CouponOrderPresenter  extends BaseListUI<CardHolder, ClickListenerProvider> {

    CActionBar actionBar;

    public CouponOrderPresenter(ClickListenerProvider host, ListOptions listOptions) {
        super(host, listOptions);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_order_coupon,null);
    }

    @Override
    public CardHolder createHolder(View view, int type) {
        // The view type from the base list is passed through unchanged, unlike createItemHolder,
        // which always uses 0.
        return new CardHolder(view,type,host);
    }

    @Override
    public CardHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_card,null);
        // Item rows inflate item_card without a parent and always use view type 0.
        return new CardHolder(view,0,host);
    }

    @Override
    public void initViews() {
        super.initViews();

        String title = ((Activity)context).getIntent().getStringExtra("title");
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle(title);

    }
}
