package com.ralletor.fragment;

import com.ralletor.ui.BaseListUI;

/**
 * <p>描述：列表页面，内容 UI 是 BaseListUI。</p>
 */
public abstract class BaseListFragment<U extends BaseListUI> extends PageFragment<U> {
}
