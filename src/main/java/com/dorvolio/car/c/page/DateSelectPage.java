/*
 * List screen for choosing an inspection time slot. Items are laid out three to a row under a
 * header with a date field and morning and afternoon labels. Every click, including each item's,
 * goes to the host's single listener. The timeSlot field is passed to each new item holder, so the
 * host sets it before items are created.
 */
package com.dorvolio.car.c.page;

import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.car.entity.TimeSlotBean;
import com.dorvolio.car.holder.TimeSlotHolder;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class DateSelectPage extends BaseListUI<TimeSlotHolder, ClickListenerProvider> {


    public TimeSlotBean timeSlot;
    public TextView dateText;
    public TextView amText;
    public TextView pmText;

    public DateSelectPage(ClickListenerProvider listenerProvider, ListOptions options) {
        super(listenerProvider, options);
    }


    @Override
    public void initViews() {
        super.initViews();
        CActionBar actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("日期选择");
        actionBar.setLeftButton("", host.getClickListener());

        dateText = (TextView) findView(R.id.dateText);
        amText = (TextView) findView(R.id.amTextView);
        pmText = (TextView) findView(R.id.pmTextView);

        amText.setOnClickListener(host.getClickListener());
        pmText.setOnClickListener(host.getClickListener());
        dateText.setOnClickListener(host.getClickListener());
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_date_select, null);
    }

    @Override
    public TimeSlotHolder createHolder(View view, int position) {
        // Holders made along this path get no time slot, only the given view and position.
        return new TimeSlotHolder(view, null, position);
    }

    @Override
    public void setupRecyclerView() {
        super.setupRecyclerView();
        layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
    }

    @Override
    public TimeSlotHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.time_item, null);
        view.setOnClickListener(host.getClickListener());
        // Each item holder starts at position 0 with the current timeSlot value, which is null
        // until the host assigns it.
        return new TimeSlotHolder(view, timeSlot, 0);
    }
}
