/*
 * Shows the transit home screen for the signed-in member. createActors posts member_id to the
 * wisdom_transit endpoint with database caching enabled. busHomeCallback then hands the reply to
 * the presenter, which shows the banner and bus info. Without a profile, the screen opens login
 * and finishes instead. Clicks open the recharge screen, open a route web page taken from a view's
 * tag, or close the screen.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.BusPresenter;
import com.dorvolio.citycardcustomermanager.response.BusHomeResponse;
import com.ralletor.model.BaseActor;

public class WisdomBusActivity extends BaseActivity<BusPresenter> {


    SignedActor             busHomeActor;
    BusHomeResponse         busHomeResponse;

    @Override
    public void createActors() {
        busHomeActor = new SignedActor(
                BaseActor.ModelOptions.buildModelOption("https://service.example//api/home/wisdom_transit")
                        .setPostMethod().setUseDBCacheEnable(true));
        busHomeActor.setmActorCall(busHomeCallback);
        // The profile check must come before member_id is read, because getMember_id() on a null
        // profile would throw.
        if (MainApplication.getProfile() == null) {
            ActivityNavigator.openLogin(this);
            finish();
            return;
        }
        busHomeActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        busHomeActor.reExecute();
    }

    @Override
    public void things(View v) {
        switch (v.getId()) {
            case R.id.bus_recharge_bg:
                ActivityNavigator.openWisdomBusRecharge(this);
                break;
            case R.id.bus_info_bg:
                // Route rows carry their InfoBean as a tag under the R.id.item_car key. A view
                // without that tag does nothing.
                BusHomeResponse.DataBean.InfoBean bean = (BusHomeResponse.DataBean.InfoBean) v.getTag(R.id.item_car);
                if (bean != null) {
                    ActivityNavigator.openWebInfo(this,"公交路线", bean.getUrl());
                }
                break;
            case R.id.btn_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * The reply is stored in busHomeResponse, then passed to the presenter for both the banner and
     * the bus info section.
     */
    EmptyActorCallBack<BusHomeResponse> busHomeCallback = new EmptyActorCallBack<BusHomeResponse>() {
        @Override
        public void resultFromNet(BusHomeResponse object) {
            busHomeResponse = object;
            super.resultFromNet(object);
            mContentUi.showBanner(object);
            mContentUi.setBusInfo(object);
        }
    };

    @Override
    public BusPresenter createUI() {
        return new BusPresenter(this);
    }
}
