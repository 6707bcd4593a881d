/*
 * Lists water tickets for purchase over a light gray background, with all loading left to
 * BaseListUI. Rows are inflated from item_water_buy and given the host, while other views are
 * wrapped with the holder's one-argument constructor.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.WaterTicketViewHolder;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class WaterBuyAdapter extends BaseListUI<WaterTicketViewHolder, ClickListenerProvider> {
    public WaterBuyAdapter(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }

    @Override
    public WaterTicketViewHolder createHolder(View view, int type) {
        return new WaterTicketViewHolder(view);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView.setBackgroundColor(Color.parseColor("#f1f1f1"));
    }

    @Override
    public WaterTicketViewHolder createItemHolder(ViewGroup parent) {
        // Passing the parent with attachToRoot false lets the row's layout_* attributes apply
        // without adding the view to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_water_buy, parent, false);
        WaterTicketViewHolder itemholder = new WaterTicketViewHolder(view, 0, host);
        return itemholder;
    }
}
