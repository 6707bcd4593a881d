/*
 * Holds one car type read from JSON and serves it as a PickerView item whose shown text is the
 * type name.
 */
package com.dorvolio.car.entity;

import top.defaults.view.PickerView;

public class CarTypeBean implements PickerView.PickerItem {

    private String ctdes;
    private int ctid;
    private String ctname;
    private String suupdatetime;

    public String getCtdes() {
        return ctdes;
    }

    public int getCtid() {
        return ctid;
    }

    public String getCtname() {
        return ctname;
    }


    public String getSuupdatetime() {
        return suupdatetime;
    }


    /**
     * Returns ctname unchanged, so a type with no name gives null text.
     */
    @Override
    public String getText() {
        return ctname;
    }

    public void setCtdes(String ctdes) {
        this.ctdes = ctdes;
    }

    public void setCtid(int ctid) {
        this.ctid = ctid;
    }

    public void setCtname(String ctname) {
        this.ctname = ctname;
    }

    public void setSuupdatetime(String suupdatetime) {
        this.suupdatetime = suupdatetime;
    }
}
