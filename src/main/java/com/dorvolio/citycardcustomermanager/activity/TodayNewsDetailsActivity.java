/*
 * Shows one news article identified by the "aid" intent extra. createActors prepares a signed,
 * uncached POST for the news detail endpoint with that id and newsCallback attached. It also loads
 * a web page URL built from the same id into the page's WebView. newsCallback shows a progress
 * dialog while loading and displays the details when the reply carries data, or toasts the reply's
 * info otherwise. The back button closes the screen, and a tab_menu click opens another details
 * screen for the id held in the clicked view's tag.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.NewsDetailPage;
import com.dorvolio.citycardcustomermanager.response.TodayNewsDetailsResponse;
import com.ralletor.model.BaseActor;

public class TodayNewsDetailsActivity extends BaseActivity<NewsDetailPage> {

    @Override
    public void createActors() {
        /*
         * 新闻详情接口
         */
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/home/news_detail").setUseDBCacheEnable(false).setPostMethod());
        actor.setmActorCall(newsCallback);
        actor.addParam("news_detail_id", getIntent().getStringExtra("aid"));

        // The id sits between the path and origin=1. For example, aid "42" gives
        // ...news_detail_gb?id=42&origin=1, and a missing extra is concatenated as the text
        // "null".
        String url = "https://app.example//wxnews/NewsIndex/news_detail_gb?id=" + getIntent().getStringExtra
                ("aid") + "&origin=1";
        mContentUi.webView.loadUrl(url);

    }

    EmptyActorCallBack<TodayNewsDetailsResponse> newsCallback = new EmptyActorCallBack<TodayNewsDetailsResponse>() {


        @Override
        public void resultFromNet(TodayNewsDetailsResponse object) {

            // A reply without a data object is treated as a failure, and only its info message is
            // shown.
            if (object.getData() != null) {
                mContentUi.showDetails(object);
            } else {
                mContentUi.showToastMessage(object.info);
            }

        }


        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在加载...");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };

    @Override
    public void things(View view) {
        int id = view.getId();
        if (id == R.id.btn_left_back) {
            finish();
        } else if (id == R.id.tab_menu) {
            // The clicked view must carry a non-null tag, since toString is called on it. The
            // extra argument passed along is an empty string.
            ActivityNavigator.openTodayNewsDetails(this, view.getTag().toString(), "");
        }
    }


    @Override
    public NewsDetailPage createUI() {
        return new NewsDetailPage(this);
    }


}
