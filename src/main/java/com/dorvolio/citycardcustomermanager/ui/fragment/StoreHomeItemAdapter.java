/*
 * Shows store home items in a list with a light gray background, using the same row layout and
 * holder as the store home adapter but without any header sections. onDataLoaded and initData only
 * delegate to the base class, so loading and paging behave exactly as BaseListUI defines them.
 * Rows are built by createItemHolder, and createHolder wraps other views with the holder's
 * one-argument constructor.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.StoreHomeHolder;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class StoreHomeItemAdapter extends BaseListUI<StoreHomeHolder, TypeView> {
    public StoreHomeItemAdapter(TypeView host, ListOptions options) {
        super(host, options);
    }

    @Override
    public void onDataLoaded(BaseResponse response) {
        super.onDataLoaded(response);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView.setBackgroundColor(Color.parseColor("#F1F1F1"));
    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public StoreHomeHolder createHolder(View view, int type) {
        // The one-argument constructor gives these holders neither the host nor the view type.
        return new StoreHomeHolder(view);
    }

    @Override
    public StoreHomeHolder createItemHolder(ViewGroup parent) {
        // Rows are inflated with no parent and get type 0 plus the host.
        View view = LayoutInflater.from(context).inflate(R.layout.item_store_home, null);
        StoreHomeHolder itemHolder = new StoreHomeHolder(view, 0, host);
        return itemHolder;
    }
}
