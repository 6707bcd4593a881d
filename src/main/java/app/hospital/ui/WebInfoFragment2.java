/*
 * Hosts a web page screen: initViews finds the action bar and WebView, gives the bar the host's
 * click listener and configures the WebView. The WebView client watches for one custom-scheme URL
 * that saves a number to preferences and closes the activity. It also serves a few image requests
 * from app assets instead of the network. Geolocation requests from pages are passed to the user
 * as a dialog.
 */
package app.hospital.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ExpressCheckActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.io.IOException;

public class WebInfoFragment2 extends BaseUI<ClickListenerProvider> {
    public WebView webView;
    public CActionBar actionBar;

    public WebInfoFragment2(ClickListenerProvider host) {
        super(host);
    }

    public void setupWebView(WebView webView) {

        // JavaScript, DOM storage and the database API are turned on for the page; zoom is off and
        // the wide viewport is used.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setSupportZoom(false);
        webView.getSettings().setBuiltInZoomControls(false);
        webView.getSettings().setUseWideViewPort(true);

        webView.getSettings().setGeolocationEnabled(true);
        // getDir creates this app-private folder if it is missing, and its path is where the
        // WebView keeps page databases.
        String dir = context.getApplicationContext().getDir("database" + context.getApplicationContext().getPackageName(), 0).getPath();
        webView.getSettings().setDatabasePath(dir);

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Only a URL with this exact prefix is handled. The value between the first
                // "&num=" and any next one is stored, so a URL ending in "&num=123" saves "123".
                // The activity is finished even when no number was found.
                if (url!=null&&url.startsWith("kuaidi100://ilovegirl/save?")){
                    String[] split = url.split("&num=");
                    if (split.length >1){
                        PreferenceHelper.putString2(ExpressCheckActivity.expressNumberKey,split[1]);
                        showToastMessage("");
                    }
                    ((Activity)context).finish();
                }
                // Returns false for every URL, so the WebView goes on to load it itself.
                return false;
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                // The request-object overload exists from API 21; on older systems the string
                // overload below is called instead.
                if (Build.VERSION.SDK_INT >= 21) {
                    if (request.getUrl() != null && request.getUrl().toString().endsWith("")) {
                        try {
                             String s = request.getUrl().toString();
                            // Suffixes are tested in order and the first match is served from
                            // assets as a PNG with no declared encoding. If an asset fails to
                            // open, the error is logged and the request falls back to normal
                            // loading.
                            if (s.toString().endsWith("woman.png")) {
                                return new WebResourceResponse("image/png", null,
                                        context.getAssets().open("woman.png"));
                            } else if (s.toString().endsWith("")) {
                                return new WebResourceResponse("image/png", null,
                                        context.getAssets().open(""));
                            } else if (s.toString().endsWith("child.png")) {
                                return new WebResourceResponse("image/png", null,
                                        context.getAssets().open("child.png"));
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

                    }
                }
                return super.shouldInterceptRequest(view, request);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // Same asset mapping as the overload above, used where the request-object version
                // is not.
                if (url != null) {
                    try {
                        if (url.toString().endsWith("woman.png")) {
                            return new WebResourceResponse("image/png", null,
                                    context.getAssets().open("woman.png"));
                        } else if (url.toString().endsWith("")) {
                            return new WebResourceResponse("image/png", null,
                                    context.getAssets().open(""));
                        } else if (url.toString().endsWith("child.png")) {
                            return new WebResourceResponse("image/png", null,
                                    context.getAssets().open("child.png"));
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                return super.shouldInterceptRequest(view, url);
            }


        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissions.Callback callback) {
                // Allow grants location for this origin without asking the engine to remember the
                // choice; deny and cancel both refuse for this origin.
                new AlertDialog.Builder(context)
                        .setMessage(origin + " 请求获取您的位置信息")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))//注意个函数，第二个参数就是是否同意定位权限，第三个是是否希望内核记住
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .setOnCancelListener(dialog -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public void onReceivedIcon(WebView view, Bitmap icon) {
                super.onReceivedIcon(view, icon);
            }
        });
        if (Build.VERSION.SDK_INT >= 21) {
            // Lets pages loaded over HTTPS also load HTTP resources; this setting exists only from
            // API 21.
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_webinfo, null);
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        webView = (WebView) findView(R.id.webview);

        // The bar's clicks go to the host's shared listener; the WebView is configured only after
        // it has been found.
        actionBar.setTitleAndListener("",host.getClickListener());
        setupWebView(webView);

    }

    @Override
    public void initData() {

    }
}
