/*
 * Web page screen opened through start, with a title and URL as extras. It builds a
 * ProgressWebView in code from the application context, adds it to web_container stretched to fill
 * it, and loads the URL. Both the back press and the back key step through page history before
 * leaving the screen. onDestroy detaches the view and tears it down.
 */
package com.dortanor.estate.module.common.activity;

import android.content.Context;
import android.content.Intent;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.dortanor.estate.R;
import com.dortanor.estate.base.SimpleActivity;
import com.dortanor.estate.widgets.ProgressWebView;

public class CommonWebActivity extends SimpleActivity {

    protected String mUrl;
    protected ProgressWebView mWebView;
    protected ConstraintLayout mContainer;

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_common_web;
    }

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("TITLE", title);
        intent.putExtra("URL", url);
        context.startActivity(intent);
    }

    @Override
    protected void initEventAndData() {
        mUrl = getIntent().getStringExtra("URL");
        String title = getIntent().getStringExtra("TITLE");
        if(!TextUtils.isEmpty(title)) {
            setTitle(title);
        }
        mContainer = findViewById(R.id.web_container);
        // Without a web_container in the layout, no web view is created and mWebView stays null;
        // every later use checks for that.
        if(mContainer != null) {
            mWebView = new ProgressWebView(getApplicationContext());
            mContainer.addView(mWebView);
            // The params are read after addView, because the container supplies its own
            // ConstraintLayout params at that point; width and height are then set to fill the
            // parent.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mWebView.getLayoutParams();
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
            mWebView.setLayoutParams(params);
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    protected void initListeners() {

    }

    @Override
    public void onBackPressedSupport() {
        if(mWebView != null && mWebView.canGoBack()){
            mWebView.goBack();
        }else{
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mWebView != null) {
            mWebView.clearHistory();
            // The view is taken out of its parent before destroy. It is then blanked, stopped, and
            // cleared of its chrome client, web client and listener so that it no longer refers
            // back to these callbacks.
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            parent.removeView(mWebView);
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.setWebClientListener(null);
            mWebView.removeAllViews();
            mWebView.destroy();
            // Once the field is null, both back handlers fall through to the default behaviour.
            mWebView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key only when the page history has an earlier entry; otherwise default
        // key handling runs.
        if (keyCode == KeyEvent.KEYCODE_BACK && mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
