/*
 * Shows a coupon's amount, title, minimum spend and expiry, and tags the use button with the
 * CouponBean; clicks on that button go to the provider's listener.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.CouponBean;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CouponHolder extends BaseViewHolder2<CouponBean> {
    TextView  moneyText, nameText, subtitleText, dateText, userButton;
    /**
     * Shows at most two decimals and drops trailing zeros: "50.00" shows as 50 and "12.50" as
     * 12.5.
     */
    DecimalFormat moneyFormat = new DecimalFormat("#.##");
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public CouponHolder(View itemView, int viewType, ClickListenerProvider clickListener) {
        super(itemView, viewType);
         moneyText = itemView.findViewById(R.id.item_coupon_money);
          nameText = itemView.findViewById(R.id.item_coupon_name);
          subtitleText = itemView.findViewById(R.id.item_coupon_subtitle);
          dateText = itemView.findViewById(R.id.item_coupon_date);
          userButton = itemView.findViewById(R.id.item_coupon_user_btn);
          if(userButton != null){
              userButton.setOnClickListener(clickListener.getClickListener());
          }
    }

    @Override
    public void bindData(CouponBean data, int pos) {
          if(userButton != null){
              // money and min_money are parsed by BigDecimal, so they must be numeric strings.
              moneyText.setText(moneyFormat.format(new BigDecimal(data.getMoney())));
              nameText.setText(data.getTitle());
              subtitleText.setText("满" + moneyFormat.format(new BigDecimal(data.getMin_money())) +"可用");
              // end_time is in seconds and is multiplied by 1000 because Date takes milliseconds;
              // the result is formatted in the device's default time zone.
              dateText.setText("有效期至: " + dateFormat.format(new Date(Long.parseLong(data.getEnd_time()) * 1000)));
              userButton.setTag(data);
          }
    }
}
