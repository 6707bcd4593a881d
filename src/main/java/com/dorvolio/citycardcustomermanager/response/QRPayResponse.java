/*
 * Holds the fields of a QR-code payment: order money and code, an out_trade_no, a QR status, a
 * shop open id and an int launch value. Each field has a plain getter and setter with no checks.
 */
package com.dorvolio.citycardcustomermanager.response;

public class QRPayResponse extends CBaseResponse {
    /**
     * order_money is a string, so parse it before any sum or comparison; launch is the only
     * numeric field and defaults to 0.
     */
    private String order_money;
    private String order_code;
    private int launch;
    private String out_trade_no;
    private String qrcode_status;
    private String shop_openid;
    public int getLaunch() {
        return launch;
    }
    public String getOrder_code() {
        return order_code;
    }
    public String getOrder_money() {
        return order_money;
    }
    public String getOut_trade_no() {
        return out_trade_no;
    }
    public String getQrcode_status() {
        return qrcode_status;
    }
    public String getShop_openid() {
        return shop_openid;
    }
    public void setLaunch(int launch) {
        this.launch = launch;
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
    public void setQrcode_status(String qrcode_status) {
        this.qrcode_status = qrcode_status;
    }
    public void setShop_openid(String shop_openid) {
        this.shop_openid = shop_openid;
    }
}
