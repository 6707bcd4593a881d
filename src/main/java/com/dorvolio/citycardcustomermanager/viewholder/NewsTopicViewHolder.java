/*
 * Binds a news list entry and can also carry a topic header with up to three linked items, which
 * appears only inside the entry at position 1. When the news view holds a topic at construction
 * time, the constructor inflates the header and fills it through bindTopic. Each header is
 * therefore bound once, with whatever topic existed then. On every bind, the holder either moves
 * its header into its own header container or empties and collapses that container. Publish times
 * follow the same rules as NewsViewHolder.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.contract.NewsView;
import com.dorvolio.citycardcustomermanager.response.NewsListResponse;
import com.dorvolio.citycardcustomermanager.response.NewsTopicResponse;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * News entry that can also host its topic header when bound at position 1.
 */
public class NewsTopicViewHolder extends NewsViewHolder {


	/**
	 * The three fixed slots of the topic header. Slot i shows the i-th item of the first topic
	 * entry.
	 */
	View topicItems[] = new View[3];
	ImageView topicIcons[] = new ImageView[3];
	TextView topicTexts[] = new TextView[3];
	TextView moreLink;
	TextView topicName;
	ViewGroup headerContainer;

	ImageView icon3;
	TextView title2;
	TextView readCount2;
	TextView tip2;

	// Topic header of this holder, inflated once
	ViewGroup topHeader;

	public NewsTopicViewHolder(View itemView, int viewType, final NewsView newsView) {
		super(itemView, viewType, newsView);

		icon3 = itemView.findViewById(R.id.item_icon);
		title2 = itemView.findViewById(R.id.item_title);
		readCount2 = itemView.findViewById(R.id.read);
		tip2 = itemView.findViewById(R.id.item_tip);
		headerContainer = itemView.findViewById(R.id.header_content);

		// Each holder created while a topic exists inflates and binds its own header.
		if (null == topHeader && newsView.getNewsTopic() != null) {
			// Inflated with a null parent so bind can attach it later to whichever header
			// container it chooses.
			topHeader = (ViewGroup) LayoutInflater.from(itemView.getContext()).inflate(R.layout.item_homenews_top_header, null);
			bindTopic(newsView.getNewsTopic());
		}
	}

	/**
	 * topHeader must already be inflated, because every lookup searches inside it. Only the first
	 * topic entry is shown, and listItems must be non-empty or get(0) throws.
	 */
	public void bindTopic(NewsTopicResponse data) {
		moreLink = topHeader.findViewById(R.id.to_topic);
		topicName = topHeader.findViewById(R.id.topicname);
		topicItems[0] = topHeader.findViewById(R.id.content_1);
		topicItems[1] = topHeader.findViewById(R.id.content_2);
		topicItems[2] = topHeader.findViewById(R.id.content_3);
		topicIcons[0] = topHeader.findViewById(R.id.icon_1);
		topicIcons[1] = topHeader.findViewById(R.id.icon_2);
		topicIcons[2] = topHeader.findViewById(R.id.icon_3);
		topicTexts[0] = topHeader.findViewById(R.id.text_1);
		topicTexts[1] = topHeader.findViewById(R.id.text_2);
		topicTexts[2] = topHeader.findViewById(R.id.text_3);

		// Unchecked cast: a list holding some other element type fails with ClassCastException
		// only when an element is read as ListBeanXX below.
		final List<NewsTopicResponse.InfoBean.ListBeanXX> listItems = (List<NewsTopicResponse.InfoBean.ListBeanXX>) data.getListItems();
		int size = listItems.get(0).getList().getList().size();
		topicName.setText(listItems.get(0).getTypename());
		moreLink.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityNavigator.openWebInfo(v.getContext(), listItems.get(0).getTypename(), listItems.get(0).getUrl());
			}
		});
		// Slots past the item count become INVISIBLE so they keep their space. With two items,
		// slots 0 and 1 show them and slot 2 is hidden. With five items, only the first three
		// appear.
		for (int i = 0; i < 3; i++) {
			if (i < size) {
				NewsTopicResponse.InfoBean.ListBeanXX.ListBeanX.ListBean item =
						listItems.get(0).getList().getList().get(i);
				loadImage(topicIcons[i], item.getLitpic());
				topicTexts[i].setText(item.getTitle());
				// Each slot's listener reads its item back from the view tag instead of capturing
				// it.
				topicItems[i].setTag(item);
				topicItems[i].setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						NewsTopicResponse.InfoBean.ListBeanXX.ListBeanX.ListBean item =
								(NewsTopicResponse.InfoBean.ListBeanXX.ListBeanX.ListBean) v.getTag();
						ActivityNavigator.openWebInfo(v.getContext(), item.getTitle(), item.getUrl());
					}
				});
				topicItems[i].setVisibility(View.VISIBLE);
			} else {
				topicItems[i].setVisibility(View.INVISIBLE);
			}
		}

	}

	@Override
	public void bind(NewsListResponse.InfoBean.ListBean data, int position) {
		if (icon3 != null) {
			loadImage(icon3, data.getLitpic());
			title2.setText(data.getTitle());
			readCount2.setText(data.getClick());
			itemView.setTag(R.id.item_business,data);
			tip2.setText("管理员 ∙ " + formatTime(Long.parseLong(data.getPubdate()) * 1000));
			itemView.setTag(R.id.read,data);
			// The topic header is moved into the item at position 1
			if (position == 1 && topHeader != null) {
				// A view can have only one parent. Detaching it from its current parent
				// prevents addView from throwing IllegalStateException.
				if (topHeader.getParent() != null) {
					((ViewGroup) topHeader.getParent()).removeView(topHeader);
				}
				// Clearing first leaves the header as the container's only child.
				headerContainer.removeAllViews();
				headerContainer.addView(topHeader);
				headerContainer.setVisibility(View.VISIBLE);
			} else {
				// A recycled holder bound at any other position must not keep showing a header
				// from an earlier bind, so the container is emptied and collapsed.
				headerContainer.removeAllViews();
				headerContainer.setVisibility(View.GONE);
			}
		}
	}

	@Override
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
				long minute = diff / 1000 / 60 / 60;
				result = "" + minute + "小时前";
			} else {
				result = formatter.format(date);
			}
		}
		return result;
	}
}
