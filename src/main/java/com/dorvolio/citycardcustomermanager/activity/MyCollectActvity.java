/*
 * Lists the signed-in member's favourites from a paged, signed POST request, with pull-to-refresh
 * and load-more enabled. createActor attaches the member id, registers the activity as the result
 * callback and starts the first request at once. Results reach resultFromNet, which leaves all
 * list handling to the base class. onClick acts only on the back button.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.CollectPresenter;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.response.FavResponse;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

/**
 * 我的收藏
 */

public class MyCollectActvity extends BaseListActivity<CollectPresenter, FavResponse>
        implements ClickListenerProvider, View.OnClickListener {

    SignedActor actor;

    @Override
    public void resultFromNet(FavResponse customResp) {
        // Hands the response unchanged to the base list handling; this is the place to inspect a
        // response before it is shown.
        super.resultFromNet(customResp);
    }

    @Override
    public BaseActor createActor() {
        actor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/membercenter/collection_list")
                .setUseSplitPageEnable(true)
                .setPostMethod());

        ProfileBean profileBean = MainApplication.getProfile();

        actor.addParam("member_id", profileBean.getMember_id());

        actor.setmActorCall(this);
        // The first load starts here, not in onResume, so returning to this screen does not
        // refresh the list by itself.
        actor.reExecute();
        return actor;
    }


    @Override
    public CollectPresenter createUI() {

        // The status bar colour is set while the UI is built, before the page exists.
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions listOptions = ListOptions.create();
        listOptions.setListener(this);
        // No header row; refresh and load-more are both on, so further pages are requested as the
        // user scrolls.
        listOptions.setHeaderEnabled(false);
        listOptions.setRefreshEnabled(true);
        listOptions.setLoadMoreEnabled(true);
        return new CollectPresenter(this, listOptions);
    }

    /**
     * 处理item 事件
     */
    @Override
    public View.OnClickListener getClickListener() {

        return this;
    }

    @Override
    public void onClick(View v) {
        // Item views get this listener too, but only the back button id is handled; any other
        // click does nothing.
        switch (v.getId()) {

            case R.id.btn_left_back:
                finish();
                break;
        }
    }
}
