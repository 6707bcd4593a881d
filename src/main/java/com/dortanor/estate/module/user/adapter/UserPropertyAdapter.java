/*
 * Binds property entries to read-only rows: the owner name with Ration, the masked phone number,
 * and an address joined from the non-empty parts province, city, XqName, LgName, DyName and
 * CellName in that order, with no separator. Unlike the management variant, it registers no click
 * targets and hides the default marker on every row, whatever IsDefault holds.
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

public class UserPropertyAdapter extends BaseQuickAdapter<UserPropertyItemBean, BaseViewHolder> {
    public UserPropertyAdapter(List<UserPropertyItemBean> data) {
        super(R.layout.estate_item_user_property_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserPropertyItemBean item) {
        helper.setText(R.id.name, mContext.getString(R.string.estate_family_member_name_format, item.OWNERNAME, item.Ration))
                .setText(R.id.mobile, RegularUtil.getHideMobile(item.HTel));
        // Null or empty parts are skipped, so only the filled parts appear, back to back in the
        // fixed order.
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
        // Passing false hides the marker unconditionally; no field of the entry is consulted.
        helper.setGone(R.id.default_checked, false);
    }
}
