/*
 * Parses the string Alipay's PayTask.pay returns into its status, result and memo. The constructor
 * splits the string on ";" and takes each part's text after its key and "=", dropping one pair of
 * outer braces. A null or empty string leaves all three fields null.
 */
package com.dorvolio.citycardcustomermanager.pay;

import android.text.TextUtils;

/**
 * The answer of Alipay's PayTask.pay: "resultStatus={9000};memo={...};result={...}".
 */
public class AlipayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public AlipayResult(String raw) {
        if (TextUtils.isEmpty(raw)) {
            return;
        }
        for (String part : raw.split(";")) {
            // "resultStatus" must be tested before "result", because it also starts with "result"
            // and would otherwise be read as the result.
            if (part.startsWith("resultStatus")) {
                resultStatus = value(part, "resultStatus");
            } else if (part.startsWith("result")) {
                result = value(part, "result");
            } else if (part.startsWith("memo")) {
                memo = value(part, "memo");
            }
        }
    }

    /**
     * Skips the key and the "=" after it, then unwraps braces: "resultStatus={9000}" gives
     * "{9000}" and then "9000"; a value without braces is returned as it is.
     */
    private static String value(String part, String key) {
        String v = part.substring(key.length() + 1);
        return v.startsWith("{") && v.endsWith("}") ? v.substring(1, v.length() - 1) : v;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
