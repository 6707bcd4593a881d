/*
 * Binds a CarListOrderBean to an order row that shows the order number, the booked date and slot,
 * a type label, the amount paid and a status text. The status text is chosen from the pay status
 * and the subscription status. The constructor wires the cancel, refund, confirm and reorder
 * buttons to the provider's shared listener, and each bind tags all four buttons with the order so
 * that the listener can tell which order was tapped. Every bind hides all four buttons first and
 * then shows only those the status allows, so a recycled row does not keep stale buttons.
 */
package com.dorvolio.car.holder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.car.entity.CarListOrderBean;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.common.OrderClickProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

public class OrderHolder extends BaseViewHolder2<CarListOrderBean> {

	TextView orderCodeView;
	TextView orderTimeView;
	TextView orderStatusView;
	TextView orderTypeView;
	TextView plateNumberView;
	TextView moneyView;
	TextView cancelButton;
	TextView refundButton;
	TextView sureButton;
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	SimpleDateFormat compactDateFormat = new SimpleDateFormat("yyyyMMdd");
	TextView reorderButton;
	/**
	 * Shared by all instances and filled once by the static initializer when the class loads.
	 */
	public static HashMap<String,String> statusMap = new HashMap<>();



	public OrderHolder(View layoutView, int position, OrderClickProvider changeListener, long userId) {
		super(layoutView, position);
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
		orderCodeView = layoutView.findViewById(R.id.order_code);
		orderTimeView = layoutView.findViewById(R.id.order_time);
		orderStatusView = layoutView.findViewById(R.id.order_status);
		orderTypeView = layoutView.findViewById(R.id.order_type);
		plateNumberView = layoutView.findViewById(R.id.order_platenumber);
		moneyView = layoutView.findViewById(R.id.order_money);
		cancelButton = layoutView.findViewById(R.id.cancle_btn);
		refundButton = layoutView.findViewById(R.id.back_money_btn);
		sureButton = layoutView.findViewById(R.id.sure_btn);
		reorderButton = layoutView.findViewById(R.id.reorder_btn);
		// A null orderCodeView means the layout is not an order row, so no buttons are wired, and
		// bindData does nothing either.
		if(orderCodeView != null){
			cancelButton.setOnClickListener(changeListener.getClickListener());
			refundButton.setOnClickListener(changeListener.getClickListener());
			sureButton.setOnClickListener(changeListener.getClickListener());
			reorderButton.setOnClickListener(changeListener.getClickListener());
		}

	}

	@Override
	public void bindData(CarListOrderBean data, int i) {
		if(orderCodeView != null){
			orderCodeView.setText("预约单号:"+data.getSorderid());
			try {
				// Sdate is compact yyyyMMdd. On a parse failure, the time line is cleared.
				Date date = compactDateFormat.parse(data.getSdate());
				orderTimeView.setText("预约时间:" + dateFormat.format(date) + " " + data.getSnumbermsg());
			} catch (Exception e) {
				e.printStackTrace();
				orderTimeView.setText("");
			}
			orderTypeView.setText("");

            // Both strings start empty, so any combination not matched below shows a blank status
            // and a blank type.
            String subType = "";
            String statusStr = "";
            // Type 1 sets no label and clears the plate line. Type 2 shows a car count with the
            // group label. Type 3 shows the plate.
            if(1 == data.getSsubscribetype()){
                plateNumberView.setText("");
            }else if(2 == data.getSsubscribetype()){
                plateNumberView.setText("预约车辆: "+data.getScarcount() +"辆");
                subType  = "团检";
            }else if(3 == data.getSsubscribetype()){
                plateNumberView.setText("预约车牌: "+data.getCarplate());

            }

            // Reads the field directly; a zero or negative amount hides the view with GONE, so it
            // takes no space.
            if(data.srealpaymoney > 0){
                moneyView.setText(""+data.getSrealpaymoney());
                moneyView.setVisibility(View.VISIBLE);
            }else moneyView.setVisibility(View.GONE);

			// The buttons are reset before the status branches, which only ever make buttons
			// visible, except for the refunds check below.
			cancelButton.setVisibility(View.GONE);
			refundButton.setVisibility(View.GONE);
			sureButton.setVisibility(View.GONE);
			reorderButton.setVisibility(View.GONE);

            // With pay status 1, an order cancelled with subscription status 3 offers only
            // reorder, and any other subscription status offers cancel and confirm.
            if (1 == data.getSpaystatus()) {
                if (3 == data.getSsubscribestatus()){ // 3：取消
                    statusStr = "已取消";
					reorderButton.setVisibility(View.VISIBLE);
				}else{
                    statusStr = "待付款";
                    cancelButton.setVisibility(View.VISIBLE);
                    sureButton.setVisibility(View.VISIBLE);
				}

            }else if (2 == data.getSpaystatus()) {
                if (1 == data.getSsubscribestatus()){
                    statusStr = "待检车";//待检车
                    refundButton.setVisibility(View.VISIBLE);
                }else if (6 == data.getSsubscribestatus()) {
                    statusStr = "未联系";
                    refundButton.setVisibility(View.VISIBLE);
                } else if (7 == data.getSsubscribestatus()) {
                    statusStr = "已联系";
                    refundButton.setVisibility(View.VISIBLE);
                } else if (2 == data.getSsubscribestatus()){
                    statusStr = "已完成";//已完成
                } else if (8 == data.getSsubscribestatus()){
					statusStr = "退款中";
                } else if (9 == data.getSsubscribestatus()){
					statusStr = "已退款";
                } else if (10 == data.getSsubscribestatus()){ // 10：检车中
					statusStr = "检车中";
                } else if (5 == data.getSsubscribestatus()){ //订单过期
					statusStr = "过期";
					refundButton.setVisibility(View.VISIBLE);
					if(data.getRefunds() == 2){
						refundButton.setVisibility(View.GONE);
					}
					subType  = "请联系客服处理";
                }
            }

			orderStatusView.setText(statusStr);
			orderTypeView.setText(subType);



			// The shared click listener reads the order back from these tags.
			cancelButton.setTag(data);
			refundButton.setTag(data);
			sureButton.setTag(data);
			reorderButton.setTag(data);
			itemView.setTag(R.layout.car_order_item,data);
		}
	}

	static {
		// Keys "2" and "3" map to the same text.
		statusMap.put("1","待检车");
		statusMap.put("2","已检车");
		statusMap.put("3","已检车");

	}

}
