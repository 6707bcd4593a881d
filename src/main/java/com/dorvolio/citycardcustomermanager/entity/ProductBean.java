/*
 * Describes one product as a list row, with every attribute held as a public String, including
 * prices, points, stock and limit counts, and flag fields. Each field can be reached directly or
 * through its getter and setter, and both routes touch the same field. For Gson, fields match JSON
 * keys by their own names, except statusX, which maps to the key status.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.google.gson.annotations.SerializedName;
import com.ralletor.model.entitys.ListItem;

/**
 * Extending ListItem lets a product be used wherever a ListItem is expected.
 */
public class ProductBean extends ListItem {

    public String goods_id;
    public String type;
    public String sub_title;
    public String shopimg;
    public String title;
    public String code_num;
    public String tag_ids;
    public String grade_ids;
    /**
     * The annotation makes Gson read and write this field under the JSON name status instead of
     * statusX. The getter and setter keep the Java name, and removing the annotation would make
     * Gson use the key statusX.
     */
    @SerializedName("status")
    public String statusX;
    public String ticket;
    public String agents_id;
    public String category_id;
    public String integral_electron_id;
    /**
     * Prices, points and panic_price are text, so comparisons or sums need parsing first, and a
     * field that was never set stays null.
     */
    public String price;
    public String points;
    public String is_panic;
    public String panic_price;
    public String is_show;
    /**
     * Stock and limit counts are also Strings, so compare them only after parsing: as text, "10"
     * sorts before "9".
     */
    public String stock_num;
    public String limit_num;
    /**
     * Flags such as is_panic, is_show and is_discount are Strings too, so tests on them compare
     * text, not booleans.
     */
    public String is_discount;
    public String choice;
    public String show_price;
    public String imgs_thumb;
    public String unit;

    public String getGoods_id() {
        return goods_id;
    }

    public String getType() {
        return type;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getShopimg() {
        return shopimg;
    }

    public String getTitle() {
        return title;
    }

    public String getCode_num() {
        return code_num;
    }

    public String getTag_ids() {
        return tag_ids;
    }

    public String getGrade_ids() {
        return grade_ids;
    }

    public String getStatusX() {
        return statusX;
    }

    public String getTicket() {
        return ticket;
    }

    public String getAgents_id() {
        return agents_id;
    }

    public String getCategory_id() {
        return category_id;
    }

    public String getIntegral_electron_id() {
        return integral_electron_id;
    }

    public String getPrice() {
        return price;
    }

    public String getPoints() {
        return points;
    }

    public String getIs_panic() {
        return is_panic;
    }

    public String getPanic_price() {
        return panic_price;
    }

    public String getIs_show() {
        return is_show;
    }

    public String getStock_num() {
        return stock_num;
    }

    public String getLimit_num() {
        return limit_num;
    }

    /**
     * The accessors for choice and is_discount sit apart from the others but behave the same way,
     * only storing or returning the value.
     */
    public void setChoice(String choice) {
        this.choice = choice;
    }

    public void setIs_discount(String is_discount) {
        this.is_discount = is_discount;
    }

    public String getChoice() {
        return choice;
    }

    public String getIs_discount() {
        return is_discount;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setShopimg(String shopimg) {
        this.shopimg = shopimg;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCode_num(String code_num) {
        this.code_num = code_num;
    }

    public void setTag_ids(String tag_ids) {
        this.tag_ids = tag_ids;
    }

    public void setGrade_ids(String grade_ids) {
        this.grade_ids = grade_ids;
    }

    public void setStatusX(String statusX) {
        this.statusX = statusX;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setAgents_id(String agents_id) {
        this.agents_id = agents_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public void setIntegral_electron_id(String integral_electron_id) {
        this.integral_electron_id = integral_electron_id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setIs_panic(String is_panic) {
        this.is_panic = is_panic;
    }

    public void setPanic_price(String panic_price) {
        this.panic_price = panic_price;
    }

    public void setIs_show(String is_show) {
        this.is_show = is_show;
    }

    public void setStock_num(String stock_num) {
        this.stock_num = stock_num;
    }

    public void setLimit_num(String limit_num) {
        this.limit_num = limit_num;
    }

    /**
     * The last three fields, imgs_thumb, show_price and unit, likewise have plain accessor pairs.
     */
    public String getImgs_thumb() {
        return imgs_thumb;
    }

    public void setImgs_thumb(String imgs_thumb) {
        this.imgs_thumb = imgs_thumb;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
