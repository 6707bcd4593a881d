/*
 * Describes one product inside an order, extending ListItem, with seven public String fields that
 * can also be reached through getters and setters. OrderViewHolder reads these fields to build one
 * product row per item.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class OrderProductBean extends ListItem {

    public String goods_id;
        public String title;
        /**
         * OrderViewHolder.createProductView runs Float.parseFloat on price, so it must be numeric
         * text; a zero price makes that row show points instead.
         */
        public String price;
        /**
         * num is displayed after an "x" prefix, so "2" shows as "x2".
         */
        public String num;
        public String imgs_thumb;
        /**
         * When points is non-empty, OrderViewHolder parses both points and num with
         * Integer.parseInt, so both must then be integer text or the bind throws.
         */
        public String points;
        public String ticket;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getNum() {
            return num;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public String getImgs_thumb() {
            return imgs_thumb;
        }

        public void setImgs_thumb(String imgs_thumb) {
            this.imgs_thumb = imgs_thumb;
        }

        public String getPoints() {
            return points;
        }

        public void setPoints(String points) {
            this.points = points;
        }

        public String getTicket() {
            return ticket;
        }

        public void setTicket(String ticket) {
            this.ticket = ticket;
        }
}
