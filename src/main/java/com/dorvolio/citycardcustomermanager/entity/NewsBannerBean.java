/*
 * Holds one news banner as five private String fields with getter and setter pairs; it does not
 * extend ListItem.
 */
package com.dorvolio.citycardcustomermanager.entity;

public class NewsBannerBean {

    private String adv_name;
    private String url;
    private String imgs_original;
    /**
     * start_time and end_time are stored unparsed, and no range check happens here.
     */
    private String start_time;
    private String end_time;

    public String getAdv_name() {
        return adv_name;
    }

    public void setAdv_name(String adv_name) {
        this.adv_name = adv_name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getImgs_original() {
        return imgs_original;
    }

    public void setImgs_original(String imgs_original) {
        this.imgs_original = imgs_original;
    }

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
}
