/*
 * Shows the car home screen as a refreshable, paged list with a header, fed by two actors. The
 * header actor's result goes to a separate callback, which updates the action bar badge and binds
 * the header, body and banners of HomeAdapter. The content actor reports to this fragment itself.
 * Refresh and resume re-run the header request. One click listener routes the adapter's views by
 * id to navigation, the dialer or a web page.
 */
package com.dorvolio.car.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.dorvolio.car.actor.CarDataActor;
import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.car.entity.NewsBean;
import com.dorvolio.car.response.CarNewsResponse;
import com.dorvolio.car.response.HomeCarResponse;
import com.dorvolio.car.adapter.HomeAdapter;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.BaseListFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class CarHomeFragment extends BaseListFragment implements ClickListenerProvider {

    CarDataActor homeHeaderActor;
    EmptyActorCallBack<HomeCarResponse> homeCarResponseCustomActorCall = new EmptyActorCallBack<HomeCarResponse>() {
        @Override
        public void resultFromNet(HomeCarResponse baseEntityResponse) {
            super.resultFromNet(baseEntityResponse);
            // Only a code of 0 touches the views; any other code leaves the screen unchanged after
            // the super call.
            if (baseEntityResponse.getCode() == 0) {
                // The action bar is in the host activity's layout, not the fragment's view, so it
                // is looked up through mContext cast to Activity.
                CActionBar actionBarView = (CActionBar) ((Activity) mContext).findViewById(R.id.layout_action_bar);
                actionBarView.setPointNumber(baseEntityResponse.getMessageSize());
                ((HomeAdapter) mContentUi).bindHeader(baseEntityResponse);
                ((HomeAdapter) mContentUi).bindResponse(baseEntityResponse);
                ((HomeAdapter) mContentUi).bindOperationBanners(baseEntityResponse.getHandbookList());
            }
        }
    };

    @Override
    public BaseActor createActor() {
        mContentActor = new CarDataActor<CarNewsResponse>(BaseActor.ModelOptions.buildModelOption("https://carapi.example/api/news/list")
                .setUseSplitPageEnable(true).setPostMethod()) {};
        // Content results come back to this fragment, while header results go to the callback set
        // below.
        mContentActor.setmActorCall(this);
        homeHeaderActor = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://carapi.example/api/homepage/list")
                .setUseSplitPageEnable(true).setPostMethod());
        homeHeaderActor.setmActorCall(homeCarResponseCustomActorCall);
        // Both requests start as soon as the actor is created, header first; the content actor is
        // returned so the base list fragment can manage it.
        homeHeaderActor.reExecute();
        mContentActor.reExecute();
        return mContentActor;
    }

    @Override
    public HomeAdapter createUI() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setHeaderEnabled(true);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(true);
        return new HomeAdapter(this, options);
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // The check skips the header reload if createActor has not yet assigned the header actor.
        if (homeHeaderActor != null) {
            homeHeaderActor.reExecute();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-run on each resume so the badge count and header reflect changes made on other
        // screens.
        homeHeaderActor.reExecute();
    }

    View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.to_subscribe:
                CarNavManager.toAppoIntMent(mContext, null,
                        null);
                break;
            case R.id.to_group_subscribe:
                CarNavManager.toCarGroup(mContext, null);
                break;
            case R.id.to_phone_subscribe:
                // The phone number travels in the view's tag; ACTION_DIAL only opens the dialer
                // with the number filled in and places no call.
                String phone = (String) v.getTag();
                if (!TextUtils.isEmpty(phone)) {
                    Intent it = new Intent(Intent.ACTION_DIAL);
                    it.setData(Uri.parse("tel:" + phone));
                    startActivity(it);
                }
                break;
            case R.id.item_home:
                // The adapter stores the NewsBean under the item layout's id as the tag key.
                NewsBean news = (NewsBean) v.getTag(R.layout.item_home_news);
                // A URL starting with "http" (including https) opens as is; otherwise a post
                // address is built from the cid, e.g. cid 42 gives the base path followed by "42".
                if (!TextUtils.isEmpty(news.getUrl()) && news.getUrl().startsWith("http")) {
                    CarNavManager.toCarWeb(mContext, news.getUrl(), "", "");
                } else {
                    CarNavManager.toCarWeb(mContext, "https://carapi.example/blog/open/post/" + news.getCid(),
                            "", "");
                }
                break;
        }
    };

}
