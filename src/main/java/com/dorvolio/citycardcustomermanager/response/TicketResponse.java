/*
 * Holds a list of TicketBean entries and a member ticket URL, and reports the ticket list as the
 * response's list items.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.TicketBean;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class TicketResponse extends CBaseResponse {

    private List<TicketBean> data;
    public String member_ticket_url;

    public List<TicketBean> getData() {
        return data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        // When data is set, the same list is returned; otherwise the result is null. Callers of
        // getListItems must handle a null result rather than an empty list.
        if (data != null) {
            return data == null ? null : data;
        }
        return null;
    }

    public String getMember_ticket_url() {
        return member_ticket_url;
    }

    public void setData(List<TicketBean> data) {
        this.data = data;
    }

    public void setMember_ticket_url(String member_ticket_url) {
        this.member_ticket_url = member_ticket_url;
    }


}
