/*
 * List item describing one report entry in ReportResponse: nine string fields, including bgdh,
 * bblx, sqksmc and bglbdm, plus the int type_id. Getters and setters copy values in and out
 * directly with no conversion. The fields type and type_id sit side by side, and the class does
 * not tie one to the other.
 */
package com.hospital.response;

import com.ralletor.model.entitys.ListItem;

public class ReportInfoBean extends ListItem {

    private String bgdh;
    private String bblx;
    /**
     * inspect_time stays a raw string; no parsing or format check happens here.
     */
    private String inspect_time;
    private String type;
    private String name;
    private String sqksmc;
    private String intype;
    /**
     * ReportResponse.DataBean also has a start_date field; this one is separate, and nothing links
     * the two.
     */
    private String start_date;
    /**
     * Primitive int, so an absent value reads 0; nothing here checks it against type.
     */
    private int type_id;
    private String bglbdm;

    public String getBblx() {
        return bblx;
    }

    public String getBgdh() {
        return bgdh;
    }

    public String getBglbdm() {
        return bglbdm;
    }

    public String getInspect_time() {
        return inspect_time;
    }

    public String getIntype() {
        return intype;
    }

    public String getName() {
        return name;
    }

    public String getSqksmc() {
        return sqksmc;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getType() {
        return type;
    }

    public int getType_id() {
        return type_id;
    }

    public void setBblx(String bblx) {
        this.bblx = bblx;
    }

    public void setBgdh(String bgdh) {
        this.bgdh = bgdh;
    }

    public void setBglbdm(String bglbdm) {
        this.bglbdm = bglbdm;
    }

    public void setInspect_time(String inspect_time) {
        this.inspect_time = inspect_time;
    }

    public void setIntype(String intype) {
        this.intype = intype;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSqksmc(String sqksmc) {
        this.sqksmc = sqksmc;
    }

    public void setStart_date(String start_date) {
        this.start_date = start_date;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }


}
