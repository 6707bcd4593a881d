/*
 * Binds one news item into a row with its title, subtitle, date and an optional thumbnail, and is
 * extended by the home banner holder. The constructor always installs the provider's row listener
 * and looks up the views. bind returns early when the layout has no title view. Otherwise it fills
 * the text, loads or hides the thumbnail, and stores the bean on the row.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.entity.NewsBean;
import com.raizlabs.android.dbflow.StringUtils;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class NewsHolder extends BaseViewHolder2<NewsBean> {

    TextView title;
    TextView description;
    TextView time;
    ImageView icon;


    SimpleDateFormat dateFormat;

    public NewsHolder(final View itemView, final int holderType, ClickListenerProvider clickListenerProvider) {
        super(itemView, holderType);

        // Each holder gets its own formatter, showing month-day then year.
        dateFormat = new SimpleDateFormat("MM-dd yyyy");
        title = (TextView)itemView.findViewById(R.id.item_title);
        description = (TextView)itemView.findViewById(R.id.item_des);
        time = (TextView)itemView.findViewById(R.id.item_time);
        icon = (ImageView)itemView.findViewById(R.id.item_icon);
        itemView.setOnClickListener(clickListenerProvider.getClickListener());

    }


    @Override
    public void bind(NewsBean responseData, int viewTypeForPager) {
        if (null == title) {
            return;
        }
        title.setText(responseData.getTitle());
        description.setText(responseData.getLast_title());
        // Addtime holds seconds and is scaled to milliseconds before formatting; non-numeric text
        // throws NumberFormatException.
        time.setText(dateFormat.format(new Date(Long.parseLong(responseData.getAddtime())*1000)));

        String imgs_original = responseData.getImgs_thumb();
        // A null or empty thumbnail hides the icon, so a recycled row drops the previous item's
        // image slot. Otherwise the relative path is prefixed with the host and the icon is made
        // visible again.
        if (StringUtils.isNotNullOrEmpty(imgs_original)) {
            loadImage(icon, "https://api.cityservice.example/"+imgs_original);
            icon.setVisibility(View.VISIBLE);
        }else{
            icon.setVisibility(View.GONE);
        }
        // Tagged under R.id.news_item, so code holding the row view can read the bound item.
        itemView.setTag(R.id.news_item,responseData);
    }
}
