/*
 * Models one news article: its add time, title and content, plus a list of recommended articles
 * each given by news_detail_id and title. The classes only store values; addtime is kept as a
 * string with no date parsing.
 */
package com.dorvolio.citycardcustomermanager.response;

import java.util.List;

public class TodayNewsDetailsResponse extends CBaseResponse {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String addtime;
        private String content;
        private String title;
        /**
         * Each recommended entry carries only an id and a title. The list stays null until set.
         */
        private List<RecommendArticleBean> recommend_article;

        public String getAddtime() {
            return addtime;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<RecommendArticleBean> getRecommend_article() {
            return recommend_article;
        }

        public void setRecommend_article(List<RecommendArticleBean> recommend_article) {
            this.recommend_article = recommend_article;
        }

        /**
         * A plain pair of strings with no equality or hashing defined, so two entries with the
         * same id are still distinct objects.
         */
        public static class RecommendArticleBean {
            private String news_detail_id;
            private String title;

            public String getNews_detail_id() {
                return news_detail_id;
            }

            public void setNews_detail_id(String news_detail_id) {
                this.news_detail_id = news_detail_id;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }
    }
}
