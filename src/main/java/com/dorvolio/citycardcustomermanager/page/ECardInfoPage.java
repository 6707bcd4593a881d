/*
 * Shows server-supplied HTML about the card in a WebView and wires two buttons to the host.
 * initViews configures the WebView, so it must run before loadCardInfo. loadCardInfo wraps the
 * response's body fragment in a full page and loads it. Clicks from the action bar and from both
 * buttons all go to the one listener the host provides.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.ECardInfoResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class ECardInfoPage extends BaseUI<ClickListenerProvider> {
    CActionBar actionBar;

    WebView webView;


    /**
     * Wraps a body fragment in a page with a device-width viewport that turns off user scaling,
     * plus a style that caps images at 100% width so wide images shrink to fit.
     */
    private String buildHtml(String bodyHTML) {
        String head = "<html>" +
                "<head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head>" +
                "<body>";

        String foot = "</body>" +
                "</html>";

        String html = head + bodyHTML + foot;
        return html;
    }

    public void loadCardInfo(ECardInfoResponse response) {
        String bodyHTML = response.getData().getXword();
        String html = buildHtml(bodyHTML);

        // Loading with a base URL lets relative image and link paths in the fragment resolve
        // against that site; no history URL is set.
        webView.loadDataWithBaseURL("https://citycard.example/", html, "text/html; charset=UTF-8", "UTF-8", null);
    }

    public ECardInfoPage(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initData() {
        // Both buttons report to the same host listener as the action bar.
        findView(R.id.to_ecrad_recharge).setOnClickListener(host.getClickListener());
        findView(R.id.to_ecrad_record).setOnClickListener(host.getClickListener());
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("电子市民卡");
        webView = (WebView) findView(R.id.webview);
        configWebView(webView);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_ecard_info, null);
    }

    public void configWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);//启用JS脚本
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);

        // ws is read from the field, not the parameter; initViews passes the field itself, so both
        // refer to one WebView.
        WebSettings ws = this.webView.getSettings();
        ws.setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        ws.setDefaultTextEncodingName("utf-8");
        ws.setLoadsImagesAutomatically(true); // 支持自动加载图片
        webView.getSettings().setDefaultFontSize(14);
        // Web database storage goes in a private app directory named "database" followed by the
        // package name; getDir creates it if it is absent.
        String dir = context.getApplicationContext().getDir("database" + context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE).getPath(); // 设置数据库路径
        webView.getSettings().setDatabasePath(dir);
        // Links load in this WebView: the client loads them itself and returns true.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //返回true;使用android做跳转,返回false;使用webview跳转
                view.loadUrl(url);
                return true;
            }
        });
    }


}
