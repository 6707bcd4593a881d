/*
 * Gson model of one page of a shop's reviews, each with the reviewer's name and thumbnail, text,
 * time and rating.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.ListItem;

import java.util.List;

/**
 * One page of a shop's reviews.
 */
public class BusinessCommentResponse extends CBaseResponse {
    private List<BusinessComment> data;

    /**
     * Overrides the inherited list hook so code that pages through a CBaseResponse reads the
     * reviews; it is null when the JSON has no data.
     */
    @Override
    public List<BusinessComment> getListItems() {
        return data;
    }

    /**
     * Extends ListItem so reviews can be used as rows of a list.
     */
    public static class BusinessComment extends ListItem {
        private String name;
        private String imgs_thumb;
        private String content;
        private String addtime;
        private String evaluate;

        public String getName() {
            return name;
        }

        public String getImgs_thumb() {
            return imgs_thumb;
        }

        public String getContent() {
            return content;
        }

        public String getAddtime() {
            return addtime;
        }

        public String getEvaluate() {
            return evaluate;
        }

    }
}
