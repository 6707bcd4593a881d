/*
 * Lists water-use rows as a BaseListUI with WaterUseViewHolder, whose host only has to be a
 * ClickListenerProvider; rows come from item_water_use and the list gets a fixed background after
 * base setup.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.WaterUseViewHolder;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class WaterUseAdapter2 extends BaseListUI<WaterUseViewHolder,ClickListenerProvider> {


              public WaterUseAdapter2(ClickListenerProvider host, ListOptions options) {
                            super(host, options);
              }

              @Override
              public WaterUseViewHolder createHolder(View item, int type) {
                            return new WaterUseViewHolder(item);
              }

              @Override
              public void initViews() {
                            super.initViews();
                            recyclerView.setBackgroundColor(Color.parseColor("#f1f1f1"));
              }

              /**
               * Inflates against parent without attaching it, so the row's layout params come from
               * parent and attaching is left to the list; unlike the store adapters, no host
               * reaches the holder.
               */
              @Override
              public WaterUseViewHolder createItemHolder(ViewGroup parent) {
                            final View view = LayoutInflater.from(context).inflate(R.layout.item_water_use,
                                                      parent, false);
                            return new WaterUseViewHolder(view, 0);
              }
}
