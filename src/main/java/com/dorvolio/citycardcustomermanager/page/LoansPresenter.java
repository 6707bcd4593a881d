/*
 * Shows a consumer-loan summary page: createView inflates the layout, and initViews finds the
 * action bar, the amount labels and a WebView, then configures that WebView. showLoansInfo later
 * fills the labels from a LoansHomeResponse and renders its notice as HTML. showLoansInfo writes
 * straight into the fields that initViews sets, so initViews must run first.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.LoansHomeResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class LoansPresenter extends BaseUI<ClickListenerProvider> {

    CActionBar actionBar;
    TextView loansMoney;
    TextView todayMoney;
    TextView balanceMoney;
    TextView expirationText;
    WebView noticeWebView;

    public LoansPresenter(ClickListenerProvider ui) {
        super(ui);
    }

    /**
     * Copies the credit limit, principal and interest, and available amount as text, and prefixes
     * the expiry date with "额度有效期: ". It then hands the notice to loadNotice.
     */
    public void showLoansInfo(LoansHomeResponse response) {
        LoansHomeResponse.DataBean dataBean = response.getData();
        loansMoney.setText(dataBean.getCredit_limit());
        expirationText.setText("额度有效期: " + dataBean.getExpiry_date());
        todayMoney.setText(dataBean.getPrincipal_and_interest());
        balanceMoney.setText(dataBean.getAvailable_amount());
        loadNotice(dataBean.getNotice());
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("消费贷");
        loansMoney = (TextView) findView(R.id.loans_money);
        todayMoney = (TextView) findView(R.id.taday_moeny);
        expirationText = (TextView) findView(R.id.loans_expiration);
        balanceMoney = (TextView) findView(R.id.balance_money);
        noticeWebView = (WebView) findView(R.id.textinfo);

        configureWebView(noticeWebView);
    }

    @Override
    public void initData() {
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_loans_home, null);
    }

    public void loadNotice(String notice) {

        // Replaces the client installed by configureWebView; this one loads any clicked URL back
        // into the same WebView and reports the click as handled.
        noticeWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });

        // The notice is concatenated as-is into the body, so any markup in it is rendered. The
        // style makes images fill the width while keeping their aspect, and sets 15px margins,
        // 11pt text and a light grey background.
        String content = "<html><header><style type=\"text/css\"> img {width:100%;height:auto;}"
                + "body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:11pt;background-color:#f1f1f1;"
                + "}</style></header><body>"
                + notice
                + "</body></html>";

        // Base URL and history URL are null, and the content is passed in directly as UTF-8 HTML
        // text rather than fetched.
        noticeWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
    }

    @SuppressLint("WrongConstant")
    public void configureWebView(WebView webView) {
        // 支持javascript
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setLoadWithOverviewMode(true);
        // Context.getDir creates the private directory when needed, named "database" followed by
        // the package name, and its path becomes the WebView database location.
        String dir = context.getApplicationContext().getDir("database"
                + context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE).getPath();
        // 设置数据库路径

        webView.getSettings().setDatabasePath(dir);

        // Returning false lets the WebView open clicked URLs itself; loadNotice later swaps this
        // client out.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }
        });
        webView.getSettings().setLoadWithOverviewMode(true);
        // 适配屏幕大小

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 加载图片
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
    }

}
