/*
 * Binds one news list entry, showing its image, title, click count and a relative publish time.
 * bind returns early when the image view is missing. Otherwise it loads the image URL as given,
 * converts the publish time from seconds, and tags the row with the bean under two keys.
 * formatTime overrides the parent's version to show elapsed time as minutes or hours ago, falling
 * back to a month-day timestamp after a day.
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

public class NewsListHolder extends NewsViewHolder {

    ImageView icon5;
    TextView title4;
    TextView readCount4;
    TextView tip4;

    public NewsListHolder(View itemView, int holderType, NewsView eventHost) {
        super(itemView, holderType,eventHost);
        icon5 =  itemView.findViewById(R.id.item_icon);
        title4 =  itemView.findViewById(R.id.item_title);
        readCount4 =  itemView.findViewById(R.id.read);
        tip4 =  itemView.findViewById(R.id.item_tip);
    }

    @Override
    public void bind(NewsListResponse.InfoBean.ListBean responseData, int viewTypeForPager) {
        if (null == icon5) {
            return;
        }

        //加载图片
        loadImage(icon5, responseData.getLitpic());
        title4.setText(responseData.getTitle());
        readCount4.setText(responseData.getClick());
        // The same bean is tagged under both R.id.item_business and R.id.read, so a lookup by
        // either key finds it.
        itemView.setTag(R.id.item_business,responseData);
        // Pubdate holds seconds; multiplying by 1000 gives the milliseconds that formatTime
        // expects.
        tip4.setText("作者 ∙ " + formatTime(Long.parseLong(responseData.getPubdate()) * 1000));
        itemView.setTag(R.id.read,responseData);

    }

    @Override
    public String formatTime(long time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");

        Date curDate = new Date(time);
        Date date = new Date();
        // The elapsed milliseconds from the given time to now. Minutes are truncated, so 59,999 ms
        // gives 0 and the "刚刚" (just now) text.
        long l = date.getTime() - curDate.getTime();
        long min = ((l / (60 * 1000)));
        if (l < 3600000) {
            if (min == 0) {
                return "刚刚";
            }
            return min + "分钟前";
        } else if (l > 3600000) {
            if (l < 24 * 60 * 60 * 1000) {
                return (l / 1000 / 60 / 60) + "小时前";
            }
            // From a day onward, the absolute time is shown as month-day hour:minute.
            return simpleDateFormat.format(curDate);
        }
        return null;
    }
}
