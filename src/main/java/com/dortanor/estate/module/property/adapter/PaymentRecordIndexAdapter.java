/*
 * Adapter for the payment record list, with one row per record showing its name, amount and pay
 * time.
 */
package com.dortanor.estate.module.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.property.PaymentRecordItemBean;

import java.util.List;

public class PaymentRecordIndexAdapter extends BaseQuickAdapter<PaymentRecordItemBean, BaseViewHolder> {

    public PaymentRecordIndexAdapter(List<PaymentRecordItemBean> data) {
        super(R.layout.estate_item_property_payment_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentRecordItemBean item) {
        // Unlike the detail adapter, this row uses BsNameString for the label and also shows
        // PayTime. OrderMoney goes into the negative format unchanged.
        helper.setText(R.id.type_name, item.BsNameString)
                .setText(R.id.price, mContext.getString(R.string.estate_money_negative_format, item.OrderMoney))
                .setText(R.id.add_time, item.PayTime);
    }
}
