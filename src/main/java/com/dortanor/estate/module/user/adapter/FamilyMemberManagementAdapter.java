/*
 * Binds each family-member entry to one row of a list layout, showing the name, the masked phone
 * number (with the Ration text when present) and an avatar loaded from MemberPic. The edit and
 * delete buttons are registered as child click targets, so their taps reach the adapter's
 * item-child click listener set by the hosting screen instead of being handled here.
 */
package com.dortanor.estate.module.user.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.user.UserMemberItemBean;
import com.dortanor.estate.utils.RegularUtil;
import com.dortanor.estate.widgets.imageloader.ImageLoader;
import com.dortanor.estate.widgets.imageloader.ImageLoaderUtil;

import java.util.List;

public class FamilyMemberManagementAdapter extends BaseQuickAdapter<UserMemberItemBean, BaseViewHolder> {

    public FamilyMemberManagementAdapter(List<UserMemberItemBean> data) {
        super(R.layout.estate_item_family_member_management_index, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, UserMemberItemBean item) {
        // setGone shows the divider when its flag is true, so every row except the last keeps its
        // line; with three entries, rows 0 and 1 show it and row 2 hides it.
        helper.setGone(R.id.line, helper.getAdapterPosition() != mData.size() - 1);
        // An empty or null Ration gives just the masked number; otherwise the format string
        // combines the masked number with Ration.
        helper.setText(R.id.name, item.MemberName)
                .setText(R.id.mobile, TextUtils.isEmpty(item.Ration) ? RegularUtil.getHideMobile(item.MemberTel) :
                        mContext.getString(R.string.estate_vehicle_spec_format, RegularUtil.getHideMobile(item.MemberTel), item.Ration))
                .addOnClickListener(R.id.edit_btn)
                .addOnClickListener(R.id.del_btn);
        // A new loader request is built on every bind, so a recycled row's avatar view is pointed
        // at the current entry's URL.
        ImageLoader imageLoader = new ImageLoader.Builder()
                .url(item.MemberPic)
                .imgView(helper.getView(R.id.avatar))
                .build();
        ImageLoaderUtil.getInstance().loadImage(mContext, imageLoader);
    }


}
