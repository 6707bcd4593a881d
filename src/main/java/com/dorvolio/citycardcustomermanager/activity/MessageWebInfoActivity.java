/*
 * Shows one pushed message in a WebView and reports back to the list when it closes. createActors
 * requests the message details using the "msg" extra. It also shows either the "details" extra as
 * local HTML or, when that is empty, loads the "url" extra with a "clients" header. When the
 * details request returns "y", detailsCallback sets the title and loads the returned content
 * through the page. finish always returns result 10001 carrying the message, which the list uses
 * to mark it read.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.page.MessageWebPage;
import com.dorvolio.citycardcustomermanager.response.MessageDetailsResponse;
import com.dorvolio.citycardcustomermanager.response.MessageResponse;
import com.ralletor.model.BaseActor;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息Web页面
 */
public class MessageWebInfoActivity extends BaseActivity<MessageWebPage> {

    String url;
    String details;
    MessageResponse.DataBean.XlistBean message;

    @Override
    public void createActors() {
        super.createActors();
        BaseActor mActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/membercenter/details_content").setPostMethod().setUseSplitPageEnable(true));
        // The "msg" extra must be present, because its news_detail_id is read on the next lines.
        message = (MessageResponse.DataBean.XlistBean) getIntent().getSerializableExtra("msg");
        mActor.addParam("member_id", MainApplication.getProfile().member_id);
        mActor.addParam("news_detail_id", message.getNews_detail_id());
        mActor.reExecute(detailsCallback);
        url = getIntent().getStringExtra("url");
        details = getIntent().getStringExtra("details");
        mContentUi.actionBar.setCenterTitle(getIntent().getStringExtra("name"));
        // TextUtils.isEmpty treats both null and "" as empty, so either case falls back to loading
        // the URL.
        if (!TextUtils.isEmpty(details)) {
            loadHtml(details);
        } else {
            Map<String, String> headers = new HashMap<>();
            headers.put("clients", "androidapp");
            mContentUi.webView.loadUrl(url, headers);
        }
    }

    /**
     * Every close path goes through here, so the caller always gets 10001 with the original
     * message.
     */
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("item", message);
        setResult(10001, intent);
        super.finish();
    }

    /**
     * load html Content
     *
     * @param content
     */
    public void loadHtml(String content) {
        // Link taps are loaded in this same WebView instead of being handed to another app.
        mContentUi.webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
        // Wraps the fragment in a page that forces UTF-8, scales images to full width and adds
        // 15px margins with 15px text.
        String html = "<html><header> <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" /><style type=\"text/css\"> img {width:100%;height:auto;}body {margin-right:15px;margin-left:15px;margin-top:15px;font-size:15px;}</style></header><body>"
                + content + "</body></html>";

        // With a null base URL, relative links and images in the content have nothing to resolve
        // against.
        mContentUi.webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only with no history left does it close
        // the page.
        if (keyCode == event.KEYCODE_BACK) {
            if (mContentUi.webView.canGoBack()) {
                mContentUi.webView.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void things(View v) {
        switch (v.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
        }
    }

    public MessageWebPage createUI() {
        return new MessageWebPage(this);
    }


    EmptyActorCallBack<MessageDetailsResponse> detailsCallback = new EmptyActorCallBack<MessageDetailsResponse>() {
        @Override
        public void resultFromNet(MessageDetailsResponse castedBaseModel) {
            super.resultFromNet(castedBaseModel);
            if ("y".equals(castedBaseModel.getStatus())) {
                mContentUi.titleView.setText(castedBaseModel.getData().getTitle());
                mContentUi.loadHtml(castedBaseModel.getData().getContent());
            }
        }
    };

}
