/*
 * Broadcast receiver that registers the app with the WeChat SDK on each broadcast it receives,
 * using the application's getAppSecret value. startActivityForAction is a separate helper that
 * starts an implicit intent.
 */
package com.jx.paylib.wxapi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.jx.paylib.PayConfig;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AppRegister extends BroadcastReceiver {

    public static final void startActivityForAction(Context context, String action) {
        Intent intent = new Intent(action);
        context.startActivity(intent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // 将该app注册到微信
        IWXAPI api = WXAPIFactory.createWXAPI(context, null);
        // If the application object is not a PayConfig, this cast throws ClassCastException.
        api.registerApp(((PayConfig) context.getApplicationContext()).getAppSecret());
    }
}
