// Stand-in for the Alipay SDK's obfuscated app list result a.b.a_2: data and version, success c, result code d.
package com.alipay.security.mobile.module.a.b;

public class a_2 {
    public String a;
    public String b;
    public boolean c;
    public String d;

    public a_2(String appListData, String appListVer) {
        this.a = appListData;
        this.b = appListVer;
    }
}
