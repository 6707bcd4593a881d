package com.ralletor.fragment;

import com.ralletor.ui.BaseListUI;

/**
 * <p>描述：下拉刷新列表的页面，刷新重新执行 mContentActor。</p>
 */
public abstract class RefreshablePageFragment extends PageFragment<BaseListUI> {
}
