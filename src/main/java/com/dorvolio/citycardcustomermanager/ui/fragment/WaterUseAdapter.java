/*
 * Lists water orders over a light gray background, with all loading left to BaseListUI. Unlike the
 * purchase list, row holders are built without the host, so no host is passed to them.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.WaterOrderHolder;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class WaterUseAdapter extends BaseListUI<WaterOrderHolder, ClickListenerProvider> {
    public WaterUseAdapter(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }

    @Override
    public WaterOrderHolder createHolder(View view, int type) {
        return new WaterOrderHolder(view);
    }

    @Override
    public void initViews() {
        super.initViews();
        recyclerView.setBackgroundColor(Color.parseColor("#f1f1f1"));
    }

    @Override
    public WaterOrderHolder createItemHolder(ViewGroup parent) {
        // Inflated against the parent without attaching it, so the row's layout_* attributes
        // apply. The holder receives only the view and type 0.
        View view = LayoutInflater.from(context).inflate(R.layout.item_water_use, parent, false);
        WaterOrderHolder itemholder = new WaterOrderHolder(view, 0);
        return itemholder;
    }


}
