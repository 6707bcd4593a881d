/*
 * Groups two FootPrintBean entries, left and right, into one ListItem; either one may be null.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class FootPrintData extends ListItem {

    public FootPrintBean productLeft;
    public FootPrintBean productRight;
}
