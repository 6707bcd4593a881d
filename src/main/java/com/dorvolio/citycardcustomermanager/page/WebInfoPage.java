/*
 * Hosts a bridge-enabled web view and lets page script drive native actions: payment, closing the
 * screen, login, logout and fetching the user's openid. initViews finds the views and calls
 * configureWebView, which applies the view's settings and registers the bridge handlers. Handlers
 * that change login state set needsReload, and reloadIfNeeded then reloads the page once and
 * clears the flag. The sendPay handler keeps its reply callback in pendingCallback and reports the
 * order code through the MessageView host.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.contract.MessageView;
import com.draritix.WVJBWebView;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import org.json.JSONObject;

public class WebInfoPage extends BaseUI<MessageView> {

    public CActionBar actionBar;
    public WVJBWebView webView;
    public WVJBWebView.WVJBResponseCallback<Object> pendingCallback;
    public WebInfoPage(MessageView host) {
        super(host);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_webinfo, null);
    }

    @SuppressLint("JavascriptInterface")
    public void configureWebView(WebView webView){
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setGeolocationEnabled(true);
	    String ua = webView.getSettings().getUserAgentString();
		// Appends a marker string to the default user agent so the page can look for it; no
		// separator is added before the marker.
		webView.getSettings().setUserAgentString(ua+"useragent,_dorvolio_android,");
        // Web database storage goes in a private app directory whose name joins "database" and the
        // package name.
        String databasePath =  context.getApplicationContext().getDir("database"+context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(databasePath);

        this.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });

        if (Build.VERSION.SDK_INT >= 21) {
            // setMixedContentMode exists only from API 21, hence the version check; compatibility
            // mode lets some insecure subresources load on secure pages.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Pages loaded from file URLs get no access to other origins or to other file URLs.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);

        this.webView.registerHandler("sendPay", new WVJBWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handle(Object data, WVJBWebView.WVJBResponseCallback<Object> callback) {
                // The callback is stored before parsing, so a payload that fails to parse still
                // leaves its callback available for a later reply.
                pendingCallback = callback;
                try {
                    // The payload is parsed from its string form. A parse failure is printed and
                    // no message is shown, while a missing order_code gives an empty string from
                    // optString.
                    JSONObject jsonObject = new JSONObject(data+"");
                    host.showMessage(jsonObject.optString("order_code"));

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        this.webView.getSettings().setGeolocationEnabled(true);
        // Answers geolocation requests through a dialog. Allow, deny and cancel each invoke the
        // callback once with retain set to false, so the choice is not remembered for that origin.
        this.webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(context)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (d, w) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (d, w) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(d -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }
        });

        this.webView.registerHandler("closeCurrent", (data, jsCallback) -> {
            // Finishes the screen only when the context is an Activity; otherwise nothing happens,
            // and no reply is sent in either case.
            if(context instanceof Activity){
                ((Activity)context).finish();
            }
        });

        this.webView.registerHandler("gotoLogin", new WVJBWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handle(Object o, WVJBWebView.WVJBResponseCallback<Object> callback) {
                // With a profile, the reply is the openid; without one, the reply is an empty
                // string and the login screen opens. needsReload ends up true in both cases.
                if(MainApplication.getProfile()!=null){
                    if(callback!=null)
                        callback.reply(MainApplication.getProfile().getOpenid());
                }
                else{
                    if(callback!=null)
                        callback.reply("");
                    ActivityNavigator.openLoginForGoMan(context, false);
                    needsReload = true;
                }

                needsReload = true;
            }
        });

        this.webView.registerHandler("gotoLoginOut", new WVJBWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handle(Object o, WVJBWebView.WVJBResponseCallback<Object> callback) {
                // Logs out and marks the page for reload; no reply goes back to the script.
                ActivityNavigator.logout(context);
                needsReload = true;
            }
        });

        this.webView.registerHandler("getOpenid", new WVJBWebView.WVJBHandler<Object, Object>() {
            @Override
            public void handle(Object o, WVJBWebView.WVJBResponseCallback<Object> callback) {
                if(MainApplication.getProfile()!=null){
                    // Pushes the openid, or an empty string when logged out, to the page's
                    // setOpenid handler as well as replying, so the page receives the value both
                    // ways. The logged-out path also opens login and marks the page for reload.
                    WebInfoPage.this.webView.callHandler("setOpenid", MainApplication.getProfile().getOpenid());
                    if(callback!=null)
                        callback.reply(MainApplication.getProfile().getOpenid());
                }
                else{
                    WebInfoPage.this.webView.callHandler("setOpenid", "");
                    if(callback!=null)
                        callback.reply("");
                    ActivityNavigator.openLoginForGoMan(context, false);
                    needsReload = true;
                }
            }
        });
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        webView = (WVJBWebView) findView(R.id.webview);

        actionBar.setLeftButton("", host.getClickListener());


        configureWebView(webView);
    }

    @Override
    public void initData(){
    }

    /**
     * Only the bridge handlers set this flag and only reloadIfNeeded clears it; it starts false.
     */
    boolean needsReload;

    public void reloadIfNeeded(){
        if(needsReload){
            // The flag is cleared before reloading, so repeated calls reload at most once each
            // time it is set.
            needsReload = false;
            webView.reload();
        }
    }
}
