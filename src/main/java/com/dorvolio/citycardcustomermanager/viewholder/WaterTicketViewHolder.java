/*
 * Binds one purchased water ticket: title, order code, price, and valid-until day. The use button
 * opens the send screen for the ticket, and a finished label replaces it once nothing remains. A
 * back button appears only for refund state 2 and uses the provider's click listener. Each button
 * finds its ticket through its view tag, which bind sets on every call.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.response.WaterBuyResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WaterTicketViewHolder extends BaseViewHolder2<WaterBuyResponse.WaterTicketBean> {
    TextView validUntil;
    TextView price;
    TextView useButton;
    TextView title;
    TextView orderCode;
    TextView finishedLabel;
    TextView backButton;
    ClickListenerProvider listener;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Reads the ticket from the use button's tag, which bind refreshes on every call, so a
     * recycled row opens the ticket it currently shows.
     */
    View.OnClickListener clickListener = v -> {
        WaterBuyResponse.WaterTicketBean ticket = (WaterBuyResponse.WaterTicketBean) v.getTag();
        ActivityNavigator.openWaterSendTo(context, ticket);
    };

    public WaterTicketViewHolder(View view) {
        super(view);
    }

    /**
     * The single-argument constructor looks up no views, so bind skips those holders through the
     * validUntil null check.
     */
    public WaterTicketViewHolder(View view, int viewType, ClickListenerProvider listener) {
        super(view, viewType);
        validUntil = view.findViewById(R.id.item_time_to);
        price = view.findViewById(R.id.item_money);
        useButton = view.findViewById(R.id.item_use);
        title = view.findViewById(R.id.item_title);
        orderCode = view.findViewById(R.id.order_code);
        finishedLabel = view.findViewById(R.id.item_finish);
        this.listener = listener;
        backButton = view.findViewById(R.id.item_back);
    }

    @Override
    public void bind(WaterBuyResponse.WaterTicketBean data, final int position) {
        if (validUntil != null) {
            // usetime holds seconds and is multiplied by 1000 for Date. A non-numeric value throws
            // NumberFormatException.
            validUntil.setText("有效期至 " + dateFormat.format(new Date(Long.parseLong(data.getUsetime()) * 1000)));
            price.setText("￥" + data.getGift_price());
            useButton.setOnClickListener(clickListener);
            useButton.setTag(data);

            title.setText(data.getTitle());
            orderCode.setText(data.getOrder_code());
            // A remaining count of 0 swaps the use button for the finished label. Both
            // visibilities are set on every bind, so recycled rows reset.
            if (data.getSurplus_num() == 0){
                finishedLabel.setVisibility(View.VISIBLE);
                useButton.setVisibility(View.GONE);
            }else{
                finishedLabel.setVisibility(View.GONE);
                useButton.setVisibility(View.VISIBLE);
            }

            // Only refund state 2 shows the back button. It takes the provider's listener and
            // carries the ticket as its tag.
            if(data.getRefunds()==2){
                backButton.setVisibility(View.VISIBLE);
                backButton.setOnClickListener(listener.getClickListener());
                backButton.setTag(data);
            }else{
                backButton.setVisibility(View.GONE);
            }
        }
    }
}
