package com.dorvolio.citycardcustomermanager.response;

/**
 * An Alipay order: data is the signed order string that PayTask.pay takes.
 */
public class CreateOrderZfbResponse extends CBaseResponse {
    private String data;

    public String getData() {
        return data;
    }
}
