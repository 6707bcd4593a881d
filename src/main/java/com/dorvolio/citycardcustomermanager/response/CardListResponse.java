/*
 * Carries a list of cards. getData exposes them as typed beans, and getListItems exposes the same
 * list as generic items, so list code built on BaseResponse can show them unchanged.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.ralletor.model.entitys.Baseitem;
import com.ralletor.model.entitys.ListItem;

import java.util.List;

public class CardListResponse extends CBaseResponse{

    private List<CardBean> data;

    public List<CardBean> getData() {
        return data;
    }

    /**
     * Returns the same list object as getData. When data is null it returns null and does not fall
     * back to the base implementation.
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        return data;
    }

    public void setData(List<CardBean> data) {
        this.data = data;
    }

    /**
     * Extends ListItem, which makes it a Baseitem. All three fields are plain strings, card_number
     * included.
     */
    public static class CardBean extends ListItem{
        private String card_id;
        private String title;
        private String card_number;

        public String getCard_id() {
            return card_id;
        }

        public String getCard_number() {
            return card_number;
        }

        public String getTitle() {
            return title;
        }

        public void setCard_id(String card_id) {
            this.card_id = card_id;
        }

        public void setCard_number(String card_number) {
            this.card_number = card_number;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
