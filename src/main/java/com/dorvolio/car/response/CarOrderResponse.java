/*
 * Carries an order reply as a public int code and an order id that starts as an empty string
 * instead of null.
 */
package com.dorvolio.car.response;

import com.ralletor.model.entitys.BaseResponse;

public class CarOrderResponse extends BaseResponse {

    public int code;
    private String orderid = "";

    public int getCode() {
        return code;
    }

    public String getOrderid() {
        return orderid;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }

}
