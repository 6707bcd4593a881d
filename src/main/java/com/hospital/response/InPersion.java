/*
 * List entry for one person record with card_number, case_no, is_def, name and patid strings;
 * extending ListItem lets it be returned wherever base list items are expected.
 */
package com.hospital.response;

import com.ralletor.model.entitys.ListItem;

public class InPersion extends ListItem {

    private String card_number;
    private String case_no;
    /**
     * is_def is a string, not a boolean, so callers must compare its text; this class does not
     * restrict its values.
     */
    private String is_def;
    private String name;
    private String patid;


    public String getCard_number() {
        return card_number;
    }

    public String getCase_no() {
        return case_no;
    }

    public String getIs_def() {
        return is_def;
    }

    public String getName() {
        return name;
    }

    public String getPatid() {
        return patid;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setCase_no(String case_no) {
        this.case_no = case_no;
    }

    public void setIs_def(String is_def) {
        this.is_def = is_def;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPatid(String patid) {
        this.patid = patid;
    }
}
