/*
 * Holds a code and five strings describing a payment result, including an order id, an order code
 * and an amount, each behind a plain getter and setter.
 */
package com.dorvolio.car.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class PayResponse extends CBaseResponse {

    private int code;
    private String callbackMsg;
    private String orderid;
    /**
     * The accessors keep the underscore spelling, as in getOrder_code, so the bean property name
     * follows the field name exactly.
     */
    private String order_code;
    /**
     * The amount is a String, so any arithmetic needs parsing by the caller, and this class
     * accepts any text.
     */
    private String order_money;
    private String shop_openid;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCallbackMsg() {
        return callbackMsg;
    }

    public void setCallbackMsg(String callbackMsg) {
        this.callbackMsg = callbackMsg;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getOrder_money() {
        return order_money;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public String getShop_openid() {
        return shop_openid;
    }

    public void setShop_openid(String shop_openid) {
        this.shop_openid = shop_openid;
    }
}
