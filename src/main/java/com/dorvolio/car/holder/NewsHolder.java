/*
 * Binds a NewsBean to a news row by loading an image from a fixed base URL joined with the item's
 * slug and by showing the title and summary. Nothing is bound when the layout has no item_des
 * view.
 */
package com.dorvolio.car.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.car.entity.NewsBean;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.ui.holder.BaseViewHolder2;

public class NewsHolder extends BaseViewHolder2<NewsBean> {

	ImageView imageView;
	TextView  titleView;
	TextView  desView;

	public NewsHolder(View layoutView, int position) {
		super(layoutView, position);
		imageView = layoutView.findViewById(R.id.item_image);
		titleView = layoutView.findViewById(R.id.item_title);
		desView = layoutView.findViewById(R.id.item_des);
	}

	@Override
	public void bindData(NewsBean data, int i) {
		if(desView != null){
			String baseUrl = "https://cms.example";
			loadImage(imageView,baseUrl+data.getSlug());
			titleView.setText(data.getTitle());
			desView.setText(data.getGeneral());
			// The layout id serves as the tag key under which the row's news item can be read.
			itemView.setTag(R.layout.item_home_news, data);
		}
	}

}
