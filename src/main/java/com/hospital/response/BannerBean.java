/*
 * Plain holder for one banner entry: an imgs_original string and a url string, both stored as
 * given with no checks.
 */
package com.hospital.response;

public class BannerBean {

    private String imgs_original;
    private String url;

    public String getImgs_original() {
        return imgs_original;
    }

    public String getUrl() {
        return url;
    }

    public void setImgs_original(String imgs_original) {
        this.imgs_original = imgs_original;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
