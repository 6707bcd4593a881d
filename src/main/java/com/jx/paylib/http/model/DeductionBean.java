/*
 * Holds one deduction or coupon entry as plain fields with getters and setters and no logic, plus
 * a nested list of BusinessBean entries. Amount-like values such as full, reduce and rebate are
 * kept as strings, so any arithmetic on them has to parse them first. coupon_status is the only
 * primitive field, so it reads as 0 when never set, while every other field reads as null.
 */
package com.jx.paylib.http.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class shape; adding, removing
 * or retyping a field makes instances serialized before the change fail to deserialize.
 */
public class DeductionBean implements Serializable {

    private String code;
    private String name;
    private String img;
    private int coupon_status;
    private String coupon_code;
    private String coupon_depict;
    private String full;
    private String reduce;
    private String rebate;
    private String use_time;
    private String explain;
    /**
     * Stored and returned by reference, so a caller that changes the returned list changes this
     * bean's state; it stays null until setBusiness runs.
     */
    private List<BusinessBean> business;

    public List<BusinessBean> getBusiness() {
        return business;
    }

    public String getCode() {
        return code;
    }

    public String getCoupon_code() {
        return coupon_code;
    }

    public String getCoupon_depict() {
        return coupon_depict;
    }

    public int getCoupon_status() {
        return coupon_status;
    }

    public String getExplain() {
        return explain;
    }

    public String getFull() {
        return full;
    }

    public String getImg() {
        return img;
    }

    public String getName() {
        return name;
    }

    public String getRebate() {
        return rebate;
    }

    public String getReduce() {
        return reduce;
    }

    public String getUse_time() {
        return use_time;
    }

    public void setBusiness(List<BusinessBean> business) {
        this.business = business;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setCoupon_code(String coupon_code) {
        this.coupon_code = coupon_code;
    }

    public void setCoupon_depict(String coupon_depict) {
        this.coupon_depict = coupon_depict;
    }

    public void setCoupon_status(int coupon_status) {
        this.coupon_status = coupon_status;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public void setFull(String full) {
        this.full = full;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRebate(String rebate) {
        this.rebate = rebate;
    }

    public void setReduce(String reduce) {
        this.reduce = reduce;
    }

    public void setUse_time(String use_time) {
        this.use_time = use_time;
    }

    /**
     * Static so it can be created without an enclosing DeductionBean; it must be Serializable
     * itself because the business list elements are written out whenever the outer bean is
     * Java-serialized.
     */
    public static class BusinessBean implements Serializable{

        private String business_id;
        private String business_title;

        public String getBusiness_id() {
            return business_id;
        }

        public String getBusiness_title() {
            return business_title;
        }

        public void setBusiness_id(String business_id) {
            this.business_id = business_id;
        }

        public void setBusiness_title(String business_title) {
            this.business_title = business_title;
        }
    }
}
