/*
 * Shows a bound card's title and number, with an unbind button that uses the provider's click
 * listener and carries the CardBean as its tag.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.CardListResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

public class CardHolder extends BaseViewHolder2<CardListResponse.CardBean> {
    TextView  cardName, cardNumber;
    TextView unbindButton;
    ClickListenerProvider clickListener;
    public CardHolder(View itemView, int viewType , ClickListenerProvider clickListener) {
        super(itemView, viewType);
        cardName = itemView.findViewById(R.id.card_name);
        cardNumber = itemView.findViewById(R.id.card_number);
        unbindButton = itemView.findViewById(R.id.card_unbind);
        this.clickListener = clickListener;
    }
    @Override
    public void bindData(CardListResponse.CardBean data, int pos) {
        // Layouts without card_unbind leave unbindButton null and skip binding.
        if(unbindButton != null){
            cardName.setText(data.getTitle());
            cardNumber.setText(data.getCard_number());
            unbindButton.setOnClickListener(clickListener.getClickListener());
            // A card_id of "0" hides the button; any other value, null included, shows it. VISIBLE
            // is set again because a recycled row may have been hidden.
            if("0".equals(data.getCard_id())){
                unbindButton.setVisibility(View.GONE);
            }else{
                unbindButton.setVisibility(View.VISIBLE);
            }
            unbindButton.setTag(data);
        }
    }
}
