/*
 * Pulls resultStatus out of a raw payment answer: parse splits the string on ';' and, for the part
 * whose key is resultStatus, keeps the value with its braces removed.
 */
package com.jx.paylib.alipay;

import android.text.TextUtils;

/**
 * The answer string of an Alipay payment, such as "resultStatus={9000};memo={...};result={...}".
 */
public class AlipayResult {
    private final String raw;
    private String resultStatus;

    public AlipayResult(String raw) {
        this.raw = raw;
    }

    public void parse() {
        // A null or empty answer leaves resultStatus null.
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        for (String part : raw.split(";")) {
            int eq = part.indexOf('=');
            // eq > 0 skips parts with no key; "resultStatus={9000}" yields "9000".
            if (eq > 0 && "resultStatus".equals(part.substring(0, eq).trim())) {
                resultStatus = part.substring(eq + 1).trim().replace("{", "").replace("}", "");
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }
}
