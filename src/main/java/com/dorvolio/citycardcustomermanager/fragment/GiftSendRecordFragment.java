/*
 * Loads a paged list of gift voucher send records for the signed-in user into a list that supports
 * refresh and load-more. createActor builds a signed POST request keyed by the profile's openid.
 * It registers this fragment for the results and starts the first load right away.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.callback.HandSignedActor;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.response.WaterUseListResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.WaterUseAdapter2;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.ActorFragment;
import com.ralletor.ui.BaseUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

public class GiftSendRecordFragment extends ActorFragment implements ClickListenerProvider {
  /**
   * Holds the request built in createActor.
   */
  HandSignedActor actor;

  @Override public BaseActor createActor() {
    actor = new HandSignedActor<WaterUseListResponse>(BaseActor.ModelOptions.buildModelOption("https://sp.shop.example/api/giftvouche/send_record")
        .setPostMethod()
        .setUseSplitPageEnable(true)) {};
    // Assumes a signed-in profile, because getOpenid is called on it without a null check.
    ProfileBean profileBean = MainApplication.getProfile();
    actor.addParam("openid", profileBean.getOpenid());
    actor.setmActorCall(this);
    // Loading starts as soon as the actor is created, before any user action.
    actor.reExecute();

    return actor;
  }

  @Override public View.OnClickListener getClickListener() {
    return clickListener;
  }

  /**
   * Taps on rows are received but do nothing.
   */
  View.OnClickListener clickListener = new View.OnClickListener() {
    @Override public void onClick(View v) {
    }
  };

  @Override public BaseUI createUI() {
    return createContentUI();
  }

  @Override public WaterUseAdapter2 createContentUI() {
    ListOptions option = ListOptions.create();
    option.setListener(this);
    option.setRefreshEnabled(true);
    option.setLoadMoreEnabled(true);
    // Creates a new adapter on each call and does not store it in this class.
    return new WaterUseAdapter2(this, option);
  }
}
