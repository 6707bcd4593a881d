/*
 * Holds one order as a list row: its identifiers, time, payment and delivery amounts, and the
 * ordered goods as a list of OrderProductBean. Fields are private and reached only through plain
 * getters and setters that store and return references unchanged, so the goods list a caller gets
 * back is the same list object that was set.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class OrderinfoBean extends ListItem {

    private String addtime;
    /**
     * Money amounts are kept as text rather than numbers, so any arithmetic on them needs parsing
     * first, and a field that was never set reads as null.
     */
    private String logistics_money;
    private String order_code;
    private String order_id;
    private String pay_method;
    private String pay_money;
    private List<OrderProductBean> goods;
    /**
     * The two int fields read as 0 until set, unlike the String fields, which read as null.
     */
    private int pj_zp;
    private int sell_out;

    public String getAddtime() {
        return addtime;
    }

    public List<OrderProductBean> getGoods() {
        return goods;
    }

    public String getLogistics_money() {
        return logistics_money;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getPay_method() {
        return pay_method;
    }

    public String getPay_money() {
        return pay_money;
    }

    public int getPj_zp() {
        return pj_zp;
    }

    public int getSell_out() {
        return sell_out;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setGoods(List<OrderProductBean> goods) {
        this.goods = goods;
    }

    public void setLogistics_money(String logistics_money) {
        this.logistics_money = logistics_money;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }

    public void setPay_money(String pay_money) {
        this.pay_money = pay_money;
    }

    public void setPj_zp(int pj_zp) {
        this.pj_zp = pj_zp;
    }

    public void setSell_out(int sell_out) {
        this.sell_out = sell_out;
    }
}
