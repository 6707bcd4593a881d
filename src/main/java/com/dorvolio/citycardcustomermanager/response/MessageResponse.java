/*
 * Message-list reply: its DataBean pairs a layout title with xlist, a list of XlistBean messages,
 * and getListItems exposes that list to generic list code. Each XlistBean holds message ids, a
 * title, times, a sender name, a read flag and several loosely typed ids. Messages are identified
 * solely by news_detail_id, so collections that rely on equals and hashCode treat two entries with
 * the same news_detail_id as one message even if their titles or read flags differ.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.google.gson.annotations.SerializedName;
import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class MessageResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        if (data!=null){
            return data.getXlist();
        }else {
            return super.getListItems();
        }
    }

    public static class DataBean {

        private LayoutBean layout;
        /**
         * Stays null until setXlist runs, and getListItems then hands out that null.
         */
        private List<XlistBean> xlist;

        public LayoutBean getLayout() {
            return layout;
        }

        public void setLayout(LayoutBean layout) {
            this.layout = layout;
        }

        public List<XlistBean> getXlist() {
            return xlist;
        }

        public void setXlist(List<XlistBean> xlist) {
            this.xlist = xlist;
        }

        public static class LayoutBean {

            private String title;

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

        }

        /**
         * Extends ListItem, which lets a List<XlistBean> be returned where getListItems declares
         * List<? extends Baseitem>.
         */
        public static class XlistBean extends ListItem {

            private String news_detail_id;
            private String news_id;
            private String member_id;
            /**
             * Gson reads the JSON key status into this field, because its Java name is statusX.
             */
            @SerializedName("status")
            private String statusX;
            private String title;
            private String updatetime;
            private String addtime;
            private String pt_user_name;
            /**
             * An int, so it reads 0 until set; it plays no part in equality.
             */
            private int is_read;
            private String last_title;
            /**
             * Typed Object, so Gson fills it with whatever JSON type arrives (a JSON number
             * becomes a Double, a JSON object a map); callers must check the type before casting.
             */
            private Object news_adv_id;
            private Object news_img_id;
            private String sort_content;
            private Object big_news_img_id;

            public String getNews_detail_id() {
                return news_detail_id;
            }

            public void setNews_detail_id(String news_detail_id) {
                this.news_detail_id = news_detail_id;
            }

            public String getNews_id() {
                return news_id;
            }

            public void setNews_id(String news_id) {
                this.news_id = news_id;
            }

            public String getMember_id() {
                return member_id;
            }

            public void setMember_id(String member_id) {
                this.member_id = member_id;
            }

            public String getStatusX() {
                return statusX;
            }

            public void setStatusX(String statusX) {
                this.statusX = statusX;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getUpdatetime() {
                return updatetime;
            }

            public void setUpdatetime(String updatetime) {
                this.updatetime = updatetime;
            }

            public String getAddtime() {
                return addtime;
            }

            public void setAddtime(String addtime) {
                this.addtime = addtime;
            }

            public String getPt_user_name() {
                return pt_user_name;
            }

            public void setPt_user_name(String pt_user_name) {
                this.pt_user_name = pt_user_name;
            }

            public int getIs_read() {
                return is_read;
            }

            public void setIs_read(int is_read) {
                this.is_read = is_read;
            }

            public String getLast_title() {
                return last_title;
            }

            public void setLast_title(String last_title) {
                this.last_title = last_title;
            }

            public Object getNews_adv_id() {
                return news_adv_id;
            }

            public void setNews_adv_id(Object news_adv_id) {
                this.news_adv_id = news_adv_id;
            }

            public Object getNews_img_id() {
                return news_img_id;
            }

            public void setNews_img_id(Object news_img_id) {
                this.news_img_id = news_img_id;
            }

            public String getSort_content() {
                return sort_content;
            }

            public void setSort_content(String sort_content) {
                this.sort_content = sort_content;
            }

            public Object getBig_news_img_id() {
                return big_news_img_id;
            }

            public void setBig_news_img_id(Object big_news_img_id) {
                this.big_news_img_id = big_news_img_id;
            }

            @Override
            public int hashCode() {
                // A null news_detail_id hashes to 0, and equal ids give equal hashes, which
                // matches equals.
                return news_detail_id != null ? news_detail_id.hashCode() : 0;
            }

            @Override
            public boolean equals(Object o) {
                if (this == o) return true;
                // Compares exact classes, so an instance of a subclass is never equal to an
                // XlistBean.
                if (o == null || o.getClass() != XlistBean.class) return false;

                XlistBean xlistBean = (XlistBean) o;

                // The double negative reduces to a null-safe id match: two null ids are equal, a
                // null id and "12" are not, and "12" against "12" is equal.
                return !(news_detail_id != null ? !news_detail_id.equals(xlistBean.news_detail_id) : xlistBean.news_detail_id != null);

            }
        }
    }
}
