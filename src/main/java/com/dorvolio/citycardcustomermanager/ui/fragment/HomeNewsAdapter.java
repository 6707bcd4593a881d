/*
 * Adapts a news list into BaseListUI. It supplies an empty header whose inner content height can
 * be set later, and it builds each row with a layout and holder chosen by the host's subtitle.
 * createHeaderView must run before setHeaderHeight has any effect. Loaded responses pass through
 * onDataLoaded to the base class unchanged.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.NewsView;
import com.dorvolio.citycardcustomermanager.viewholder.NewsListHolder;
import com.dorvolio.citycardcustomermanager.viewholder.NewsSimpleViewHolder;
import com.dorvolio.citycardcustomermanager.viewholder.NewsTopicViewHolder;
import com.dorvolio.citycardcustomermanager.viewholder.NewsViewHolder;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class HomeNewsAdapter extends BaseListUI<NewsViewHolder,NewsView> {

    public HomeNewsAdapter(NewsView context, ListOptions options) {
        super(context, options);
    }

    /**
     * Set by createHeaderView; null until the header has been created.
     */
    public View emptyHeader;

    /**
     * 创建ListView的头，交给子类实现
     */
    @Override
    public View createHeaderView() {
        emptyHeader = LayoutInflater.from(context).inflate(R.layout.empty_header, null);
        emptyContent = emptyHeader.findViewById(R.id.content);
        return emptyHeader;
    }

    View emptyContent;

    /**
     * Does nothing until createHeaderView has stored emptyContent. The cast means the content
     * view's parent in empty_header must be a RelativeLayout. For example, setHeaderHeight(200)
     * sets that view's height to 200 pixels.
     */
    public void setHeaderHeight(int height){
        if (emptyContent!=null){
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) emptyContent.getLayoutParams();
            layoutParams.height = height;
            emptyContent.setLayoutParams(layoutParams);
        }
    }

    /**
     * data must not be null, because getListItems is called on it directly.
     */
    @Override
    public void onDataLoaded(BaseResponse data) {
        // Reads the item count, when a list is present, before passing the response on.
        if (data.getListItems() != null) System.out.println(data.getListItems().size()+"------top");
        super.onDataLoaded(data);
    }

    /**
     * 创建Item的ViewHolder交给子类实现
     */
    @Override
    public NewsViewHolder createItemHolder(ViewGroup parent) {
        // Subtitle picks the row type: "video" gives item_homenews_video with NewsListHolder,
        // "topic" gives item_homenews_topic with NewsSimpleViewHolder, "top" gives
        // item_homenews_top with NewsTopicViewHolder, and anything else, including null, gives
        // item_homenews with NewsViewHolder. Each row gets the host's click listener.
        if (TextUtils.equals("video",host.getSubtitle())){
            View view = LayoutInflater.from(context).inflate(R.layout.item_homenews_video, null);
            view.setOnClickListener(host.getClickListener());
            return new NewsListHolder(view, 0,host);
        }else if (TextUtils.equals("topic",host.getSubtitle())){
            View view = LayoutInflater.from(context).inflate(R.layout.item_homenews_topic, null);
            view.setOnClickListener(host.getClickListener());
            return new NewsSimpleViewHolder(view, 0,host);
        }else if (TextUtils.equals("top",host.getSubtitle())){
            View view = LayoutInflater.from(context).inflate(R.layout.item_homenews_top, null);
            view.setOnClickListener(host.getClickListener());
            return new NewsTopicViewHolder(view, 0,host);
        }else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_homenews, null);
            view.setOnClickListener(host.getClickListener());
            return new NewsViewHolder(view, 0,host);
        }
    }

    /**
     * 创建默认的ViewHolder交给子类实现
     */
    @Override
    public NewsViewHolder createHolder(View convertView, int position) {
        return new NewsViewHolder(convertView, position,host);
    }
}
