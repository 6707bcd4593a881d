/*
 * List entry with sch_explain1, sch_explain2, sch_serial and status strings; as a ListItem it is
 * the element type OrdinaryResponse returns from getListItems.
 */
package com.hospital.response;

import com.ralletor.model.entitys.ListItem;

public class OrdinaryBean extends ListItem {

    private String sch_explain1;
    private String sch_explain2;
    /**
     * Shares its name with HPerOrderResponse.DataBean.sch_serial, but nothing here ties the two
     * together.
     */
    private String sch_serial;
    /**
     * status is free text, with no set of allowed values enforced, so callers compare its string
     * form.
     */
    private String status;

    public String getSch_explain1() {
        return sch_explain1;
    }

    public String getSch_explain2() {
        return sch_explain2;
    }

    public String getSch_serial() {
        return sch_serial;
    }

    public String getStatus() {
        return status;
    }

    public void setSch_explain1(String sch_explain1) {
        this.sch_explain1 = sch_explain1;
    }

    public void setSch_explain2(String sch_explain2) {
        this.sch_explain2 = sch_explain2;
    }

    public void setSch_serial(String sch_serial) {
        this.sch_serial = sch_serial;
    }

    public void setStatus(String status) {
        this.status = status;
    }


}
