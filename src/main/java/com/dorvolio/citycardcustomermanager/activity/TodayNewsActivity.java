/*
 * Lists news items in a refreshable list screen. createActor builds the paged news request, sends
 * the current page counter, advances the counter and runs the request. Each pull-to-refresh sends
 * the next page number the same way. loadMore reruns the actor without touching its params. The
 * activity itself is the actor's callback, and the only click it handles is the back button.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.page.NewsListPage;
import com.dorvolio.citycardcustomermanager.response.TodayNewsResponse;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class TodayNewsActivity extends BaseListActivity<NewsListPage, TodayNewsResponse> implements ClickListenerProvider {

    //当前要加载的页数
    int page = 0;

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.btn_left_back) {
                finish();
            }
        }
    };

    @Override
    public BaseActor createActor() {
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/home/news_forest_city").setPostMethod().setUseSplitPageEnable(true).setLenght(2));
        actor.setmActorCall(this);
        // The counter is sent before it is incremented, so the first request asks for page 0 and
        // leaves page at 1.
        actor.addParam("page", page);
        page++;
        actor.reExecute();
        return actor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public void loadMore() {
        // No page param is added here, so this rerun sends whatever params the actor already
        // carries.
        mContentActor.execute();
    }

    @Override
    public void onRefresh() {
        // Each refresh reads the shared counter and then bumps it. For example, after createActor
        // the first refresh sends 1 and leaves page at 2.
        mContentActor.addParam("page", page);
        page++;
        mContentActor.execute();
    }


    @Override
    public NewsListPage createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        // Load-more is switched off in the list options, so refresh is the path that advances the
        // page counter.
        options.setLoadMoreEnabled(false);
        return new NewsListPage(this, options);
    }

}
