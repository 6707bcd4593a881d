// Stand-in for the Alipay SDK's obfuscated device report result a.b.c_2: apdid a, token b,
// success c, result code d, current time e, version f, switches g and h, app list version i.
package com.alipay.security.mobile.module.a.b;

public class c_2 {
    public String a;
    public String b;
    public boolean c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public String i;
}
