/*
 * Holds one menu entry as a flat set of string fields (status, url, logo, title, number, type and
 * others), plus an int position, a second logo, title and number set, a plate and a shop_openid
 * string. It extends ListItem and is Serializable, so instances can sit in the generic item lists
 * used by the response classes and can be passed as serialized objects. Equality and hashing look
 * only at menu_id and menu_title, so two entries with different urls or logos still count as one
 * item in sets or when lists compare their elements.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.ListItem;

import java.io.Serializable;
import java.util.Objects;

public class ImgLogBean extends ListItem implements Serializable {

    private String menu_status;
    private String menu_url;
    private String menu_logo;
    private String menu_login;
    private String menu_from;
    private String menu_class_id;
    private String menu_parent;
    private String log_url;
    private String menu_num;
    private String menu_title;
    private String menu_plant;
    private String menu_type;
    /**
     * Primitive, so it reads 0 until setIndex is called; nothing in this class assigns it
     * otherwise.
     */
    private int index;
    private String menu_logo1;
    private String menu_title1;
    private String menu_num1;
    private String plate;


    /**
     * Starts as an empty string rather than null, unlike the other fields, so getMenu_id returns
     * non-null until setMenu_id stores a null.
     */
    private String menu_id = "";

    public String getMenu_status() {
        return menu_status;
    }

    public void setMenu_status(String menu_status) {
        this.menu_status = menu_status;
    }

    public String getMenu_url() {
        return menu_url;
    }

    public void setMenu_url(String menu_url) {
        this.menu_url = menu_url;
    }

    public String getMenu_logo() {
        return menu_logo;
    }

    public void setMenu_logo(String menu_logo) {
        this.menu_logo = menu_logo;
    }

    public String getMenu_login() {
        return menu_login;
    }

    public void setMenu_login(String menu_login) {
        this.menu_login = menu_login;
    }

    public String getMenu_from() {
        return menu_from;
    }

    public void setMenu_from(String menu_from) {
        this.menu_from = menu_from;
    }

    public String getMenu_class_id() {
        return menu_class_id;
    }

    public void setMenu_class_id(String menu_class_id) {
        this.menu_class_id = menu_class_id;
    }

    public String getMenu_parent() {
        return menu_parent;
    }

    public void setMenu_parent(String menu_parent) {
        this.menu_parent = menu_parent;
    }

    public String getMenu_id() {
        return menu_id;
    }

    public void setMenu_id(String menu_id) {
            this.menu_id = menu_id;
    }

    public String getLog_url() {
        return log_url;
    }

    public void setLog_url(String log_url) {
        this.log_url = log_url;
    }

    public String getMenu_num() {
        return menu_num;
    }

    public void setMenu_num(String menu_num) {
        this.menu_num = menu_num;
    }

    public String getMenu_title() {
        return menu_title;
    }

    public void setMenu_title(String menu_title) {
        this.menu_title = menu_title;
    }

    public String getMenu_plant() {
        return menu_plant;
    }

    public void setMenu_plant(String menu_plant) {
        this.menu_plant = menu_plant;
    }

    public String getMenu_type() {
        return menu_type;
    }

    public void setMenu_type(String menu_type) {
        this.menu_type = menu_type;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof also accepts subclasses of ImgLogBean and rejects null without a separate
        // check.
        if (!(o instanceof ImgLogBean)) return false;

        ImgLogBean that = (ImgLogBean) o;

        // Objects.equals treats two nulls as equal; for example, an entry with id "7" and title
        // "Bus" matches any other "7"/"Bus" entry whatever its url, logo or index hold.
        return (Objects.equals(this.menu_id, that.menu_id) && Objects.equals(this.menu_title, that.menu_title));
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, which keeps equal beans in the same
        // hash bucket; change the two methods together.
        return Objects.hash(this.menu_id, this.menu_title);
    }

    /**
     * Declared among the methods; it plays no part in equality or hashing.
     */
    private String shop_openid;

    public String getShop_openid() {
        return shop_openid;
    }

    public void setShop_openid(String shop_openid) {
        this.shop_openid = shop_openid;
    }

    public String getMenu_logo1() {
        return menu_logo1;
    }

    public void setMenu_logo1(String menu_logo1) {
        this.menu_logo1 = menu_logo1;
    }

    public String getMenu_title1() {
        return menu_title1;
    }

    public void setMenu_title1(String menu_title1) {
        this.menu_title1 = menu_title1;
    }

    public String getMenu_num1() {
        return menu_num1;
    }

    public void setMenu_num1(String menu_num1) {
        this.menu_num1 = menu_num1;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }
}
