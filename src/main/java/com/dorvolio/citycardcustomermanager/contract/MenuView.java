/*
 * Menu view contract: stores menu items and counts keyed by a name string and exposes them as
 * maps.
 */
package com.dorvolio.citycardcustomermanager.contract;

import java.math.BigDecimal;
import java.util.HashMap;

import com.ralletor.base.ClickListenerProvider;

public interface MenuView extends ClickListenerProvider{

    public void saveMenuItem(String simpleName,MenuItem2 item2,boolean delete);
    /**
     * Plain holder for one menu entry: title, numeric id and a BigDecimal price.
     */
    public static class MenuItem2 {
        public String title;
        public int id;
        public BigDecimal price;
    }

    void saveItem(String simpleName,int i,int count,boolean b);
    void saveName(String simpleName,String name);
    HashMap<String, MenuItem2> getMenuItems();
    int getCount();
    HashMap<String, Integer> getCounts();
}
