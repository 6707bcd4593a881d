/*
 * Holds one news record as a mutable bean extending ListItem, with twenty fields each reached
 * through a plain getter and setter. Besides the fields it shares with HomeBanner it adds general,
 * and it renames the status field to statusX while a Gson annotation keeps its serialized name as
 * status. Accessors store and return values unchanged, with no validation.
 */
package com.dorvolio.car.entity;

import com.google.gson.annotations.SerializedName;
import com.ralletor.model.entitys.ListItem;

public class NewsBean extends ListItem{
    /**
     * The int fields allowComment, allowFeed, cid and statusX read as 0 until set.
     */
    private int allowComment;
    private int allowFeed;
    /**
     * Object-typed like commentsNum, created, hits, modified and tags, so any value type can be
     * held; readers must check the runtime type before casting, and unset fields are null.
     */
    private Object allowPing;
    private String author;
    private String categories;
    private int cid;
    private Object commentsNum;
    private String content;
    private Object created;
    /**
     * Present here but not in HandbookListBean or HomeBanner; a String that stays null until
     * setGeneral is called.
     */
    private String general;
    private String gtmCreate;
    private String gtmModified;
    private Object hits;
    private Object modified;
    private String slug;
    /**
     * Gson reads and writes this field under the JSON key status, so the Java name statusX can
     * change without changing the serialized form; changing the annotation value would instead
     * stop data keyed status from reaching this field.
     */
    @SerializedName("status")
    private int statusX;
    private Object tags;
    private String title;
    private String type;
    private String url;

    public int getAllowComment() {
        return allowComment;
    }

    public int getAllowFeed() {
        return allowFeed;
    }

    public Object getAllowPing() {
        return allowPing;
    }

    public String getAuthor() {
        return author;
    }

    public String getCategories() {
        return categories;
    }

    public int getCid() {
        return cid;
    }

    public Object getCommentsNum() {
        return commentsNum;
    }

    public String getContent() {
        return content;
    }

    public Object getCreated() {
        return created;
    }

    public String getGeneral() {
        return general;
    }

    public String getGtmCreate() {
        return gtmCreate;
    }

    public String getGtmModified() {
        return gtmModified;
    }

    public Object getHits() {
        return hits;
    }

    public Object getModified() {
        return modified;
    }

    public String getSlug() {
        return slug;
    }

    /**
     * Named after the field, not the JSON key, so code wanting the status value must call
     * getStatusX, since no getStatus method is declared here.
     */
    public int getStatusX() {
        return statusX;
    }

    public Object getTags() {
        return tags;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public void setAllowFeed(int allowFeed) {
        this.allowFeed = allowFeed;
    }

    public void setAllowPing(Object allowPing) {
        this.allowPing = allowPing;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public void setCommentsNum(Object commentsNum) {
        this.commentsNum = commentsNum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreated(Object created) {
        this.created = created;
    }

    public void setGeneral(String general) {
        this.general = general;
    }

    public void setGtmCreate(String gtmCreate) {
        this.gtmCreate = gtmCreate;
    }

    public void setGtmModified(String gtmModified) {
        this.gtmModified = gtmModified;
    }

    public void setHits(Object hits) {
        this.hits = hits;
    }

    public void setModified(Object modified) {
        this.modified = modified;
    }

    public void setSlug(String slug) {
        this.slug = slug;
    }

    public void setStatusX(int statusX) {
        this.statusX = statusX;
    }

    public void setTags(Object tags) {
        this.tags = tags;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
