/*
 * Binds a TimeSlotBean to a grid cell: it shows the slot's text, greys the text when isOrder is
 * "0", and, when a selected slot was given, highlights the cell whose id matches that slot.
 */
package com.dorvolio.car.holder;

import android.graphics.Color;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.car.entity.TimeSlotBean;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.ui.holder.BaseViewHolder2;

public class TimeSlotHolder extends BaseViewHolder2<TimeSlotBean> {

	TextView timeText;
	CardView cardView;
	TimeSlotBean slot;

	public TimeSlotHolder(View layoutView, TimeSlotBean slot, int position) {
		super(layoutView, position);
		timeText = layoutView.findViewById(R.id.timeText);
		cardView = layoutView.findViewById(R.id.bgCardView);
		this.slot = slot;
	}

	@Override
	public void bindData(TimeSlotBean data, int i) {
		timeText.setText(data.getSmsg());
		// "0".equals tolerates a null isOrder, which gets the dark color.
		if("0".equals(data.getIsOrder())){
			timeText.setTextColor(Color.parseColor("#959595"));

		}else{
			timeText.setTextColor(Color.parseColor("#1B1B1B"));
		}
		itemView.setTag(R.layout.select_car_item, data);

		// With a null slot, as TimeSelectAdapter passes, the card background is not set and keeps
		// the layout's color.
		if(slot != null){
			// getId must be non-null here; on a match the blue color overrides the text color set
			// above.
			if(data.getId().equals(slot.getId())){
				cardView.setCardBackgroundColor(Color.parseColor("#BDE1FD"));
				timeText.setTextColor(Color.parseColor("#0367B4"));
			}else{
				cardView.setCardBackgroundColor(Color.parseColor("#EEEEEE"));
			}
		}
	}

}
