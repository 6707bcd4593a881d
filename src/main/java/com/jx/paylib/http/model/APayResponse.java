package com.jx.paylib.http.model;

import com.jx.paylib.net.BaseResult;

/**
 * Answer of api/pay/pay_ment for Alipay: data is the signed order string for PayTask.
 */
public class APayResponse extends BaseResult {
    public String status;
    public String info;
    private String data;

    public String getData() {
        return data;
    }
}
