/*
 * Holds one message record as a mutable bean that extends ListItem, adding eleven private fields
 * with a getter and a setter apiece. Accessors only store and return values, with no checks or
 * conversion.
 */
package com.dorvolio.car.entity;

import com.ralletor.model.entitys.ListItem;

public class MessageBean extends ListItem {
    /**
     * The int fields id, isread and msgtype default to 0 when never set.
     */
    private int id;
    private int isread;
    private String msgdes;
    private String msgtitle;
    private int msgtype;
    private String openid;
    /**
     * Object-typed like remark and updateuser, so any value type fits; each starts as null and
     * needs a type check before casting.
     */
    private Object other;
    private Object remark;
    private String sorderid;
    /**
     * Kept as a String, so any ordering or parsing of update times is left to the caller.
     */
    private String updatetime;
    private Object updateuser;

    public int getId() {
        return id;
    }

    public int getIsread() {
        return isread;
    }

    public String getMsgdes() {
        return msgdes;
    }

    public String getMsgtitle() {
        return msgtitle;
    }

    public int getMsgtype() {
        return msgtype;
    }

    public String getOpenid() {
        return openid;
    }

    public Object getOther() {
        return other;
    }

    public Object getRemark() {
        return remark;
    }

    public String getSorderid() {
        return sorderid;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public Object getUpdateuser() {
        return updateuser;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIsread(int isread) {
        this.isread = isread;
    }

    public void setMsgdes(String msgdes) {
        this.msgdes = msgdes;
    }

    public void setMsgtitle(String msgtitle) {
        this.msgtitle = msgtitle;
    }

    public void setMsgtype(int msgtype) {
        this.msgtype = msgtype;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setOther(Object other) {
        this.other = other;
    }

    public void setRemark(Object remark) {
        this.remark = remark;
    }

    public void setSorderid(String sorderid) {
        this.sorderid = sorderid;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUpdateuser(Object updateuser) {
        this.updateuser = updateuser;
    }
}
