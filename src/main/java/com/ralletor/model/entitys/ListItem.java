/*
 * Cached list entry keyed by Baseitem's cacheid, adding a section title that starts as "#" until
 * it is set.
 */
package com.ralletor.model.entitys;

/**
 * @des: 列表item缓存类
 */
public class ListItem extends Baseitem {
    /*列表分类标题*/
    private String section;

    public ListItem() {
        section = "#";
    }

    public String getSection() {
        return section;
    }

    public void setSection(String section) {
        this.section = section;
    }
}
