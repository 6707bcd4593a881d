/*
 * Holds one banner entry (name, image, link, start and end times, and status) as public Strings
 * with plain getters and setters.
 */
package com.dorvolio.citycardcustomermanager.entity;

public class SubHomeBannerBean {

    /**
     * The start and end times are plain text, and nothing here compares them to the current time,
     * so checking whether a banner is in its display window is up to callers.
     */
    public String adv_name;
    public String end_time;
    public String imgs_original;
    public String start_time;
    public String status;
    public String url;

    public String getAdv_name() {
        return adv_name;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getImgs_original() {
        return imgs_original;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getUrl() {
        return url;
    }

    public void setAdv_name(String adv_name) {
        this.adv_name = adv_name;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setImgs_original(String imgs_original) {
        this.imgs_original = imgs_original;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
