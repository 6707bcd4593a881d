package com.ralletor.fragment;

import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseListUI;

/**
 * <p>描述：列表 Fragment，实体类需要继承 BaseResponse。</p>
 */
public abstract class BaseListFragment<U extends BaseListUI, RE extends BaseResponse> extends BaseContentFragment<U, RE> {
}
