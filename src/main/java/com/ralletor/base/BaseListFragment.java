package com.ralletor.base;

import com.ralletor.ui.BaseListUI;

/**
 * The list fragment under the name some screens import.
 */
public abstract class BaseListFragment<U extends BaseListUI> extends com.ralletor.fragment.BaseListFragment<U> {
}
