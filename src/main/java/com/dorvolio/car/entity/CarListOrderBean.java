/*
 * Holds one order from a car order list as a ListItem filled from JSON through Gson, and adds
 * display helpers on top of the raw fields. The money getters return two-decimal strings through
 * FormatUtils, and the date getters reformat values through DateUtils. getSsubscribestatusText
 * turns the pair of pay status and subscription status into a label. Setters store raw values, so
 * a double passed to setSalepaymoney comes back from its getter as a formatted string.
 */
package com.dorvolio.car.entity;

import com.google.gson.annotations.SerializedName;
import com.dorvolio.car.pinyin.DateUtils;
import com.dorvolio.car.pinyin.FormatUtils;
import com.ralletor.model.entitys.ListItem;

public class CarListOrderBean extends ListItem {

    private String backdes;
    private String carplate;
    /**
     * Fields typed Object, like this one, take whatever shape the JSON has. Gson's untyped mapping
     * yields a String, Double, Boolean, list or map, so callers must check the runtime type before
     * casting.
     */
    private Object cartype;
    private double cbackrate;
    private int cexpirationtime;
    private Object cycle;
    private int refunds;
    private String salemsg;
    /**
     * The raw double is reachable only through this public field, because getSalepaymoney returns
     * formatted text.
     */
    public double salepaymoney;
    private int scarId;
    private int scarcount;
    private int scartypeid;
    private int scastId;
    private String scontactphone;
    private String scontcatname;
    private String scustomerId;
    private String sdate;
    private int sdoortodoor;
    private int sid;
    private int snumber;
    private String snumbermsg;
    private String sordercode;
    private String sorderid;
    private Object sotherpaymoney;
    private Object spaymethod;
    private int spaystatus;
    /**
     * Same arrangement as salepaymoney: the public field holds the raw double and the getter
     * returns a formatted string.
     */
    public double srealpaymoney;
    private String sreferrer;
    private int ssubscribestatus;
    private int ssubscribetype;
    /**
     * Gson binds the JSON key status here as an int, unlike CarInfoBean which reads it as a
     * String, so a non-numeric status in the JSON makes parsing fail.
     */
    @SerializedName("status")
    private int statusX;
    private Object subscribechangerecordsId;
    /**
     * Passed to DateUtils.formatDate as a count of milliseconds, which is how DateFormat treats a
     * Number.
     */
    private long updatetime;

    public String getBackdes() {
        return backdes;
    }

    public String getCarplate() {
        return carplate;
    }

    public Object getCartype() {
        return cartype;
    }

    /**
     * Casts toward zero instead of rounding: 12.9 becomes 12 and -1.5 becomes -1.
     */
    public int getCbackrate() {
        return (int) cbackrate;
    }

    public int getCexpirationtime() {
        return cexpirationtime;
    }

    public Object getCycle() {
        return cycle;
    }

    public int getRefunds() {
        return refunds;
    }

    public String getSalemsg() {
        return salemsg;
    }

    /**
     * Formats to exactly two decimals through the shared FormatUtils pattern, so 5 gives 5.00 and
     * 0.1 gives 0.10.
     */
    public String getSalepaymoney() {
        return FormatUtils.formatDecimal(salepaymoney);
    }

    public int getScarId() {
        return scarId;
    }

    public int getScarcount() {
        return scarcount;
    }

    public int getScartypeid() {
        return scartypeid;
    }

    public int getScastId() {
        return scastId;
    }

    public String getScontactphone() {
        return scontactphone;
    }

    public String getScontcatname() {
        return scontcatname;
    }

    public String getScustomerId() {
        return scustomerId;
    }

    public String getSdate() {
        return sdate;
    }

    /**
     * Rewrites a yyyyMMdd string as yyyy-MM-dd, and returns null when sdate fails to parse.
     */
    public String getSdateText() {
        return DateUtils.convertDate(sdate, "yyyyMMdd", "yyyy-MM-dd");
    }

    public int getSdoortodoor() {
        return sdoortodoor;
    }

    public int getSid() {
        return sid;
    }

    public int getSnumber() {
        return snumber;
    }

    public String getSnumbermsg() {
        // Null is replaced by an empty string, so the value can be shown or concatenated without a
        // null check.
        return snumbermsg == null ? "" : snumbermsg;
    }

    public String getSordercode() {
        return sordercode;
    }

    public String getSorderid() {
        return sorderid;
    }

    public Object getSotherpaymoney() {
        return sotherpaymoney;
    }

    public Object getSpaymethod() {
        return spaymethod;
    }

    public int getSpaystatus() {
        return spaystatus;
    }

    public String getSrealpaymoney() {

        return FormatUtils.formatDecimal(srealpaymoney);
    }

    public String getSreferrer() {
        return sreferrer;
    }

    public int getSsubscribestatus() {
        return ssubscribestatus;
    }

