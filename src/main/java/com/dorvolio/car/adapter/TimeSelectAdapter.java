/*
 * Shows time slots as a three-column grid on a light grey background, using fragment_time_select
 * for the screen and time_item for each cell. Each TimeSlotHolder is created with a null slot, so
 * no cell gets the selection highlight and cells differ only by whether the slot is open. Row
 * clicks go to the config click listener, which reads the slot from the row's tag.
 */
package com.dorvolio.car.adapter;

import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.car.holder.TimeSlotHolder;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class TimeSelectAdapter extends BaseListUI<TimeSlotHolder, ClickListenerProvider> {



	public TimeSelectAdapter(ClickListenerProvider clickListenerProvider, ListOptions options) {
		super(clickListenerProvider, options);
	}

	@Override
	public View createView() {
		return LayoutInflater.from(context).inflate(R.layout.fragment_time_select, null);
	}


	@Override
	public void setupRecyclerView() {
		super.setupRecyclerView();
		// Runs after the super call, so the three-column grid replaces whatever manager the base
		// setup installed.
		layoutManager = new GridLayoutManager(context, 3);
		recyclerView.setLayoutManager(layoutManager);

	}

	@Override
	public void onDataLoaded(BaseResponse response) {
		super.onDataLoaded(response);

	}

	@Override
	public void initViews() {
		super.initViews();
		// Set after super.initViews, once the base class has prepared recyclerView.
		recyclerView.setBackgroundColor(Color.parseColor("#f1f1f1"));
	}

	@Override
	public TimeSlotHolder createHolder(View itemView, int position) {
		// A null slot makes bindData skip the highlight branch.
		return new TimeSlotHolder(itemView, null, position);
	}

	@Override
	public TimeSlotHolder createItemHolder(ViewGroup parent) {
		View view = LayoutInflater.from(context).inflate(R.layout.time_item,null);
		view.setOnClickListener(config.getClickListener());
		// The holder starts at position 0 here, while createHolder passes the real position.
		return new TimeSlotHolder(view,null,0);
	}
}
