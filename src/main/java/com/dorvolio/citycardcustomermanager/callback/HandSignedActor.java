/*
 * Request actor that adds fixed client parameters and a signature to every call. generateTimeToken
 * appends appid, an optional ispos, origin and clienttype, then signs all other parameters with
 * SignUtil.digestHand. It finally copies the map into a TreeMap, so getmPostParams emits the
 * parameters sorted by key. Unlike SignedActor it adds no member_openid and uses a different
 * digest.
 */
package com.dorvolio.citycardcustomermanager.callback;

import android.support.annotation.NonNull;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.ralletor.logging.LogUtil2;
import com.ralletor.data.Param;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;

import java.util.Map;
import java.util.TreeMap;

public class HandSignedActor<T extends BaseResponse> extends BaseActor<T> {

    public HandSignedActor(@NonNull BaseActor.ModelOptions options) {
        super(options);
    }

    public String getSignature() {
        String signature = "";
        // Parts are joined in mParams' current iteration order, skipping the sign key and null
        // values; the result depends on that order.
        for (Map.Entry<String, Object> entry : mParams.entrySet()) {
            if ("sign".equals(entry.getKey())) {
                continue;
            }
            if (entry.getValue() == null)
                continue;
            signature += SignUtil.buildPart(entry.getKey(), entry.getValue().toString());
        }
        return SignUtil.digestHand(signature);
    }

    @Override
    public void dealSplitPage() {
        // With paging on, page 2 and length 10 give offset "20" and limit "10", both sent as
        // strings.
        if (options.useSplitPageEnable) {
            if (this.mParams == null)
                this.mParams = new TreeMap<String, Object>();
            this.mParams.put("offset", mPage * options.lenght + "");
            this.mParams.put("limit", options.lenght + "");
        }
    }

    /**
     * 缓存id附加shop_id参数,同一接口的不同请求分开缓存
     */
    @Override
    public String generateDBCacheID() {
        if (mParams != null) {
            // If there is no shop_id, get returns null and the literal "null" is appended.
            return super.generateDBCacheID() + mParams.get("shop_id");
        } else {
            return super.generateDBCacheID();
        }
    }

    @Override
    public String generateDBType() {
        if (mParams != null) {
            // The sign value is appended, so requests with different parameters are stored under
            // different cache types.
            return super.generateDBType() + mParams.get("sign");
        } else {
            return super.generateDBType();
        }
    }

    @Override
    public void generateTimeToken() {
        // These must be added before sign so they are covered by the signature.
        addParam("appid", "HandAndroid");
        if (MainApplication.isNewDevice()) {
            addParam("ispos", 1);
        }
        addParam("origin", 1);
        addParam("clienttype", 1);
        // getSignature skips any existing sign entry, so calling this again replaces the signature
        // rather than signing the old one.
        addParam("sign", getSignature());

        // Copying into a TreeMap sorts the keys for posting; it happens after signing, so it
        // cannot change the signature.
        TreeMap<String, Object> param = new TreeMap<String, Object>();
        for (Map.Entry<String, Object> entry : mParams.entrySet()) {
            param.put(entry.getKey(), entry.getValue());
        }
        mParams.clear();
        mParams = param;
    }

    @Override
    public Param[] getmPostParams() {
        // Returns null rather than an empty array when there are no parameters.
        if (mParams == null || mParams.size() <= 0) {
            LogUtil2.printDebug("DataModel", "POST URL NOT PARAM-->" + getUrl());
            return null;
        }

        LogUtil2.printDebug("DataModel", "POST PARAMS-->" + getUrl() + mParams);

        // The array follows the TreeMap's key order, so the fields are posted sorted by name.
        int index = 0;
        final Param[] params = new Param[mParams.size()];
        for (Map.Entry<String, Object> entry : mParams.entrySet()) {
            params[index] = new Param(entry.getKey(), entry.getValue());
            index += 1;
        }
        return params;
    }
}
