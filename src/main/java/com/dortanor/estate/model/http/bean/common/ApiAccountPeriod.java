/*
 * Wraps a single payment-days value, kept as text and fixed at construction.
 */
package com.dortanor.estate.model.http.bean.common;

/**
 * 更新用户账期
 */
public class ApiAccountPeriod {
    private String paymentDays;
    public ApiAccountPeriod(String paymentDays) {
        this.paymentDays = paymentDays;
    }
}
