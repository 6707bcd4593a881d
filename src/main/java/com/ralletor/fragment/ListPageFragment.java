/*
 * A list page whose createUI returns createStoreHeaderUI, which the base fragment builds and
 * drives.
 */
package com.ralletor.fragment;

import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.BaseUI;

/**
 * <p>描述：带头部的列表页面。</p>
 */
public abstract class ListPageFragment extends PageFragment<BaseListUI> {

    public abstract BaseListUI createStoreHeaderUI();

    @Override
    public BaseUI createUI() {
        return createStoreHeaderUI();
    }
}
