/*
 * Renders one entry of a money record list, showing its note, amount and time, and colouring the
 * amount and its sign by whether the value is above zero. bind acts only when the bean is non-null
 * and the holder's item view type is 0; other view types leave the views untouched. The amount
 * text is parsed back to a number with a grouping-aware DecimalFormat to choose the colour, and
 * the bean is then stored as a tag on the row view.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.CashWithDrawBean;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.util.HashMap;

public class CashWithdrawHolder extends BaseViewHolder2<CashWithDrawBean> {

    TextView userName;
    TextView money;
    TextView moneyFlag;
    TextView createTime;

    /**
     * Parses grouped text. For example, "1,234.50" yields 1234.5, which is above zero and turns
     * red, while "-20" or "0" turn green.
     */
    DecimalFormat moneyFormat = new DecimalFormat("#,###.##");
    public CashWithdrawHolder(final View itemView, final int holderType, ClickListenerProvider clickProvider) {
        super(itemView, holderType);
        userName = (TextView) itemView.findViewById(R.id.withdraw_item_user_name);
        money = (TextView) itemView.findViewById(R.id.withdraw_item_money);
        createTime = (TextView) itemView.findViewById(R.id.withdraw_item_create_time);
        moneyFlag = (TextView) itemView.findViewById(R.id.withdraw_item_money_flag);

    }

    /**
     * Maps status codes "1" to "3" to their display labels; the map is static, so all instances
     * share it.
     */
    static HashMap<String,String> statusLabels = new HashMap<>(3);
    static{
        statusLabels.put("1","提现中");
        statusLabels.put("2","已完成");
        statusLabels.put("3","失败");
    }

    @Override
    public void bind(CashWithDrawBean responseData, int viewTypeForPager) {
        if (null != responseData) {
            if(getItemViewType() == 0){
                userName.setText(responseData.xnote);
                money.setText(responseData.getMoney_num());
                try {
                    // The parsed Number is passed to BigDecimal through its string form, so
                    // BigDecimal receives digits without the grouping commas of the original text.
                    BigDecimal moneyBigDecimal = new BigDecimal(moneyFormat.parse(responseData.getMoney_num()).toString());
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
                createTime.setText(responseData.getAddtime());

                // The R.layout.moeny_item id serves only as a unique tag key here.
                itemView.setTag(R.layout.moeny_item,responseData);}
        }
    }
}
