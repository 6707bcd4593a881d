// Stand-in for the Alipay SDK's obfuscated string helper commonutils.a_2: c(s) answers s, or "" for null.
package com.alipay.security.mobile.module.commonutils;

public class a_2 {
    public static String c(String str) {
        return str == null ? "" : str;
    }
}
