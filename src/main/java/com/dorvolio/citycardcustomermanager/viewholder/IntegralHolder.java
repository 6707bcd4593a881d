/*
 * Renders one points record in a list row, using the same view ids as the cash-withdraw row. bind
 * runs only for a non-null bean in item view type 0. It shows the note and points amount, colours
 * the amount red when it parses above zero and green otherwise, hides the sign view, and sets the
 * time. The bean is then stored on the row under a layout id used as the tag key.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.IntegralBean;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashMap;

public class IntegralHolder extends BaseViewHolder2<IntegralBean> {

    TextView userName;
    TextView money;
    TextView moneyFlag;
    TextView createTime;

    /**
     * A grouping-aware parser: "1,200" becomes 1200 and turns red, while "-50" or "0" turn green.
     */
    DecimalFormat moneyFormat = new DecimalFormat("#,###.##");
    public IntegralHolder(final View itemView, final int holderType, ClickListenerProvider clickProvider) {
        super(itemView, holderType);
        userName = (TextView) itemView.findViewById(R.id.withdraw_item_user_name);
        money = (TextView) itemView.findViewById(R.id.withdraw_item_money);
        createTime = (TextView) itemView.findViewById(R.id.withdraw_item_create_time);
        moneyFlag = (TextView) itemView.findViewById(R.id.withdraw_item_money_flag);

    }

    /**
     * Labels for status codes "1" to "3", held in a static map that all instances share.
     */
    static HashMap<String,String> statusLabels = new HashMap<>(3);
    static{
        statusLabels.put("1","提现中");
        statusLabels.put("2","已完成");
        statusLabels.put("3","失败");
    }

    @Override
    public void bind(IntegralBean responseData, int viewTypeForPager) {
        if (null != responseData) {
            if(getItemViewType() == 0){
                userName.setText(responseData.xnote);
                money.setText(responseData.getPoints_num());
                try {
                    // The parsed Number is passed to BigDecimal through its string form, so the
                    // grouping commas of the original text never reach BigDecimal.
                    BigDecimal moneyBigDecimal = new BigDecimal(moneyFormat.parse(responseData.getPoints_num()).toString());
                    if (moneyBigDecimal.floatValue() > 0) {
                        money.setTextColor(money.getResources().getColor(R.color.red));
                        moneyFlag.setTextColor(money.getResources().getColor(R.color.red));
                    } else {
                        money.setTextColor(money.getResources().getColor(R.color.green));
                        moneyFlag.setTextColor(money.getResources().getColor(R.color.green));
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                // The sign view is hidden for every points row, after its colour has already been
                // set above.
                moneyFlag.setVisibility(View.GONE);

            createTime.setText(responseData.getAddtime());

            itemView.setTag(R.layout.moeny_item,responseData);}
        }
    }
}
