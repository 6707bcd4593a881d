/*
 * Holds one banner advertisement record as private String fields with getter and setter pairs.
 * Unlike most of the other entities here it does not extend ListItem, so it is not itself a list
 * item type. The fields are declared in several places, with the later ones placed next to their
 * accessors, and none of the values are parsed or checked.
 */
package com.dorvolio.citycardcustomermanager.entity;

public class HomeBannerBean {

    private String adv_id;
    /**
     * img_url, imgs_original and url are three independent strings; the class does not choose
     * between them or build one from another.
     */
    private String img_url;
    private String url;
    /**
     * sort is text, so ordering banners by it as a string would put "10" before "2"; parse it
     * first if you need a numeric order.
     */
    private String sort;
    private String imgs_original;
    private String menu_status;

    public String getAdv_id() {
        return adv_id;
    }

    public void setAdv_id(String adv_id) {
        this.adv_id = adv_id;
    }

    public String getImg_url() {
        return img_url;
    }

    public void setImg_url(String img_url) {
        this.img_url = img_url;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }

    public String getImgs_original() {
        return imgs_original;
    }

    public void setImgs_original(String imgs_original) {
        this.imgs_original = imgs_original;
    }

    /**
     * adv_type is plain text; any type codes it holds are interpreted by the code that reads it.
     */
    private String adv_type;

    public String getAdv_type() {
        return adv_type;
    }

    public void setAdv_type(String adv_type) {
        this.adv_type = adv_type;
    }

    /**
     * The time window is kept unparsed; nothing in this class tests whether a banner is currently
     * inside it.
     */
    private String start_time;
    private String end_time;
    private String img_id;
    private String adv_name;


    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public String getImg_id() {
        return img_id;
    }

    public void setImg_id(String img_id) {
        this.img_id = img_id;
    }

    public String getAdv_name() {
        return adv_name;
    }

    public void setAdv_name(String adv_name) {
        this.adv_name = adv_name;
    }
}
