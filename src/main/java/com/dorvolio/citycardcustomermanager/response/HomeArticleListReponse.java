/*
 * Describes a paged list reply. It extends BaseResponse directly, so it lacks the status, info and
 * target_html strings that CBaseResponse adds. Its info key holds an object with paging data and
 * the article list, and its state is an int.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.BaseResponse;

import java.util.List;

public class HomeArticleListReponse extends BaseResponse {

    /**
     * This is a primitive int, so it reads 0 when the key is absent.
     */
    private int state;
    /**
     * Same key name as the text info in CBaseResponse, but here it holds an object. That works
     * only because this class does not extend CBaseResponse.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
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
         * Paging data for the list. It is null when the key is absent.
         */
        private PageInfoBean pageInfo;

        private List<ArticleBean> list;

        public PageInfoBean getPageInfo() {
            return pageInfo;
        }

        public void setPageInfo(PageInfoBean pageInfo) {
            this.pageInfo = pageInfo;
        }

        public List<ArticleBean> getList() {
            return list;
        }

        public void setList(List<ArticleBean> list) {
            this.list = list;
        }

        /** One article of the list; the app reads none of its fields. */
        public static class ArticleBean {
        }

        /**
         * page and pageSize are strings while totalPage and totalCount are ints. Parse the first
         * two before comparing them with the totals, for example page "3" against totalPage 3.
         */
        public static class PageInfoBean {

            private String page;
            private String pageSize;
            private int totalPage;
            private int totalCount;

            public String getPage() {
                return page;
            }

            public void setPage(String page) {
                this.page = page;
            }

            public String getPageSize() {
                return pageSize;
            }

            public void setPageSize(String pageSize) {
                this.pageSize = pageSize;
            }

            public int getTotalPage() {
                return totalPage;
            }

            public void setTotalPage(int totalPage) {
                this.totalPage = totalPage;
            }

            public int getTotalCount() {
                return totalCount;
            }

            public void setTotalCount(int totalCount) {
                this.totalCount = totalCount;
            }
        }


    }
}
