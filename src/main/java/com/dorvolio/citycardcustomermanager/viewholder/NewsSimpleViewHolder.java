/*
 * Shows a news list entry like NewsViewHolder but labels it with the entry's type name instead of
 * its title. The constructor lets the parent look up its views, then fills this class's own fields
 * from the same ids. bind and formatTime replace the parent versions, so only this class's fields
 * are filled on bind.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.NewsView;
import com.dorvolio.citycardcustomermanager.response.NewsListResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsSimpleViewHolder extends NewsViewHolder {
	ImageView icon4;
	TextView title3;
	TextView readCount3;
	TextView tip3;

	public NewsSimpleViewHolder(View itemView, int viewType, NewsView newsView) {
		super(itemView, viewType, newsView);

		icon4 = itemView.findViewById(R.id.item_icon);
		title3 = itemView.findViewById(R.id.item_title);
		readCount3 = itemView.findViewById(R.id.read);
		tip3 = itemView.findViewById(R.id.item_tip);
	}

	@Override
	public void bind(NewsListResponse.InfoBean.ListBean data, int position) {
		// Rows whose layout has no item_icon view are left unbound.
		if (icon4 != null){
			loadImage(icon4, data.getLitpic());
			title3.setText(data.getTypename());
			readCount3.setText(data.getClick());
			itemView.setTag(R.id.item_business,data);
			// pubdate holds seconds. Multiplying by 1000 gives the milliseconds that formatTime
			// expects. A non-numeric value throws NumberFormatException out of bind.
			tip3.setText("管理员 ∙ " + formatTime(Long.parseLong(data.getPubdate()) * 1000));
			itemView.setTag(R.id.read,data);
		}
	}

	@Override
	public  String formatTime(long data) {
		String result = null;
		SimpleDateFormat formatter = new SimpleDateFormat("MM-dd HH:mm");
		Date date = new Date(data);
		Date current = new Date();
		long diff = current.getTime() - date.getTime();
		if (diff < 60 * 60 * 1000) {
			long minute = diff / 1000 / 60;
			if (minute == 0) {
				result = "刚刚";
			} else {
				result = "" + minute + "分钟前";
			}
		} else if (diff > 60 * 60 * 1000) {
			if (diff < 24 * 60 * 60 * 1000) {
				long minute = diff / 1000 / 60 / 60;
				result = "" + minute + "小时前";
			} else {
				result = formatter.format(date);
			}
		}
		return result;
	}
}
