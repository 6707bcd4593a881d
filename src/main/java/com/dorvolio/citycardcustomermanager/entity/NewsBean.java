/*
 * Describes one news list entry as six private String fields with getter and setter pairs,
 * extending ListItem so entries can be listed.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class NewsBean extends ListItem {

    private String addtime;
    private String news_url;
    private String imgs_thumb;
    private String news_detail_id;
    /**
     * last_title is stored separately from title; neither one is derived from the other.
     */
    private String last_title;
    private String title;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getNews_url() {
        return news_url;
    }

    public void setNews_url(String news_url) {
        this.news_url = news_url;
    }

    public String getImgs_thumb() {
        return imgs_thumb;
    }

    public void setImgs_thumb(String imgs_thumb) {
        this.imgs_thumb = imgs_thumb;
    }

    public String getNews_detail_id() {
        return news_detail_id;
    }

    public void setNews_detail_id(String news_detail_id) {
        this.news_detail_id = news_detail_id;
    }

    public String getLast_title() {
        return last_title;
    }

    public void setLast_title(String last_title) {
        this.last_title = last_title;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
