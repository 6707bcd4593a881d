/*
 * Holds one time slot as a mutable bean extending ListItem, with seven String fields reached
 * through plain getters and setters.
 */
package com.dorvolio.car.entity;

import com.ralletor.model.entitys.ListItem;

public class TimeSlotBean extends ListItem {
    /**
     * Every field starts as the empty string, so a getter returns "" rather than null for a value
     * never set; a setter passed null still stores null, so readers must handle both.
     */
    private String id = "";
    private String snumber = "";
    private String smsg = "";
    private String isOrder = "";
    private String updateuser = "";
    private String updatetime = "";
    /**
     * Stored as text, so comparisons are textual: for example, "1" and "01" are different values
     * to equals.
     */
    private String status = "";

    public String getId() {
        return id;
    }

    public String getIsOrder() {
        return isOrder;
    }

    public String getSmsg() {
        return smsg;
    }

    public String getSnumber() {
        return snumber;
    }

    public String getStatus() {
        return status;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public String getUpdateuser() {
        return updateuser;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsOrder(String isOrder) {
        this.isOrder = isOrder;
    }

    public void setSmsg(String smsg) {
        this.smsg = smsg;
    }

    public void setSnumber(String snumber) {
        this.snumber = snumber;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public void setUpdateuser(String updateuser) {
        this.updateuser = updateuser;
    }
}
