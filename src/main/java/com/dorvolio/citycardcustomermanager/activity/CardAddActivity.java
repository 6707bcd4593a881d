/*
 * Binds a card to the logged-in member. createActors sends guests to login and closes the screen.
 * Otherwise it shows the card types passed in the intent, or fetches them with a cached POST, and
 * prepares the bind request with member_id. things validates the form on submit, fills in the bind
 * parameters and sends the request. bindCallback shows the reply and, on success, either opens a
 * returned web page or closes.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.text.TextUtils;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.CardBindPresenter;
import com.dorvolio.citycardcustomermanager.response.AddCardResponse;
import com.dorvolio.citycardcustomermanager.response.CardResponse;
import com.ralletor.model.BaseActor;

import java.util.List;

public class CardAddActivity extends BaseActivity<CardBindPresenter> {
    /**
     * Card type from the intent; the value "no" means the user picks the type from the shown
     * cards.
     */
    String cardType;
    SignedActor bindActor;

    EmptyActorCallBack<CardResponse> cardListCallback = new EmptyActorCallBack<CardResponse>() {

        @Override
        public void resultFromNet(CardResponse data) {
            super.resultFromNet(data);
            // Cards are shown only for status "y" and while the UI exists.
            if ("y".equals(data.getStatus())) {
               if(mContentUi!=null)
                mContentUi.showCards(data.getData().getCards(), cardType);
            }
        }
    };


    EmptyActorCallBack<AddCardResponse> bindCallback = new EmptyActorCallBack<AddCardResponse>() {

        @Override
        public void resultFromNet(AddCardResponse data) {
            super.resultFromNet(data);
            mContentUi.showToastMessage(data.getInfo());
            if ("y".equals(data.getStatus())) {

                // On success, a non-empty URL is opened as a web page with an empty title; without
                // one the screen closes.
                if(!TextUtils.isEmpty(data.getUrl())){
                    ActivityNavigator.openWebInfo(mContext, "",data.getUrl());
                }else{
                    finish();
                }
            }
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在绑定");
        }

        @Override
        public void complete() {
            super.complete();
            mContentUi.dismissProgress();
        }

    };


    @Override
    public void createActors() {
        if (MainApplication.getProfile() == null) {
            ActivityNavigator.openLogin(this);
            finish();
            return;
        }
        cardType = this.getIntent().getStringExtra("cardType");
        // A card list passed as "items" avoids the network call; otherwise it is fetched with DB
        // caching enabled.
        List cards = (List) this.getIntent().getSerializableExtra("items");
        if (cards != null) {
            mContentUi.showCards(cards, cardType);
        } else {
            SignedActor cardListActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://service.example//api/card_bag/index")
                    .setPostMethod().setUseDBCacheEnable(true));
            cardListActor.setmActorCall(cardListCallback);
            cardListActor.addParam("member_id", MainApplication.getProfile().getMember_id());
            cardListActor.reExecute();
        }
        bindActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://service.example//api/card_bag/card_bind")
                .setPostMethod());
        bindActor.setmActorCall(bindCallback);
        bindActor.addParam("member_id", MainApplication.getProfile().getMember_id());

    }

    @Override
    public void things(View view) {
        switch (view.getId()) {
            case R.id.submit:
                // For "no" the type comes from the card selected on the form, otherwise from the
                // intent's cardType.
                if ("no".equals(cardType)) {
                    bindActor.addParam("type", mContentUi.selectedCard.getType());
                } else {
                    bindActor.addParam("type", cardType);
                }
                String cardNumber = mContentUi.cardNumberText.getText().toString();
                if (TextUtils.isEmpty(cardNumber)) {
                    mContentUi.showToastMessage("请输入卡号");
                    return;
                }
                String name = mContentUi.ownerNameText.getText().toString();
                if (TextUtils.isEmpty(name)) {
                    mContentUi.showToastMessage("请输入名称");
                    return;
                }
                String phone = mContentUi.ownerPhoneText.getText().toString();
                if (TextUtils.isEmpty(phone)) {
                    mContentUi.showToastMessage("请输入电话");
                    return;
                }
                // The type is read back from the parameters just set; an ID number is required
                // only for types "1", "2" and "3", e.g. type "2" with an empty field shows a toast
                // and sends nothing.
                if ("2".equals(bindActor.mParams.get("type")) || "1".equals(bindActor.mParams.get("type")) || "3".equals(bindActor.mParams.get("type"))) {
                    String idNumber = mContentUi.ownerIdNumberText.getText().toString();
                    if (TextUtils.isEmpty(idNumber)) {
                        mContentUi.showToastMessage("请输入身份证号");
                        return;
                    } else {
                        bindActor.addParam("id_card", idNumber);
                    }
                }
                bindActor.addParam("card_number", cardNumber);
                bindActor.addParam("member_tel", phone);
                bindActor.addParam("name", name);
                // Sends with the actor's registered call, so the reply goes to bindCallback.
                bindActor.reExecute();
                break;
            case R.id.btn_left_back:
                finish();
                break;
        }
    }

    @Override
    public CardBindPresenter createUI() {
        return new CardBindPresenter(this);
    }
}
