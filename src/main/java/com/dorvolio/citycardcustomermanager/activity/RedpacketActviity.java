/*
 * Shows the member's red packet list. createActor builds a signed request with member_id and split
 * paging, makes the activity its callback, and starts loading right away. The page is built with
 * refresh and a header, and with load-more turned off. The click listener handles the back button
 * and opens message items in a web screen.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.page.RedPacketPage;
import com.dorvolio.citycardcustomermanager.response.MessageResponse;
import com.dorvolio.citycardcustomermanager.response.RedPackageResponse;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class RedpacketActviity extends BaseListActivity<RedPacketPage, RedPackageResponse> implements ClickListenerProvider{

    View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.item_my_message:
                // The item's data is read from the view tag stored under the
                // R.layout.item_my_message key.
                ActivityNavigator.openMessageWeb(RedpacketActviity.this, (MessageResponse.DataBean.XlistBean) view.getTag(R.layout.item_my_message));
                break;
        }
    };

    @Override
    public BaseActor createActor() {
        SignedActor signedActor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://api.service.example//api/membercenter/red_bag")
                .setPostMethod().setUseSplitPageEnable(true));
        signedActor.setmActorCall(this);
        signedActor.addParam("member_id", MainApplication.getProfile().member_id);
        // The request is started here, before the actor is returned to the list base class.
        signedActor.reExecute();
        return signedActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public RedPacketPage createUI() {

        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions listOptions = ListOptions.create();
        listOptions.setListener(this);
        // Paging is enabled on the actor, but load-more is off here, so only pull-to-refresh
        // reloads the list.
        listOptions.setLoadMoreEnabled(false);
        listOptions.setRefreshEnabled(true);
        listOptions.setHeaderEnabled(true);
        return new RedPacketPage(this, listOptions);
    }
}
