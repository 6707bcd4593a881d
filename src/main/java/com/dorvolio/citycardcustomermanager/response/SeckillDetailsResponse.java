/*
 * Holds one seckill activity's detail data: a DataBean with a title, prices, an end time, a
 * notice, content, a surplus count and a banner list. Banner entries reuse
 * ProductDetailsResponse's image bean, so changes there affect this response. All members are
 * plain accessors with no checks.
 */
package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

public class SeckillDetailsResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        /**
         * end_time is a string and nothing here parses it, so any countdown must convert it first.
         */
        private String end_time;
        private String title;
        /**
         * seckill_price and price are separate strings; neither is derived from the other, and
         * both need parsing before they can be compared.
         */
        private String seckill_price;
        private String activity_id;
        private String notice;
        private String price;
        private String content;
        /**
         * surplus is the only numeric field and defaults to 0 when it is never set.
         */
        private int surplus;
        /**
         * Reuses ProductDetailsResponse.DataBean.ShopimgurlsBean as the element type, so that
         * bean's Object-typed user id fields apply here too.
         */
        private List<ProductDetailsResponse.DataBean.ShopimgurlsBean> banner;

        public String getActivity_id() {
            return activity_id;
        }

        public List<ProductDetailsResponse.DataBean.ShopimgurlsBean> getBanner() {
            return banner;
        }

        public String getContent() {
            return content;
        }

        public String getEnd_time() {
            return end_time;
        }

        public String getNotice() {
            return notice;
        }

        public String getPrice() {
            return price;
        }

        public String getSeckill_price() {
            return seckill_price;
        }

        public int getSurplus() {
            return surplus;
        }

        public String getTitle() {
            return title;
        }

        public void setActivity_id(String activity_id) {
            this.activity_id = activity_id;
        }

        public void setBanner(List<ProductDetailsResponse.DataBean.ShopimgurlsBean> banner) {
            this.banner = banner;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setNotice(String notice) {
            this.notice = notice;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setSeckill_price(String seckill_price) {
            this.seckill_price = seckill_price;
        }

        public void setSurplus(int surplus) {
            this.surplus = surplus;
        }

        public void setTitle(String title) {
            this.title = title;
        }

    }
}
