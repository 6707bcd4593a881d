/*
 * Extends BaseActor with the request signing and parameter handling used by these server calls.
 * generateTimeToken adds fixed client fields, plus the user's openid and a token header when a
 * user is present. It then adds a sign computed by buildSign over all the other parameters and
 * rebuilds the parameters as a key-sorted TreeMap. getmPostParams turns that map into the POST
 * parameter array, and the cache id and type include the sign so different parameter sets are
 * cached apart.
 */
package com.dorvolio.car.actor;

import android.support.annotation.NonNull;

import com.dorvolio.car.CarApplication;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.callback.SignUtil;
import com.ralletor.data.HttpClient;
import com.ralletor.logging.LogUtil2;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;

import java.util.Map;
import java.util.TreeMap;

public class CarDataActor<T extends BaseResponse> extends BaseActor<T> {

    public CarDataActor(@NonNull ModelOptions options) {
        super(options);
    }
    /**
     * 获取签名
     */
    public String buildSign() {
        // Concatenates SignUtil.buildPart for every non-null parameter except "sign" itself, in
        // the map's iteration order, and digests the result. A TreeMap gives key order, so equal
        // parameter sets sign the same.
        String singParams = "";
        for (Map.Entry<String, Object> entry : mParams.entrySet()) {
            if (!"sign".equals(entry.getKey())) {
                if (entry.getValue() != null) {
                    singParams += SignUtil.buildPart(entry.getKey(), entry.getValue().toString());
                }
            }

        }
        return SignUtil.digest(singParams);
    }

    @Override
    public void dealSplitPage() {
        if (options.useSplitPageEnable) {
            // Creates the map if no parameter has been added yet, then adds the page number and
            // size as strings.
            if (mParams == null) mParams = new TreeMap<String, Object>();
            mParams.put("pageNum", mPage + "");
            mParams.put("pageSize", options.lenght + "");
        }
    }

    @Override
    public String generateDBCacheID() {
        if (mParams != null) {
            // Appending the sign keeps cache entries for the same URL apart when the parameters
            // differ. A map without "sign" appends the text "null".
            return super.generateDBCacheID() + mParams.get("sign");
        } else {
            return super.generateDBCacheID();
        }

    }

    @Override
    public String generateDBType() {
        if (mParams != null) {
            return super.generateDBType() + mParams.get("sign");
        } else {
            return super.generateDBType();
        }
    }

    @Override
    public void generateTimeToken() {
        //获取sign
        addParam("appid", "YOUR_APP_ID");
        //是否POS机
        if (MainApplication.isNewDevice()) {
            addParam("ispos", 1);
        }
        if (CarApplication.getInstance().getUserInfo()!=null) {
            addParam("openid", CarApplication.getInstance().getUserInfo().getOpenid());
            if (CarApplication.getInstance().getUserInfo().getToken()!=null){
                addHeaderParam("token", CarApplication.getInstance().getUserInfo().getToken());
            }
        }
        addParam("origin", 1);
        addParam("clienttype", 1);
        // The sign must be added after every other parameter so that buildSign covers them all.
        // Parameters added after this call are not part of the signature.
        addParam("sign", buildSign());
        // Copies into a new TreeMap so the parameters go out in sorted key order whatever map type
        // mParams was.
        TreeMap<String, Object> params = new TreeMap<>();
        for (Map.Entry<String, Object> entry : mParams.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        mParams.clear();
        mParams = params;
    }

    @Override
    public HttpClient.Param[] getmPostParams() {
        //合并参数
        if (mParams == null || mParams.size() <= 0) {
            LogUtil2.printDebug("DataModel","POST URL NOT PARAM-->"+getUrl());
            return null;
        }
        LogUtil2.printDebug("DataModel","POST PARAMS-->"+getUrl()+mParams+"");
        HttpClient.Param[] params = new HttpClient.Param[mParams.size()];
        int index = 0;
        for (Map.Entry<String, Object> entry : mParams.entrySet()) {
            params[index] = new HttpClient.Param(entry.getKey(), entry.getValue());
            index++;
        }
        return params;
    }

}
