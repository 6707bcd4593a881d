/*
 * Holds one record as a plain mutable bean: eighteen private fields, each with a getter that
 * returns the stored value and a setter that overwrites it. No method validates, converts or
 * combines fields, so callers may set them in any order and always read back exactly what they
 * last stored.
 */
package com.dorvolio.car.entity;

public class HandbookListBean {
    /**
     * The int fields allowComment, allowFeed, cid and status read as 0 until set, so an unset
     * value cannot be told apart from an explicit 0.
     */
    private int allowComment;
    private int allowFeed;
    /**
     * Declared as Object, like commentsNum, created, hits, modified and tags, so any value type
     * can be stored; a caller must check the runtime type before casting, and an unset field is
     * null.
     */
    private Object allowPing;
    private String author;
    private String categories;
    private int cid;
    private Object commentsNum;
    private String content;
    private Object created;
    /**
     * Kept as a String, apart from the Object-typed created field; the two are stored
     * independently and nothing keeps them consistent.
     */
    private String gtmCreate;
    private String gtmModified;
    private Object hits;
    private Object modified;
    private String slug;
    /**
     * Plain field named status with no serialization annotation, whereas NewsBean maps the key
     * status onto a field named statusX.
     */
    private int status;
    private Object tags;
    private String title;
    private String type;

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

    public int getStatus() {
        return status;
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

    /**
     * Setters store the argument as given: none rejects null or range-checks an int, so a negative
     * number is kept too.
     */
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

    public void setStatus(int status) {
        this.status = status;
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

}
