/*
 * Binds address entries wrapped with a section index into rows of a multi-type list. Only view
 * type Integer.MAX_VALUE gets a layout and any binding, so rows of other types pass through
 * convert untouched. A gray spacer under a row is shown only when the next row belongs to the same
 * index group, which visually separates the groups.
 */
package com.dortanor.estate.module.user.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.user.UserPropertyAddressItemBean;
import com.dortanor.estate.widgets.sidebar.EntityWrapper;

import java.util.List;

public class PropertyAddressAdapter extends BaseMultiItemQuickAdapter<EntityWrapper<UserPropertyAddressItemBean>, BaseViewHolder> {

    public PropertyAddressAdapter(List<EntityWrapper<UserPropertyAddressItemBean>> data) {
        super(data);
        // Wrapped entries must report Integer.MAX_VALUE as their item type to be inflated with the
        // content layout and bound below.
        addItemType(Integer.MAX_VALUE, R.layout.estate_item_property_address_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, EntityWrapper<UserPropertyAddressItemBean> item) {
        if (helper.getItemViewType() == Integer.MAX_VALUE) {
            helper.setText(R.id.content, item.getData().bsName)
                    .setText(R.id.address, item.getData().address);
            int currentPosition = helper.getAdapterPosition();
            // The last row has no successor to compare with, so its spacer is always hidden.
            if (helper.getAdapterPosition() == mData.size() - 1) {
                helper.setGone(R.id.gray_space, true);
            } else {
                // Looks one row ahead; for indexes A, A, B the spacer shows under row 0 and is
                // hidden under row 1 (group change) and row 2 (last row).
                EntityWrapper<UserPropertyAddressItemBean> nextInfo = mData.get(currentPosition + 1);
                if (!item.getIndex().equals(nextInfo.getIndex())) {
                    helper.setGone(R.id.gray_space, true);
                } else {
                    helper.setGone(R.id.gray_space, false);
                }
            }
        }

    }
}
