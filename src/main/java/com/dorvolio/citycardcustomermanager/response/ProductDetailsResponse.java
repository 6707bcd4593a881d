/*
 * Holds a product's detail data. One DataBean groups a ShopinfoBean record, a ShopnrBean, a list
 * of ShopimgurlsBean entries and a list of CommentBean entries. getListItems exposes the comment
 * list as the base response's item list, and total is kept beside it. Fields are public and also
 * have accessors, so code may read or write them either way with the same effect.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;
import com.dorvolio.citycardcustomermanager.entity.CommentBean;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class ProductDetailsResponse extends CBaseResponse{

    /**
     * Kept next to the comment list; nothing here ties it to content_list.size(), so the two can
     * differ.
     */
    public int total;
    /**
     * Public as well as reachable through getData and setData; getListItems reads this field
     * directly, so assigning it either way changes the list that is returned.
     */
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        if (data!=null){
            return data.content_list;
        }
        return super.getListItems();
    }

    public int getTotal() {
        return total;
    }

    public void setData(DataBean data) {
        this.data = data;
    }
    public void setTotal(int total) {
        this.total = total;
    }
    /**
     * Setters only assign and never copy, so a caller that changes a list it got from a getter
     * also changes this bean's content.
     */
    public static class DataBean {

        /**
         * number and goods_num are ints while num is a string; all three are stored separately and
         * none is derived from another.
         */
        public int number;
        public String num;
        public int goods_num;
        public ShopinfoBean shopinfo;
        public ShopnrBean shopnr;
        /**
         * Source of the list returned by the outer getListItems.
         */
        public List<CommentBean> content_list;
        public List<ShopimgurlsBean> shopimgurls;

        public int getNumber() {
            return number;
        }

        public String getNum() {
            return num;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public ShopinfoBean getShopinfo() {
            return shopinfo;
        }

        public ShopnrBean getShopnr() {
            return shopnr;
        }

        public List<CommentBean> getContent_list() {
            return content_list;
        }

        public List<ShopimgurlsBean> getShopimgurls() {
            return shopimgurls;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setShopinfo(ShopinfoBean shopinfo) {
            this.shopinfo = shopinfo;
        }

        public void setShopnr(ShopnrBean shopnr) {
            this.shopnr = shopnr;
        }

        public void setContent_list(List<CommentBean> content_list) {
            this.content_list = content_list;
        }

        public void setShopimgurls(List<ShopimgurlsBean> shopimgurls) {
            this.shopimgurls = shopimgurls;
        }

        /**
         * Every field is a String, including the prices, stock, points and is_ flags. Callers must
         * parse these values and handle null or non-numeric text before doing arithmetic or
         * boolean checks.
         */
        public static class ShopinfoBean {

            public String code_num;
            public String points;
            /**
             * panic_price, price, cost_price and show_price are separate fields, and none is
             * computed from another here.
             */
            public String panic_price;
            public String assign_money;
            public String member_assign_money;
            /**
             * is_show, is_panic and is_discount hold flag text as received, so compare them as
             * strings, not as booleans.
             */
            public String is_show;
            public String pic_id;
            public String sub_title;
            /**
             * grade_ids and tag_ids are single strings; splitting them into separate ids is left
             * to callers.
             */
            public String grade_ids;
            public String cost_price;
            public String is_panic;
            public String category_id;
            /**
             * Gson's SerializedName maps the JSON key "status" onto statusX. Without the
             * annotation, Gson would look for a key named statusX and leave this field null.
             */
            @SerializedName("status")
            public String statusX;
            public String unit;
            public String is_discount;
            public String tag_ids;
            /**
             * limit_num and stock_num are strings, so a quantity check needs parsing first.
             */
            public String limit_num;
            public String price;
            public String ticket;
            public String stock_num;
            public String title;
            public String show_price;
            public String sort;
            public String agents_id;
            public String choice;
            /**
             * Has the same name as ShopnrBean.goods_id, but nothing here checks that the two
             * values agree.
             */
            public String goods_id;

            public String getCode_num() {
                return code_num;
            }

            public String getPoints() {
                return points;
            }

            public String getPanic_price() {
                return panic_price;
            }

            public String getAssign_money() {
                return assign_money;
            }

            public String getMember_assign_money() {
                return member_assign_money;
            }

            public String getIs_show() {
                return is_show;
            }

            public String getPic_id() {
                return pic_id;
            }

            public String getSub_title() {
                return sub_title;
            }

            public String getGrade_ids() {
                return grade_ids;
            }

            public String getCost_price() {
                return cost_price;
            }

            public String getIs_panic() {
                return is_panic;
            }

            public String getCategory_id() {
                return category_id;
            }

            /**
             * Accessor names follow the Java field name statusX, not the JSON key.
             */
            public String getStatusX() {
                return statusX;
            }

            public String getUnit() {
                return unit;
            }

            public String getIs_discount() {
                return is_discount;
            }

            public String getTag_ids() {
                return tag_ids;
            }

            public String getLimit_num() {
                return limit_num;
            }

            public String getPrice() {
                return price;
            }

            public String getTicket() {
                return ticket;
            }

            public String getStock_num() {
                return stock_num;
            }

            public String getTitle() {
                return title;
            }

            public String getShow_price() {
                return show_price;
            }

            public String getSort() {
                return sort;
            }

            public String getAgents_id() {
                return agents_id;
            }

            public String getChoice() {
                return choice;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setCode_num(String code_num) {
                this.code_num = code_num;
            }

            public void setPoints(String points) {
                this.points = points;
            }

            public void setPanic_price(String panic_price) {
                this.panic_price = panic_price;
            }

            public void setAssign_money(String assign_money) {
                this.assign_money = assign_money;
            }

            public void setMember_assign_money(String member_assign_money) {
                this.member_assign_money = member_assign_money;
            }

            public void setIs_show(String is_show) {
                this.is_show = is_show;
            }

            public void setPic_id(String pic_id) {
                this.pic_id = pic_id;
            }

            public void setSub_title(String sub_title) {
                this.sub_title = sub_title;
            }

            public void setGrade_ids(String grade_ids) {
                this.grade_ids = grade_ids;
            }

            public void setCost_price(String cost_price) {
                this.cost_price = cost_price;
            }

            public void setIs_panic(String is_panic) {
                this.is_panic = is_panic;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }

            public void setUnit(String unit) {
                this.unit = unit;
            }

            public void setIs_discount(String is_discount) {
                this.is_discount = is_discount;
            }

            public void setTag_ids(String tag_ids) {
                this.tag_ids = tag_ids;
            }

            public void setLimit_num(String limit_num) {
                this.limit_num = limit_num;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setTicket(String ticket) {
                this.ticket = ticket;
            }

            public void setStock_num(String stock_num) {
                this.stock_num = stock_num;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setShow_price(String show_price) {
                this.show_price = show_price;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setAgents_id(String agents_id) {
                this.agents_id = agents_id;
            }

            public void setChoice(String choice) {
                this.choice = choice;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }
        }

        /**
         * Gson matches these fields by name, so detial, _id and goods_id must stay spelled as they
         * are unless a SerializedName is added.
         */
        public static class ShopnrBean {

            public String detial;
            public String _id;
            public String goods_id;

            public String getDetial() {
                return detial;
            }

            public String get_id() {
                return _id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setDetial(String detial) {
                this.detial = detial;
            }

            public void set_id(String _id) {
                this._id = _id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }
        }

        /**
         * Also the banner element type in SeckillDetailsResponse, so any change to its fields
         * affects both responses.
         */
        public static class ShopimgurlsBean {

            /**
             * business_user_id and member_id are typed Object, so Gson fills them with whatever
             * JSON type arrives, such as a string, a number as Double, or null. Check the runtime
             * type before casting.
             */
            public Object business_user_id;
            /**
             * imgs_original and imgs_thumb are independent strings, and either one may be null on
             * its own.
             */
            public String imgs_original;
            public Object member_id;
            public String imgs_thumb;
            public String imgs_id;
            /**
             * pt_user_id is a String, while the two other user-related ids are Object.
             */
            public String pt_user_id;

            public Object getBusiness_user_id() {
                return business_user_id;
            }

            public String getImgs_original() {
                return imgs_original;
            }

            public Object getMember_id() {
                return member_id;
            }

            public String getImgs_thumb() {
                return imgs_thumb;
            }

            public String getImgs_id() {
                return imgs_id;
            }

            public String getPt_user_id() {
                return pt_user_id;
            }

            public void setBusiness_user_id(Object business_user_id) {
                this.business_user_id = business_user_id;
            }

            public void setImgs_original(String imgs_original) {
                this.imgs_original = imgs_original;
            }

            public void setMember_id(Object member_id) {
                this.member_id = member_id;
            }

            public void setImgs_thumb(String imgs_thumb) {
                this.imgs_thumb = imgs_thumb;
            }

            public void setImgs_id(String imgs_id) {
                this.imgs_id = imgs_id;
            }

            public void setPt_user_id(String pt_user_id) {
                this.pt_user_id = pt_user_id;
            }
        }
    }
}
