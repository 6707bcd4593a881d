/*
 * Carries a result code and four price or promotion strings. Each string starts as "", so its
 * getter returns "" rather than null unless a caller stores null.
 */
package com.dorvolio.car.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;

public class MoneyResponse extends CBaseResponse {

    /**
     * Public as well as wrapped by getCode and setCode, so it can be changed without going through
     * the setter.
     */
    public int code;
    private String oldpaymoney = "";//优惠前价格
    private String srealpaymoney = "";//优惠后价格
    private String salepaymoney = "";//活动金额
    private String salemsg = "";//活动说明


    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getOldpaymoney() {
        return oldpaymoney;
    }

    public void setOldpaymoney(String oldpaymoney) {
        this.oldpaymoney = oldpaymoney;
    }

    public String getSrealpaymoney() {
        return srealpaymoney;
    }

    public void setSrealpaymoney(String srealpaymoney) {
        this.srealpaymoney = srealpaymoney;
    }

    /**
     * Builds display text by prefixing the yuan sign: "12.50" gives "¥12.50", and the default
     * empty value gives just "¥".
     */
    public String getSrealpaymoneyText() {
        return "¥" + srealpaymoney;
    }

    public String getSalepaymoney() {
        return salepaymoney;
    }

    public void setSalepaymoney(String salepaymoney) {
        this.salepaymoney = salepaymoney;
    }

    public String getSalemsg() {
        return salemsg;
    }

    public void setSalemsg(String salemsg) {
        this.salemsg = salemsg;
    }
}
