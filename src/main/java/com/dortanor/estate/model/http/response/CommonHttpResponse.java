/*
 * Generic response wrapper filled by Gson. The payload lands in data whether the JSON names it
 * "data" or any one of the listed alternate keys, next to whatever fields BaseResponse maps.
 */
package com.dortanor.estate.model.http.response;

import com.google.gson.annotations.SerializedName;

/**
 * 网络请求响应类
 */
public class CommonHttpResponse<T> extends BaseResponse {

    //使用注解添加替代方案, 即当data字段不存在的时候, 使用替代字段
    @SerializedName(value = "data", alternate = {
            "UserInfo", "CertList", "CarList", "MemberList", "MembgxList",
            "FcListInfo", "FcList", "TsList", "CompList", "UploadPicList",
            "CompInfo", "FwList", "FwlxList", "FwInfo", "PicList",
            "hk_QyggList", "hk_QyggInfo", "ProvinceList", "OrderList",
            "MessageList", "FyListInfo", "NeedPay", "YskInfo", "OrderInfo",
            "WyList","YskList"
    })
    private T data;

    /**
     * Stays null when the JSON held none of the mapped keys, so callers must allow for a missing
     * payload.
     */
    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
