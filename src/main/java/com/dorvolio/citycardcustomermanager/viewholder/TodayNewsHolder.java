/*
 * Binds one day's news group: a time label, an optional header built from the top story, and one
 * inflated sub-row per entry of getInfoX, all rebuilt inside contentLayout on every bind. Each
 * header and sub-row carries its news_detail_id as a tag and shares itemClickListener, which opens
 * the details screen from that tag. The content area is hidden when neither a header nor any
 * sub-row was added.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.entity.TodayNewsBean;
import com.dorvolio.citycardcustomermanager.response.TodayNewsResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.SimpleDateFormat;

public class TodayNewsHolder extends BaseViewHolder2<TodayNewsResponse.DataBean> {

    TextView timeView;
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd yyyy");
    LinearLayout contentLayout;
    View contentView;

    public TodayNewsHolder(View itemView, int viewType, ClickListenerProvider clickListener) {
        super(itemView, viewType);
        timeView = (TextView) itemView.findViewById(R.id.news_time);
        contentLayout = (LinearLayout) itemView.findViewById(R.id.new_content);
        contentView = itemView.findViewById(R.id.content);
        itemView.setOnClickListener(clickListener.getClickListener());
    }


    @Override
    public void bind(TodayNewsResponse.DataBean data, int pos) {
        if (timeView != null) {
            // getTop() is read without a null check, so each DataBean must carry a top entry.
            timeView.setText(data.getTop().getTime());
            // Recycled holders still hold the previous group's children, so they are removed
            // before rebuilding.
            contentLayout.removeAllViews();
            boolean hasData = false;
            // The header is added only when the top story has an image path.
            if (!TextUtils.isEmpty(data.getTop().getImgs_original())) {
                contentLayout.addView(createHeaderView(data.getTop()));
                hasData = true;
            }

            if (data.getInfoX() != null) {
                int size = data.getInfoX().size();
                for (int i = 0; i < size; i++) {
                    contentLayout.addView(createItemView(data.getInfoX().get(i), i, size));
                    hasData = true;
                }
            }

            // hasData is true after a header or at least one sub-row, so a group with no image and
            // an empty list hides the content.
            if (hasData)
                contentView.setVisibility(View.VISIBLE);
            else
                contentView.setVisibility(View.GONE);
        }
    }

    /**
     * Shared by every header and sub-row; it reads the news_detail_id tag they set and passes ""
     * as the third argument.
     */
    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            ActivityNavigator.openTodayNewsDetails(context, v.getTag().toString(), "");
        }
    };

    public View createHeaderView(TodayNewsResponse.DataBean.TopBean data) {
        // Inflated with a null parent, so the XML root's layout_ attributes are ignored and
        // addView falls back to default params.
        View view = LayoutInflater.from(context).inflate(R.layout.item_today_news_sub_header, null);
        ImageView icon = (ImageView) view.findViewById(R.id.item_icon);
        TextView title = (TextView) view.findViewById(R.id.item_title);

        loadImage(icon, "https://shop.example/" + data.getImgs_original());
        title.setText(data.getTitle());
        view.setTag(data.getNews_detail_id());
        view.setOnClickListener(itemClickListener);

        return view;
    }

    public View createItemView(TodayNewsBean data, int pos, int totalSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_today_news_sub, null);
        TextView title = (TextView) view.findViewById(R.id.item_title);
        TextView time = (TextView) view.findViewById(R.id.item_time);
        ImageView icon = (ImageView) view.findViewById(R.id.item_icon);
        View line = view.findViewById(R.id.line);

        title.setText(data.getTitle());
        time.setText(data.getTime());
        view.setTag(data.getNews_detail_id());
        loadImage(icon, "https://shop.example/" + data.getImgs_original());

        // Only the last sub-row hides its divider, e.g. with 3 entries the one at pos 2. Each row
        // is freshly inflated, so the others keep their default divider.
        if (pos == totalSize - 1)
            line.setVisibility(View.INVISIBLE);

        view.setOnClickListener(itemClickListener);
        return view;
    }
}
