/*
 * Plain data holder with four public string fields for a payment reply.
 */
package com.dortanor.estate.model.bean.payment;

public class PaymentResponse {

    public String order_money;
    public String shop_openid;
    public String order_code;
    public String out_trade_no;

}
