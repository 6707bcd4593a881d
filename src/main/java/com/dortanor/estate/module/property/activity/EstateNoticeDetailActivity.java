/*
 * Shows one property notice inside a web view that is built in code, and can open a payment screen
 * for it. On start, the "ID" extra goes to the presenter's getNoticeDetail, and the presenter
 * calls back setNoticeDetail with the loaded bean. That callback renders the bean's content,
 * stores its code for the pay button and may reveal that button. Back presses step through the web
 * view's history before leaving. onDestroy detaches and destroys the web view so it does not
 * outlive the screen.
 */
package com.dortanor.estate.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import com.jakewharton.rxbinding2.view.RxView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.model.bean.main.NoticeItemBean;
import com.dortanor.estate.module.property.contract.EstateNoticeDetailContract;
import com.dortanor.estate.module.property.presenter.EstateNoticeDetailPresenter;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.ProgressWebView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 物业公告详情
 */

public class EstateNoticeDetailActivity extends BaseActivity<EstateNoticeDetailPresenter> implements EstateNoticeDetailContract.View {

    private FrameLayout webContainer;
    private Button payButton;

    /**
     * The "ID" extra key must match the one read in initEventAndData.
     */
    public static void start(Context context, String id) {
        Intent starter = new Intent(context, EstateNoticeDetailActivity.class);
        starter.putExtra("ID", id);
        context.startActivity(starter);
    }

    private ProgressWebView webView;
    /**
     * Null until setNoticeDetail stores bean.gscode; the pay click passes whatever value it holds
     * at that moment.
     */
    private String noticeId;

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_estate_notice_detail;
    }

    @Override
    protected void initEventAndData() {
        webContainer = findViewById(R.id.web_container);
        payButton = findViewById(R.id.pay_btn);
        // Must run before the detail request so webView exists when setNoticeDetail loads content
        // into it.
        initWebView();
        String id = getIntent().getStringExtra("ID");
        mPresenter.getNoticeDetail(id);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        // throttleFirst drops further clicks for one second after each accepted click, so a double
        // tap opens only one screen. The subscription is also bound to the lifecycle and
        // registered with addSubscribe.
        Disposable disposable = RxView.clicks(payButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Passes 8194 together with the code stored from the loaded notice.
                        UserPropertyActivity.start(mContext, 8194, noticeId);
                    }
                });
        addSubscribe(disposable);
    }

    @Override
    public void onBackPressedSupport() {
        // While the page has history, a back press navigates within the web view instead of
        // closing the activity.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressedSupport();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //从view中移除webView
        if (webView != null) {
            // The view is removed from its parent and its clients and listener are cleared before
            // destroy(). Setting the field to null makes the back handlers skip it afterwards.
            webView.clearHistory();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
            webView.setWebClientListener(null);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Same rule as onBackPressedSupport for the hardware key; returning true consumes the
        // event so the activity stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView != null && webView.canGoBack()) {
            webView.goBack();//返回上个页面
            return true;
        }
        return super.onKeyDown(keyCode, event);//退出H5界面
    }

    @Override
    public void setNoticeDetail(NoticeItemBean bean) {
        // The content string is loaded with the stored "web_base_url" as base (null if none is
        // saved), so relative links in it resolve against that URL. The MIME type is left null and
        // the encoding is utf-8.
        webView.loadDataWithBaseURL(SpUtil.getInstance().getString("web_base_url", null),
                bean.ggnr, null, "utf-8", null);
        this.noticeId = bean.gscode;
        // The button is only ever made visible here, never hidden, and only when the notice type
        // equals the resource string.
        if (getString(R.string.estate_payment_pre_name).equals(bean.lx)) {
            payButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtil.showToast(msg);
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    /**
     * The view uses the application context and is added in code rather than inflated. Because the
     * container is a FrameLayout, addView assigns FrameLayout.LayoutParams, which are then widened
     * to fill the container. If webContainer is null, webView stays null.
     */
    void initWebView() {
        if (webContainer != null) {
            webView = new ProgressWebView(getApplicationContext());
            webContainer.addView(webView);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) webView.getLayoutParams();
            layoutParams.height = FrameLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = FrameLayout.LayoutParams.MATCH_PARENT;
            webView.setLayoutParams(layoutParams);
        }
    }
}
