/*
 * A news list with a header view inflated from item_news_header, plain rows from item_news and a
 * custom row type built as HomeBannerHolder. Every holder receives the host, and the root view of
 * each plain row sends its clicks to the host's listener.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.HomeBannerHolder;
import com.dorvolio.citycardcustomermanager.viewholder.NewsHolder;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

public class NewsFragment extends BaseListUI<NewsHolder, ClickListenerProvider> {
    public NewsFragment(ClickListenerProvider clickListenerProvider, ListOptions listOptions) {
        super(clickListenerProvider, listOptions);
    }

    @Override
    public View createHeaderView() {
        return LayoutInflater.from(context).inflate(R.layout.item_news_header, null);
    }

    @Override
    public NewsHolder createHolder(View v, int vt) {
        return new NewsHolder(v, vt, host);
    }

    /**
     * HomeBannerHolder is returned where a NewsHolder is expected, so the banner holder has to
     * remain a subtype of NewsHolder.
     */
    @Override
    public NewsHolder createCustomHolder(View view, int viewType) {
        return new HomeBannerHolder(view, viewType, host);
    }

    @Override
    public NewsHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_news, null);
        view.setOnClickListener(host.getClickListener());
        return new NewsHolder(view, 0, host);
    }
}
