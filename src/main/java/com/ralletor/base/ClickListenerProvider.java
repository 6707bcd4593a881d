package com.ralletor.base;

import android.view.View;

/**
 * <p>描述：帮助处理Fragment.onClick 事件</p>
 */
public interface ClickListenerProvider extends UiHost {
    /**
     * 获取android.view.View.OnClick
     */
    View.OnClickListener getClickListener();
}
