/*
 * Shows the member's tickets of type "3" in a refreshable list without load-more, and opens a news
 * page when an item is tapped. Both the request actor and the list UI are created once and then
 * reused from the base class fields. Replies go straight to the base class handling.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.os.Bundle;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.entity.NewsBean;
import com.dorvolio.citycardcustomermanager.response.PlatformResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.PlatformFragment;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.PageFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.BaseUI;
import com.ralletor.ui.ListOptions;

public class TicketListFragment2 extends PageFragment implements ClickListenerProvider {

    /**
     * Puts the given tag into the arguments bundle under the key "tag".
     */
    public static TicketListFragment2 newInstance(String tag) {
        TicketListFragment2 fragment = new TicketListFragment2();
        Bundle args = new Bundle();
        args.putString("tag", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BaseActor createActor() {
        // Returning the existing actor avoids a second request, because a newly built actor sends
        // its request at once.
        if (mContentActor != null) {
            return mContentActor;
        }

        SignedActor<PlatformResponse> actor = new SignedActor<PlatformResponse>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/membercenter/member_ticket")
                .setPostMethod()
                .setUseSplitPageEnable(true)) {
        };

        actor.addParam("member_id", MainApplication.getProfile().getMember_id());
        actor.addParam("type", "3");
        actor.setmActorCall(this);
        actor.reExecute();

        return actor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return itemClickListener;
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only taps on news_item views do anything; the NewsBean is read from the tag stored
            // under the same id.
            if (v.getId() == R.id.news_item) {
                NewsBean bean1 = (NewsBean) v.getTag(R.id.news_item);
                ActivityNavigator.openWebNews(mContext, bean1);
            }
        }
    };

    @Override
    public void resultFromNet(BaseResponse httpResponse) {
        // The typed local selects the PlatformResponse overload below, which passes the reply on
        // to PageFragment.
        PlatformResponse response = (PlatformResponse) httpResponse;
        resultFromNet((PlatformResponse) response);
    }

    @Override
    public BaseUI createUI() {
        return createUI_2();
    }

    @Override
    public PlatformFragment createUI_2() {
        // The UI is built once and stored in mContentUi, so later calls return the same
        // PlatformFragment.
        if (mContentUi != null) {
            return (PlatformFragment) mContentUi;
        }

        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);

        PlatformFragment ui = new PlatformFragment(this, options);
        mContentUi = ui;

        return ui;
    }

    public void resultFromNet(PlatformResponse response) {
        super.resultFromNet(response);
    }
}
