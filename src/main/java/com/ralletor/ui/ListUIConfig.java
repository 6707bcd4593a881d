package com.ralletor.ui;

/**
 * <p>描述：列表配置的类型名；唯一的实现是 ListOptions。</p>
 */
public abstract class ListUIConfig {
}
