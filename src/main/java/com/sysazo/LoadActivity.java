/*
 * Shows a web page in a WebView, with a title bar and a progress bar, and lets the page start a
 * native payment through a JavaScript bridge. onCreate registers with EventBus and runs initView
 * before initData. A gesture listener sets mIsLoadNewPage on touch-down and clears it on scroll,
 * fling or long press. The WebView client and the EventBus subscriber read that flag to tell
 * tap-driven navigation apart. Payment results come back as a broadcast, and PayResult forwards
 * their data to the JavaScript callback that the page supplied.
 */
package com.sysazo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.dortanor.estate.R;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LoadActivity extends AppCompatActivity {

    private final String TAG = LoadActivity.class.getSimpleName();
    /**
     * Key under which open() stores the URL and initData reads it back.
     */
    private static final String EXTRA_URL = "extra url";

    private ImageView mBackIV;
    private TextView mTitleTV;
    private ProgressBar mLoadPB;
    private WebView bwvContent = null;
    private GestureDetector mGestureDetector;
    private String mLoadUrl;
    private boolean mIsLoadNewPage = false;//是否需要加载新的页面
    private boolean mIsInterceptTouch = false;//是否拦截触屏操作
    /**
     * Cleared at the first progress of 100 and never set back to true here, so the progress bar
     * and touch blocking only cover the first load.
     */
    private boolean mIsShowProgress = true;
    /**
     * Once true, shouldOverrideUrlLoading returns true for every later navigation, so this WebView
     * stops following links and new pages go to new instances.
     */
    private boolean mIsLimitLoad = false;//是否限制当前activity加载新h5页面，加载新的页面新建当前activity
    /**
     * Starts a separate instance of this activity on each call, so every URL sent through
     * onNormalLod gets its own screen.
     */
    public static void open(Context context, String url) {
        Intent intent = new Intent(context, LoadActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Without an Intent nothing is loaded; a missing or empty URL extra loads an empty string
     * instead.
     */
    protected void initData() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        mLoadUrl = intent.getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(mLoadUrl)) {
            bwvContent.loadUrl("");
        } else {
            bwvContent.loadUrl(mLoadUrl);
        }
    }

    protected void initView() {
        mBackIV = findViewById(R.id.iv_back);
        mBackIV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls the superclass back handling directly, skipping this class's
                // onBackPressed, so the back icon finishes without setting RESULT_OK.
                LoadActivity.super.onBackPressed();
            }
        });
        mTitleTV = findViewById(com.huantansheng.easyphotos.R.id.tv_title);
        mLoadPB = findViewById(com.dorvolio.citycardcustomermanager.R.id.progress_load);
        bwvContent = findViewById(com.dorvolio.citycardcustomermanager.R.id.bwv_content);
        bwvContent.requestDisallowInterceptTouchEvent(false);
        bwvContent.setVerticalScrollBarEnabled(false);
        bwvContent.setHorizontalScrollBarEnabled(false);
        bwvContent.getSettings().setJavaScriptEnabled(true);
        bwvContent.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        bwvContent.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        //设置webview是否已全景模式加载网页
        bwvContent.getSettings().setUseWideViewPort(true);
        bwvContent.getSettings().setDisplayZoomControls(true);
        //开启DOM存储功能
        bwvContent.getSettings().setDomStorageEnabled(true);
        //设置可以访问文件
        bwvContent.getSettings().setAllowFileAccess(true);
        bwvContent.getSettings().setLoadWithOverviewMode(true);
        //WebView里的http和https共代码
        if (Build.VERSION.SDK_INT >= 21) {
            bwvContent.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The default user agent gets extra markers the loaded pages can detect; KITKAT and later
        // get two markers, older versions one.
        StringBuilder sb = new StringBuilder();
        sb.append(bwvContent.getSettings().getUserAgentString());
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            sb.append(";(huoniao_iOS);(huoniao_Android)");
        } else {
            sb.append(";(huoniao_Android)");
        }
        //追加自定义的userAgent标识
        bwvContent.getSettings().setUserAgentString(sb.toString());
        //设置手势监听
        mGestureDetector = new GestureDetector(this, new LoadActivity.MainGestureDetectorListener());
        // While mIsInterceptTouch is true, touches are consumed before the WebView sees them;
        // otherwise the gesture detector's result is returned, and its callbacks here all return
        // false, so the WebView still scrolls and clicks.
        bwvContent.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (mIsInterceptTouch)
                    return true;
                return mGestureDetector.onTouchEvent(motionEvent);
            }
        });
        bwvContent.setWebViewClient(new BridgeWebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Resets the tap flag when a page finishes, so a later redirect is not treated as
                // a tap.
                mIsLoadNewPage = false;
                String title = view.getTitle();
                // A title containing "http" is shown as an empty title.
                if (title.contains("http"))
                    title = "";
                mTitleTV.setText(title);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // A touch-down before this navigation stops the current load; the superclass is
                // still called either way.
                if (mIsLoadNewPage) {
                    //停止当前页面加载
                    bwvContent.stopLoading();
                }
                super.shouldOverrideUrlLoading(webView, url);
                // False lets the WebView load the URL itself; true, set only by onNormalLod, makes
                // it skip every later navigation.
                return mIsLimitLoad;
            }

        });
        bwvContent.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (!mIsShowProgress)
                    return;
                mLoadPB.setVisibility(View.VISIBLE);
                mLoadPB.setProgress(progress);
                // Touches are blocked while progress is below 100. For example, at 40 the bar
                // shows 40 and touches are consumed; at 100 the bar hides, input is released and
                // mIsShowProgress stays false, so later pages show no bar.
                mIsInterceptTouch = true;
                if (progress == 100) {
                    mIsShowProgress = false;
                    mLoadPB.setVisibility(View.GONE);
                    mIsInterceptTouch = false;
                } else {
                    super.onProgressChanged(view, progress);
                }
            }

        });
        // h5页面调用原生功能
        WebViewJavascriptBridge bridge = new WebViewJavascriptBridge(this, bwvContent, new WebViewJavascriptBridge.WVJBHandler() {
            // The default handler given to the bridge ignores both the data and the callback.
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {

            }
       });
        // Expects JSON data with order_code, out_trade_no and shop_openid. A parse error or a
        // missing key throws JSONException, which is only printed, and then PayMethodActivity is
        // not started.
        bridge.registerHandler("startMMPayMethod", new WebViewJavascriptBridge.WVJBHandler() {
            @Override
            public void handle(String data, WebViewJavascriptBridge.WVJBResponseCallback jsCallback) {
                try {
                    // Kept in a field because the result only arrives later, in
                    // PayResult.onReceive.
                    mJsCallback = jsCallback;
                    JSONObject entity = new JSONObject(data);
                    //注册广播监听支付结果
                    registerResult();
                    //调支付
                    PayBean payBean = new PayBean();
                    payBean.setOrder_code(entity.getString("order_code"));
                    payBean.setOut_trade_no(entity.getString("out_trade_no"));
                    payBean.setShop_openid(entity.getString("shop_openid"));
                    Intent intent = new Intent();
                    intent.putExtra("pay_info_bean_key",payBean);
                    intent.setClass(LoadActivity.this, PayMethodActivity.class);
                    startActivity(intent);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }
    /**
     * Holds the callback of the latest startMMPayMethod request; each request replaces it, so a
     * result goes to the most recent caller.
     */
    WebViewJavascriptBridge.WVJBResponseCallback mJsCallback;
    PayResult payResult;
    /**
     * 支付结果
     */
    public void registerResult() {
        payResult = new PayResult();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jx.pay.result");
        registerReceiver(payResult,intentFilter,PayMethodActivity.PAY_RESULT_PERMISSION,null);
    }
    /**
     * Builds a JSON object with payMethodName, payMoney and status from the broadcast and passes
     * it to mJsCallback. Status is "1" only when the "resut" extra equals "success"; any other
     * value, or none, gives "0".
     */
    public class PayResult extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                String money = intent.getStringExtra("pay_money");
                String name = intent.getStringExtra("pay_method_name");
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("payMethodName",name);
                    jsonObject.put("payMoney",money);
                    String result = intent.getStringExtra("resut");
                    if ("success".equals(result)) {
                        jsonObject.put("status","1");
                    }else {
                        jsonObject.put("status","0");
                    }
                    mJsCallback.callback(jsonObject.toString());
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
            // Unregisters after every delivery, including a null intent, so each registration
            // handles one broadcast.
            unregisterReceiver(payResult);
        }
    }
    /**
     * 响应点击返回键
     */
    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with an empty Intent to the caller and closes the screen.
        Intent resultIntent = new Intent();
        setResult(RESULT_OK, resultIntent);
        finish();
    }

    /**
     * Activity创建时的回调
     *
     * @param savedInstanceState 包含了之前保存的状态Bundle对象
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        setContentView(com.dorvolio.citycardcustomermanager.R.layout.activity_load);
        // initView must run first: initData calls loadUrl on bwvContent, which stays null until
        // initView looks it up.
        initView();
        initData();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // The guard together with the null assignment below keeps the WebView from being torn down
        // twice.
        if (bwvContent == null)
            return;
        // Stops the load, drops cache and history, detaches child views and destroys the WebView
        // before releasing the reference.
        bwvContent.stopLoading();
        bwvContent.clearCache(true);
        bwvContent.clearHistory();
        bwvContent.removeAllViews();
        bwvContent.destroy();
        bwvContent = null;
    }

    /**
     * Runs on the main thread. Null or empty URLs are ignored, and a URL opens only after a
     * touch-down has set mIsLoadNewPage. It then also sets mIsLimitLoad, so this instance stops
     * navigating.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNormalLod(EventOnNormalLoad eventOnNormalLoad) {
        String url = eventOnNormalLoad.getUrl();
        if (TextUtils.isEmpty(url))
            return;
        if (mIsLoadNewPage) {
            //在新的activity中加载新的页面
            mIsLimitLoad = true;
            open(this,url);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Clears the tap flag when leaving the screen, so a stale touch does not make a later
        // event open another instance.
        mIsLoadNewPage = false;
    }

    /**
     * Only onDown sets the flag. Scroll, fling and long press clear it, so a plain tap leaves it
     * true for the next navigation or event. Every callback returns false, so no gesture is
     * consumed.
     */
    class MainGestureDetectorListener implements GestureDetector.OnGestureListener {

        @Override
        public boolean onDown(MotionEvent e) {
            mIsLoadNewPage = true;
            return false;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            mIsLoadNewPage = false;
            return false;
        }

        @Override
        public void onLongPress(MotionEvent e) {
            mIsLoadNewPage = false;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            mIsLoadNewPage = false;
            return false;
        }

        @Override
        public void onShowPress(MotionEvent e) {

        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            return false;
        }
    }
}
