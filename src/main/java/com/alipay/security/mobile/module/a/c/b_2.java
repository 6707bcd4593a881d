/*
 * Turns calls from the rest of the module into RPC requests and maps the RPC results into the
 * module's own result objects. The static a(Context) lazily builds one shared instance. On its
 * first call with a non-null context it also stores the helper that
 * com.alipay.security.mobile.module.a.b_2.a(context) returns into the static field b. Each
 * instance method forwards to b, so a(Context) must have succeeded before any of them is called.
 * Whenever b returns a null result, the method returns null instead of a mapped object.
 */
package com.alipay.security.mobile.module.a.c;

import android.content.Context;

import com.alipay.security.mobile.module.a.b.c_2;
import com.alipay.security.mobile.module.a.b.d;
import com.alipay.tscenter.biz.rpc.vkeydfp.request.DeviceDataReportRequest;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.AppListResult;
import com.alipay.tscenter.biz.rpc.vkeydfp.result.DeviceDataReportResult;

import java.util.HashMap;
import java.util.Map;

public final class b_2 implements a_2 {
    private static a_2 a;
    private static com.alipay.security.mobile.module.a.a_2 b;

    /**
     * A null context returns null and leaves both statics untouched. Only the first non-null call
     * sets b and a; later calls return the same instance and ignore their context.
     */
    public static a_2 a(Context context) {
        if (context == null) {
            return null;
        }
        if (a == null) {
            b = context != null ? com.alipay.security.mobile.module.a.b_2.a(context) : null;
            a = new b_2();
        }
        return a;
    }

    @Override
    public final com.alipay.security.mobile.module.a.b.a_2 a(String str, String str2, String str3, String str4) {
        // The four strings go to b unchanged. A null result short-circuits, so callers must handle
        // null.
        AppListResult result = b.a(str, str2, str3, str4);
        if (result == null) {
            return null;
        }
        // The first constructor argument is the app list data and the second its version. Fields c
        // and d then carry the RPC's success flag and result code.
        com.alipay.security.mobile.module.a.b.a_2 appList = new com.alipay.security.mobile.module.a.b.a_2(result.appListData, result.appListVer);
        appList.c = result.success;
        appList.d = result.resultCode;
        return appList;
    }

    @Override
    public final c_2 a(d data) {
        DeviceDataReportRequest deviceDataReportRequest = new DeviceDataReportRequest();
        // Each of the eight string fields of d is passed through a_2.c before being placed on the
        // request.
        deviceDataReportRequest.os = com.alipay.security.mobile.module.commonutils.a_2.c(data.a);
        deviceDataReportRequest.apdid = com.alipay.security.mobile.module.commonutils.a_2.c(data.b);
        deviceDataReportRequest.pubApdid = com.alipay.security.mobile.module.commonutils.a_2.c(data.c);
        deviceDataReportRequest.priApdid = com.alipay.security.mobile.module.commonutils.a_2.c(data.d);
        deviceDataReportRequest.token = com.alipay.security.mobile.module.commonutils.a_2.c(data.e);
        deviceDataReportRequest.umidToken = com.alipay.security.mobile.module.commonutils.a_2.c(data.f);
        deviceDataReportRequest.version = com.alipay.security.mobile.module.commonutils.a_2.c(data.g);
        deviceDataReportRequest.lastTime = com.alipay.security.mobile.module.commonutils.a_2.c(data.h);
        Map map = data.i;
        // A null map is replaced by an empty HashMap, so the request always carries a non-null
        // dataMap.
        if (map == null) {
            map = new HashMap();
        }
        deviceDataReportRequest.dataMap = map;
        DeviceDataReportResult result = b.a(deviceDataReportRequest);
        c_2 report = new c_2();
        // The c_2 built just above is discarded when the RPC returns null.
        if (result == null) {
            return null;
        }
        // Nine result fields are copied one-to-one, from success and result code through the two
        // switch values to the app list version.
        report.c = result.success;
        report.d = result.resultCode;
        report.a = result.apdid;
        report.b = result.token;
        report.e = result.currentTime;
        report.f = result.version;
        report.g = result.vkeySwitch;
        report.h = result.bugTrackSwitch;
        report.i = result.appListVer;
        return report;
    }

    @Override
    public final boolean a(String str) {
        // Returns b's boolean for the given string as is.
        return b.a(str);
    }
}
