/*
 * Empty ListItem subclass that adds no fields or methods of its own.
 */
package com.dorvolio.car.entity;

import com.ralletor.model.entitys.ListItem;

public class CarModel extends ListItem {
}
