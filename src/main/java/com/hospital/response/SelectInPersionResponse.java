/*
 * Response holding a list of InPersion entries as data and handing that same list back from
 * getListItems, which therefore returns null until setData is called.
 */
package com.hospital.response;

import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.ralletor.model.entitys.Baseitem;

import java.util.List;

public class SelectInPersionResponse extends CBaseResponse {
    private List<InPersion> data;

    public List<InPersion> getData() {
        return data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        return data;
    }

    public void setData(List<InPersion> data) {
        this.data = data;
    }
}
