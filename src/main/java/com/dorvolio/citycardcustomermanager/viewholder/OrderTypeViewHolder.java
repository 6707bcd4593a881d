/*
 * Binds one order-type entry to a row by setting its title text and its icon, and by storing the
 * bean on the row. One click listener from the ClickListenerProvider is attached to every row, and
 * the bean stored as a tag keyed by R.id.item_order_type lets the handler fetch the entry that was
 * tapped.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.OrderTypeResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

public class OrderTypeViewHolder extends BaseViewHolder2<OrderTypeResponse.OrderTypeBean> {

    TextView text;
    ImageView icon;

    public OrderTypeViewHolder(View itemView, int viewType, ClickListenerProvider context) {
        super(itemView, viewType);
        // The same listener serves all rows, so rows are told apart only by the tag that bind
        // sets.
        itemView.setOnClickListener(context.getClickListener());
        text = (TextView) itemView.findViewById(R.id.txt);
        icon = (ImageView) itemView.findViewById(R.id.icon);
    }

    @Override
    public void bind(OrderTypeResponse.OrderTypeBean data, int position) {
        // If the layout has no R.id.txt view, bind does nothing, not even setting the tag.
        if (text!=null){
            text.setText(data.getMenu_title());
            loadImage(icon,data.getLog_url());
            itemView.setTag(R.id.item_order_type,data);
        }

    }
}
