/*
 * Binds one news list entry into a row with a thumbnail, title, read count, and a byline carrying
 * a relative publish time. Subclasses reuse its constructor lookups and override bind and
 * formatTime.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.NewsView;
import com.dorvolio.citycardcustomermanager.response.NewsListResponse;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsViewHolder extends BaseViewHolder2<NewsListResponse.InfoBean.ListBean> {

	ImageView icon;
	TextView title;
    TextView readCount;
	TextView tip;

	public NewsViewHolder(View itemView, int viewType, NewsView newsView) {
		super(itemView, viewType);
		icon = itemView.findViewById(R.id.item_icon);
		title = itemView.findViewById(R.id.item_title);
        readCount = itemView.findViewById(R.id.read);
		tip = itemView.findViewById(R.id.item_tip);
	}

	@Override
	public void bind(NewsListResponse.InfoBean.ListBean data, int position) {
		// Rows whose layout has no item_icon view are left unbound.
		if (icon != null) {
			loadImage(icon, data.getLitpic());
			title.setText(data.getTitle());
			readCount.setText(data.getClick());
			// The entry is stored under two tag keys, item_business and read. Code reading it back
			// must use one of those keys.
			itemView.setTag(R.id.item_business,data);
			tip.setText("管理员 ∙ " + formatTime(Long.parseLong(data.getPubdate()) * 1000));
			itemView.setTag(R.id.read,data);
		}
	}

	/**
	 * Sorts a millisecond timestamp by its age. Under an hour gives whole minutes, and zero
	 * minutes gives a fixed just-now text. Between one and 24 hours gives whole hours. Anything
	 * older gives month-day and time in the default time zone. For example, an age of 7,500,000 ms
	 * is 125 minutes, which gives "2" plus the hour suffix.
	 */
	public String formatTime(long data) {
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
				// Despite its name, this value holds whole hours, truncated.
				long minute = diff / 1000 / 60 / 60;
				result = "" + minute + "小时前";
			} else {
				result = formatter.format(date);
			}
		}
		return result;
	}
}
