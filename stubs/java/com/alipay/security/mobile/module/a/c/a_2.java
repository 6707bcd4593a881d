// Stand-in for the Alipay SDK's obfuscated device-security interface a.c.a_2, which the tree's
// a.c.b_2 implements: app list query, device data report and log upload.
package com.alipay.security.mobile.module.a.c;

import com.alipay.security.mobile.module.a.b.c_2;
import com.alipay.security.mobile.module.a.b.d;

public interface a_2 {
    com.alipay.security.mobile.module.a.b.a_2 a(String str, String str2, String str3, String str4);

    c_2 a(d data);

    boolean a(String str);
}
