package com.ralletor.fragment;

import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseUI;

/**
 * <p>描述：结果类型为 RE 的内容 Fragment。</p>
 */
public abstract class BaseFragment<RE extends BaseResponse> extends BaseContentFragment<BaseUI, RE> {
}
