package com.ralletor.base;

import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;

/**
 * The list fragment under the name some screens import.
 */
public abstract class BaseListFragment<U extends BaseListUI, RE extends BaseResponse> extends com.ralletor.fragment.BaseListFragment<U, RE> {
}
