/*
 * Shows the member's cards of one type in a refreshable list without paging, and lets the user
 * unbind a card after confirming. createActor builds the list request from the "cardType" extra
 * and the logged-in member id. It also creates the unbind actor that confirmUnbind reuses for
 * every confirmed unbind. Clicks from the list items arrive through getClickListener. A successful
 * unbind re-runs the list request so the removed card drops out of the list.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.CouponOrderPresenter;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.CardListResponse;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class CardListActivity extends BaseListActivity<CouponOrderPresenter, CardListResponse>
implements ClickListenerProvider {
    /**
     * Null until createActor gets past the profile check; each confirmed unbind adds card_id to
     * this same instance and re-executes it.
     */
    SignedActor unbindActor;
    @Override
    public BaseActor createActor() {
        String cardType = getIntent().getStringExtra("cardType");
        BaseActor cardActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://api.example//api/card_bag/card_list").setPostMethod());
        // The activity itself receives the list request's results.
        cardActor.setmActorCall(this);
        cardActor.addParam("type", cardType);
        // With no profile there is no member id to send, so the user is sent to login and the
        // screen finishes; the actor is still returned without member_id, so the caller gets a
        // non-null actor.
        if (MainApplication.getProfile() == null) {
            ActivityNavigator.openLogin(this);
            finish();
            return cardActor;
        }
        cardActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        // Starts the first load right away, before the UI asks for it.
        cardActor.reExecute();

        unbindActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://api.example//api/card_bag/card_untie").setPostMethod());
        return cardActor;
    }

    EmptyActorCallBack<CBaseResponse> unbindCallback = new EmptyActorCallBack<CBaseResponse>(){
        @Override
        public void resultFromNet(CBaseResponse combineResponse) {
            super.resultFromNet(combineResponse);
            // Status "y" means the unbind succeeded: the list request runs again to refresh the
            // rows. Any other status shows the server's info text instead.
            if("y".equals(combineResponse.getStatus())){
                mContentActor.reExecute();
                mContentUi.showToastMessage("解绑成功");
            }else{
                mContentUi.showToastMessage(combineResponse.getInfo());
            }
        }
    };

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public CouponOrderPresenter createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions listOptions = ListOptions.create();
        listOptions.setListener(this);
        listOptions.setRefreshEnabled(true);
        // The whole list comes in one response, so paging is turned off and only pull-to-refresh
        // stays on.
        listOptions.setLoadMoreEnabled(false);
        return new CouponOrderPresenter(this,listOptions);
    }

    /**
     * One listener serves the back button and every row's unbind button; other ids are ignored.
     */
    View.OnClickListener clickListener = (v) ->{
        switch (v.getId()){
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.card_unbind:
                confirmUnbind("确定要解除绑定",v);
                break;
        }
    };

    public void confirmUnbind(String title, View v) {
        final AlertInputDialog dialog = new AlertInputDialog(mContext);
        dialog.setTitle("提示");
        // Not cancelable, so the dialog closes only through its two buttons.
        dialog.setCancelable(false);
        dialog.setMessage(title);
        // The secondary button confirms the unbind and the positive button cancels it.
        dialog.addSecondaryButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The tapped unbind view must carry its row's CardBean as its tag, or this cast
                // throws ClassCastException.
                CardListResponse.CardBean bean = (CardListResponse.CardBean) v.getTag();
                unbindActor.addParam("card_id",bean.getCard_id());
                unbindActor.setmActorCall(unbindCallback);
                unbindActor.reExecute();
            }
        });
        dialog.addPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.clearAltFocusableIm();
    }
}
