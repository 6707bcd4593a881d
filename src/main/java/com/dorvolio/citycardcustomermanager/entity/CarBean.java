/*
 * Holds one shopping-cart style line item as ten public String fields plus an int position,
 * extending ListItem so it can be placed in the library's list adapters. Values that look numeric,
 * such as goods_num, price, show_price and points, are still kept as text, so callers parse them
 * and handle null or non-numeric content themselves. Each String field can be read either directly
 * or through its getter and setter.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class CarBean extends ListItem {

    public String goods_id;
    public String member_id;
    public String goods_num;
    public String ticket;
    public String points;
    public String addtime;
    public String title;
    public String goods_img;
    public String price;
    public String show_price;

    /**
     * pos is the only non-String field and has no accessor; it is read and written directly and
     * starts at 0 when never set.
     */
    public int pos;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getTicket() {
        return ticket;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getGoods_img() {
        return goods_img;
    }

    public void setGoods_img(String goods_img) {
        this.goods_img = goods_img;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }
}
