/*
 * Holds one selectable day, as a yyyyMMdd string with a work-day flag kept as text, and serves it
 * as a PickerView item labelled in yyyy-MM-dd form.
 */
package com.dorvolio.car.entity;

import com.dorvolio.car.pinyin.DateUtils;

import top.defaults.view.PickerView;

public class DateBean implements PickerView.PickerItem {

    private String id;
    private String isWorkDay;
    private String ymd;

    public String getId() {
        return id;
    }

    public String getIsWorkDay() {
        return isWorkDay;
    }


    /**
     * Delegates to DateUtils.convertDate, so a ymd that fails to parse gives a null label.
     */
    @Override
    public String getText() {
        return DateUtils.convertDate(ymd, "yyyyMMdd", "yyyy-MM-dd");
    }

    public String getYmd() {
        return ymd;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsWorkDay(String isWorkDay) {
        this.isWorkDay = isWorkDay;
    }

    public void setYmd(String ymd) {
        this.ymd = ymd;
    }
}
