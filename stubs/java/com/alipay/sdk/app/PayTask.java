// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app.PayTask): payment is a service that
// can't be had here and a payment stand-in answers unpaid, so pay(orderInfo) answers the result
// of a payment the user cancelled, in the SDK's result format
// "resultStatus={6001};memo={...};result={}" that the callers' AlipayResult parses.
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={用户中途取消};result={}";
    }
}
