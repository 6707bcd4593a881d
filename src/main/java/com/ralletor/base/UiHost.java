package com.ralletor.base;

/**
 * UI的宿主类
 *
 * Fragment, Activity, Dialog等能显示View的类
 *
 */
public interface UiHost {

}
