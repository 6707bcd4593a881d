/*
 * Wraps the WeChat open SDK. The constructor creates and registers an IWXAPI for the given app id
 * and publishes itself in the static instance. sendAuthRequest sends a login authorisation
 * request; onResp flattens whatever response arrives into a map and hands it to the callback once,
 * then clears both the callback and instance.
 */
package com.dorvolio.citycardcustomermanager.wechat;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelpay.PayResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

public class WxApiHandler implements IWXAPIEventHandler {


    public IWXAPI api;
    WxResultCallback callback;

    /**
     * Last handler constructed; reset to null after a result reaches a callback.
     */
    public static WxApiHandler instance;
    public IWXAPI getApi() {
        return api;
    }

    public WxApiHandler(Context context, WxResultCallback callback, String appId){
        new WXMediaMessage();
        new SendMessageToWX.Req();
        new Handler() {
            @Override
            public void handleMessage(Message msg) {

            }
        };
        api = WXAPIFactory.createWXAPI(context, appId);
        api.registerApp(appId);
        this.callback = callback;
        instance = this;
    }

    @Override
    public void onReq(BaseReq req) {

        System.out.println("onReq");
    }

    public interface WxResultCallback{
        void onResult(HashMap<String,Object> data);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        if(baseResp == null){
            return;
        }

        WxResultCallback cb = this.callback;
        HashMap<String,Object> map = new HashMap<>();
        // Common fields go in first, and the branches below may overwrite type, errStr and code.
        // type starts as the SDK's int and becomes the string 1 to 4 for the four known response
        // classes, so any other response keeps an int.
        map.put("errCode", baseResp.errCode);
        map.put("errStr",baseResp.errStr);
        map.put("type", baseResp.getType());
        map.put("openId", baseResp.openId);
        map.put("transaction", baseResp.transaction);
        if (baseResp instanceof PayResp) {
            PayResp resp = (PayResp) baseResp;
            // Here code is the int errCode; for an auth response it is the String authorisation
            // code.
            map.put("code", resp.errCode);
            map.put("returnKey", resp.returnKey);
            map.put("errStr", resp.errStr);
            map.put("type", "1");
        }else if(baseResp instanceof SendMessageToWX.Resp){
            map.put("type", "2");
        }else if(baseResp instanceof SendAuth.Resp){
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            map.put("code", resp.code);
            map.put("country", resp.country);
            map.put("lang", resp.lang);
            map.put("state", resp.state);
            map.put("url", resp.url);
            map.put("type", "3");
        }else if(baseResp instanceof WXLaunchMiniProgram.Resp){
            WXLaunchMiniProgram.Resp resp = (WXLaunchMiniProgram.Resp) baseResp;
            map.put("extMsg", resp.extMsg);
            map.put("type", "4");
        }

        // Delivers at most once per handler; without a callback the map is dropped and instance
        // stays set.
        if(cb != null){
            cb.onResult(map);
            instance = null;
            this.callback = null;
        }

    }


    /**
     * Takes state and scope from the map, where a non-String value throws ClassCastException on
     * the cast, and returns sendReq's result.
     */
    public boolean sendAuthRequest(Map<?, ?> arguments) {
        SendAuth.Req req = new SendAuth.Req();
        req.state = (String) arguments.get("state");
        req.scope = (String) arguments.get("scope");
        if (req.scope == null)
            req.scope = "snsapi_userinfo"; // 默认

        return api.sendReq(req);
    }
}
