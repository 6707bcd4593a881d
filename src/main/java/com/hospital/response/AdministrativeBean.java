/*
 * Holds one department row as a dep_code string and a dep_name string; extending ListItem lets a
 * list of these be returned as base list items.
 */
package com.hospital.response;

import com.ralletor.model.entitys.ListItem;

public class AdministrativeBean extends ListItem {

    private String dep_code;
    private String dep_name;

    public String getDep_code() {
        return dep_code;
    }

    public String getDep_name() {
        return dep_name;
    }

    public void setDep_code(String dep_code) {
        this.dep_code = dep_code;
    }

    public void setDep_name(String dep_name) {
        this.dep_name = dep_name;
    }
}
