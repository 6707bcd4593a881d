/*
 * Binds property entries to rows: the default checkbox, the owner name with Ration, the masked
 * phone number, and an address built by joining the non-empty parts province, city, XqName,
 * LgName, DyName and CellName in that order. The checkbox, delete and edit buttons are registered
 * as child click targets, so the hosting screen handles default changes, deletion and editing
 * through the adapter's item-child click listener.
 */
package com.dortanor.estate.module.user.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.utils.RegularUtil;
import com.dortanor.estate.utils.SpanUtils;

import java.util.List;

public class PropertyManagementAdapter extends BaseQuickAdapter<UserPropertyItemBean, BaseViewHolder> {
    public PropertyManagementAdapter(List<UserPropertyItemBean> data) {
        super(R.layout.estate_item_property_management_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPropertyItemBean item) {
        // The box is checked only when IsDefault equals 2; any other value leaves it unchecked.
        helper.addOnClickListener(R.id.cb)
                .setChecked(R.id.cb, item.IsDefault == 2)
                .addOnClickListener(R.id.del_btn)
                .addOnClickListener(R.id.edit_btn);
        helper.setText(R.id.name, mContext.getString(R.string.estate_family_member_name_format, item.OWNERNAME, item.Ration))
                .setText(R.id.mobile, RegularUtil.getHideMobile(item.HTel));
        // Parts are appended with no separator and null or empty parts are skipped, so province
        // "P", an empty city and XqName "X" give "PX".
        SpanUtils spanUtils = new SpanUtils();
        if (!TextUtils.isEmpty(item.HProvince)) {
            spanUtils.append(item.HProvince);
        }
        if (!TextUtils.isEmpty(item.HCity)) {
            spanUtils.append(item.HCity);
        }
        if (!TextUtils.isEmpty(item.XqName)) {
            spanUtils.append(item.XqName);
        }
        if (!TextUtils.isEmpty(item.LgName)) {
            spanUtils.append(item.LgName);
        }
        if (!TextUtils.isEmpty(item.DyName)) {
            spanUtils.append(item.DyName);
        }
        if (!TextUtils.isEmpty(item.CellName)) {
            spanUtils.append(item.CellName);
        }
        helper.setText(R.id.address, spanUtils.create());

    }
}
