/*
 * Adapter for the service request list, filling each row from a service center list bean.
 */
package com.dortanor.estate.module.property.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.property.ServiceCenterListItemBean;

import java.util.List;

public class ServiceCenterIndexAdapter extends BaseQuickAdapter<ServiceCenterListItemBean, BaseViewHolder> {

    public ServiceCenterIndexAdapter(List<ServiceCenterListItemBean> data) {
        super(R.layout.estate_item_service_center_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ServiceCenterListItemBean item) {
        // FwlxName becomes the type label, Sqnr the title and Sqsj the time, with no formatting
        // applied.
        helper.setText(R.id.type_name, item.FwlxName)
                .setText(R.id.title, item.Sqnr)
                .setText(R.id.time, item.Sqsj);
    }
}
