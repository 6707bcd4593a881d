/*
 * Pairs two products, left and right, into one list row; either one may be null.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class StoreData extends ListItem {
    public ProductBean productLeft;
    public ProductBean productRight;
}
