/*
 * List item describing one person by five string fields: case_no, patid, name, id_no and tel. It
 * extends ListItem, which lets PersonsResponse.getListItems return a list of these, and it holds
 * no logic beyond field access.
 */
package com.hospital.response;

import com.ralletor.model.entitys.ListItem;

public class Person extends ListItem {

    /**
     * Each of the five fields starts null and none is given a default, so callers must check
     * before using them.
     */
    private String case_no;
    private String patid;
    private String name;
    private String id_no;
    private String tel;

    public String getCase_no() {
        return case_no;
    }

    public String getId_no() {
        return id_no;
    }

    public String getName() {
        return name;
    }

    public String getPatid() {
        return patid;
    }

    public String getTel() {
        return tel;
    }

    public void setCase_no(String case_no) {
        this.case_no = case_no;
    }

    public void setId_no(String id_no) {
        this.id_no = id_no;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPatid(String patid) {
        this.patid = patid;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }
}
