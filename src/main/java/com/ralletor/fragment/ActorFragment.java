/*
 * A page whose createUI returns the subclass's createContentUI for the base fragment to build.
 */
package com.ralletor.fragment;

import com.ralletor.ui.BaseUI;

/**
 * <p>描述：由一个 Actor 加载内容的页面。</p>
 */
public abstract class ActorFragment extends PageFragment<BaseUI> {

    public abstract BaseUI createContentUI();

    @Override
    public BaseUI createUI() {
        return createContentUI();
    }
}
