/*
 * Holds one news entry (image, detail id, time and title) as private Strings exposed through plain
 * getters and setters.
 */
package com.dorvolio.citycardcustomermanager.entity;

public class TodayNewsBean {

    private String imgs_original;
    /**
     * news_detail_id is only stored; the bean does not load or check the detail it refers to.
     */
    private String news_detail_id;
    private String time;
    private String title;

    public String getImgs_original() {
        return imgs_original;
    }

    public String getNews_detail_id() {
        return news_detail_id;
    }

    public String getTime() {
        return time;
    }

    public String getTitle() {
        return title;
    }

    public void setImgs_original(String imgs_original) {
        this.imgs_original = imgs_original;
    }

    public void setNews_detail_id(String news_detail_id) {
        this.news_detail_id = news_detail_id;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
