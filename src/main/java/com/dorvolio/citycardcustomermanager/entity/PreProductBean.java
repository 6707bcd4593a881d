/*
 * Plain holder for one product line, with private fields and matching getters and setters that
 * store and return values unchanged.
 */
package com.dorvolio.citycardcustomermanager.entity;

public class PreProductBean {

    /**
     * Only discount and pay_price2 are numeric, and as primitives they read as 0 until set. The
     * String fields, including price, points and goods_num, read as null and must be parsed before
     * any calculation.
     */
    private float discount;
    private String goods_id;
    private String goods_num;
    /**
     * pay_price2 is a double while discount is a float, so mixing them in arithmetic widens the
     * float to double.
     */
    private double pay_price2;
    private String points;
    private String price;
    private String shopimg;
    private String sub_title;
    private String ticket;
    private String title;

    public float getDiscount() {
        return discount;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public double getPay_price2() {
        return pay_price2;
    }

    public String getPoints() {
        return points;
    }

    public String getPrice() {
        return price;
    }

    public String getShopimg() {
        return shopimg;
    }

    public String getSub_title() {
        return sub_title;
    }

    public String getTicket() {
        return ticket;
    }

    public String getTitle() {
        return title;
    }

    public void setDiscount(float discount) {
        this.discount = discount;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public void setPay_price2(double pay_price2) {
        this.pay_price2 = pay_price2;
    }

    public void setPoints(String points) {
        this.points = points;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setShopimg(String shopimg) {
        this.shopimg = shopimg;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setTicket(String ticket) {
        this.ticket = ticket;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
