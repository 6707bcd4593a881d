/*
 * Describes the charge plan nested in CarInfoBean, including amount, rate, charge type and door
 * flag, and implements Serializable so the object can be written with Java serialization. Most
 * accessors pass fields through. The rest derive display values: they truncate the rate, label the
 * charge type and format the amount to two decimals, with or without a currency sign.
 */
package com.dorvolio.car.entity;

import com.google.gson.annotations.SerializedName;
import com.dorvolio.car.pinyin.FormatUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

public class CastDataBean implements Serializable {

    private String backdes;
    private int canresubscribeId;
    private double cbackrate;
    private int ccartypeId;
    private String ccastdiscountsId;
    private int cchargetype;
    private String cclosetime;
    private String cdes;
    private int cexpirationtime;
    private int cid;
    public double cmoney;
    private String cname;
    private String ctname;
    private int isdoor;
    private String isdoordes;
    /**
     * Untyped here, so Gson fills it with a list, map or scalar depending on the JSON, and readers
     * must check the type before using it.
     */
    private Object saleList;
    /**
     * The JSON key status maps to this String field, while CarListOrderBean reads the same key as
     * an int.
     */
    @SerializedName("status")
    private String statusX;
    private int updateuser;

    public String getBackdes() {
        return backdes;
    }

    public int getCanresubscribeId() {
        return canresubscribeId;
    }

    /**
     * Truncates toward zero, as in CarListOrderBean, so 7.8 returns 7.
     */
    public int getCbackrate() {
        return (int) cbackrate;
    }

    public int getCcartypeId() {
        return ccartypeId;
    }

    /**
     * Switches on cchargetype, not on ccartypeId. Codes 1 and 2 return their labels, and any other
     * code, including 0 from a missing key, returns an empty string.
     */
    public String getCcartypeIdTexat() {
        switch (cchargetype) {
            case 1:
                return "标准收费";
            case 2:
                return "定价";
            default:
                return "";
        }
    }

    public String getCcastdiscountsId() {
        return ccastdiscountsId;
    }

    public int getCchargetype() {
        return cchargetype;
    }

    public String getCclosetime() {
        return cclosetime;
    }

    public String getCdes() {
        return cdes;
    }

    public int getCexpirationtime() {
        return cexpirationtime;
    }

    public int getCid() {
        return cid;
    }

    /**
     * Uses the static FormatUtils formatter, so 12 returns 12.00 with no currency sign.
     */
    public String getCmoney() {
        return FormatUtils.formatDecimal(cmoney);
    }

    /**
     * Builds a new DecimalFormat on each call and prefixes ¥, so 12.5 gives ¥12.50.
     */
    public String getCmoneyText() {
        return "¥" + new DecimalFormat("0.00").format(cmoney);
    }

    public String getCname() {
        return cname;
    }

    public String getCtname() {
        return ctname;
    }

    public int getIsdoor() {
        return isdoor;
    }

    public String getIsdoordes() {
        return isdoordes;
    }

    public Object getSaleList() {
        return saleList;
    }

    public String getStatusX() {
        return statusX;
    }

    public int getUpdateuser() {
        return updateuser;
    }
    /**
     * True when isdoor is 0, which includes the case where the JSON had no isdoor key and the
     * field kept its default.
     */
    public boolean issdoor(){
        return isdoor==0;
    }

    public void setBackdes(String backdes) {
        this.backdes = backdes;
    }

    public void setCanresubscribeId(int canresubscribeId) {
        this.canresubscribeId = canresubscribeId;
    }

    public void setCbackrate(double cbackrate) {
        this.cbackrate = cbackrate;
    }

    public void setCcartypeId(int ccartypeId) {
        this.ccartypeId = ccartypeId;
    }

    public void setCcastdiscountsId(String ccastdiscountsId) {
        this.ccastdiscountsId = ccastdiscountsId;
    }

    public void setCchargetype(int cchargetype) {
        this.cchargetype = cchargetype;
    }

    public void setCclosetime(String cclosetime) {
        this.cclosetime = cclosetime;
    }

    public void setCdes(String cdes) {
        this.cdes = cdes;
    }

    public void setCexpirationtime(int cexpirationtime) {
        this.cexpirationtime = cexpirationtime;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCmoney(double cmoney) {
        this.cmoney = cmoney;
    }

    public void setCname(String cname) {
        this.cname = cname;
    }

    public void setCtname(String ctname) {
        this.ctname = ctname;
    }

    public void setIsdoor(int isdoor) {
        this.isdoor = isdoor;
    }

    public void setIsdoordes(String isdoordes) {
        this.isdoordes = isdoordes;
    }

    public void setSaleList(Object saleList) {
        this.saleList = saleList;
    }

    public void setStatusX(String statusX) {
        this.statusX = statusX;
    }

    public void setUpdateuser(int updateuser) {
        this.updateuser = updateuser;
    }
}
