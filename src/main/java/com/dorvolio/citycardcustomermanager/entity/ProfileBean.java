/*
 * Carries one member's profile as public Strings: identity, card, grade, area, avatar images,
 * contact, birthday, balances, payment method and referral fields. It extends DBFlow's BaseModel,
 * so an instance is a DBFlow model object as well as a data holder. Every field can be set
 * directly or through its setter, and the getters return the stored value unchanged, so both
 * routes reach the same data.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.raizlabs.android.dbflow.structure.BaseModel;

/**
 * Inheriting BaseModel brings in DBFlow's model operations; this class adds no persistence logic
 * of its own, only fields and accessors.
 */
public class ProfileBean extends BaseModel {

    public String member_id;
    /**
     * Identity and contact values are stored exactly as given, and any format checks are left to
     * callers.
     */
    public String idcard;//身份证号码
    public String name;//姓名

    public String sex;//性别
    public String card_code;//卡code
    /**
     * grade holds the level's label and grade_id its identifier. Nothing here links the two, so
     * keep both in step when changing a member's level.
     */
    public String grade;//会员等级
    public String grade_id;//会员等级id
    public String status;
    public String area;//地区
    public String area_id; //地区id
    /**
     * The avatar thumbnail, original image and image id are separate fields, and setting one does
     * not update the others.
     */
    public String head_img_thumb;//头像缩略图
    public String head_img_id;
    public String head_imgs_original;//头像原图
    public String mobile;//手机

    /**
     * birthday_type and birthday are independent fields, and the type is not derived from the date
     * here.
     */
    public String birthday_type;//生日类型

    public String relegated_time;

    public String service_agents_id;
    public String unionpay_merchant_number;

    public String agents_id;
    public String number_id;

    public String addtime;
    /**
     * money_sum, points_sum, upgrade_points and money_credit_limit are Strings, so parse them
     * before any arithmetic. One that was never set is null, not zero.
     */
    public String money_sum;
    public String points_sum;
    public String birthday;
    public String openid;
    public String pay_method_id;//支付类型
    public String ref_member_id;
    public String upgrade_points;
    public String upgrade_lock;
    public String money_credit_limit;

    //详细地址
    public String address;

    /**
     * address is declared after the other fields but is handled like them, with a plain getter and
     * setter pair.
     */
    public String getAddress() {
        return address;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getAgents_id() {
        return agents_id;
    }

    public String getArea() {
        return area;
    }

    public String getArea_id() {
        return area_id;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getBirthday_type() {
        return birthday_type;
    }

    public String getCard_code() {
        return card_code;
    }

    public String getGrade() {
        return grade;
    }

    public String getGrade_id() {
        return grade_id;
    }

    public String getHead_img_id() {
        return head_img_id;
    }

    public String getHead_img_thumb() {
        return head_img_thumb;
    }

    public String getHead_imgs_original() {
        return head_imgs_original;
    }

    public String getIdcard() {
        return idcard;
    }

    public String getMember_id() {
        return member_id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getMoney_credit_limit() {
        return money_credit_limit;
    }

    public String getMoney_sum() {
        return money_sum;
    }

    public String getName() {
        return name;
    }

    public String getNumber_id() {
        return number_id;
    }

    public String getOpenid() {
        return openid;
    }

    public String getPay_method_id() {
        return pay_method_id;
    }

    public String getPoints_sum() {
        return points_sum;
    }

    public String getRef_member_id() {
        return ref_member_id;
    }

    public String getRelegated_time() {
        return relegated_time;
    }

    public String getService_agents_id() {
        return service_agents_id;
    }

    public String getSex() {
        return sex;
    }

    public String getStatus() {
        return status;
    }

    public String getUnionpay_merchant_number() {
        return unionpay_merchant_number;
    }

    public String getUpgrade_lock() {
        return upgrade_lock;
    }

    public String getUpgrade_points() {
        return upgrade_points;
    }

    /**
     * Setters assign the value as given, including null, with no conversion or checks.
     */
    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setAgents_id(String agents_id) {
        this.agents_id = agents_id;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public void setBirthday_type(String birthday_type) {
        this.birthday_type = birthday_type;
    }

    public void setCard_code(String card_code) {
        this.card_code = card_code;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public void setGrade_id(String grade_id) {
        this.grade_id = grade_id;
    }

    public void setHead_img_id(String head_img_id) {
        this.head_img_id = head_img_id;
    }

    public void setHead_img_thumb(String head_img_thumb) {
        this.head_img_thumb = head_img_thumb;
    }

    public void setHead_imgs_original(String head_imgs_original) {
        this.head_imgs_original = head_imgs_original;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setMoney_credit_limit(String money_credit_limit) {
        this.money_credit_limit = money_credit_limit;
    }

    public void setMoney_sum(String money_sum) {
        this.money_sum = money_sum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber_id(String number_id) {
        this.number_id = number_id;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setPay_method_id(String pay_method_id) {
        this.pay_method_id = pay_method_id;
    }

    public void setPoints_sum(String points_sum) {
        this.points_sum = points_sum;
    }

    public void setRef_member_id(String ref_member_id) {
        this.ref_member_id = ref_member_id;
    }

    public void setRelegated_time(String relegated_time) {
        this.relegated_time = relegated_time;
    }

    public void setService_agents_id(String service_agents_id) {
        this.service_agents_id = service_agents_id;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUnionpay_merchant_number(String unionpay_merchant_number) {
        this.unionpay_merchant_number = unionpay_merchant_number;
    }

    public void setUpgrade_lock(String upgrade_lock) {
        this.upgrade_lock = upgrade_lock;
    }

    public void setUpgrade_points(String upgrade_points) {
        this.upgrade_points = upgrade_points;
    }
}
