/*
 * Holds a paged list of topics in which each topic carries its own nested paged list of articles.
 * The response keeps an int state and an InfoBean; InfoBean pairs a PageInfoBean with a list of
 * ListBeanXX topics. Each ListBeanXX holds a ListBeanX that repeats the same shape one level down,
 * with a PageInfoBeanX and ListBean entries. Only the topic level takes part in the BaseResponse
 * list contract: getListItems hands back InfoBean's topic list and otherwise defers to the
 * superclass. Articles are reached only by walking getList().getList() on a topic.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class NewsTopicResponse extends BaseResponse{

    private InfoBean info;
    private int state;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * When both info and its list are set, returns that list itself, not a copy. If either is
     * null, it returns whatever super.getListItems() yields rather than null, unlike
     * NewsListResponse, which returns null in that case.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        if (info != null && info.getList() != null) return info.getList();
        return super.getListItems();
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

    public static class InfoBean {

        /**
         * ListBeanXX extends ListItem, which is what allows this list to be returned as List<?
         * extends Baseitem>.
         */
        private List<ListBeanXX> list;
        private PageInfoBean pageInfo;

        public List<ListBeanXX> getList() {
            return list;
        }

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setList(List<ListBeanXX> list) {
            this.list = list;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        /**
         * One topic entry; it extends ListItem so it can appear in getListItems, and it carries
         * its own page of articles in the list field.
         */
        public static class ListBeanXX extends ListItem{

            private String id;
            private String description;
            /**
             * flag_r and flag_h are ints that read as 0 when absent; they are independent, and
             * nothing here checks one against the other.
             */
            private int flag_r;
            private int flag_h;
            private String typename;
            private String click;
            private String url;
            /**
             * banner_large and banner_small are two separate Strings; neither is derived from the
             * other or from litpic.
             */
            private String banner_large;
            private String banner_small;
            private String litpic;
            private String pubdate;
            /**
             * Despite its name this holds a single ListBeanX, not a List. The articles sit one
             * level deeper in ListBeanX.list, so reaching them takes getList().getList(), and
             * either step may return null.
             */
            private ListBeanX list;

            public String getBanner_large() {
                return banner_large;
            }

            public String getBanner_small() {
                return banner_small;
            }

            public String getClick() {
                return click;
            }

            public String getDescription() {
                return description;
            }

            public int getFlag_h() {
                return flag_h;
            }

            public int getFlag_r() {
                return flag_r;
            }

            public String getId() {
                return id;
            }

            public ListBeanX getList() {
                return list;
            }

            public String getLitpic() {
                return litpic;
            }

            public String getPubdate() {
                return pubdate;
            }

            public String getTypename() {
                return typename;
            }

            public String getUrl() {
                return url;
            }

            public void setBanner_large(String banner_large) {
                this.banner_large = banner_large;
            }

            public void setBanner_small(String banner_small) {
                this.banner_small = banner_small;
            }

            public void setClick(String click) {
                this.click = click;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setFlag_h(int flag_h) {
                this.flag_h = flag_h;
            }

            public void setFlag_r(int flag_r) {
                this.flag_r = flag_r;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setList(ListBeanX list) {
                this.list = list;
            }

            public void setLitpic(String litpic) {
                this.litpic = litpic;
            }

            public void setPubdate(String pubdate) {
                this.pubdate = pubdate;
            }

            public void setTypename(String typename) {
                this.typename = typename;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            /**
             * Same shape as InfoBean one level deeper: page data plus entries, both null until
             * set.
             */
            public static class ListBeanX {

                private PageInfoBeanX pageInfo;
                private List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                public PageInfoBeanX getPageInfo() {
                    return pageInfo;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

                public void setPageInfo(PageInfoBeanX pageInfo) {
                    this.pageInfo = pageInfo;
                }

                /**
                 * Does not extend ListItem, so a List of these cannot be returned from
                 * getListItems. It is also a different type from NewsListResponse's ListBean even
                 * though the simple name matches.
                 */
                public static class ListBean {

                    private String id;
                    private String source;
                    private String title;
                    private String litpic;
                    private String typename;
                    private String url;

                    public String getId() {
                        return id;
                    }

                    public String getLitpic() {
                        return litpic;
                    }

                    public String getSource() {
                        return source;
                    }

                    public String getTitle() {
                        return title;
                    }

                    public String getTypename() {
                        return typename;
                    }

                    public String getUrl() {
                        return url;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public void setLitpic(String litpic) {
                        this.litpic = litpic;
                    }

                    public void setSource(String source) {
                        this.source = source;
                    }

                    public void setTitle(String title) {
                        this.title = title;
                    }

                    public void setTypename(String typename) {
                        this.typename = typename;
                    }

                    public void setUrl(String url) {
                        this.url = url;
                    }
                }

                /**
                 * Field for field it matches PageInfoBean below, pageSize included as an int. They
                 * are still separate types, so one cannot be assigned to the other without copying
                 * each field.
                 */
                public static class PageInfoBeanX {

                    private int page;
                    private int pageSize;
                    private int totalPage;
                    private String totalCount;

                    public int getPage() {
                        return page;
                    }

                    public int getPageSize() {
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

                    public void setPageSize(int pageSize) {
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

        /**
         * pageSize is an int here but totalCount is still a String, so a total count like "37"
         * must be parsed before dividing it by pageSize.
         */
        public static class PageInfoBean {

            private int page;
            private int pageSize;
            private int totalPage;
            private String totalCount;

            public int getPage() {
                return page;
            }

            public int getPageSize() {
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

            public void setPageSize(int pageSize) {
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
