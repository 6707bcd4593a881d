/*
 * Binds a CarInfoBean to a car row that shows the model, the plate, an inspection or booking time
 * line, and a status label. The label's text, color and click action depend on orderstate. Each
 * bind first clears the status view's listener, background and text, resets its color and shows an
 * empty time line, so a recycled row does not keep another car's state. In states 3 and 5 the
 * status becomes a red button tagged with the car, and the two listeners read that tag back to
 * open either the booking screen or the order page.
 */
package com.dorvolio.car.holder;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class CarAppointHolder extends BaseViewHolder2<CarInfoBean> {

	TextView  plateView;
	TextView  typeView;
	TextView  statusView;
	TextView  checkTimeView;
	/**
	 * Each holder has its own formatters because SimpleDateFormat is not thread-safe; dateFormat
	 * is for display and compactDateFormat parses the compact sdate strings.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");

	public CarAppointHolder(View layoutView, int position) {
		super(layoutView, position);
		plateView = layoutView.findViewById(R.id.tv_car_plate);
		typeView = layoutView.findViewById(R.id.tv_car_type);
		statusView = layoutView.findViewById(R.id.tv_car_check_status);
		checkTimeView = layoutView.findViewById(R.id.tv_car_check_time);

		View container = layoutView.findViewById(R.id.item_view);
		ImageView iconView = layoutView.findViewById(com.dortanor.estate.R.id.item_icon);
	}

	@Override
	public void bindData(CarInfoBean data, int i) {
		// typeView is null when the row layout has no tv_car_type, and then nothing is bound.
		if(typeView != null){
			typeView.setText("车型："+data.getCartypename());
			plateView.setText("车牌号："+data.getCarlicenseplatenumber());
			checkTimeView.setVisibility(View.VISIBLE);
			checkTimeView.setText("");
			statusView.setOnClickListener(null);
			statusView.setTextColor(Color.parseColor("#313131"));
			statusView.setBackgroundResource(0);
			statusView.setText("");
			// State 1 makes the time line INVISIBLE, which keeps its space, and shows a red label
			// with no click action.
			if(data.getOrderstate() == 1){
				checkTimeView.setVisibility(View.INVISIBLE);
				statusView.setText("完善信息");
				statusView.setTextColor(Color.parseColor("#ff0000"));
			}else if(data.getOrderstate() == 2){
				statusView.setText("");
				// carnextvehicleinspectiondate is read as epoch milliseconds; Long.parseLong
				// throws on a null or non-numeric value, and this branch has no catch.
				checkTimeView.setText("预计下次检车时间："+ dateFormat.format(new Date(Long.parseLong(data.getCarnextvehicleinspectiondate()))));
			}else if(data.getOrderstate() == 3){
				statusView.setText("立即预约");
				statusView.setBackgroundResource(R.drawable.car_red_btn_bg);
				statusView.setTextColor(Color.parseColor("#ffffff"));
				// The car is stored as the tag so that callDetailClick can read it back.
				statusView.setOnClickListener(callDetailClick);
				statusView.setTag(data);
				checkTimeView.setText("检车时间："+ dateFormat.format(new Date(Long.parseLong(data.getCarnextvehicleinspectiondate()))));
			}else if(data.getOrderstate() == 5){
				statusView.setText("去支付");
				statusView.setBackgroundResource(R.drawable.car_red_btn_bg);
				statusView.setTextColor(Color.parseColor("#ffffff"));
				// State 5 leads to the order page for the car's sorderid.
				statusView.setOnClickListener(orderClick);
				statusView.setTag(data);
				try {
					// Sdate is compact yyyyMMdd and is shown as yyyy-MM-dd. On a parse failure,
					// the time line stays empty.
					checkTimeView.setText("预约时段："+ dateFormat.format(compactDateFormat.parse(data.getSdate()))+" "+data.getSnumbermsg());
				} catch (Exception e) {
					e.printStackTrace();
				}
			}else if(data.getOrderstate() == 4){
				// State 4 shows a green label and has no click action, because the listener was
				// cleared above.
				statusView.setText("已预约");
				try {
					checkTimeView.setText("预约时段：" + dateFormat.format(compactDateFormat.parse(data.getSdate())) + " "+data.getSnumbermsg());
				} catch (Exception e) {
					e.printStackTrace();
				}
				statusView.setTextColor(Color.parseColor("#20A873"));
			}
			// The layout id serves as the tag key under which other code can read this row's car.
			itemView.setTag(R.layout.select_car_item,data);
		}
	}

	/**
	 * Depends on bindData having set the tag first, and passes null as the third argument.
	 */
	View.OnClickListener callDetailClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CarInfoBean car = (CarInfoBean) v.getTag();
			CarNavManager.toAppoIntMent(context,car,null);
		}
	};

	/**
	 * Uses the same tag, and navigates with the car's order id and the "orderlist" source string.
	 */
	View.OnClickListener  orderClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			CarInfoBean car = (CarInfoBean) v.getTag();
			CarNavManager.toCarOrder(context,car.getSorderid(),"orderlist");
		}
	};
}
