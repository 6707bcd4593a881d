/*
 * Binds a CarInfoBean to a row in a car picker, marks the car passed in as selected and greys out
 * cars that cannot be booked. When a selected car exists, selection styling is applied first. Then
 * any car whose orderstate is not 3 is forced to the grey style, so a selected car that cannot be
 * booked still shows grey.
 */
package com.dorvolio.car.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.ui.holder.BaseViewHolder2;

public class SelectCarHolder extends BaseViewHolder2<CarInfoBean> {

	TextView  plateView;
	TextView  typeView;
	/**
	 * Fixed at construction, so changing the selection needs new holders.
	 */
	CarInfoBean selectedCar;
	View container;
	ImageView iconView;

	public SelectCarHolder(View layoutView, int position, CarInfoBean selectedCar) {
		super(layoutView, position);
		plateView = layoutView.findViewById(R.id.tv_car_plate);
		typeView = layoutView.findViewById(R.id.tv_car_type);
		container = layoutView.findViewById(R.id.item_view);
		iconView = layoutView.findViewById(com.dortanor.estate.R.id.item_icon);
		this.selectedCar = selectedCar;
	}

	@Override
	public void bindData(CarInfoBean data, int i) {
		if(typeView != null){
			// With no selected car, a bookable row gets no color or icon here and keeps what the
			// layout or an earlier bind left.
			if(selectedCar != null){
				if(selectedCar.getCarid() == data.getCarid()){
					container.setBackgroundColor(Color.parseColor("#BDE1FD"));
					plateView.setTextColor(Color.parseColor("#0367B4"));
					typeView.setTextColor(Color.parseColor("#0367B4"));
					iconView.setImageResource(R.drawable.car_icon_2);
				}else{
					container.setBackgroundColor(Color.parseColor("#ffffff"));
					plateView.setTextColor(Color.parseColor("#313131"));
					typeView.setTextColor(Color.parseColor("#313131"));
					iconView.setImageResource(R.drawable.car_icon_1);
				}
			}
			if(data.getOrderstate() != 3){
				container.setBackgroundColor(Color.parseColor("#ffffff"));
				plateView.setTextColor(Color.parseColor("#878787"));
				typeView.setTextColor(Color.parseColor("#878787"));
				iconView.setImageResource(R.drawable.car_icon_1);
			}

			// Only orderstate 3 counts as bookable, which matches the grey-out rule above.
			if(data.getOrderstate() == 3) {
				typeView.setText("可预约");
			}else{
				typeView.setText("不可预约");
			}
			plateView.setText("车牌号："+data.getCarlicenseplatenumber());

			// The layout id serves as the tag key under which the row's car can be read.
			itemView.setTag(R.layout.select_car_item,data);
		}
	}

}
