/*
 * Holds a page of products plus a total. getListItems turns the flat product list into rows of two
 * StoreData entries for display and caches those rows in items.
 */
package com.dorvolio.citycardcustomermanager.response;

import com.dorvolio.citycardcustomermanager.entity.ProductBean;
import com.dorvolio.citycardcustomermanager.entity.StoreData;
import com.ralletor.model.entitys.Baseitem;

import java.util.ArrayList;
import java.util.List;

public class ProductResponse extends CBaseResponse {

    public int total;
    public List<ProductBean> data;
    public List<StoreData> items;

    public List<ProductBean> getData() {
        return data;
    }

    @Override
    public List<? extends Baseitem> getListItems() {
        // Groups the products two per row, built once
        if (items==null&&data!=null){
            items = new ArrayList<>();
            int size = data.size();
            // Steps by two. With 5 products the rows are (0,1), (2,3) and (4, none), so when the
            // count is odd the last row's productRight stays null.
            for (int i=0;i<size;i+=2){
                StoreData storeData = new StoreData();
                storeData.productLeft = data.get(i);
                if (size>i+1){
                    storeData.productRight = data.get(i+1);
                }
                items.add(storeData);
            }
        }
        // Null when data was never set. Once built, items is kept even if data is replaced later.
        return items;
    }
    public int getTotal() {
        return total;
    }

    public void setData(List<ProductBean> data) {
        this.data = data;
    }
    public void setTotal(int total) {
        this.total = total;
    }
}
