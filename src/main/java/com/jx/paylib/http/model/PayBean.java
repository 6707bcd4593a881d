/*
 * Carries an order's code, money amount, shop_openid and out_trade_no as four strings in a
 * serializable holder with no validation; any of them may be null until its setter runs.
 */
package com.jx.paylib.http.model;

import java.io.Serializable;

public class PayBean implements Serializable{

    private String order_code;
    /**
     * Money is kept as text, so no rounding or number parsing happens here.
     */
    private String order_money;
    private String shop_openid;
    private String out_trade_no;

    public String getOrder_code() {
        return order_code;
    }

    public String getOrder_money() {
        return order_money;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getShop_openid() {
        return shop_openid;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public void setOrder_money(String order_money) {
        this.order_money = order_money;
    }

    public void setOut_trade_no(String out_trade_no) {
        this.out_trade_no = out_trade_no;
    }

    public void setShop_openid(String shop_openid) {
        this.shop_openid = shop_openid;
    }
}
