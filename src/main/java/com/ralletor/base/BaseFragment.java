package com.ralletor.base;

import com.ralletor.fragment.BaseContentFragment;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseUI;

/**
 * The content fragment under the name the car screens import.
 */
public abstract class BaseFragment<U extends BaseUI, RE extends BaseResponse> extends BaseContentFragment<U, RE> {
}
