/*
 * Shows the user's cars as a list. Each row is inflated from list_car_item, given the provider's
 * click listener and wrapped in a CarAppointHolder. An empty list shows a tappable tip that opens
 * the add-car screen.
 */
package com.dorvolio.car.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.car.holder.CarAppointHolder;
import com.dorvolio.car.pinyin.FormatUtils;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListUIConfig;

public class CarListAdapter extends BaseListUI<CarAppointHolder, ClickListenerProvider> {
    public CarListAdapter(ClickListenerProvider config, ListUIConfig adapterConfig) {
        super(config, adapterConfig);
    }

    /**
     * 提供空布局显示
     */
    @Override
    public void showEmptyState() {
        // The tip is customized only when the list actually has an empty view. Its text reads "tap
        // to add a vehicle", and its padding is 10sp converted to pixels on every side.
        recyclerView.showEmptyView();
        if (recyclerView.getEmptyView() != null) {
            TextView tips = recyclerView.getEmptyView().findViewById(R.id.empty_tips_txt);
            tips.setText("点击添加车辆");
            int padding=FormatUtils.spToPx(context,10.0F);
            tips.setPadding(padding, padding, padding, padding);
            tips.setOnClickListener(v -> {
                CarNavManager.toAddCarAdd(context);
            });
        }
    }


    @Override
    public void initViews() {
        super.initViews();
        recyclerView.setBackgroundColor(Color.parseColor("#f1f1f1"));
    }

    @Override
    public CarAppointHolder createHolder(View itemView, int viewType) {
        return new CarAppointHolder(itemView, viewType);
    }

    @Override
    public CarAppointHolder createItemHolder(ViewGroup parent) {
        // Inflated without a parent. Every row shares the provider's single click listener, and
        // the holder is always built with view type 0.
        View layout = LayoutInflater.from(context).inflate(R.layout.list_car_item, null);
        layout.setOnClickListener(config.getClickListener());
        return new CarAppointHolder(layout, 0);
    }
}
