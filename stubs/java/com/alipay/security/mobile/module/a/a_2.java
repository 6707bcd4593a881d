// Stand-in for the Alipay SDK's obfuscated device-security RPC client a.a_2: Alipay's security
// server can't be had here, so every call answers no result (null / false), which the tree's
// a.c.b_2 passes on as "no report".
package com.alipay.security.mobile.module.a;

import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

public class a_2 {
    public AppListResult a(String str, String str2, String str3, String str4) {
        return null;
    }

    public DeviceDataReportResult a(DeviceDataReportRequest request) {
        return null;
    }

    public boolean a(String str) {
        return false;
    }
}
