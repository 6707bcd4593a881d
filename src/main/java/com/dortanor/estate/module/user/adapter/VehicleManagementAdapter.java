/*
 * Binds vehicle entries to rows showing the plate number and the car type, with Pnum added when
 * present, and registers the edit and delete buttons as child click targets.
 */
package com.dortanor.estate.module.user.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.user.UserVehicleItemBean;

import java.util.List;

public class VehicleManagementAdapter extends BaseQuickAdapter<UserVehicleItemBean, BaseViewHolder> {
    public VehicleManagementAdapter(List<UserVehicleItemBean> data) {
        super(R.layout.estate_item_vehicle_management_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserVehicleItemBean item) {
        // The divider shows on every row except the last, the same rule the family-member list
        // uses.
        helper.setGone(R.id.line, helper.getAdapterPosition() != mData.size() - 1);
        // An empty or null Pnum shows CarType alone; otherwise the format string combines CarType
        // and Pnum.
        helper.setText(R.id.name, item.CarNum)
                .setText(R.id.mobile, TextUtils.isEmpty(item.Pnum) ? item.CarType :
                        mContext.getString(R.string.estate_vehicle_spec_format, item.CarType, item.Pnum))
                .addOnClickListener(R.id.edit_btn)
                .addOnClickListener(R.id.del_btn);
    }
}
