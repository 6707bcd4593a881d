/*
 * Binds a MessageBean to a message row: the title carries a type icon on the left and, for unread
 * messages other than type 1, a red dot on the right, and the row also shows a description and the
 * update time. Every icon has its bounds set to its minimum size, since setCompoundDrawables draws
 * nothing for a drawable without bounds.
 */
package com.dorvolio.car.holder;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.car.entity.MessageBean;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.SimpleDateFormat;

public class MessageHolder extends BaseViewHolder2<MessageBean> {

	TextView titleView;
	TextView desView;
	TextView timeView;


	/**
	 * Formats updatetime after it is parsed as epoch milliseconds; DateFormat.format accepts the
	 * boxed Long as a Number.
	 */
	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	Drawable unreadIcon;
	public MessageHolder(View layoutView, int position) {
		super(layoutView, position);
		titleView = layoutView.findViewById(R.id.item_title);
		desView = layoutView.findViewById(R.id.item_des);
		timeView = layoutView.findViewById(R.id.item_time);

		// Loaded once per holder and reused on every bind.
		unreadIcon = context.getResources().getDrawable(R.drawable.red_icon);
		unreadIcon.setBounds(0,0,unreadIcon.getMinimumWidth(),unreadIcon.getMinimumHeight());



	}

	@Override
	public void bindData(MessageBean data, int i) {
		// titleView is null when the layout has no item_title, and then nothing is bound.
		if(titleView != null){
			titleView.setText(data.getMsgtitle());
			timeView.setText(dateFormat.format(Long.parseLong(data.getUpdatetime())));
			desView.setText(data.getMsgdes());
			itemView.setTag(R.layout.item_my_message, data);
			// An isread of 0 counts as unread, and type 1 messages never get the red dot.
			if(data.getIsread() == 0 && data.getMsgtype() != 1) {
				titleView.setCompoundDrawables(iconForType(data.getMsgtype()),null,unreadIcon,null);
			}else{
				titleView.setCompoundDrawables(iconForType(data.getMsgtype()),null,null,null);
			}
			// The same bean is also stored under the item_my_message key set above, so either key
			// returns it.
			itemView.setTag(R.layout.car_message_item,data);
		}
	}


	/**
	 * Types 1, 2 and 5 have their own icons and types 3 and 4 share one; any other type returns
	 * null, which leaves the title without a left icon. A new drawable is fetched on each call.
	 */
	public Drawable iconForType(int type){
		Drawable icon = null;
		if(type == 1){
			icon = context.getResources().getDrawable(R.drawable.message_icon_1);
			icon.setBounds(0,0,icon.getMinimumWidth(),icon.getMinimumHeight());
		}else  if(type == 2){
			icon = context.getResources().getDrawable(R.drawable.message_icon_2);
			icon.setBounds(0,0,icon.getMinimumWidth(),icon.getMinimumHeight());
		}else  if(type == 3 || type == 4){
			icon = context.getResources().getDrawable(R.drawable.message_icon_4);
			icon.setBounds(0,0,icon.getMinimumWidth(),icon.getMinimumHeight());
		}else  if(type == 5){
			icon = context.getResources().getDrawable(R.drawable.message_icon_5);
			icon.setBounds(0,0,icon.getMinimumWidth(),icon.getMinimumHeight());
		}
		return icon;
	}
}
