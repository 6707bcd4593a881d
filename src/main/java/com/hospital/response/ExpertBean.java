/*
 * One entry of the expert list with doc_code, doc_name and doc_title strings; as a ListItem it is
 * the element type ExpertsResponse returns from getListItems.
 */
package com.hospital.response;

import com.ralletor.model.entitys.ListItem;

public class ExpertBean extends ListItem {

    private String doc_code;
    private String doc_name;
    private String doc_title;

    public String getDoc_code() {
        return doc_code;
    }

    public String getDoc_name() {
        return doc_name;
    }

    public String getDoc_title() {
        return doc_title;
    }

    public void setDoc_code(String doc_code) {
        this.doc_code = doc_code;
    }

    public void setDoc_name(String doc_name) {
        this.doc_name = doc_name;
    }

    public void setDoc_title(String doc_title) {
        this.doc_title = doc_title;
    }


}
