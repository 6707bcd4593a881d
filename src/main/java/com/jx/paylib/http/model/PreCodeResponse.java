/*
 * Carries the pre-order answer: status and info strings and a PayBean under data, each read
 * through a getter and null when absent.
 */
package com.jx.paylib.http.model;

import com.jx.paylib.net.BaseResult;

/**
 * Answer of api/pay/pre_order: the order that was made.
 */
public class PreCodeResponse extends BaseResult {
    private String status;
    private String info;
    private PayBean data;

    public String getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public PayBean getData() {
        return data;
    }
}
