/*
 * Holds a search reply as a flat list of the home-page voucher type and regroups it two per row
 * for list display, like WaterHomeReponse but reading the list straight from data. The rows are
 * built once and cached in the public items field, so later changes to data are not reflected
 * unless items is cleared.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.WaterStoreData;
import com.ralletor.model.entitys.Baseitem;

import java.util.ArrayList;
import java.util.List;

public class WaterSearchResponse extends CBaseResponse {

    private List<WaterHomeReponse.DataBean.GiftVoucheBean> data;
    public List<WaterStoreData> items;
    private int total;

    public List<WaterHomeReponse.DataBean.GiftVoucheBean> getData() {
        return data;
    }

    public void setData(List<WaterHomeReponse.DataBean.GiftVoucheBean> data) {
        this.data = data;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Groups the vouchers into rows of two (left and right).
     */
    @Override
    public List<? extends Baseitem> getListItems() {
        // Skips building when rows are cached or data is null or empty; in the last two cases null
        // is returned, not an empty list. Seven results give four rows, the last holding only a
        // left entry.
        if (items == null && data != null && data.size() > 0 && data != null) {
            items = new ArrayList<>();
            int size = data.size();
            for (int i = 0; i < size; i += 2) {
                WaterStoreData item = new WaterStoreData();
                item.productLeft = data.get(i);
                int next = i + 1;
                if (size > next) {
                    item.productRight = data.get(next);
                }
                items.add(item);
            }
        }
        return items;
    }
}
