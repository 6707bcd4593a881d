/*
 * Describes one product entry with a time string, and uses that time to place the entry in a list
 * section. Apart from getSection, the fields are private Strings with plain getter and setter
 * pairs, and FootPrintData pairs two of these objects into one list entry.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class FootPrintBean extends ListItem {

    private String price;
    private String goods_id;
    private String show_price;
    private String time;
    private String imgs_thumb;
    private String title;
    private String points;

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getShow_price() {
        return show_price;
    }

    public void setShow_price(String show_price) {
        this.show_price = show_price;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Returns the text before the first space in time, so "day1 10:30" gives "day1" and entries
     * with the same leading token fall in one section. A time with no space is returned whole, an
     * empty or space-led time gives an empty section, and a null time falls back to the ListItem
     * default.
     */
    @Override
    public String getSection() {
        if(time!=null){
            String[] split = time.split(" ");
            return split[0];
        }
        return super.getSection();

    }

    public String getImgs_thumb() {
        return imgs_thumb;
    }

    public void setImgs_thumb(String imgs_thumb) {
        this.imgs_thumb = imgs_thumb;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getPoints() {
        return points;
    }

    public void setPoints(String points) {
        this.points = points;
    }
}
