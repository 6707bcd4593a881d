/*
 * Holds a pay_method string and an untyped data object; check data's runtime type before casting
 * it.
 */
package com.dorvolio.citycardcustomermanager.response;

public class RePayResponse extends CBaseResponse {
    private Object data;
    private String pay_method;
    public Object getData() {
        return data;
    }
    public String getPay_method() {
        return pay_method;
    }
    public void setData(Object data) {
        this.data = data;
    }
    public void setPay_method(String pay_method) {
        this.pay_method = pay_method;
    }
}
