/*
 * Shows the member's electronic card details, drawn from the local cache when it has them and
 * otherwise from the network, and links to the recharge and money-record screens.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.ECardInfoPage;
import com.dorvolio.citycardcustomermanager.response.ECardInfoResponse;
import com.ralletor.model.BaseActor;

public class ECardInfoActivity extends BaseActivity<ECardInfoPage> {
    @Override
    public void createActors() {
        super.createActors();
        BaseActor cardActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://api.example//api/member/dianzi_card").setUseDBCacheEnable(true).setPostMethod());
        cardActor.setmActorCall(cardCallback);
        // Without a profile the request is sent without member_openid instead of sending the user
        // to login.
        if(MainApplication.getProfile() != null){
            cardActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        }
        // A network request is made only when dbexecute returns false, so a cache hit shows the
        // cached card here without a network fetch.
        if(!cardActor.dbexecute()){
            cardActor.reExecute();
        }
    }

    EmptyActorCallBack<ECardInfoResponse> cardCallback = new EmptyActorCallBack<ECardInfoResponse>(){
        @Override
        public boolean resultFromDb(ECardInfoResponse data) {
            // Cached data is drawn first, and then whatever super.resultFromDb returns is passed
            // back.
            mContentUi.loadCardInfo(data);
            return super.resultFromDb(data);
        }

        @Override
        public void resultFromNet(ECardInfoResponse combineResponse) {
            super.resultFromNet(combineResponse);
            mContentUi.loadCardInfo(combineResponse);
        }
    };

    @Override
    public void things(View v) {
        // The base handling runs first, and then this screen handles its own two buttons.
        super.things(v);
        switch (v.getId()){
            case R.id.to_ecrad_recharge:
                ActivityNavigator.openRecharge(mContext);
                break;
            case R.id.to_ecrad_record:
                ActivityNavigator.openMoneyRecord(mContext);
                break;
        }
    }

    @Override
    public ECardInfoPage createUI() {
        return new ECardInfoPage(this);
    }
}
