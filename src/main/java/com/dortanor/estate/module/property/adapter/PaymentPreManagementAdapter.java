/*
 * Adapter for the prepayment record list. Each row shows a summary, an amount and the skrq text.
 */
package com.dortanor.estate.module.property.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.payment.PrePaymentRecordItemBean;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PaymentPreManagementAdapter extends BaseQuickAdapter<PrePaymentRecordItemBean, BaseViewHolder> {

    public PaymentPreManagementAdapter(List<PrePaymentRecordItemBean> data) {
        super(R.layout.estate_item_property_payment_pre_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PrePaymentRecordItemBean item) {
        // A missing zy shows the fixed placeholder text. An empty sjje is replaced by "0" before
        // parsing, so it shows as 0.00, and "15" shows as 15.00 inside the chinese money format
        // string.
        helper.setText(R.id.type_name, TextUtils.isEmpty(item.zy) ? "暂无摘要" : item.zy)
                .setText(R.id.price, mContext.getString(R.string.estate_money_chinese_format
                        , new DecimalFormat("#0.00").format(new BigDecimal(TextUtils.isEmpty(item.sjje) ? "0" : item.sjje))))
                .setText(R.id.add_time, item.skrq);
    }
}
