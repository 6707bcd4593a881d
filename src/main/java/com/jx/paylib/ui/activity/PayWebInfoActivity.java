/*
 * Shows one web page in a WebView: the URL comes from the "url" extra, and an origin=1 query
 * parameter is added to it before loading. setWeb turns on JavaScript and storage, keeps link
 * navigation inside the view and asks the user before a page gets location access. The back key
 * walks back through the WebView history first and closes the screen only when no history is left.
 */
package com.jx.paylib.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jx.paylib.R;

public class PayWebInfoActivity extends FragmentActivity {

    String  url;

    WebView webView;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pay_webinfo);
        createActors();
    }

    public void createActors() {
        // Set by toWebView; an empty or missing URL skips the suffix and goes to loadUrl as it is.
        url=getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {

            if (url.contains("?")) {
                url += ("&origin=1");
            } else {
                url += ("?origin=1");
            }

        }
        webView=(WebView)findViewById(R.id.webview);

        findViewById(R.id.pay_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Settings and clients are set before loadUrl so they apply to the first page.
        setWeb(webView);
        webView.loadUrl(url);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(webView.canGoBack()){
                webView.goBack();
                // Consumes the key so the activity stays open while the page steps back.
                return true;
            }else{
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }



    /**
     * 功能说明： 设置webview 属性
     *
     */
    public void setWeb(final WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        // 不支持缩放
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setGeolocationEnabled(true);
        // Puts the WebView database in an app-private directory whose name includes the package
        // name.
        String dir = getApplicationContext().getDir("database" + getApplicationContext().getPackageName(), Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(dir);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself instead of passing it to
                // another app.
                return false;
            }
        });

        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(final String origin,
                                                           final GeolocationPermissions.Callback callback) {
                new AlertDialog.Builder(PayWebInfoActivity.this)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Grants location to this origin only; the false last argument
                                // means the WebView does not remember the choice, so the page can
                                // ask again.
                                callback.invoke(origin, true, false);
                            }
                        })
                        .setNegativeButton("拒绝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.invoke(origin, false, false);
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener() {
                            @Override
                            public void onCancel(DialogInterface dialog) {
                                // Dismissing the dialog without choosing counts as a refusal, so
                                // the page always gets an answer.
                                callback.invoke(origin, false, false);
                            }
                        })
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting only exists from API 21, hence the version check.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }
    /**
     * 跳转到网页界面
     */
    public static void toWebView(Activity mActivity,String url){
        Intent intent=new Intent();
        intent.setClass(mActivity,PayWebInfoActivity.class);
        // Uses startActivity rather than startActivityForResult, so the caller receives no result
        // from this screen.
        intent.putExtra("url",url);
        mActivity.startActivity(intent);
    }


}
