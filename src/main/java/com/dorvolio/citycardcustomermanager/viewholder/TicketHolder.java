/*
 * Binds one coupon into a list row with its amount, title, minimum spend and expiry, and puts the
 * provider's click listener on the row. bind trims a ".00" from the amount before showing it, and
 * stores the bean on the row under a layout id used as the tag key.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.TicketBean;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

public class TicketHolder extends BaseViewHolder2<TicketBean> {

    TextView price;
    TextView title;
    TextView description;
    TextView time;

    public TicketHolder(final View itemView, final int holderType, ClickListenerProvider clickProvider) {
        super(itemView, holderType);
        itemView.setOnClickListener(clickProvider.getClickListener());
        price = (TextView)itemView.findViewById(R.id.t_price);
        title = (TextView)itemView.findViewById(R.id.t_title);
        description = (TextView)itemView.findViewById(R.id.t_des);
        time = (TextView)itemView.findViewById(R.id.t_time);
        TextView tip = itemView.findViewById(R.id.to_thing);
    }

    @Override
    public void bind(TicketBean responseData, int viewTypeForPager) {
        // The trimmed amount is written back into the bean, so "20.00" becomes "20" and later
        // binds of the same bean find nothing to replace.
        if (responseData.getMoney().contains(".00")){
            responseData.setMoney(responseData.getMoney().replace(".00",""));
        }
        price.setText(responseData.getMoney());

        title.setText(responseData.getTitle());

        // Reads as "usable when spending at least X yuan", with the minimum amount inserted as it
        // is.
        description.setText("满"+responseData.getMin_money()+"元可用");
        // The text "有效期至" (valid until) is placed before the deadline string, which is shown
        // unformatted.
        time.setText("有效期至"+responseData.getDeadline());
        itemView.setTag(R.layout.item_lineshop, responseData);
    }
}
