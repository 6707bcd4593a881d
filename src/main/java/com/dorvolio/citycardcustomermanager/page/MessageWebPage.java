/*
 * Shows one message as HTML in a WebView under an action bar. initViews finds the views and
 * configures the WebView, and loadHtml then wraps the message body in a small styled page and
 * loads it. Back taps go to the host's click listener, and initData loads nothing.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class MessageWebPage extends BaseUI<ClickListenerProvider> {


    public CActionBar actionBar;

    public MessageWebPage(ClickListenerProvider v) {
        super(v);
    }


    /**
     * Enables JavaScript, database and DOM storage, turns zoom off, and fits wide content to the
     * screen with a single-column layout.
     */
    @SuppressLint("WrongConstant")
    public void configWebView(WebView view) {

        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDatabaseEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setSupportZoom(false);
        view.getSettings().setBuiltInZoomControls(false);
        //扩大比例的缩放
        view.getSettings().setUseWideViewPort(true);
        //设置默认为utf-8
        view.getSettings().setDefaultTextEncodingName("UTF-8");
        //设置内容自适应屏幕大小
        view.getSettings().setLoadWithOverviewMode(true);
        // The database directory is named "database" followed by the package name and is opened in
        // private mode 0 under the app's data folder.
        String databasePath = context.getApplicationContext()
                .getDir("database" + context.getApplicationContext().getPackageName(), 0).getPath();
        view.getSettings().setDatabasePath(databasePath);
        view.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load tapped links itself. loadHtml later
                // replaces this client.
                return false;
            }
        });
        view.getSettings().setLoadWithOverviewMode(true);
        view.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        view.getSettings().setLoadsImagesAutomatically(true);
        view.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }
    public WebView webView;
    public TextView titleView;
    @Override
    public void initViews() {
        actionBar = findView(R.id.layout_action_bar);
        webView =findView(R.id.webview);
        titleView = findView(R.id.message_title);
        actionBar.setLeftButton("", host.getClickListener());
        configWebView(webView);

    }

    @Override
    public View createView() {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.activity_message_webinfo, null);
        return view;
    }



    @Override
    public void initData() {

    }

    public void loadHtml(String rawData) {

        // This client loads each tapped URL into the same view and reports the event as handled,
        // so links open inside this page.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                view.loadUrl(url); // 读取新url
                return true;
            }
        });
        // The style stretches images to full width with proportional height, gives the body 15px
        // top and side margins and sets text to 45px. rawData is placed as is between the body
        // tags.
        final String customHtml = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:45px;}</style></header><body>" + rawData + "</body></html>";
        webView.loadDataWithBaseURL(null, customHtml, "text/html", "utf-8", null);
    }
}
