/*
 * Shows a member's tickets in a list with refresh but no load-more. createActor and createUI
 * return the actor and adapter that already exist, and otherwise build them. The actor is a signed
 * POST with paging turned on, sent with the member id and type "1", and fired right away.
 * resultFromNet lets the base class bind the list, then hands the member ticket url to
 * TicketActivity when that is the host. Clicks open a news page or the ticket detail screen.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.activity.TicketActivity;
import com.dorvolio.citycardcustomermanager.activity.TicketDetailActivity;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.entity.NewsBean;
import com.dorvolio.citycardcustomermanager.entity.TicketBean;
import com.dorvolio.citycardcustomermanager.response.TicketResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.LineShopAdapter;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.BaseFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class TicketListFragment extends BaseFragment<TicketResponse> implements ClickListenerProvider {

    public static TicketListFragment newInstance(String tag) {
        // The tag argument is stored under the key "tag".
        TicketListFragment instance = new TicketListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("tag",tag);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public BaseActor createActor() {
        // Returning the existing actor keeps a second call from sending another request.
        if (mContentActor != null) {
            return mContentActor;
        }
        BaseActor actor = new SignedActor<TicketResponse>(BaseActor.ModelOptions.buildModelOption("https://portal.example//api/membercenter/member_ticket")
                .setPostMethod().setUseSplitPageEnable(true)) {
        };
        // Needs a stored profile; if getProfile() returns null this line throws
        // NullPointerException.
        actor.addParam("member_id", MainApplication.getProfile().getMember_id());
        actor.addParam("type", "1");
        actor.setmActorCall(this);
        actor.reExecute();
        return actor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public LineShopAdapter createUI() {
        // Reuses the adapter already built, so repeated calls keep one list.
        if (mContentUi != null) {
            return (LineShopAdapter) mContentUi;
        }
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        // Load-more is off even though paging is on in the actor, so only the first page is shown.
        options.setLoadMoreEnabled(false);
        mContentUi = new LineShopAdapter(this, options);
        return (LineShopAdapter) mContentUi;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A news_item carries its NewsBean under the same id, a ticket row its TicketBean under
            // its layout.
            if (v.getId() == R.id.news_item) {
                // A news_item view carries its NewsBean under its own id.
                NewsBean news = (NewsBean) v.getTag(R.id.news_item);
                ActivityNavigator.openWebNews(mContext, news);
            } else if (v.getTag(R.layout.item_lineshop) != null) {
                // A ticket row's TicketBean is passed to the detail screen as the "bean" extra.
                startActivity(new Intent(mContext, TicketDetailActivity.class).putExtra("bean", (TicketBean) v.getTag(R.layout.item_lineshop)));
            }
        }
    };

    @Override
    public void resultFromNet(TicketResponse response) {
        // The base class binds the list first, then the host activity is updated.
        super.resultFromNet(response);
        // Only a TicketActivity host receives the member ticket url; any other host ignores it.
        if(mContext instanceof TicketActivity){
            ((TicketActivity)mContext).setCouponId(response.getMember_ticket_url());
        }
    }
}
