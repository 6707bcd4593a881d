/*
 * Fills five TextViews of a row from one PlatformResponse.DataBean: ticket count, unit, title, a
 * composed usage line and a deadline line. One click listener from the ClickListenerProvider
 * handles clicks on every row.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.PlatformResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

public class PlatformViewHolder extends BaseViewHolder2<PlatformResponse.DataBean> {

    TextView price;
    TextView title;
    TextView description;
    TextView time;
    TextView tag;

    public PlatformViewHolder(View itemView, int viewType, ClickListenerProvider context) {
        super(itemView, viewType);
        // The same listener is attached to each row; bind sets no tag, so this class gives the
        // handler nothing that identifies the row's data.
        itemView.setOnClickListener(context.getClickListener());
        price = (TextView) itemView.findViewById(R.id.t_price);
        title = (TextView) itemView.findViewById(R.id.t_title);
        description = (TextView) itemView.findViewById(R.id.t_des);
        time = (TextView) itemView.findViewById(R.id.t_time);
        tag = (TextView) itemView.findViewById(R.id.t_tag);
        TextView thing = (TextView) itemView.findViewById(R.id.to_thing);
    }

    @Override
    public void bind(PlatformResponse.DataBean data, int position) {
        // bind does no null checks, so all five views must exist in the layout or a
        // NullPointerException follows.
        tag.setText(data.getTicket_num());
        price.setText(data.getUnit());
        title.setText(data.getTitle());
        // Builds the usage line from fixed text around min_buy_num, unit and goodstitle, with a
        // space before the goods title. For example, "2", "u" and "Tea" give 购2u Tea可用. Any null
        // piece appears as the text "null".
        description.setText("购"+data.getMin_buy_num()+data.getUnit()+" "+data.getGoodstitle()+"可用");
        // The deadline is appended to a fixed prefix exactly as received, with no formatting.
        time.setText("有效期至" + data.getDeadline());
    }
}
