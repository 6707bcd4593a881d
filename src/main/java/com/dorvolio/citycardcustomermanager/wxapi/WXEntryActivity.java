package com.dorvolio.citycardcustomermanager.wxapi;

import android.app.Activity;
import android.os.Bundle;

import com.dorvolio.citycardcustomermanager.wechat.WxApiHandler;

/**
 * WeChat's entry into the app (the SDK opens <package>.wxapi.WXEntryActivity with its answer):
 * hands the answer to the WxApiHandler that sent the request.
 */
public class WXEntryActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WxApiHandler handler = WxApiHandler.instance;
        if (handler != null) {
            handler.getApi().handleIntent(getIntent(), handler);
        }
        finish();
    }
}
