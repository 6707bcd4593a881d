package com.dorvolio.citycardcustomermanager.response;

/**
 * An Alipay order for a bus-card recharge: data is the signed order string that PayTask.pay takes.
 */
public class ApayResponse extends CBaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
