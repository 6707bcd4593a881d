package com.dortanor.estate.model.bean.common;

import com.dortanor.estate.widgets.sidebar.IndexAbleEntity;

/**
 * 城市
 */
public class CityIndexItemBean implements IndexAbleEntity {
    public String cityId;
    public String cityName;
    public String pinyin;
    public boolean isLocation;

    @Override
    public String getFieldIndexBy() {
        return cityName;
    }

    @Override
    public void setFieldIndexBy(String fieldIndexBy) {
        this.cityName = fieldIndexBy;
    }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {
        this.pinyin = pinyin;
    }
}
