/*
 * Adapter for the complaint and proposal list. The base quick adapter inflates the item layout for
 * each entry, and convert copies three bean fields into text views.
 */
package com.dortanor.estate.module.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.property.ComplaintProposalListItemBean;

import java.util.List;

public class ComplaintProposalIndexAdapter extends BaseQuickAdapter<ComplaintProposalListItemBean, BaseViewHolder> {

    public ComplaintProposalIndexAdapter(List<ComplaintProposalListItemBean> data) {
        super(R.layout.estate_item_property_complaint_proposal_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComplaintProposalListItemBean item) {
        // TsLb goes to the type label, TsContent to the title and TsTime to the time, all shown as
        // stored with no formatting.
        helper.setText(R.id.type_name, item.TsLb)
                .setText(R.id.title, item.TsContent)
                .setText(R.id.time, item.TsTime);
    }
}
