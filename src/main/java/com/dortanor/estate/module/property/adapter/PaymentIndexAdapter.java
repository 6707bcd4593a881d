/*
 * Sectioned adapter for payable charges. Header rows show a group's name, total and checked state,
 * and item rows show one charge with its price plus late fee. Both kinds of row bind the checked
 * state to the title view. Item rows also register title and price as child click targets, so taps
 * on them reach the adapter's child click listener.
 */
package com.dortanor.estate.module.property.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.property.PaymentItemBean;
import com.dortanor.estate.model.bean.property.PaymentSectionBean;
import com.dortanor.estate.utils.SystemUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PaymentIndexAdapter extends BaseSectionQuickAdapter<PaymentSectionBean, BaseViewHolder> {

    public PaymentIndexAdapter(int sectionHeadResId, int layoutResId, List<PaymentSectionBean> data) {
        super(sectionHeadResId, layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PaymentSectionBean item) {
        PaymentItemBean bean = item.t;
        helper.setText(R.id.title, bean.FyTitle);
        helper.setChecked(R.id.title, item.isSelected());
        // An empty price or late-fee string counts as zero. Any other text is parsed by the
        // BigDecimal constructor.
        BigDecimal amount = TextUtils.isEmpty(bean.price) ? BigDecimal.ZERO : new BigDecimal(bean.price);
        BigDecimal delayedAmount = TextUtils.isEmpty(bean.ZnjMoney) ? BigDecimal.ZERO : new BigDecimal(bean.ZnjMoney);
        // The two amounts are added as BigDecimal before formatting to two decimals, so price 12.5
        // with fee 0.3 shows as 12.80 inside the money format string.
        helper.setText(R.id.price, mContext.getString(R.string.estate_money_format, new DecimalFormat("#0.00").format(amount.add(delayedAmount))))
                .addOnClickListener(R.id.title)
                .addOnClickListener(R.id.price);
    }

    @Override
    protected void convertHead(BaseViewHolder helper, PaymentSectionBean item) {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The row at adapter position 0 gets no top margin and any later header gets 12dp
        // converted to pixels. The margin is set on every bind because holders are recycled.
        params.setMargins(0, helper.getAdapterPosition() == 0 ? 0 : SystemUtil.dp2px(mContext, 12), 0, 0);
        helper.setText(R.id.title, item.header)
                .setText(R.id.price, mContext.getString(R.string.estate_money_format, item.getTotalPrice()));
        helper.setChecked(R.id.title, item.isSelected());
    }
}
