/*
 * Adds a ProgressBar child to a WebView, fed by a WebChromeClient's progress updates. A
 * WebViewClient forwards page-finished events to one optional listener. Both clients are set in
 * the constructor, so setting others later replaces this behavior.
 */
package com.dortanor.estate.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

/**
 * WebView with a thin progress bar along its top while a page loads.
 */
public class ProgressWebView extends WebView {

    /** Told when a page has finished loading. */
    public interface WebClientListener {
        void onPageFinished(WebView view, String url);
    }

    private final ProgressBar progressBar;
    private WebClientListener webClientListener;

    public ProgressWebView(Context context) {
        this(context, null);
    }

    public ProgressWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Horizontal style gives a thin bar instead of a spinner.
        progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        progressBar.setMax(100);
        // The bar is 6 pixels tall and full width, at the view's top.
        addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 6));
        // JavaScript and DOM storage are on for every page loaded here.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progressBar.setProgress(newProgress);
                // Hidden once progress reaches 100 and shown again when a new load reports less.
                progressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // This client does not override URL loading, so links open inside this view.
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (webClientListener != null) {
                    webClientListener.onPageFinished(view, url);
                }
            }
        });
    }

    /**
     * Can be set at any time; null stops forwarding.
     */
    public void setWebClientListener(WebClientListener listener) {
        this.webClientListener = listener;
    }
}
