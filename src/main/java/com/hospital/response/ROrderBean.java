/*
 * List item for one entry of registered_info in ROrderResponse. It holds res_serial, doctor,
 * bes_time, slot, department and status as strings, plus money as a double. Access is through
 * plain getters and setters with no checks.
 */
package com.hospital.response;

import com.ralletor.model.entitys.ListItem;

public class ROrderBean extends ListItem {

    private String res_serial;
    private String doctor;
    private String bes_time;
    private String slot;
    /**
     * A primitive double, so it reads 0.0 when never set rather than null, and binary floating
     * point may not hold decimal amounts exactly.
     */
    private double money;
    private String department;
    /**
     * status is free text here; nothing in this class limits its values.
     */
    private String status;


    public String getBes_time() {
        return bes_time;
    }

    public String getDepartment() {
        return department;
    }

    public String getDoctor() {
        return doctor;
    }

    public double getMoney() {
        return money;
    }

    public String getRes_serial() {
        return res_serial;
    }

    public String getSlot() {
        return slot;
    }

    public String getStatus() {
        return status;
    }

    public void setBes_time(String bes_time) {
        this.bes_time = bes_time;
    }

    public void setDepartment(String department) {
        this.department = department;
    }

    public void setDoctor(String doctor) {
        this.doctor = doctor;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public void setRes_serial(String res_serial) {
        this.res_serial = res_serial;
    }

    public void setSlot(String slot) {
        this.slot = slot;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
