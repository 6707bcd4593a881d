// Stand-in for the Youzan shop SDK (com.youzan.androidsdk.YouzanSDK): the shop is a service that
// can't be had here; init(context, clientId, adapter) keeps the client id, and the shop pages
// open in com.youzan.YouzanActivity as plain web pages.
package com.youzan.androidsdk;

import android.content.Context;

import com.youzan.androidsdkx5.YouZanSDKX5Adapter;

public class YouzanSDK {
    private static String clientId;

    public static void init(Context context, String clientId, YouZanSDKX5Adapter adapter) {
        YouzanSDK.clientId = clientId;
    }
}
