/*
 * Base for API responses: it holds the HTTP code, load mode, message and request parameters, and
 * derives success flags from them. List responses override getListItems so that isListLoadSuccess
 * can test their items.
 */
package com.ralletor.model.entitys;

import java.util.ArrayList;
import java.util.List;
import com.ralletor.model.BaseActor;

/**
 * @des: 数据响应基础类
 */
public class BaseResponse {
    /*API调用httpcode*/
    public int httpcode;
    /*API调用模式*/
    public int loadModel;
    /*API调用msg*/
    public String msg;
    /*API请求时的参数*/
    public ListItem headerParam;

    //获取列表数据时重写
    public List<? extends Baseitem> getListItems() {
        return new ArrayList<>();
    }

    public String getMsg() {
        return msg;
    }

    /**
     * && binds tighter than ||, so this is true in database-load mode whatever the list holds.
     * Otherwise it needs a non-null, non-empty list, so the base class, whose list is always
     * empty, fails outside that mode.
     */
    public boolean isListLoadSuccess() {
        return loadModel == BaseActor.DATA_LOAD_DB_MODEL || getListItems() != null && getListItems().size() != 0;
    }

    /**
     * True only when httpcode is exactly 200.
     */
    public boolean isLoadSuccess() {
        return httpcode == 200
                &&httpcode != 1001
                &&httpcode != 1002
                &&httpcode != 1003;

    }
    public  void setMsg(String msg) {
        this.msg = msg;
    }

}
