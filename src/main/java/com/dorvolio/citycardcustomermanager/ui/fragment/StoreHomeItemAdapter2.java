/*
 * Runs a plain store list with no header: rows use WaterStoreViewHolder inflated from
 * item_store_home, the list gets a fixed background after base setup, and every loaded response
 * goes straight to BaseListUI.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.TypeView;
import com.dorvolio.citycardcustomermanager.viewholder.WaterStoreViewHolder;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class StoreHomeItemAdapter2 extends BaseListUI<WaterStoreViewHolder,TypeView> {


              public StoreHomeItemAdapter2(TypeView host, ListOptions options) {
                            super(host, options);
              }

              /**
               * Wraps a given view with the one-argument holder constructor, which receives no
               * host.
               */
              @Override
              public WaterStoreViewHolder createHolder(View item, int type) {
                            return new WaterStoreViewHolder(item);
              }

              /**
               * Adds nothing before delegating, so every response, load-more included, is handled
               * by the base class alone.
               */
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




              /**
               * Inflated with a null root, so the row root's layout params are not resolved
               * against parent; the holder also receives host.
               */
              @Override
              public WaterStoreViewHolder createItemHolder(ViewGroup parent) {
                            View view = LayoutInflater.from(context).inflate(R.layout.item_store_home, null);
                            return new WaterStoreViewHolder(view, 0, host);
              }
}
