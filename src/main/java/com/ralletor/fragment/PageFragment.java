package com.ralletor.fragment;

import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseUI;

/**
 * <p>描述：一个页面 UI 的 Fragment，结果类型不限。</p>
 */
public abstract class PageFragment<U extends BaseUI> extends BaseContentFragment<U, BaseResponse> {

    /**
     * The page UI under the name some screens give it; their createUI returns it.
     */
    public BaseUI createUI_2() {
        return null;
    }
}
