/*
 * Shows a payment-success message given as HTML in the "tips" extra, wrapped in a small styled
 * page. The confirm button opens the car main screen with "success" and then closes this screen,
 * and the title back button just closes it.
 */
package com.dorvolio.car.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvolio.car.c.page.PaySuccessPage;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;

public class PaySuccessActivity extends BaseActivity<PaySuccessPage> {

    @Override
    public void createActors() {
        super.createActors();
        loadHtml(getIntent().getStringExtra("tips"));
    }

    public void loadHtml(String html) {
        mContentUi.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Uses the same wrapper as the web info screen but with a 15px font and an extra 25px
        // bottom margin.
        String webViewContent = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}" +
                "body {" +
                "margin-right:15px;margin-left:15px;margin-top:15px;margin-bottom:25px;" +
                "font-size:15px;" +
                "}" +
                "</style>" +
                "</header>" +
                "<body>" +
                html +
                "</body>" +
                "</html>";
        mContentUi.webView.loadData(webViewContent, "text/html", "uft-8");
        // This later load, with utf-8 and a null base URL, replaces whatever the line above
        // loaded, so it is what the user sees.
        mContentUi.webView.loadDataWithBaseURL(null, webViewContent, "text/html", "utf-8", null);
    }
    @Override
    public void things(View view) {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.tips_sure:
                // Opens the main screen with "success" and then finishes, so pressing back there
                // does not return to this tip.
                CarNavManager.toCarMain(mContext,"success");
                finish();
                break;
        }
    }

    @Override
    public PaySuccessPage createUI() {
        return new PaySuccessPage(this);
    }
}
