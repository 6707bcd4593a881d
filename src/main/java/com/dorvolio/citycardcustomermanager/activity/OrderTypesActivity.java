/*
 * Lists order types from a URL that the launching intent supplies, fetched with a signed POST
 * request that carries the member id. Tapping an item opens a web page with that item's menu title
 * and URL. createActor returns the existing actor when there is one, so a second call neither
 * builds nor starts another request.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.page.OrderTypePage;
import com.dorvolio.citycardcustomermanager.response.OrderTypeResponse;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

/**
 * 订单类型
 */

public class OrderTypesActivity extends BaseListActivity<OrderTypePage, OrderTypeResponse> implements ClickListenerProvider {

    /**
     * Handed out by getClickListener; it reads the item stored as the view's tag under
     * item_order_type and ignores clicks on other ids.
     */
    View.OnClickListener itemClickListener = v -> {


        if (v.getId() == R.id.item_order_type) {
            OrderTypeResponse.OrderTypeBean data = (OrderTypeResponse.OrderTypeBean) v.getTag(R.id.item_order_type);

            // The tag is used without a null check, so the page must set it on every item view.
            ActivityNavigator.openWebInfo(mContext, data.getMenu_title(), data.getMenu_url());

        }
    };

    @Override
    public BaseActor createActor() {
        // Reuses mContentActor when it is already set, instead of building a second actor.
        if (mContentActor != null) {
            return mContentActor;
        }


        // The request URL is taken straight from the "url" extra, so the caller has to provide it.
        String url = getIntent().getStringExtra("url");
        BaseActor actor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption(url)
                .setPostMethod()
                .setUseSplitPageEnable(true));

        ProfileBean profileBean = MainApplication.getProfile();

        actor.addParam("member_id", profileBean.getMember_id());
        actor.setmActorCall(this);
        // Starts the first load as soon as the actor is created.
        actor.reExecute();
        return actor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return itemClickListener;
    }

    @Override
    public OrderTypePage createUI() {

        ListOptions listOptions = ListOptions.create();
        listOptions.setListener(this);
        listOptions.setRefreshEnabled(true);
        // No load-more, so only the rows returned by a refresh are shown.
        listOptions.setLoadMoreEnabled(false);  //分页
        return new OrderTypePage(this, listOptions);
    }
}
