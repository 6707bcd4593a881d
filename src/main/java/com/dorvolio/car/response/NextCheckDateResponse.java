/*
 * Returns a code together with a next date held two ways, as a long and as a preformatted string,
 * plus a message string.
 */
package com.dorvolio.car.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class NextCheckDateResponse extends CBaseResponse {

    private int code;
    /**
     * The long and the string have separate setters, and nothing here derives one from the other,
     * so whoever fills them must keep them matching.
     */
    private long nextDateTimeInMillis;
    private String nextDateStr;
    private String nextMsg;


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public long getNextDateTimeInMillis() {
        return nextDateTimeInMillis;
    }

    public void setNextDateTimeInMillis(long nextDateTimeInMillis) {
        this.nextDateTimeInMillis = nextDateTimeInMillis;
    }

    public String getNextDateStr() {
        return nextDateStr;
    }

    public void setNextDateStr(String nextDateStr) {
        this.nextDateStr = nextDateStr;
    }

    public String getNextMsg() {
        return nextMsg;
    }

    public void setNextMsg(String nextMsg) {
        this.nextMsg = nextMsg;
    }
}
