/*
 * Shows one red packet's code, time, status and amount as text taken straight from the bean.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.RedPackageResponse;
import com.ralletor.ui.holder.BaseViewHolder2;

public class RedBagHolder extends BaseViewHolder2<RedPackageResponse.DataBean.RedBagBean> {
    TextView codeText , moneyText, timeText, statusText;
    public RedBagHolder(View itemView,int viewType) {
        super(itemView,viewType);
        codeText = itemView.findViewById(R.id.item_code);
        moneyText = itemView.findViewById(R.id.item_moeny);
        timeText = itemView.findViewById(R.id.item_time);
        statusText = itemView.findViewById(R.id.status);
    }
    @Override
    public void bindData(RedPackageResponse.DataBean.RedBagBean data, int pos) {
        // codeText stands for the whole layout; when the inflated view has no item_code, nothing
        // is bound.
        if(codeText != null){
            codeText.setText(data.getCode());
            timeText.setText(data.getTime());
            // The status text comes from getStatusX and the amount from getMoney, and both are set
            // without formatting.
            statusText.setText(data.getStatusX());
            moneyText.setText(data.getMoney());
        }
    }
}
