/*
 * Holds the water home-page reply: banner lists and a gift_vouche list inside DataBean, plus a
 * total, and turns the vouchers into two-per-row items for list display. getListItems builds that
 * row list on its first successful call from data.gift_vouche and caches it in the public items
 * field, so later calls return the cached list unchanged. The fields are public as well as having
 * accessors, so code can write them directly without the setters. GiftVoucheBean extends ListItem
 * and is also the element type of WaterSearchResponse.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.SubHomeBannerBean;
import com.dorvolio.citycardcustomermanager.entity.WaterStoreData;
import com.dorvolio.citycardcustomermanager.entity.ZBannerBean;
import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.ArrayList;
import java.util.List;

public class WaterHomeReponse extends CBaseResponse {

    public DataBean data;
    public int total;
    /**
     * Row cache filled by getListItems. While it is non-null the build step is skipped, so
     * replacing data afterwards does not refresh the rows unless items is reset to null first.
     */
    public List<WaterStoreData> items;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Groups the vouchers into rows of two (left and right).
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        // Builds only when nothing is cached and there is at least one voucher; for null data, a
        // null list or an empty list it returns items as is, which is null unless set elsewhere,
        // not an empty list.
        if (items == null && data != null && data.gift_vouche != null && data.gift_vouche.size() > 0) {
            items = new ArrayList<>();
            int size = data.gift_vouche.size();
            // Steps by two, so index i is always a left slot. With five vouchers: i=0 gives (0,1),
            // i=2 gives (2,3), i=4 gives (4) with no right partner, so three rows.
            for (int i = 0; i < size; i += 2) {
                WaterStoreData item = new WaterStoreData();
                item.productLeft = data.gift_vouche.get(i);
                int next = i + 1;
                // Guards the odd tail: productRight is assigned only when index i+1 exists;
                // otherwise the last row's productRight is left unassigned.
                if (size > next) {
                    item.productRight = data.gift_vouche.get(next);
                }
                items.add(item);
            }
        }
        return items;
    }

    public static class DataBean {
        public List<SubHomeBannerBean> banner;
        /**
         * banner1 and banner2 share the ZBannerBean type while banner uses SubHomeBannerBean; the
         * three lists are independent and each may be null.
         */
        public List<ZBannerBean> banner1;
        public List<ZBannerBean> banner2;
        public List<GiftVoucheBean> gift_vouche;

        public List<SubHomeBannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<SubHomeBannerBean> banner) {
            this.banner = banner;
        }

        public List<ZBannerBean> getBanner1() {
            return banner1;
        }

        public void setBanner1(List<ZBannerBean> banner1) {
            this.banner1 = banner1;
        }

        public List<ZBannerBean> getBanner2() {
            return banner2;
        }

        public void setBanner2(List<ZBannerBean> banner2) {
            this.banner2 = banner2;
        }

        public List<GiftVoucheBean> getGift_vouche() {
            return gift_vouche;
        }

        public void setGift_vouche(List<GiftVoucheBean> gift_vouche) {
            this.gift_vouche = gift_vouche;
        }


        /**
         * Every field is a String except uptime, which is Object and holds whatever runtime type
         * deserialization gave it; num, total and the two prices need parsing before any
         * arithmetic.
         */
        public static class GiftVoucheBean extends ListItem {
            public String gift_vouche_id;
            public String num;
            public String total;
            public String is_discount;
            public String title;
            public String waterimg;
            public String original_price;
            public String gift_price;
            public String sort;
            public String ad;
            public String starttime;
            public String endtime;
            public Object uptime;
            public String addtime;


            public String getGift_vouche_id() {
                return gift_vouche_id;
            }

            public void setGift_vouche_id(String gift_vouche_id) {
                this.gift_vouche_id = gift_vouche_id;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getIs_discount() {
                return is_discount;
            }

            public void setIs_discount(String is_discount) {
                this.is_discount = is_discount;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getWaterimg() {
                return waterimg;
            }

            public void setWaterimg(String waterimg) {
                this.waterimg = waterimg;
            }

            public String getOriginal_price() {
                return original_price;
            }

            public void setOriginal_price(String original_price) {
                this.original_price = original_price;
            }

            public String getGift_price() {
                return gift_price;
            }

            public void setGift_price(String gift_price) {
                this.gift_price = gift_price;
            }


            public String getSort() {
                return sort;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public String getAd() {
                return ad;
            }

            public void setAd(String ad) {
                this.ad = ad;
            }

            public String getStarttime() {
                return starttime;
            }

            public void setStarttime(String starttime) {
                this.starttime = starttime;
            }

            public String getEndtime() {
                return endtime;
            }

            public void setEndtime(String endtime) {
                this.endtime = endtime;
            }

            public Object getUptime() {
                return uptime;
            }

            public void setUptime(Object uptime) {
                this.uptime = uptime;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }
        }
    }

}
