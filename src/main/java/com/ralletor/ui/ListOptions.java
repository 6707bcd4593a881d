/*
 * Holds the options that BaseListUI reads in setupRecyclerView to set up its list, and the
 * listener it copies in its constructor. Each setter returns this so calls can be chained from
 * create(); setLoadMoreEnable and setRefreshEnable only pass on to their "Enabled" forms.
 */
package com.ralletor.ui;

import android.view.View;

import com.ralletor.base.ClickListenerProvider;

/**
 * <p>描述：列表配置</p>
 */
public class ListOptions extends ListUIConfig {
    public boolean refreshEnabled;//下拉刷新
    public boolean loadMoreEnabled;//上拉加载更多
    public boolean headerEnabled;//是否显示头部
    public boolean stickyHeaders;//是否显示sticky header
    public boolean sectionTitle;//是否显示列表小标题
    /**
     * BaseListUI copies this listener in its constructor, so it must be set before the list UI is
     * built.
     */
    public BaseListUI.DataListener listener;

    public static ListOptions create(){
        return new ListOptions();
    }

    public ListOptions setLoadMoreEnabled(boolean loadMoreEnabled) {
        this.loadMoreEnabled = loadMoreEnabled;
        return this;
    }

    public ListOptions setLoadMoreEnable(boolean loadMoreEnabled) {
        return setLoadMoreEnabled(loadMoreEnabled);
    }

    public ListOptions setRefreshEnable(boolean refreshEnabled) {
        return setRefreshEnabled(refreshEnabled);
    }

    /**
     * The click listener of the listener's host, which list items share.
     */
    public View.OnClickListener getClickListener() {
        // Returns null when the listener is null or does not implement ClickListenerProvider.
        return listener instanceof ClickListenerProvider ? ((ClickListenerProvider) listener).getClickListener() : null;
    }

    public ListOptions setRefreshEnabled(boolean refreshEnabled) {
        this.refreshEnabled = refreshEnabled;
        return this;
    }

    public ListOptions setStickyHeaders(boolean stickyHeaders) {
        this.stickyHeaders = stickyHeaders;
        return this;
    }
    public ListOptions setListener(BaseListUI.DataListener listener) {
        this.listener = listener;
        return this;
    }

    public ListOptions setHeaderEnabled(boolean headerEnabled) {
        this.headerEnabled = headerEnabled;
        return this;
    }
}
