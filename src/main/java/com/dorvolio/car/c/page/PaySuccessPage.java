/*
 * Payment-success screen whose layout holds a WebView for tips and a confirm button. initViews
 * looks them up and initData gives the confirm button the host's click listener.
 */
package com.dorvolio.car.c.page;

import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class PaySuccessPage extends BaseUI<ClickListenerProvider> {
    public PaySuccessPage(ClickListenerProvider host) {
        super(host);
    }


    public TextView sureButton;
    CActionBar actionBar;

    @Override
    public void initData() {
        // sureButton is assigned in initViews, which has to run before this.
        sureButton.setOnClickListener(host.getClickListener());

    }

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("");
        // Only looked up here; no content is loaded into it within this class.
        webView = (WebView) findView(R.id.tips);
        sureButton = (TextView) findView(R.id.tips_sure);
        actionBar.setLeftAction("", host.getClickListener());

    }

    public WebView webView;

    /**
     * 创建View
     */
    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_paysuccess, null);
    }


}
