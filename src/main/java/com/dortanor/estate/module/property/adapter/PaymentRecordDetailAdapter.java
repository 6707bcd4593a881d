/*
 * Adapter for the lines of a payment record detail, showing each item's order type name and
 * amount.
 */
package com.dortanor.estate.module.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.property.PaymentRecordItemBean;

import java.util.List;

public class PaymentRecordDetailAdapter extends BaseQuickAdapter<PaymentRecordItemBean, BaseViewHolder> {

    public PaymentRecordDetailAdapter(List<PaymentRecordItemBean> data) {
        super(R.layout.estate_item_property_payment_record_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentRecordItemBean item) {
        // OrderMoney is passed to the negative money format as stored, without parsing or
        // rounding, so its own text decides what appears.
        helper.setText(R.id.type_name, item.OrderTypeName)
                .setText(R.id.price, mContext.getString(R.string.estate_money_negative_format, item.OrderMoney));
    }
}
