/*
 * List item describing one visit by case_no, patid, name and an int is_default value that the
 * getter reports in mapped form.
 */
package com.hospital.response;

import com.ralletor.model.entitys.ListItem;

public class VisitBean extends ListItem {

    private String case_no;
    private String patid;
    private String name;
    private int is_default;

    public String getCase_no() {
        return case_no;
    }

    public int getIs_default() {
        // Maps the stored value so that 2 reads back as 1, and any other value, including the
        // default 0, reads back as 2. For example, setIs_default(2) followed by getIs_default()
        // returns 1, and setIs_default(1) returns 2.
        return is_default==2?1:2;
    }

    public String getName() {
        return name;
    }

    public String getPatid() {
        return patid;
    }

    public void setCase_no(String case_no) {
        this.case_no = case_no;
    }

    public void setIs_default(int is_default) {
        this.is_default = is_default;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPatid(String patid) {
        this.patid = patid;
    }

}
