/*
 * Mutable bean holding a user's verified identity and vehicle data: company and real name, licence
 * and ID numbers, truck plates and type, several flag fields and URL strings for licence and ID
 * pictures. Every field is a private String with one getter and one setter and no constructor
 * logic, so a new instance reads back null everywhere until set. Nothing is validated or
 * converted; values pass through exactly as assigned.
 */
package com.dortanor.estate.model.http.bean.user;

/**
 * 认证后的用户信息
 */
public class ApiAuthentication {
    private String companyName;//公司名
    private String realName;//真实姓名
    private String driveLicenseUrl;//驾驶证
    /**
     * The dirve spelling is shared by the field, getter and setter; renaming only one breaks the
     * match that bean-property tools rely on.
     */
    private String dirveHangLicenseUrl;//行驶证
    private String idPicUrl;//手持二代证
    private String idFrontUrl;//身份证正面
    private String idOppositeUrl;//身份证反面
    private String truckLicenseNo;//车牌
    private String truckNo;//车号  （车辆类型）
    /**
     * isDanger, isBlankCard, isRef and isLargeSize are Strings rather than booleans, so their
     * encoding is whatever the caller sets; this class never interprets them.
     */
    private String isDanger;
    private String truckHangLicenseNo;
    private String truckHangNo;//挂车没不存在时，请传（不存在）
    private String truckPhone;
    private String isBlankCard;
    private String driveNo;//驾驶证号
    private String idNo;//身份证号
    private String driveNoUrl;
    private String isRef;
    private String isLargeSize;
    private String truckInsuranceUrl;
    private String truckHeadUrl;
    /**
     * Kept apart from truckNo, whose comment also ties it to vehicle type; both are free text and
     * nothing here keeps them consistent.
     */
    private String truckType;


    /**
     * Getters hand back the stored reference with no defaulting, so an unset field reads as null.
     */
    public String getCompanyName() {
        return companyName;
    }

    public String getDirveHangLicenseUrl() {
        return dirveHangLicenseUrl;
    }

    public String getDriveLicenseUrl() {
        return driveLicenseUrl;
    }

    public String getDriveNo() {
        return driveNo;
    }

    public String getDriveNoUrl() {
        return driveNoUrl;
    }

    public String getIdFrontUrl() {
        return idFrontUrl;
    }

    public String getIdNo() {
        return idNo;
    }

    public String getIdOppositeUrl() {
        return idOppositeUrl;
    }

    public String getIdPicUrl() {
        return idPicUrl;
    }

    public String getIsBlankCard() {
        return isBlankCard;
    }

    /**
     * Under bean naming this getter exposes property isDanger; the is-prefix accessor form applies
     * only to boolean, so a String flag needs the get prefix.
     */
    public String getIsDanger() {
        return isDanger;
    }

    public String getIsLargeSize() {
        return isLargeSize;
    }

    public String getIsRef() {
        return isRef;
    }

    public String getRealName() {
        return realName;
    }

    public String getTruckHangLicenseNo() {
        return truckHangLicenseNo;
    }

    public String getTruckHangNo() {
        return truckHangNo;
    }

    public String getTruckHeadUrl() {
        return truckHeadUrl;
    }

    public String getTruckInsuranceUrl() {
        return truckInsuranceUrl;
    }

    public String getTruckLicenseNo() {
        return truckLicenseNo;
    }

    public String getTruckNo() {
        return truckNo;
    }

    public String getTruckPhone() {
        return truckPhone;
    }

    public String getTruckType() {
        return truckType;
    }

    /**
     * Setters store the argument unchecked; null, empty or overwriting values are all accepted.
     */
    public void setCompanyName(String companyName) {
        this.companyName = companyName;
    }

    public void setDirveHangLicenseUrl(String dirveHangLicenseUrl) {
        this.dirveHangLicenseUrl = dirveHangLicenseUrl;
    }

    public void setDriveLicenseUrl(String driveLicenseUrl) {
        this.driveLicenseUrl = driveLicenseUrl;
    }

    public void setDriveNo(String driveNo) {
        this.driveNo = driveNo;
    }

    public void setDriveNoUrl(String driveNoUrl) {
        this.driveNoUrl = driveNoUrl;
    }

    public void setIdFrontUrl(String idFrontUrl) {
        this.idFrontUrl = idFrontUrl;
    }

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setIdOppositeUrl(String idOppositeUrl) {
        this.idOppositeUrl = idOppositeUrl;
    }

    public void setIdPicUrl(String idPicUrl) {
        this.idPicUrl = idPicUrl;
    }

    public void setIsBlankCard(String isBlankCard) {
        this.isBlankCard = isBlankCard;
    }

    public void setIsDanger(String isDanger) {
        this.isDanger = isDanger;
    }

    public void setIsLargeSize(String isLargeSize) {
        this.isLargeSize = isLargeSize;
    }

    public void setIsRef(String isRef) {
        this.isRef = isRef;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public void setTruckHangLicenseNo(String truckHangLicenseNo) {
        this.truckHangLicenseNo = truckHangLicenseNo;
    }

    public void setTruckHangNo(String truckHangNo) {
        this.truckHangNo = truckHangNo;
    }

    public void setTruckHeadUrl(String truckHeadUrl) {
        this.truckHeadUrl = truckHeadUrl;
    }

    public void setTruckInsuranceUrl(String truckInsuranceUrl) {
        this.truckInsuranceUrl = truckInsuranceUrl;
    }

    public void setTruckLicenseNo(String truckLicenseNo) {
        this.truckLicenseNo = truckLicenseNo;
    }

    public void setTruckNo(String truckNo) {
        this.truckNo = truckNo;
    }

    public void setTruckPhone(String truckPhone) {
        this.truckPhone = truckPhone;
    }

    /**
     * No setter touches another field, so fields can be set in any order and a partly filled
     * object is allowed.
     */
    public void setTruckType(String truckType) {
        this.truckType = truckType;
    }
}
