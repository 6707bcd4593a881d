/*
 * Turns a DataModel request into a signed one. beforeRequest adds paging values, and fillParams
 * then requires a PayConfig, adds appid, origin and clienttype, signs the params with computeSign
 * and copies everything into a TreeMap. getParts finally hands the params to HttpClient as a Param
 * array. Because fillParams computes the sign after the other puts, every param present at that
 * point is covered by the signature.
 */
package com.jx.paylib.net;

import android.support.annotation.NonNull;

import com.jx.paylib.PayConfigHolder;

import java.util.Map;
import java.util.TreeMap;

public class SignedRequest<T extends BaseResult> extends DataModel<T> {

    public SignedRequest(@NonNull RequestOptions requestOptions) {
        super(requestOptions);
    }

    @Override
    public void beforeRequest() {
        if (options.paging) {
            if (params == null) {
                params = new TreeMap();
            }
            // Offsets are counted in items, not pages: page 2 with pageSize 20 gives offset "40"
            // and limit "20", both stored as strings.
            params.put("offset", page * options.pageSize + "");
            params.put("limit", options.pageSize + "");
        }
    }

    @Override
    public void fillParams() {
        // Throws before any param is written, so an uninitialised config never produces a
        // half-filled request.
        if (PayConfigHolder.getConfig() == null) {
            throw new RuntimeException("请初始化 PayConfig");
        }
        putParam("appid", PayConfigHolder.getConfig().getAppId());
        putParam("origin", 1);
        putParam("clienttype", 1);
        // Put last so the sign covers appid, origin, clienttype and any params added earlier;
        // computeSign skips the sign key itself.
        putParam("sign", computeSign());


        // Copying into a TreeMap makes every later iteration, such as the one in getParts, run in
        // ascending key order. The old map is cleared before it is replaced.
        TreeMap map = new TreeMap<>();
        for (Map.Entry<String, Object> item : params.entrySet()) {
            map.put(item.getKey(), item.getValue());
        }
        params.clear();
        params = map;
    }

    @Override
    public HttpClient.Param[] getParts() {
        // Stays null when there are no params; HttpClient.buildParamRequest treats a null array as
        // empty.
        HttpClient.Param[] httpParams = null;
        if (params != null && params.size() > 0) {
            Logger.debug("DataModel", "POST PARAMS-->" + getUrl() + params);

            httpParams = new HttpClient.Param[params.size()];
            int index = 0;
            for (Map.Entry<String, Object> item : params.entrySet()) {
                httpParams[index] = new HttpClient.Param(item.getKey(), item.getValue());
                index++;
            }
        } else {
            Logger.debug("DataModel", "POST PayURL NOT PARAM-->" + getUrl());
        }
        return httpParams;
    }

    /**
     * Builds the signature string by running each non-null, non-sign param through
     * SignUtil.encodeParam in the map's iteration order, then hashes the joined string with
     * SignUtil.md5. With appid A, clienttype 1 and origin 1 it joins encodeParam for those three,
     * in that order, and hashes the result, so the signature depends on that order.
     */
    public String computeSign() {
        String paramString = "";
        // 参数保存在 TreeMap 中，已按参数名升序排列
        Map<String, Object> sortParams = params;
        // 遍历排序的字典，拼接除 sign 与空值以外的参数
        for (Map.Entry<String, Object> item : sortParams.entrySet()) {
            String key = item.getKey();
            Object val = item.getValue();
            if ("sign".equals(key) || val == null) {
                continue;
            }
            paramString += SignUtil.encodeParam(key, val.toString());
        }
        return SignUtil.md5(paramString);
    }
}
