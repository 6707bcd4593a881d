/*
 * Holds the fields of one vehicle license result as strings plus a success flag, with a getter and
 * setter for each. It implements Serializable, and every field is a String or a boolean, so an
 * instance can go through default Java serialization as a whole.
 */
package com.dorvolio.car.response;

import java.io.Serializable;

public class LicenseInfo implements Serializable {

    /**
     * Most fields use underscore names, and their accessors copy that spelling (getPlate_num,
     * setEngine_num), so renaming a field changes the JavaBeans property name that accessor-based
     * code sees.
     */
    private String plate_num;
    /**
     * Unlike its neighbours this field is camelCase, which gives the property name imgUrl.
     */
    private String imgUrl;
    /**
     * Defaults to false, so an instance whose flag was never set reads as unsuccessful through
     * isSuccess.
     */
    private boolean success;
    private String owner;
    private String addr;
    private String use_character;
    private String model;
    /**
     * Dates are kept as raw strings; nothing here parses them or checks their format.
     */
    private String register_date;
    private String vin;
    private String engine_num;
    private String vehicle_type;
    private String request_id;
    private String issue_date;
    /**
     * Stored and returned unchanged; the class gives this string no structure.
     */
    private String config_str;


    public String getPlate_num() {
        return plate_num;
    }

    public void setPlate_num(String plate_num) {
        this.plate_num = plate_num;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getOwner() {
        return owner;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getUse_character() {
        return use_character;
    }

    public void setUse_character(String use_character) {
        this.use_character = use_character;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getRegister_date() {
        return register_date;
    }

    public void setRegister_date(String register_date) {
        this.register_date = register_date;
    }

    public String getVin() {
        return vin;
    }

    public void setVin(String vin) {
        this.vin = vin;
    }

    public String getEngine_num() {
        return engine_num;
    }

    public void setEngine_num(String engine_num) {
        this.engine_num = engine_num;
    }

    public String getVehicle_type() {
        return vehicle_type;
    }

    public void setVehicle_type(String vehicle_type) {
        this.vehicle_type = vehicle_type;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    public String getIssue_date() {
        return issue_date;
    }

    public void setIssue_date(String issue_date) {
        this.issue_date = issue_date;
    }

    public String getConfig_str() {
        return config_str;
    }

    public void setConfig_str(String config_str) {
        this.config_str = config_str;
    }
}
