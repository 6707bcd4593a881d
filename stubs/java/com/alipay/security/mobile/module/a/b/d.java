// Stand-in for the Alipay SDK's obfuscated device data a.b.d: os a, apdid b, public and private
// apdid c and d, token e, umid token f, version g, last time h, extra data i.
package com.alipay.security.mobile.module.a.b;

import java.util.Map;

public class d {
    public String a;
    public String b;
    public String c;
    public String d;
    public String e;
    public String f;
    public String g;
    public String h;
    public Map<String, String> i;
}
