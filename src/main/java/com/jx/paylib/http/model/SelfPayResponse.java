package com.jx.paylib.http.model;

import com.jx.paylib.net.BaseResult;

/**
 * Answer of api/pay/pay_ment for the balance: status "pay" asks for the PIN, "y" is paid.
 */
public class SelfPayResponse extends BaseResult {
    private String status;
    private String info;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }
}
