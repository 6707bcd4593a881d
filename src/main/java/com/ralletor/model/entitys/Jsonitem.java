/*
 * Cached JSON payload row: it adds the JSON text and a request type string to Baseitem's cacheid
 * key, and the table declares that request type NOT NULL.
 */
package com.ralletor.model.entitys;

import com.raizlabs.android.dbflow.annotation.NotNull;

/**
 * @des: Json数据缓存类
 */
public class Jsonitem extends Baseitem {
    /*缓存Json信息*/
    public String jsoninfo;

    @NotNull
    public String mPartType;//请求类型
    public String getJsoninfo() {
        return jsoninfo;
    }

    public void setJsoninfo(String jsoninfo) {
        this.jsoninfo = jsoninfo;
    }

    public String getmPartType() {
        return mPartType;
    }

    public void setmPartType(String mPartType) {
        this.mPartType = mPartType;
    }
}
