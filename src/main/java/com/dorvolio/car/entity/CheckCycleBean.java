/*
 * Holds one record read from JSON with an id, title, rule, message, status, update time and update
 * user, all exposed through plain getters and setters with no logic.
 */
package com.dorvolio.car.entity;

import com.google.gson.annotations.SerializedName;

public class CheckCycleBean {

    private int id;
    /**
     * The annotations map the JSON keys msg and status to msgX and statusX, and the other fields
     * bind by their own names.
     */
    @SerializedName("msg")
    private String msgX;
    private String rule;
    @SerializedName("status")
    private String statusX;
    private String title;
    /**
     * Kept as a String, unlike the long millisecond updatetime in CarListOrderBean.
     */
    private String updatetime;
    private String updateuser;

    public int getId() {
        return id;
    }

    public String getMsgX() {
        return msgX;
    }

    public String getRule() {
        return rule;
    }

    public String getStatusX() {
        return statusX;
    }

    public String getTitle() {
        return title;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMsgX(String msgX) {
        this.msgX = msgX;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    public void setStatusX(String statusX) {
        this.statusX = statusX;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }
}
