/*
 * Models a response whose data block carries an end time, two text strings and a list of goods,
 * and reports those goods as the response's list items. getListItems uses the goods in data and
 * falls back to the inherited list only when no data block was set. Each goods entry extends
 * ListItem, which is what lets it appear in that list.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class SeckillListResponse extends CBaseResponse {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        // The check is on data only. When data is present but its goods list was never set, this
        // returns null and the inherited fallback is not consulted.
        if(data != null){
            return data.getGoods();
        }
        // Reached only when data is null, so the base class decides what list, if any, to report.
        return super.getListItems();
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Groups the end time, the two free texts and the goods. Nothing here parses or validates, so
     * end_time is kept as whatever text was supplied.
     */
    public static class DataBean {
        private String end_time;
        private String text1;
        private String text2;
        private List<GoodsBean> goods;

        public String getEnd_time() {
            return end_time;
        }

        public String getText1() {
            return text1;
        }

        public String getText2() {
            return text2;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public void setText1(String text1) {
            this.text1 = text1;
        }

        public void setText2(String text2) {
            this.text2 = text2;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * Extending ListItem is what allows a List<GoodsBean> to be returned where List<? extends
         * Baseitem> is required. Prices and already_rob are held as strings, so any arithmetic on
         * them needs the caller to parse them first.
         */
        public static class GoodsBean extends ListItem{
            private String goods_id;
            private String seckill_price;
            private String price;
            private String img;
            private String title;
            private String notice;
            private String range;
            private String already_rob;
            private String activity_id;

            public String getGoods_id() {
                return goods_id;
            }

            public String getSeckill_price() {
                return seckill_price;
            }

            public String getPrice() {
                return price;
            }

            public String getImg() {
                return img;
            }

            public String getTitle() {
                return title;
            }

            public String getNotice() {
                return notice;
            }

            public String getRange() {
                return range;
            }

            public String getAlready_rob() {
                return already_rob;
            }

            public String getActivity_id() {
                return activity_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public void setSeckill_price(String seckill_price) {
                this.seckill_price = seckill_price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setNotice(String notice) {
                this.notice = notice;
            }

            public void setRange(String range) {
                this.range = range;
            }

            public void setAlready_rob(String already_rob) {
                this.already_rob = already_rob;
            }

            public void setActivity_id(String activity_id) {
                this.activity_id = activity_id;
            }
        }
    }
}
