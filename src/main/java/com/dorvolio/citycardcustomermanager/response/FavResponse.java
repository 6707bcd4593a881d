/*
 * Turns a flat list of FavBean into FavData rows for display. The rows are built on the first
 * getListItems call and cached in items.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.FavBean;
import com.dorvolio.citycardcustomermanager.entity.FavData;
import com.ralletor.model.entitys.Baseitem;

import java.util.ArrayList;
import java.util.List;

public class FavResponse extends CBaseResponse{

    private int total;
    private List<FavBean> data;
    public List<FavData> items;

    public List<FavBean> getData() {
        return data;
    }

    // Groups the favourites into rows of two.
    @Override
    public List<? extends Baseitem> getListItems() {
        // Builds only once, so once items is set, later setData calls do not rebuild it. A null
        // data leaves items null, and an empty list yields an empty row list.
        if (items == null && data != null) {
            items = new ArrayList<>();
            // This local count shadows the total field, which holds the server's number and is not
            // used here.
            int total = data.size();
            // Steps two items at a time. With five favourites the rows are (0,1), (2,3) and (4),
            // and the last row leaves productRight unset.
            for (int i = 0; i < total; i = i + 2) {
                FavData favData = new FavData();
                favData.productLeft = data.get(i);
                if (total > i + 1) {
                    favData.productRight = data.get(i + 1);
                }
                items.add(favData);
            }
        }
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<FavBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
