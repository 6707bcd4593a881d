/*
 * Models a store home page response: a DataBean with banners, categories, a logo, search settings
 * and two product lists, plus a total and a cached list of two-column rows. getListItems turns the
 * product list into StoreData rows, each with a left product and an optional right one, and keeps
 * the result in items so later calls reuse it. Before pairing, a non-empty shop_electron list is
 * copied over shops, so the rows come from shop_electron whenever it has entries. Calling
 * getListItems therefore also changes data.shops as a side effect.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.ProductBean;
import com.dorvolio.citycardcustomermanager.entity.StoreData;
import com.dorvolio.citycardcustomermanager.entity.SubHomeBannerBean;
import com.dorvolio.citycardcustomermanager.entity.ZBannerBean;
import com.ralletor.model.entitys.Baseitem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class StoreHomeResponse extends CBaseResponse {

    public DataBean data;
    public int total;
    /**
     * Filled lazily by getListItems. It is public, so a list assigned here before the first call
     * is returned as is and no rows are built.
     */
    public List<StoreData> items;

    @Override
    public List<? extends Baseitem> getListItems() {
        // A non-empty shop_electron list takes the place of shops
        if (data != null) {
            if (data.shop_electron != null && data.shop_electron.size() > 0) {
                // Overwrites the shops reference itself, so after the first call getShops also
                // returns the shop_electron list and the earlier shops list is no longer reachable
                // through data.
                data.shops = data.shop_electron;
            }
        }
        // Rows are built once. A non-null items list skips the pairing, so changes to data or
        // shops after the first call do not show in the returned rows.
        if (items == null) {
            // With no data or no shops, items stays null and null is returned. An empty shops list
            // instead produces an empty, non-null list.
            if (data != null && data.shops != null) {
                // Pair the shops up, two products per row
                items = new ArrayList<>();
                int length = data.shops.size();
                // Steps by two so each StoreData takes products i and i+1. For 5 shops the loop
                // runs at i = 0, 2, 4 and makes 3 rows; the last has productLeft = shops[4] and
                // productRight left unset.
                for (int i = 0; i < length; i += 2) {
                    StoreData storeData = new StoreData();
                    storeData.productLeft = data.shops.get(i);
                    // Handles odd counts: i + 1 reaches length only on the last pass over an
                    // odd-sized list, where reading index i + 1 would throw
                    // IndexOutOfBoundsException.
                    if (length > (i + 1)) {
                        storeData.productRight = data.shops.get(i + 1);
                    }
                    items.add(storeData);
                }
            }
        }
        return items;
    }

    public DataBean getData() {
        return data;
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
     * Carries the home page sections. Most fields are public and read directly, while tow_banner
     * and zccategory are private and reached only through their accessors.
     */
    public static class DataBean {
        public List<ZBannerBean> z_banner;

        private List<ZBannerBean> tow_banner;

        private List<ZccategoryBean> zccategory;
        
        public String logo;
        /**
         * Source list for the paired rows, which getListItems may replace with shop_electron.
         */
        public List<ProductBean> shops;
        public SearchBean search;
        /**
         * Takes precedence over shops in getListItems whenever it holds at least one product. A
         * null or empty list leaves shops as is.
         */
        public List<ProductBean> shop_electron;
        public List<SubHomeBannerBean> banner;
        public List<CategorysBean> categorys;

        public List<ZBannerBean> getZ_banner() {
            return z_banner;
        }

        public void setZ_banner(List<ZBannerBean> z_banner) {
            this.z_banner = z_banner;
        }

        public List<ZBannerBean> getTow_banner() {
            return tow_banner;
        }

        public void setTow_banner(List<ZBannerBean> tow_banner) {
            this.tow_banner = tow_banner;
        }

        public List<ZccategoryBean> getZccategory() {
            return zccategory;
        }

        public void setZccategory(List<ZccategoryBean> zccategory) {
            this.zccategory = zccategory;
        }

        public List<SubHomeBannerBean> getBanner() {
            return banner;
        }

        public List<CategorysBean> getCategorys() {
            return categorys;
        }

        public String getLogo() {
            return logo;
        }

        public SearchBean getSearch() {
            return search;
        }

        public List<ProductBean> getShop_electron() {
            return shop_electron;
        }

        public List<ProductBean> getShops() {
            return shops;
        }

        public void setBanner(List<SubHomeBannerBean> banner) {
            this.banner = banner;
        }

        public void setCategorys(List<CategorysBean> categorys) {
            this.categorys = categorys;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setSearch(SearchBean search) {
            this.search = search;
        }

        public void setShop_electron(List<ProductBean> shop_electron) {
            this.shop_electron = shop_electron;
        }

        public void setShops(List<ProductBean> shops) {
            this.shops = shops;
        }

        /**
         * Holds four strings for the search section, each reachable both as a public field and
         * through a getter and setter.
         */
        public static class SearchBean {
            public String category;
            public String price;
            public String sales_volume;
            public String content;

            public String getCategory() {
                return category;
            }

            public String getContent() {
                return content;
            }

            public String getPrice() {
                return price;
            }

            public String getSales_volume() {
                return sales_volume;
            }

            public void setCategory(String category) {
                this.category = category;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public void setSales_volume(String sales_volume) {
                this.sales_volume = sales_volume;
            }
        }

        /**
         * Serializable, so a category can travel through java.io serialization. business_user_id
         * and member_id are typed as Object, so their runtime type depends on what populated them
         * and callers must check it before casting.
         */
        public static class CategorysBean implements Serializable {
            public Object business_user_id;
            public Object member_id;
            public String name;
            public String category_id;
            public String imgs_thumb;
            public String ico_img_id;
            public String imgs_id;

            public String bg_img_id;
            public String imgs_original;
            public String sort;
            public String pt_user_id;
            public String pid;

            public Object getBusiness_user_id() {
                return business_user_id;
            }

            public Object getMember_id() {
                return member_id;
            }

            public String getName() {
                return name;
            }

            public String getCategory_id() {
                return category_id;
            }

            public String getImgs_thumb() {
                return imgs_thumb;
            }

            public String getIco_img_id() {
                return ico_img_id;
            }

            public String getImgs_id() {
                return imgs_id;
            }

            public String getBg_img_id() {
                return bg_img_id;
            }

            public String getImgs_original() {
                return imgs_original;
            }

            public String getSort() {
                return sort;
            }

            public String getPt_user_id() {
                return pt_user_id;
            }

            public String getPid() {
                return pid;
            }

            public void setBg_img_id(String bg_img_id) {
                this.bg_img_id = bg_img_id;
            }

            public void setImgs_original(String imgs_original) {
                this.imgs_original = imgs_original;
            }

            public void setSort(String sort) {
                this.sort = sort;
            }

            public void setPt_user_id(String pt_user_id) {
                this.pt_user_id = pt_user_id;
            }

            public void setPid(String pid) {
                this.pid = pid;
            }

            public void setBusiness_user_id(Object business_user_id) {
                this.business_user_id = business_user_id;
            }

            public void setMember_id(Object member_id) {
                this.member_id = member_id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setCategory_id(String category_id) {
                this.category_id = category_id;
            }

            public void setImgs_thumb(String imgs_thumb) {
                this.imgs_thumb = imgs_thumb;
            }

            public void setIco_img_id(String ico_img_id) {
                this.ico_img_id = ico_img_id;
            }

            public void setImgs_id(String imgs_id) {
                this.imgs_id = imgs_id;
            }
        }
    }

    /**
     * Declared at the top level of the response rather than inside DataBean, though DataBean's
     * zccategory list is its only use in this file. It pairs a category name and id with an image
     * URL.
     */
    public static class ZccategoryBean {
        private String zccategory_name;
        private String category_id;
        private String img_url;

        public String getZccategory_name() {
            return zccategory_name;
        }

        public String getCategory_id() {
            return category_id;
        }

        public String getImg_url() {
            return img_url;
        }

        public void setZccategory_name(String zccategory_name) {
            this.zccategory_name = zccategory_name;
        }

        public void setCategory_id(String category_id) {
            this.category_id = category_id;
        }

        public void setImg_url(String img_url) {
            this.img_url = img_url;
        }
    }
}
