package com.dorvolio.car.entity;

import top.defaults.view.PickerView;

/**
 * One plate prefix of the province list (api/car/pnumList); the picker shows the prefix.
 */
public class ProvinceCarBean implements PickerView.PickerItem {

    private int id;
    private String pnum;

    public int getId() {
        return id;
    }

    public String getPnum() {
        return pnum;
    }

    @Override
    public String getText() {
        return pnum;
    }
}
