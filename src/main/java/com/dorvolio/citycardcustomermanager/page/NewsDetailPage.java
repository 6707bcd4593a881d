/*
 * Shows one news article: the HTML body in a WebView, the title and time in text views, and a list
 * of recommended article titles below them. initViews binds the views and configures the WebView.
 * showDetails then wraps the response content in a full HTML page and loads it against the site
 * base URL, so relative image paths resolve. Clicks on recommended items go to the host listener,
 * with the article id as the view tag.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.content.Context;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.TodayNewsDetailsResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.DensityUtil;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.List;

public class NewsDetailPage extends BaseUI<ClickListenerProvider> {

    public NewsDetailPage(ClickListenerProvider host) {
        super(host);
    }

    public CActionBar actionBar;
    public WebView webView;
    TextView timeView;
    TextView titleView;
    LinearLayout articleContainer;

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        webView = (WebView) findView(R.id.webView);
        titleView = (TextView) findView(R.id.news_title);
        timeView = (TextView) findView(R.id.news_time);
        LinearLayout contentView = (LinearLayout) findView(R.id.contentView);
        articleContainer = (LinearLayout) findView(R.id.article_content);

        actionBar.setLeftButton("", host.getClickListener());
        // configureWebView reads settings from the field this.webView as well as from its
        // parameter, so the field has to be assigned first, as the lines above do.
        configureWebView(webView);

        // API 19 and higher get text autosizing. Older versions fall back to the normal layout
        // algorithm.
        if (Build.VERSION.SDK_INT >= 19) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_news_details, null);
    }

    @Override
    public void initListeners() {
    }

    // 包装为带viewport和图片宽度限制的完整页面
    private String wrapHtml(String html) {
        // The viewport meta sizes the page to the device width and turns off user scaling. The img
        // rule caps images at the screen width and keeps their aspect ratio.
        return "<html><head>" +
                "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:auto; height:auto;}</style>" +
                "</head><body>" + html + "</body></html>";
    }

    /**
     * Turns on JavaScript, database storage and DOM storage, turns off zoom, fits the page to the
     * screen, and sets UTF-8 text with a default font size of 14.
     */
    public void configureWebView(WebView webView) {
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);							//开启数据库存储
        webView.getSettings().setDomStorageEnabled(true); 						//开启DOM storage API 功能
        webView. getSettings().setSupportZoom(false); 							//禁止缩放
        webView. getSettings().setBuiltInZoomControls(false); 					//隐藏缩放控制器
        webView.getSettings().setUseWideViewPort(true); 						//打开页面时， 自适应屏幕
        WebSettings webSettings = this.webView.getSettings();
        webSettings.setLoadWithOverviewMode(true); 								//打开页面时， 自适应屏幕
        webSettings.setDefaultTextEncodingName("utf-8"); 						// 默认文本编码
        webSettings.setLoadsImagesAutomatically(true);
        webView.getSettings().setDefaultFontSize(14);
        // The database directory is an app-private folder named "database" followed by the package
        // name; getDir creates it under the app's data folder.
        String dbPath = context.getApplicationContext().getDir("database" + context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE).getPath();
        webView.getSettings().setDatabasePath(dbPath);
        // Tapped links load in this same WebView instead of handing off elsewhere, because
        // returning true tells WebView the URL has been handled.
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);                               //在当前的webview中跳转到新的url
                return true;
            }
        });
    }

    public void showDetails(TodayNewsDetailsResponse response) {
        String html = wrapHtml(response.getData().getContent());
        // Loading against the site base URL lets relative src and href values in the article
        // resolve against the site. No history URL is given.
        webView.loadDataWithBaseURL("https://citycard.example/", html,
                "text/html; charset=UTF-8", "UTF-8", null);
        titleView.setText(response.getData().getTitle());
        timeView.setText(response.getData().getAddtime());

        // A null or empty recommendation list hides the container entirely rather than leaving an
        // empty block.
        if (response.getData().getRecommend_article() != null &&
                response.getData().getRecommend_article().size() > 0) {
            List<TodayNewsDetailsResponse.DataBean.RecommendArticleBean> list =
                    response.getData().getRecommend_article();
            for (TodayNewsDetailsResponse.DataBean.RecommendArticleBean item: list) {
                TextView menuItem = (TextView) LayoutInflater.from(context).inflate(R.layout.item_table_menu,
                        null);
                // Each row spans the full width (-1 is MATCH_PARENT) and is 40 dp tall.
                LinearLayout.LayoutParams lpOfMenu = new LinearLayout.LayoutParams(-1,
                        DensityUtil.dip2px(context, 40));
                menuItem.setOnClickListener(host.getClickListener());
                menuItem.setText(item.getTitle());
                menuItem.setGravity(Gravity.CENTER_VERTICAL);
                // The tag holds the recommended article's id so the host listener can open it.
                menuItem.setTag(item.getNews_detail_id());
                articleContainer.addView(menuItem, lpOfMenu);
            }
        } else {
            articleContainer.setVisibility(View.GONE);
        }
    }
}
