/*
 * Holds one delivery address as nine private String fields with getter and setter pairs, extending
 * ListItem so addresses can be listed. Region names, the region id, the default marker and the
 * phone number are all stored as raw text and returned unchanged.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class MangerAddrBean extends ListItem {

    private String city;
    private String address;
    private String receipt_address_id;
    /**
     * is_default is a String, not a boolean, so callers decide which text means "default" by
     * comparing strings, and null must be handled separately.
     */
    private String is_default;
    /**
     * Keeping the phone number as text preserves leading zeros and symbols that a numeric type
     * would drop.
     */
    private String telphone;
    private String dist;
    private String prov;
    /**
     * dist_id is set independently of dist; nothing here keeps the id and the name in step.
     */
    private String dist_id;
    private String name;

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getReceipt_address_id() {
        return receipt_address_id;
    }

    public void setReceipt_address_id(String receipt_address_id) {
        this.receipt_address_id = receipt_address_id;
    }

    public String getIs_default() {
        return is_default;
    }

    public void setIs_default(String is_default) {
        this.is_default = is_default;
    }

    public String getTelphone() {
        return telphone;
    }

    public void setTelphone(String telphone) {
        this.telphone = telphone;
    }

    public String getDist() {
        return dist;
    }

    public void setDist(String dist) {
        this.dist = dist;
    }

    public String getProv() {
        return prov;
    }

    public void setProv(String prov) {
        this.prov = prov;
    }

    public String getDist_id() {
        return dist_id;
    }

    public void setDist_id(String dist_id) {
        this.dist_id = dist_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
