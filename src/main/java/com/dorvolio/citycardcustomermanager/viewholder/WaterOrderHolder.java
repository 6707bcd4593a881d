/*
 * Binds a water purchase order to a row showing time, order code, amount, title and pay status.
 * The order is stored under the item_water_use tag, where the row's click listener reads it back.
 * That listener opens the re-pay confirmation only when getRe_status() is 1. Only the two-argument
 * constructor looks up views. With the one-argument constructor status stays null, so bind does
 * nothing.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.response.WaterAllBuyResponse;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WaterOrderHolder extends BaseViewHolder2<WaterAllBuyResponse.DataBean> {

    TextView orderNumber, orderType, time, title, status;
    SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public WaterOrderHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bind(WaterAllBuyResponse.DataBean data, int pos) {
        if (status != null) {
            // addtime is in seconds, so it is multiplied by 1000 for Date. The formatted time gets
            // a leading space.
            time.setText(" " + timeFormat.format(new Date(Long.parseLong(data.getAddtime()) * 1000)));
            orderNumber.setText(data.getOrder_code());
            // The amount is shown between a currency sign and a fixed suffix.
            orderType.setText("￥" + data.getOrder_money() + "元");
            title.setText(data.getTitle());
            status.setText(data.getPay_status());
            itemView.setTag(R.layout.item_water_use, data);
            // The same listener instance is set on every bind.
            itemView.setOnClickListener(orderClickListener);
        }
    }

    View.OnClickListener orderClickListener = v -> {
        WaterAllBuyResponse.DataBean tag = (WaterAllBuyResponse.DataBean) v.getTag(R.layout.item_water_use);
        // Taps on orders whose re_status is anything other than 1 do nothing.
        if(tag.getRe_status()==1){
            ActivityNavigator.openWaterRePaySure(context, tag);
        }
    };

    public WaterOrderHolder(View itemView, int viewType) {
        super(itemView, viewType);
        orderNumber = (TextView) itemView.findViewById(R.id.item_order_number);
        orderType = (TextView) itemView.findViewById(R.id.item_order_type);
        time = (TextView) itemView.findViewById(R.id.item_time);
        title = (TextView) itemView.findViewById(R.id.item_title);
        status = (TextView) itemView.findViewById(R.id.item_status);
    }
}
