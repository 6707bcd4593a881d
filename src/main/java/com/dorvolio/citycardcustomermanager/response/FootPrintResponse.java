/*
 * Turns a flat list of FootPrintBean into FootPrintData rows, each tagged with its left item's
 * section. The rows are built on the first getListItems call and cached in items, so later setData
 * calls do not rebuild them.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.FootPrintBean;
import com.dorvolio.citycardcustomermanager.entity.FootPrintData;
import com.ralletor.model.entitys.Baseitem;

import java.util.ArrayList;
import java.util.List;

public class FootPrintResponse extends CBaseResponse {

    private int total;
    private List<FootPrintBean> data;
    public List<FootPrintData> items;

    public List<FootPrintBean> getData() {
        return data;
    }

    // Groups the footprints into rows of two; a row never spans two sections.
    @Override
    public List<? extends Baseitem> getListItems() {
        // Every item's section must be non-null, because equals is called on the left item's
        // section. A null data returns null, and an empty list returns an empty one.
        if (items == null && data != null) {
            items = new ArrayList<>();
            int total = data.size();
            for (int i = 0; i < total; i = i + 2) {
                FootPrintData FootPrintData = new FootPrintData();
                FootPrintData.productLeft = data.get(i);
                FootPrintData.setSection(FootPrintData.productLeft.getSection());
                if (total > i + 1) {
                    FootPrintBean footPrintBeanTmp = data.get(i + 1);
                    if (FootPrintData.productLeft.getSection().equals(footPrintBeanTmp.getSection()))
                        FootPrintData.productRight = footPrintBeanTmp;
                    else {
                        // Stepping back one makes the loop's +2 land on i+1, so the unpaired item
                        // starts the next row. For sections A, B, B: i=0 pairs A with nothing and
                        // becomes 1, then i=1 pairs B with B, giving two rows.
                        i = i -1;
                    }
                }
                items.add(FootPrintData);
            }
        }
        return items;
    }

    public int getTotal() {
        return total;
    }

    public void setData(List<FootPrintBean> data) {
        this.data = data;
    }

    public void setTotal(int total) {
        this.total = total;
    }

}
