/*
 * Groups two FavBean entries, left and right, into one ListItem; either one may be null.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class FavData extends ListItem {

    public FavBean productLeft;
    public FavBean productRight;
}
