package com.hospital.response;

/**
 * One entry of the hospital home menus (chosen icons and column grids).
 */
public class MenuBean {

    private String title;
    private String img_url;
    private String url;
    private String tel;

    public String getTitle() {
        return title;
    }

    public String getImg_url() {
        return img_url;
    }

    public String getUrl() {
        return url;
    }

    public String getTel() {
        return tel;
    }
}
