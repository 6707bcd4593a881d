/*
 * Loads the member's card bag overview (banner and card groups) and routes taps on a group to
 * either the card list or the add-card screen. createActors fetches the overview into
 * cardResponse. A tap on a group stores it in selectedCard. For a bound group the server is first
 * asked for that group's cards: the list screen opens when some exist, and the add screen opens
 * when none are returned or the request fails. Bind values other than "1" open the list directly.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.CardPage;
import com.dorvolio.citycardcustomermanager.response.CardListResponse;
import com.dorvolio.citycardcustomermanager.response.CardResponse;
import com.ralletor.model.BaseActor;

import java.util.List;

public class CardManagerActivity extends BaseActivity<CardPage> {
    SignedActor cardsActor;
    @Override
    public void createActors() {
        // Responses to this request are also stored in the local database cache.
        cardsActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://api.example//api/card_bag/index").setPostMethod().setUseDBCacheEnable(true));
        cardsActor.setmActorCall(cardsCallback);
        // The member id needs a profile, so without one the user goes to login and no overview
        // request is sent.
        if (MainApplication.getProfile() == null) {
            ActivityNavigator.openLogin(this);
            finish();
            return;
        }
        cardsActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        cardsActor.reExecute();
    }

    EmptyActorCallBack<CardResponse> cardsCallback = new EmptyActorCallBack<CardResponse>(){
        @Override
        public void resultFromNet(CardResponse cardResponse) {
            // The overview is stored before anything else so the add-card button and
            // cardListCallback can pass its card list on.
            CardManagerActivity.this.cardResponse = cardResponse;
            super.resultFromNet(cardResponse);
            mContentUi.loadBanner(cardResponse);
            mContentUi.loadCards(cardResponse);
        }
    };

    CardResponse cardResponse;
    CardResponse.DataBean.CardsBean selectedCard;
    /**
     * Called only from things after a tap on a bound card, with selectedCard already set; it reads
     * the profile without a null check, so a loaded profile is expected.
     */
    public void loadCardList(String cardType){
        SignedActor cardActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://api.example//api/card_bag/card_list").setPostMethod());
        cardActor.setmActorCall(cardListCallback);
        cardActor.addParam("type",cardType);
        cardActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        cardActor.reExecute();
    }

    EmptyActorCallBack<CardListResponse> cardListCallback = new EmptyActorCallBack<CardListResponse>(){
        @Override
        public void resultFromNet(CardListResponse combineResponse) {
            // Success with a null or empty list opens the add screen, success with items opens the
            // list screen, and any other status also opens the add screen. Nothing opens if the
            // overview was never loaded.
            if("y".equals(combineResponse.getStatus())){
                if (combineResponse.getListItems() == null || combineResponse.getListItems().size() == 0){
                    if (cardResponse != null){
                        List<CardResponse.DataBean.CardsBean> cards = cardResponse.getData().getCards();
                        ActivityNavigator.openCardAdd(CardManagerActivity.this,selectedCard.getType(),"卡证",cards);
                    }
                    return;
                }
                if (selectedCard != null){
                    ActivityNavigator.openCardList(CardManagerActivity.this,selectedCard.getType(),selectedCard.getTitle());
                }
            }else{
                if (cardResponse != null){
                    List<CardResponse.DataBean.CardsBean> cards = cardResponse.getData().getCards();
                    ActivityNavigator.openCardAdd(CardManagerActivity.this,selectedCard.getType(),"卡证",cards);
                }
            }
        }
    };

    @Override
    public void things(View v) {
        switch (v.getId()){
            case R.id.add_card:
                if (cardResponse != null){
                    // The add button passes the literal type "no" instead of a selected card's
                    // type, along with the overview's cards.
                    ActivityNavigator.openCardAdd(CardManagerActivity.this,"no","卡证",cardResponse.getData().getCards());
                }
                break;
            case R.id.btn_left_back:
                finish();
                break;
            default:
                // Any other view is treated as a card tile whose tag under R.id.card_content holds
                // its CardsBean; a tile without that tag leaves selectedCard null and nothing
                // happens.
                selectedCard = (CardResponse.DataBean.CardsBean) v.getTag(R.id.card_content);

                if (null != selectedCard)
                    if ("1".equals(selectedCard.getBind())){
                        loadCardList(selectedCard.getType());
                    }else{
                        ActivityNavigator.openCardList(this,selectedCard.getType(),selectedCard.getTitle());
                    }
                break;
        }
    }

    @Override
    public CardPage createUI() {
        return new CardPage(this);
    }
}
