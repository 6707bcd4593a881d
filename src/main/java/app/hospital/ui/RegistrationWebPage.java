/*
 * Hosts a WebView for appointment booking. initViews finds the views, sets the title and back
 * button, applies configureWebView and picks a layout algorithm by SDK level, and initData then
 * wires the today and subscribe buttons. loadHtml wraps an HTML fragment in a page with a mobile
 * viewport and images capped at the page width, then loads it against a fixed base URL.
 */
package app.hospital.ui;

import android.content.Context;
import android.os.Build;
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

public class RegistrationWebPage extends BaseUI<ClickListenerProvider> {
    public WebView webView;
    public TextView toTodayView;
    public TextView toSubscribeView;
    CActionBar actionBar;

    public RegistrationWebPage(ClickListenerProvider host) {
        super(host);
    }


    /**
     * Wraps the fragment in a page that fixes the scale at 1.0 with zoom disabled and scales
     * images down to at most the page width, keeping their aspect ratio.
     */
    private String buildHtml(String content) {
        return "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> <style>img{max-width: 100%; width:auto; height:auto;}</style></head><body>" + content + "</body></html>";
    }


    /**
     * Enables JavaScript, database and DOM storage, a wide viewport and overview mode, with zoom
     * turned off. Pages then fit the screen width but cannot be pinched.
     */
    public void configureWebView(WebView view) {

        view.getSettings().setJavaScriptEnabled(true);

        //是否开启数据库缓存
        view.getSettings().setDatabaseEnabled(true);

        //是否启用DOM存储
        view.getSettings().setDomStorageEnabled(true);

        //是否支持缩放
        view.getSettings().setSupportZoom(false);

        //是否使用内置的缩放控件
        view.getSettings().setBuiltInZoomControls(false);

        //是否使用宽视口
        view.getSettings().setUseWideViewPort(true);

        // Some settings are read from the webView field rather than the parameter, so the field
        // must be assigned before this runs. initViews does that and passes the same view.
        WebSettings mWebSettings = webView.getSettings();
        //true 加载图自适应大小
        mWebSettings.setLoadWithOverviewMode(true);

        //WEB中的文本编码
        mWebSettings.setDefaultTextEncodingName("utf-8");

        //加载图片
        mWebSettings.setLoadsImagesAutomatically(true);

        //设置默认字体大小
        view.getSettings().setDefaultFontSize(14);


        // getDir creates, or reuses, a private app directory named "database" plus the package
        // name, and its path becomes the WebView database location.
        String appCacheDir = context.getApplicationContext()
                .getDir("database" + context.getApplicationContext().getPackageName(), Context.MODE_PRIVATE)
                .getPath();
        //设置主页面的数据库地址
        view.getSettings().setDatabasePath(appCacheDir);

        view.setWebViewClient(new WebViewClient() {

            //在当前webview中加载请求的URL
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true after loading the URL here keeps every link in this WebView
                // instead of handing it to another app.
                view.loadUrl(url);
                return true;
            }
        });
    }


    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("预约挂号");
        webView = (WebView) findView(R.id.des);
        toTodayView = (TextView) findView(R.id.to_today);
        toSubscribeView = (TextView) findView(R.id.to_subscribe);
        actionBar.setLeftButton("",host.getClickListener());
        configureWebView(webView);

        //根据SDK版本来设置WebView自适应屏幕功能
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING);
        } else {
            webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        }
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_hs_registration, null);
    }


    public void loadHtml(String html) {
        String oldhtml = buildHtml(html);
        // Relative links and images in the fragment resolve against the fixed base URL. The
        // history URL is null.
        webView.loadDataWithBaseURL("https://hospital.example/", oldhtml, "text/html; charset=UTF-8", "UTF-8", null);
    }

    @Override
    public void initData() {

        // Needs initViews to have found these views first. Otherwise this throws a
        // NullPointerException.
        toTodayView.setOnClickListener(host.getClickListener());
        toSubscribeView.setOnClickListener(host.getClickListener());
    }

}
