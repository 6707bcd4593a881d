/*
 * City row for the indexed side bar list. cityName is the text that is indexed and shown, and
 * pinyin picks the section.
 */
package com.dortanor.estate.model.bean.common;

import android.text.TextUtils;

import com.dortanor.estate.widgets.sidebar.IndexAbleEntity;
import com.dortanor.estate.widgets.sidebar.SessionEntity;

/**
 * 城市
 */
public class CityIndexItemBean implements IndexAbleEntity, SessionEntity {
    public int cityId;
    public String cityName;
    public String pinyin;
    public boolean isLocation;

    @Override
    public String getFieldIndexBy() {
        return cityName;
    }

    /**
     * The first letter of the pinyin in capitals; a pinned row ("定位", "#") is its own section.
     */
    @Override
    public String getSection() {
        // Empty or null pinyin falls into the "#" section.
        if (TextUtils.isEmpty(pinyin)) {
            return "#";
        }
        char c = Character.toUpperCase(pinyin.charAt(0));
        // For example, "beijing" gives "B". "定位" has no Latin first letter, so the whole string
        // "定位" becomes the section.
        return c >= 'A' && c <= 'Z' ? String.valueOf(c) : pinyin;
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
