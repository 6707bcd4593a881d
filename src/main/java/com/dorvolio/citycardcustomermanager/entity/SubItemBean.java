/*
 * A ListItem subclass that adds no fields or methods of its own.
 */
package com.dorvolio.citycardcustomermanager.entity;

import com.ralletor.model.entitys.ListItem;

public class SubItemBean extends ListItem {
}
