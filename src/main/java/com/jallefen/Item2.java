/*
 * Data for one cell: a title, an image path, a selected flag and a text-only flag. Equality and
 * hashing use only key, which neither constructor sets, so any two items whose key is still null
 * are equal.
 */
package com.jallefen;

import java.util.Objects;

public class Item2 {
    public boolean selected=false;

    public String title;
    /**
     * Starts empty, so items built with the two-argument constructor load no image.
     */
    public String imageUrl="";
    public boolean textOnly=false;
    public Item2(String title, boolean selected, String imageUrl, String note) {
        this.title=title;
        this.selected = selected;
        this.imageUrl = imageUrl;
    }
    public Item2(String title,boolean textOnly){
        this.title=title;
        this.textOnly=textOnly;
    }

    public String key;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Item2)) return false;
        Item2 item = (Item2) o;
        return Objects.equals(key, item.key);
    }

    @Override
    public int hashCode() {

        return Objects.hash(key);
    }

}
