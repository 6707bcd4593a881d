package com.sysazo;

import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Puts the page side of WebViewJavascriptBridge into every page that finishes loading.
 */
public class BridgeWebViewClient extends WebViewClient {
    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        view.loadUrl(WebViewJavascriptBridge.SCRIPT);
    }
}
