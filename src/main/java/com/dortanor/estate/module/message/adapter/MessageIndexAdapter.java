/*
 * Binds MessageItemBean rows for the message list in a RecyclerView. convert runs for each row it
 * binds: it sets the outer margins, fills time, type name and content, styles unread rows, adds a
 * pay prompt to payment-type messages, and picks an icon and a fallback type name from item.type.
 * The fragment feeds data through BaseQuickAdapter's setNewData and addData, so all per-row
 * styling comes from this one method.
 */
package com.dortanor.estate.module.message.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.message.MessageItemBean;
import com.dortanor.estate.utils.SpanUtils;
import com.dortanor.estate.utils.SystemUtil;

import java.util.List;

public class MessageIndexAdapter extends BaseQuickAdapter<MessageItemBean, BaseViewHolder> {

    /**
     * Data may be null; the fragment passes null here and supplies rows later.
     */
    public MessageIndexAdapter(List<MessageItemBean> data) {
        super(R.layout.estate_item_message_index, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, MessageItemBean item) {
        // Casts to RecyclerView.LayoutParams, the type RecyclerView gives its children. Each row
        // gets 6dp left and right margins, but only position 0 gets a 6dp top margin, so the list
        // starts with a gap while the rows below it have no top or bottom margin.
        RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) baseViewHolder.itemView.getLayoutParams();
        layoutParams.setMargins(
                SystemUtil.dp2px(mContext, 6),
                baseViewHolder.getAdapterPosition() == 0 ? SystemUtil.dp2px(mContext, 6) : 0,
                SystemUtil.dp2px(mContext, 6),
                0);

        baseViewHolder.setText(R.id.time, item.time);
        baseViewHolder.setText(R.id.type_name, item.typeName);

        // read == 1 (unread) shows the content in estate_color_66 and the red dot. Any other value,
        // 2 (read) included, uses estate_color_99 and hides the dot.
        baseViewHolder.setTextColor(R.id.content, mContext.getResources().getColor(item.read == 1 ? R.color.estate_color_66 : R.color.estate_color_99))
                .setGone(R.id.red_point, item.read == 1);

        // Types 4 and 5 get the content followed by a "去缴费>>" suffix coloured rgb(249, 83, 54); an
        // empty or null content sets null text, so no bare suffix is shown.
        if (item.type == 4 || item.type == 5) {
            baseViewHolder.setText(R.id.content, TextUtils.isEmpty(item.content) ? null : new SpanUtils().append(item.content).append("   去缴费>>").setForegroundColor(Color.rgb(249, 83, 54)).create());
        } else {
            baseViewHolder.setText(R.id.content, item.content);
        }

        // A server-supplied typeName is kept; only when it is empty is the label set above
        // replaced by a local string for the type. Types 4 and 5 share the payment icon but keep
        // separate labels, and any unlisted type, 0 and 1 included, gets the normal icon and
        // label.
        switch (item.type) {
            case 2:
                baseViewHolder.setImageResource(R.id.icon, R.drawable.estate_ic_message_service);
                if (TextUtils.isEmpty(item.typeName)) {
                    baseViewHolder.setText(R.id.type_name, mContext.getString(R.string.estate_message_type_service));
                }
                break;
            case 3:
                baseViewHolder.setImageResource(R.id.icon, R.drawable.estate_ic_message_complaint);
                if (TextUtils.isEmpty(item.typeName)) {
                    baseViewHolder.setText(R.id.type_name, mContext.getString(R.string.estate_message_type_complaint));
                }
                break;
            case 4:
                baseViewHolder.setImageResource(R.id.icon, R.drawable.estate_ic_message_payment);
                if (TextUtils.isEmpty(item.typeName)) {
                    baseViewHolder.setText(R.id.type_name, mContext.getString(R.string.estate_message_type_payment));
                }
                break;
            case 5:
                baseViewHolder.setImageResource(R.id.icon, R.drawable.estate_ic_message_payment);
                if (TextUtils.isEmpty(item.typeName)) {
                    baseViewHolder.setText(R.id.type_name, mContext.getString(R.string.estate_message_type_pre_payment));
                }
                break;
            default:
                baseViewHolder.setImageResource(R.id.icon, R.drawable.estate_ic_message_normal);
                if (TextUtils.isEmpty(item.typeName)) {
                    baseViewHolder.setText(R.id.type_name, mContext.getString(R.string.estate_message_type_normal));
                }
                break;
        }
    }
}
