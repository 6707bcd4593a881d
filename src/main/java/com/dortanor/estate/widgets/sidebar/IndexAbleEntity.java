package com.dortanor.estate.widgets.sidebar;

/**
 * An item that the side index bar sorts and groups by the pinyin of one field.
 */
public interface IndexAbleEntity {

    String getFieldIndexBy();

    void setFieldIndexBy(String fieldIndexBy);

    void setFieldPinyinIndexBy(String pinyin);
}
