package com.dortanor.estate.widgets.sidebar;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of an indexed list: a content item under its index letter, or a section title.
 */
public class EntityWrapper<T> implements MultiItemEntity {

    public static final int TYPE_CONTENT = Integer.MAX_VALUE;
    public static final int TYPE_TITLE = Integer.MAX_VALUE - 1;

    private String index;
    private int itemType;
    private T data;

    public EntityWrapper(String index, int itemType) {
        this.index = index;
        this.itemType = itemType;
    }

    public String getIndex() {
        return index;
    }

    /** The title shown for the row's section. */
    public String getIndexTitle() {
        return index;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public boolean isContent() {
        return itemType == TYPE_CONTENT;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
