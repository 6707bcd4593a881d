/*
 * Loads the hospital home page and routes taps on its menu. createActors builds a signed POST
 * request with the shop key. It tries the DB cache first and goes to the network only when
 * dbexecute returns false. Both the cached and the network result reach homeCallback, which passes
 * a response with status "y" to the HomePresenter from createUI. Taps from the presenter's views
 * come through getClickListener to things, which opens registration, opens the triage page or
 * starts the dialler.
 */
package com.hospital.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.hospital.list.HomePresenter;

import com.hospital.activity.Navigator;
import com.hospital.response.HomeResponse;
import com.hospital.response.MenuBean;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.PageFragment;
import com.ralletor.model.BaseActor;

public class HomeFragment extends PageFragment<HomePresenter> implements ClickListenerProvider {
    @Override
    public void createActors() {
        BaseActor homeActor = new SignedActor<>(BaseActor.ModelOptions
                .buildModelOption("https://service.example//api/hospital/index")
                .setUseDBCacheEnable(true)//使用DB缓存
                .setPostMethod());
        homeActor.setmActorCall(homeCallback);
        homeActor.addParam("shop_openid", SignConfig.signKey);
        // The boolean from dbexecute decides whether a network fetch is needed; when a cached copy
        // is served, no request is started here.
        if (!homeActor.dbexecute()) {
            homeActor.reExecute();
        }
    }

    EmptyActorCallBack<HomeResponse> homeCallback = new EmptyActorCallBack<HomeResponse>() {

        @Override
        public boolean resultFromDb(HomeResponse result) {
            // Only status "y" is rendered; any other status leaves the screen as it is.
            if (result.getStatus().equals("y")) {
                mContentUi.showHome(result);
            }
            return false;
        }

        @Override
        public void resultFromNet(HomeResponse result) {
            // super runs first so the base callback's own network handling happens before the page
            // is redrawn.
            super.resultFromNet(result);
            if (result.getStatus().equals("y")) {
                mContentUi.showHome(result);
            }
        }
    };

    @Override
    public HomePresenter createUI() {
        return new HomePresenter(this);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Sends every tap to things, so all menu handling sits in one public method.
            HomeFragment.this.things(v);
        }
    };

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void things(View v) {
        MenuBean menuBean;
        switch (v.getId()) {
            case R.id.to_registration:
                Navigator.openRegistration(mContext);
                break;
            case R.id.to_body:
                Navigator.openTriage(mContext,"智能分诊","https://service.example//wxhospital/fz");
                break;
            case R.id.to_call_phone:
                // The MenuBean holding the phone number is tagged on the view under the
                // to_call_phone id itself.
                menuBean = (MenuBean) v.getTag(R.id.to_call_phone);
                Intent phoneIntent = new Intent(
                        Intent.ACTION_DIAL);
                phoneIntent.setData(Uri.parse("tel:" + menuBean.getTel()));
                startActivity(phoneIntent);
                break;
        }
    }
}
