/*
 * Base cached row: a serializable DBFlow model keyed by the cacheid string, which each generated
 * table uses as its primary key.
 */
package com.ralletor.model.entitys;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * @des: Api默认缓存基类
 */
public class Baseitem extends BaseModel implements Serializable {
    /*列表缓存ID*/
    public String cacheid;

    public String getCacheid() {
        return cacheid;
    }

    public void setCacheid(String cacheid) {
        this.cacheid = cacheid;
    }
}
