/*
 * Holds the reply to an appointment request on top of BaseResponse. It carries a numeric code plus
 * order code, order id, order money and shop openid, each through a plain getter and setter.
 */
package com.dorvolio.car.response;

import com.ralletor.model.entitys.BaseResponse;

public class CarAppointmentResponse extends BaseResponse {

    /**
     * Public and also reachable through getCode and setCode, so callers may read or write it
     * directly; it starts at 0.
     */
    public int code;
    /**
     * Each string field starts as an empty string, so its getter returns "" rather than null
     * unless a setter or the parser stores null.
     */
    private String order_code = "";
    private String orderid = "";
    private String order_money = "";
    private String shop_openid = "";

    public int getCode() {
        return code;
    }

    public String getOrder_code() {
        return order_code;
    }

    public String getOrder_money() {
        return order_money;
    }

    public String getOrderid() {
        return orderid;
    }

    public String getShop_openid() {
        return shop_openid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public void setShop_openid(String shop_openid) {
        this.shop_openid = shop_openid;
    }
}
