/*
 * Holds a paged list of news entries. The response carries an int state and an InfoBean, which
 * pairs a PageInfoBean with a list of ListBean entries. getListItems exposes that entry list
 * through the BaseResponse list contract. It returns the same List instance InfoBean holds, not a
 * copy, or null when either the info block or its list is missing. Each ListBean extends ListItem,
 * which is what lets a List<ListBean> be returned as List<? extends Baseitem>. RewardBean and
 * PageInfoBean are plain holders reached only through getters.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class NewsListResponse extends BaseResponse{

    /**
     * Null until setInfo is called; getListItems checks it before reaching into its list, so an
     * unset info yields null instead of a NullPointerException.
     */
    private InfoBean info;
    /**
     * Primitive int, so it reads as 0 when never set.
     */
    private int state;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * Returns info.list itself, so edits made through the returned list change the list inside
     * InfoBean. Both checks are needed: a null info gives null, and an info whose list is null
     * also gives null, never an empty list. Callers must handle null. Unlike NewsTopicResponse and
     * OrdersResponse, this method never falls back to super.getListItems().
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        if (info != null  &&  info.list != null ) {
            // Reads the private field of the nested class directly, which Java allows from the
            // enclosing class; getList() is not called here.
            return  info.list;
        } else {
            return null;
        }
    }

    public int getState() {
        return state;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Groups page data with the entries; both fields stay null until their setters run.
     */
    public static class InfoBean {

        private PageInfoBean pageInfo;
        /**
         * getListItems returns this exact reference, so replacing it through setList changes what
         * later getListItems calls return.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * Extending ListItem is what lets a List<ListBean> be returned as List<? extends Baseitem>
         * in getListItems; removing that superclass would stop getListItems from compiling.
         */
        public static class ListBean extends ListItem{

            private String id;
            private String description;
            private String flag;
            /**
             * Primitive int, so an unset value reads as 0, while each String field here reads as
             * null.
             */
            private int zannum;
            /**
             * Typed as Object, so callers must check the runtime type before casting; videotime_
             * below works the same way.
             */
            private Object media;
            private String typeid;
            private String mold;
            private String keywords;
            private String admin;
            private String source;
            private String redirecturl;
            private String color;
            private String litpic;
            private String title;
            private String subtitle;
            /**
             * click and click_ are separate fields with separate accessors; setting one never
             * changes the other.
             */
            private String click;
            private String pubdate;
            private String writer;
            private String url;
            private String common;
            private String click_;

            /**
             * int like zannum, so it defaults to 0 rather than null.
             */
            private int typeset;

            private String typename;

            private Object videotime_;
            /**
             * May be null; getReward hands back the stored instance unchanged.
             */
            private RewardBean reward;
            /**
             * typeUrl and typeName are independent lists; nothing here keeps their lengths equal,
             * so any pairing by index must guard against a mismatch.
             */
            private List<String> typeUrl;
            private List<String> typeName;
            /**
             * Elements are untyped, and this list is kept apart from the keywords String; no code
             * here keeps the two in step.
             */
            private List<?> keywordsArr;

            public String getAdmin() {
                return admin;
            }

            public String getClick() {
                return click;
            }

            public String getClick_() {
                return click_;
            }

            public String getColor() {
                return color;
            }

            public String getCommon() {
                return common;
            }

            public String getDescription() {
                return description;
            }

            public String getFlag() {
                return flag;
            }

            public String getId() {
                return id;
            }

            public String getKeywords() {
                return keywords;
            }

            public List<?> getKeywordsArr() {
                return keywordsArr;
            }

            public String getLitpic() {
                return litpic;
            }

            public Object getMedia() {
                return media;
            }

            public String getMold() {
                return mold;
            }

            public String getPubdate() {
                return pubdate;
            }

            public String getRedirecturl() {
                return redirecturl;
            }

            public RewardBean getReward() {
                return reward;
            }

            public String getSource() {
                return source;
            }

            public String getSubtitle() {
                return subtitle;
            }

            public String getTitle() {
                return title;
            }

            public List<String> getTypeName() {
                return typeName;
            }

            public List<String> getTypeUrl() {
                return typeUrl;
            }

            public String getTypeid() {
                return typeid;
            }

            public String getTypename() {
                return typename;
            }

            public int getTypeset() {
                return typeset;
            }

            public String getUrl() {
                return url;
            }

            public Object getVideotime_() {
                return videotime_;
            }

            public String getWriter() {
                return writer;
            }

            public int getZannum() {
                return zannum;
            }

            public void setAdmin(String admin) {
                this.admin = admin;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public void setClick_(String click_) {
                this.click_ = click_;
            }

            public void setColor(String color) {
                this.color = color;
            }

            public void setCommon(String common) {
                this.common = common;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFlag(String flag) {
                this.flag = flag;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public void setKeywordsArr(List<?> keywordsArr) {
                this.keywordsArr = keywordsArr;
            }

            public void setLitpic(String litpic) {
                this.litpic = litpic;
            }

            public void setMedia(Object media) {
                this.media = media;
            }

            public void setMold(String mold) {
                this.mold = mold;
            }

            public void setPubdate(String pubdate) {
                this.pubdate = pubdate;
            }

            public void setRedirecturl(String redirecturl) {
                this.redirecturl = redirecturl;
            }

            public void setReward(RewardBean reward) {
                this.reward = reward;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public void setSubtitle(String subtitle) {
                this.subtitle = subtitle;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setTypeName(List<String> typeName) {
                this.typeName = typeName;
            }

            public void setTypeUrl(List<String> typeUrl) {
                this.typeUrl = typeUrl;
            }

            public void setTypeid(String typeid) {
                this.typeid = typeid;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public void setTypeset(int typeset) {
                this.typeset = typeset;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVideotime_(Object videotime_) {
                this.videotime_ = videotime_;
            }

            public void setWriter(String writer) {
                this.writer = writer;
            }

            public void setZannum(int zannum) {
                this.zannum = zannum;
            }

            /**
             * amount is an int but count is a String, so summing or comparing count requires
             * parsing it first, which fails on empty or non-numeric text.
             */
            public static class RewardBean {

                private int amount;
                private String count;

                public int getAmount() {
                    return amount;
                }

                public String getCount() {
                    return count;
                }

                public void setAmount(int amount) {
                    this.amount = amount;
                }

                public void setCount(String count) {
                    this.count = count;
                }
            }
        }

        /**
         * page and totalPage are ints, so a check such as page 2 < totalPage 5 works directly.
         * pageSize and totalCount are Strings and need parsing before any arithmetic. This type
         * differs from NewsTopicResponse's PageInfoBean, where pageSize is an int.
         */
        public static class PageInfoBean {

            private int page;
            private String pageSize;
            private int totalPage;
            private String totalCount;

            public int getPage() {
                return page;
            }

            public String getPageSize() {
                return pageSize;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public String getTotalCount() {
                return totalCount;
            }

            public void setPage(int page) {
                this.page = page;
            }

            public void setPageSize(String pageSize) {
                this.pageSize = pageSize;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public void setTotalCount(String totalCount) {
                this.totalCount = totalCount;
            }
        }
    }
}
