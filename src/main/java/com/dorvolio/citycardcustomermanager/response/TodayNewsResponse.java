/*
 * Models a news home response whose data holds a featured top article, menus of named links and a
 * list of TodayNewsBean entries. getListItems wraps the whole DataBean as a single list item
 * instead of listing its entries, so the list it returns always has exactly one element. Gson's
 * SerializedName maps the JSON key info onto the infoX field.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;
import com.dorvolio.citycardcustomermanager.entity.TodayNewsBean;
import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class TodayNewsResponse extends CBaseResponse{

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        // A fresh list is built on every call, and data is added even when null. That gives a
        // one-element list holding null rather than an empty list.
        List<Baseitem> items = new ArrayList<>();
        items.add(data);
        return items;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    /**
     * Extends ListItem so getListItems can place the whole block in a List<Baseitem>.
     */
    public static class DataBean extends ListItem{


        private List<ListsBean> lists;
        private TopBean top;
        /**
         * Gson reads and writes this field under the name info. Renaming infoX leaves the JSON
         * form unchanged; changing the annotation changes it.
         */
        @SerializedName("info")
        private List<TodayNewsBean> infoX;

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public TopBean getTop() {
            return top;
        }

        public void setTop(TopBean top) {
            this.top = top;
        }
        public List<TodayNewsBean> getInfoX() {
            return infoX;
        }

        public void setInfoX(List<TodayNewsBean> infoX) {
            this.infoX = infoX;
        }
        /**
         * The featured article: title, id, time and image, all strings with no parsing, so time is
         * whatever text was supplied.
         */
        public static class TopBean {
            private String title;
            private String news_detail_id;
            private String time;
            private String imgs_original;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getNews_detail_id() {
                return news_detail_id;
            }

            public void setNews_detail_id(String news_detail_id) {
                this.news_detail_id = news_detail_id;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getImgs_original() {
                return imgs_original;
            }

            public void setImgs_original(String imgs_original) {
                this.imgs_original = imgs_original;
            }
        }

        /**
         * A menu label with its links. Each ListBean is Serializable and pairs a display name with
         * a url string.
         */
        public static class ListsBean {
            private String menu;
            private List<ListBean> list;

            public String getMenu() {
                return menu;
            }

            public void setMenu(String menu) {
                this.menu = menu;
            }

            public List<ListBean> getList() {
                return list;
            }

            public void setList(List<ListBean> list) {
                this.list = list;
            }

            public static class ListBean implements Serializable{
                private String name;
                private String url;

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getUrl() {
                    return url;
                }

                public void setUrl(String url) {
                    this.url = url;
                }
            }
        }

    }


}
