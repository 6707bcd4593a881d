package com.dorvolio.citycardcustomermanager.entity;

import com.jx.paylib.http.model.WXPayResponse;

/**
 * A WeChat app-pay order as the server signs it: the fields that PayReq takes, the same as the
 * payment library's answer holds.
 */
public class WxPayBean extends WXPayResponse.DataBean {
}
