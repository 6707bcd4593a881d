/*
 * Describes one favourite product as six private String fields with getter and setter pairs,
 * extending ListItem so it can appear in a list. Prices and points stay as text, and FavData pairs
 * two of these objects for a single list entry.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class FavBean extends ListItem {

    private String price;
    private String goods_id;
    /**
     * show_price is set independently of price; this class never derives one from the other.
     */
    private String show_price;
    private String imgs_thumb;
    private String title;
    private String points;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getImgs_thumb() {
        return imgs_thumb;
    }

    public void setImgs_thumb(String imgs_thumb) {
        this.imgs_thumb = imgs_thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
