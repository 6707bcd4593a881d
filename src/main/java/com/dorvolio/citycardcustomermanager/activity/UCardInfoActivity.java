/*
 * Shows the member's city card information and routes the card actions on it. createActors starts
 * two requests. The card info request goes to the network only when dbexecute returns false, and
 * both its cached and network results redraw the page. The card bag request stores its reply in
 * cardResponse. The e-card list button calls queryCardList, which records a selectedCard and asks
 * for that card type's list. cardListCallback then opens the card list screen when entries exist,
 * or opens the add-card screen with the card bag's cards when the list is empty or the status is
 * not "y". The two apply buttons open web pages with the member id appended.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.UCardInfoPage;
import com.dorvolio.citycardcustomermanager.response.CardListResponse;
import com.dorvolio.citycardcustomermanager.response.CardResponse;
import com.dorvolio.citycardcustomermanager.response.ECardInfoResponse;
import com.ralletor.model.BaseActor;

import java.util.List;

public class UCardInfoActivity extends BaseActivity<UCardInfoPage> {

    //卡包列表
    SignedActor cardBagActor;

    /**
     * Holds the type and title from the latest queryCardList call. cardListCallback reads it when
     * the list reply arrives.
     */
    CardResponse.DataBean.CardsBean selectedCard;

    /**
     * Stays null until the card bag reply arrives, and while it is null cardListCallback does not
     * open the add-card screen.
     */
    CardResponse cardResponse;

    @Override
    public void createActors() {
        super.createActors();
        /*
         * 市民卡接口
         */
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/member/lindu_card").setUseDBCacheEnable(true).setPostMethod());
        actor.setmActorCall(eCardInfoCallback);
        // Without a profile, the card info request goes out with no openid param.
        if (MainApplication.getProfile() != null) {
            actor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        }
        // A true result means the cached copy was delivered through resultFromDb, and no network
        // call is made from here.
        if (!actor.dbexecute()) {
            actor.reExecute();
        }

        cardBagActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/card_bag/index").setPostMethod().setUseDBCacheEnable(true));
        cardBagActor.setmActorCall(cardBagCallback);
        cardBagActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        cardBagActor.reExecute();
    }

    EmptyActorCallBack<CardResponse> cardBagCallback = new EmptyActorCallBack<CardResponse>() {

        @Override
        public void resultFromNet(CardResponse object) {
            // The reply is only stored. It is read later, when a card list comes back empty or
            // fails.
            cardResponse = object;
        }
    };

    public void queryCardList(String type) {
        // A fresh bean is built for each query, so the callback acts on the most recent type,
        // titled "市民卡" (city card).
        selectedCard = new CardResponse.DataBean.CardsBean();
        selectedCard.setType(type);
        selectedCard.setTitle("市民卡");
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/card_bag/card_list").setPostMethod());
        actor.setmActorCall(cardListCallback);
        actor.addParam("type", type);
        actor.addParam("member_id", MainApplication.getProfile().getMember_id());
        actor.reExecute();
    }

    EmptyActorCallBack<CardListResponse> cardListCallback = new EmptyActorCallBack<CardListResponse>() {
        @Override
        public void resultFromNet(CardListResponse object) {
            if ("y".equals(object.getStatus())) {
                // A null list and an empty list both count as having no cards. For example, status
                // "y" with zero items opens the add screen for type "2" under the heading "卡证".
                if (object.getListItems() == null || object.getListItems().size() == 0) {
                    if (cardResponse != null) {
                        List<CardResponse.DataBean.CardsBean> beans = cardResponse.getData().getCards();
                        ActivityNavigator.openCardAdd(mContext, selectedCard.getType(), "卡证", beans);
                    }
                } else {
                    if (selectedCard != null) {
                        ActivityNavigator.openCardList(mContext, selectedCard.getType(), selectedCard.getTitle());
                    }
                }
            } else {
                // A non-"y" status takes the same add-card path as an empty list, using the stored
                // card bag cards.
                if (cardResponse != null) {
                    List<CardResponse.DataBean.CardsBean> beans = cardResponse.getData().getCards();
                    ActivityNavigator.openCardAdd(mContext, selectedCard.getType(), "卡证", beans);
                }
            }
        }
    };

    EmptyActorCallBack<ECardInfoResponse> eCardInfoCallback = new EmptyActorCallBack<ECardInfoResponse>() {
        @Override
        public boolean resultFromDb(ECardInfoResponse object) {
            mContentUi.loadCardInfo(object);
            // The cached info is drawn first, and the base callback's return value is then passed
            // on unchanged.
            return super.resultFromDb(object);
        }

        @Override
        public void resultFromNet(ECardInfoResponse object) {
            super.resultFromNet(object);
            mContentUi.loadCardInfo(object);
        }
    };

    @Override
    public void things(View view) {
        super.things(view);
        switch (view.getId()) {
            case R.id.to_apply_auth:
                // The two apply pages differ only in the path segment (2 here, 1 below) and in
                // their titles. Both read the member id from the profile.
                String authUrl = "https://app.example//wxstore/mall/application_lindu_cards/2/?member_id=" +
                        MainApplication.getProfile().getMember_id();
                ActivityNavigator.openWebInfo(mContext, "授信申请", authUrl);
                break;
            case R.id.to_ecrad_list:
                // "2" is the type sent for the e-card list. The same value flows into selectedCard
                // and into whichever screen the callback opens.
                queryCardList("2");
                break;
            case R.id.to_apply_card:
                String url = "https://app.example//wxstore/mall/application_lindu_cards/1/?member_id=" +
                        MainApplication.getProfile().getMember_id();
                ActivityNavigator.openWebInfo(mContext, "林都市民卡申请", url);
                break;
        }
    }

    @Override
    public UCardInfoPage createUI() {
        return new UCardInfoPage(this);
    }
}
