// Stand-in for the Alipay SDK's obfuscated factory a.b_2: a(context) gives the device-security RPC client.
package com.alipay.security.mobile.module.a;

import android.content.Context;

public class b_2 {
    public static a_2 a(Context context) {
        return new a_2();
    }
}
