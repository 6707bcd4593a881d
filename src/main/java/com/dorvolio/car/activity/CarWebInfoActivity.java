/*
 * Shows either an HTML fragment or a remote page under a title taken from the intent. A non-empty
 * "details" extra is wrapped in a styled document and loaded directly. Otherwise "url" is loaded
 * with an extra clients=androidapp request header. The back key steps back through the WebView's
 * history before it closes the screen.
 */
package com.dorvolio.car.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvolio.car.c.page.WebInfoPage;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;

import java.util.HashMap;

public class CarWebInfoActivity extends BaseActivity<WebInfoPage> {
    String url;
    String details;

    @Override
    public void createActors() {
        super.createActors();
        url = getIntent().getStringExtra("url");
        details = getIntent().getStringExtra("details");
        mContentUi.actionBar.setCenterTitle(getIntent().getStringExtra("title"));
        if (!TextUtils.isEmpty(details)) {
            loadHtml(details);
        } else {
            // In loadUrl(url, headers) this map is sent as extra HTTP request headers, not as
            // query parameters.
            HashMap<String, String> params = new HashMap<>();
            params.put("clients", "androidapp");
            mContentUi.webView.loadUrl(url, params);
        }
    }

    public void loadHtml(String html) {
        // Links in the loaded HTML open inside this WebView instead of an outside browser;
        // returning true after loading marks the navigation as handled.
        mContentUi.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Images are scaled to the full width with their height kept in ratio, and the body gets
        // 15px side and top margins with a 45px font.
        String webViewContent = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}" +
                "body {" +
                "margin-right:15px;margin-left:15px;margin-top:15px;" +
                "font-size:45px;" +
                "}" +
                "</style>" +
                "</header>" +
                "<body>" +
                html +
                "</body>" +
                "</html>";
        // With a null base URL, relative links in the fragment have no host to resolve against.
        // Declaring utf-8 makes Chinese text decode correctly.
        mContentUi.webView.loadDataWithBaseURL(null, webViewContent, "text/html", "utf-8", null);
    }

    @Override
    public WebInfoPage createUI() {
        return new WebInfoPage(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While there is history, back goes to the previous page and the key is consumed.
        // Otherwise the screen finishes, and the key is still passed to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mContentUi.webView.canGoBack()) {
                mContentUi.webView.goBack();//返回上一页面
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void things(View view) {
        // Only the title bar's back button is handled here.
        if (view.getId() == R.id.btn_left_back)
            finish();
    }
}