    /**
     * Decides in two stages. With spaystatus 1, subscription status 3 gives the cancelled label
     * and any other status gives the pending-payment label. With spaystatus 2, one of eight labels
     * is picked for subscription status 1, 2, 5, 6, 7, 8, 9 or 10. Any other pay status, or any
     * subscription code outside that list under pay status 2, returns an empty string, so pay
     * status 2 with subscription status 3 shows nothing.
     */
    public String getSsubscribestatusText() {
        if (1 == getSpaystatus()) {
            return 3 == getSsubscribestatus() ? "已取消" : "待付款";
        }

        if (2 == getSpaystatus()) {
            if (1 == getSsubscribestatus()) {
                return "待检车";
            } else if (6 == getSsubscribestatus()) {
                return "未联系";
            } else if (7 == getSsubscribestatus()) {
                return "已联系";
            } else if (2 == getSsubscribestatus()) {
                return "已完成";
            } else if (8 == getSsubscribestatus()) {
                return "退款中";
            } else if (9 == getSsubscribestatus()) {
                return "已退款";
            } else if (5 == getSsubscribestatus()) {
                return "过期";
            } else if (10 == getSsubscribestatus()) {
                return "检车中";
            }

        }
        return "";
    }

    public int getSsubscribetype() {
        return ssubscribetype;
    }

    public int getStatusX() {
        return statusX;
    }

    public Object getSubscribechangerecordsId() {
        return subscribechangerecordsId;
    }

    public long getUpdatetime() {
        return updatetime;
    }

    public String getUpdatetimeText() {
        // Formats the millisecond timestamp in the default time zone. The three-letter yyy year
        // still prints the full year, because SimpleDateFormat truncates the year only when
        // exactly two letters are given.
        return DateUtils.formatDate(updatetime, "yyy-MM-dd HH:mm:ss");
    }

    public void setBackdes(String backdes) {
        this.backdes = backdes;
    }

    public void setCarplate(String carplate) {
        this.carplate = carplate;
    }

    public void setCartype(Object cartype) {
        this.cartype = cartype;
    }

    public void setCbackrate(double cbackrate) {
        this.cbackrate = cbackrate;
    }

    public void setCexpirationtime(int cexpirationtime) {
        this.cexpirationtime = cexpirationtime;
    }

    public void setCycle(Object cycle) {
        this.cycle = cycle;
    }

    public void setRefunds(int refunds) {
        this.refunds = refunds;
    }

    public void setSalemsg(String salemsg) {
        this.salemsg = salemsg;
    }

    /**
     * Takes the raw double, while the getter of the same name returns the formatted String
     * instead.
     */
    public void setSalepaymoney(double salepaymoney) {
        this.salepaymoney = salepaymoney;
    }

    public void setScarId(int scarId) {
        this.scarId = scarId;
    }

    public void setScarcount(int scarcount) {
        this.scarcount = scarcount;
    }

    public void setScartypeid(int scartypeid) {
        this.scartypeid = scartypeid;
    }

    public void setScastId(int scastId) {
        this.scastId = scastId;
    }

    public void setScontactphone(String scontactphone) {
        this.scontactphone = scontactphone;
    }

    public void setScontcatname(String scontcatname) {
        this.scontcatname = scontcatname;
    }

    public void setScustomerId(String scustomerId) {
        this.scustomerId = scustomerId;
    }

    public void setSdate(String sdate) {
        this.sdate = sdate;
    }

    public void setSdoortodoor(int sdoortodoor) {
        this.sdoortodoor = sdoortodoor;
    }

    public void setSid(int sid) {
        this.sid = sid;
    }

    public void setSnumber(int snumber) {
        this.snumber = snumber;
    }

    public void setSnumbermsg(String snumbermsg) {
        this.snumbermsg = snumbermsg;
    }

    public void setSordercode(String sordercode) {
        this.sordercode = sordercode;
    }

    public void setSorderid(String sorderid) {
        this.sorderid = sorderid;
    }

    public void setSotherpaymoney(Object sotherpaymoney) {
        this.sotherpaymoney = sotherpaymoney;
    }

    public void setSpaymethod(Object spaymethod) {
        this.spaymethod = spaymethod;
    }

    public void setSpaystatus(int spaystatus) {
        this.spaystatus = spaystatus;
    }

    public void setSrealpaymoney(double srealpaymoney) {
        this.srealpaymoney = srealpaymoney;
    }

    public void setSreferrer(String sreferrer) {
        this.sreferrer = sreferrer;
    }

    public void setSsubscribestatus(int ssubscribestatus) {
        this.ssubscribestatus = ssubscribestatus;
    }

    public void setSsubscribetype(int ssubscribetype) {
        this.ssubscribetype = ssubscribetype;
    }

    public void setStatusX(int statusX) {
        this.statusX = statusX;
    }

    public void setSubscribechangerecordsId(Object subscribechangerecordsId) {
        this.subscribechangerecordsId = subscribechangerecordsId;
    }

    public void setUpdatetime(long updatetime) {
        this.updatetime = updatetime;
    }
}
