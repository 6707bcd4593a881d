/*
 * Carries one comment record as twelve private String fields with plain getter and setter pairs,
 * extending ListItem so it can be shown in a list. No accessor converts, trims or validates, so
 * whatever the caller stores is handed back unchanged, null included. Numeric-looking or flag-like
 * values, for example essence and evaluate, stay as text, and any meaning they carry has to be
 * worked out by the code that reads them.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class CommentBean extends ListItem {

    private String addtime;
    /**
     * The three card fields are separate numbered slots rather than a collection, so a consumer
     * that wants all of them reads each getter in turn and checks each for null.
     */
    private String card1_url;
    private String card2_url;
    private String card3_url;
    private String content;
    private String content_zp;
    private String essence;
    private String evaluate;
    /**
     * imgs_thumb is one string; nothing here splits it into several images.
     */
    private String imgs_thumb;
    private String member_id;
    private String member_name;
    private String order_code;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getCard1_url() {
        return card1_url;
    }

    public void setCard1_url(String card1_url) {
        this.card1_url = card1_url;
    }

    public String getCard2_url() {
        return card2_url;
    }

    public void setCard2_url(String card2_url) {
        this.card2_url = card2_url;
    }

    public String getCard3_url() {
        return card3_url;
    }

    public void setCard3_url(String card3_url) {
        this.card3_url = card3_url;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent_zp() {
        return content_zp;
    }

    public void setContent_zp(String content_zp) {
        this.content_zp = content_zp;
    }

    public String getEssence() {
        return essence;
    }

    public void setEssence(String essence) {
        this.essence = essence;
    }

    public String getEvaluate() {
        return evaluate;
    }

    public void setEvaluate(String evaluate) {
        this.evaluate = evaluate;
    }

    public String getImgs_thumb() {
        return imgs_thumb;
    }

    public void setImgs_thumb(String imgs_thumb) {
        this.imgs_thumb = imgs_thumb;
    }

    public String getMember_id() {
        return member_id;
    }

    public void setMember_id(String member_id) {
        this.member_id = member_id;
    }

    public String getMember_name() {
        return member_name;
    }

    public void setMember_name(String member_name) {
        this.member_name = member_name;
    }

    public String getOrder_code() {
        return order_code;
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }
}
