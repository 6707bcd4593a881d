/*
 * Holds one sale record as a mutable bean that implements Serializable, so instances can pass
 * through Java object serialization; its six fields are read and written through plain getters and
 * setters.
 */
package com.dorvolio.car.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SaleListBean implements Serializable {
    private int cdid;
    /**
     * The amount is kept as a String while cdpredate is an int, so arithmetic on the amount needs
     * parsing first.
     */
    private String cdmoney;
    private int cdpredate;
    private String isSign;
    /**
     * Gson maps the key status onto this String field; in NewsBean the same key maps to an int,
     * but here any text is kept as is.
     */
    @SerializedName("status")
    private String statusX;
    private String updateuser;

    public int getCdid() {
        return cdid;
    }

    public String getCdmoney() {
        return cdmoney;
    }

    public int getCdpredate() {
        return cdpredate;
    }

    public String getIsSign() {
        return isSign;
    }

    public String getStatusX() {
        return statusX;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setCdid(int cdid) {
        this.cdid = cdid;
    }

    public void setCdmoney(String cdmoney) {
        this.cdmoney = cdmoney;
    }

    public void setCdpredate(int cdpredate) {
        this.cdpredate = cdpredate;
    }

    public void setIsSign(String isSign) {
        this.isSign = isSign;
    }

    public void setStatusX(String statusX) {
        this.statusX = statusX;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }
}
