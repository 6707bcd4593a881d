/*
 * Hosts a WebView screen. initViews finds the action bar and the WebView, then configures the
 * WebView with JavaScript, DOM and database storage, geolocation and no zoom. A URL in the custom
 * save scheme that contains a num parameter stores that value under
 * ExpressCheckActivity.expressNumberKey through PreferenceHelper and closes the Activity.
 */
package com.dorvolio.car.c.page;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ExpressCheckActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class WebInfoPage extends BaseUI<ClickListenerProvider>{
    public WebView webView;
    public WebInfoPage(ClickListenerProvider host) {
        super(host);
    }
    public CActionBar actionBar;

    public void configWebView(WebView webView){
        webView.getSettings().setJavaScriptEnabled(true);
        // 允许数据库存储
        webView.getSettings().setDatabaseEnabled(true);
        // 启用 DOM storage
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);
        // WebView是否支持定位
        webView.getSettings().setGeolocationEnabled(true);
        // The database directory is private to the app and named after its package, giving the
        // stored geolocation data a per-app location.
        String dir = context.getApplicationContext().getDir("database" + context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE).getPath();
        //定位的数据库路径
        webView.getSettings().setDatabasePath(dir);

        webView.setWebViewClient(new WebViewClient(){

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every URL itself. For the save scheme,
                // everything after the first "&num=" is stored, so "...save?a=1&num=123" stores
                // "123". Without num nothing is stored, yet the Activity still closes, and the
                // cast requires context to be an Activity.
                if(url!=null){
                    if(url.startsWith("kuaidi100://ilovegirl/save?")){
                        String[] strarray=url.split("&num=");
                        if(strarray.length>1){
                            PreferenceHelper.putString2(ExpressCheckActivity.expressNumberKey,strarray[1]);
                            showToastMessage("");
                        }
                        ((Activity)context).finish();
                    }
                }
                return false;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                boolean secureOrigin = origin != null && origin.toLowerCase().startsWith("https://");
                callback.invoke(origin, secureOrigin, false);
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        // Mixed content mode exists only from API 21.
        if (Build.VERSION.SDK_INT >= 21) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }


    @Override
    public void initData() {

    }
    @Override
    public void initViews(){
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        webView=(WebView)findView(R.id.webview);
        actionBar.setLeftAction("", host.getClickListener());
        configWebView(webView);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_webinfo, null);
    }
}
