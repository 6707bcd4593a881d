/*
 * Response whose data is a plain list of Person entries; getListItems returns that same list, so
 * it is null whenever data was never set.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class PersonsResponse extends CBaseResponse {
    private List<Person> data;

    public List<Person> getData() {
        return data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        return data;
    }

    public void setData(List<Person> data) {
        this.data = data;
    }
}
