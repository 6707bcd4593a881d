/*
 * Serializable banner entry with name, image, link, and start and end times as public Strings with
 * plain accessors.
 */
package com.dorvolio.citycardcustomermanager.entity;

import java.io.Serializable;

/**
 * Unlike SubHomeBannerBean and ZBannerBean, this type has no status field. Implementing
 * Serializable lets it be passed wherever Java serialization is needed.
 */
public class TBannerBean implements Serializable{

    public String adv_name;
    public String end_time;
    public String imgs_original;
    public String start_time;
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

    public void setUrl(String url) {
        this.url = url;
    }
}
