/*
 * Shows the member's balance records with a summary header, tab filters and load-more but no
 * pull-to-refresh gesture. createActor builds a paged, uncached, signed POST and runs it
 * immediately. Each result updates the list through the base class and the summary through
 * showSummary, while beginNetLoad and complete switch the refresh indicator on and off. The same
 * actor is rerun after a recharge result, on a "reflush" intent, and when a tab changes its
 * "status" filter.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Intent;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.page.BalancePage;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.response.CashWithDrawResponse;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

import java.text.SimpleDateFormat;

/**
 *
 * Des:余额记录页面
 */

public class MoneyRecordActivity extends BaseListActivity<BalancePage, CashWithDrawResponse> implements ClickListenerProvider {


    @Override
    public BaseActor createActor() {
        // DB caching is turned off, so every load comes from the network.
        recordActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/membercenter/member_balance").setUseDBCacheEnable(false).setPostMethod().setUseSplitPageEnable(true));
        recordActor.setmActorCall(this);
        recordActor.addParam("member_id", MainApplication.getProfile().member_id);
        recordActor.execute();
        return recordActor;
    }


    @Override
    public void resultFromNet(CashWithDrawResponse castedBaseModel) {
        super.resultFromNet(castedBaseModel);
        // The summary is updated only when the response carries data; otherwise the previous
        // summary stays on screen.
        if (castedBaseModel.getData() != null) {
            mContentUi.showSummary(castedBaseModel);
        }
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickHandler;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request code is checked, so returning from request 11001 refreshes the list
        // whatever the result code.
        if (requestCode == 11001) {
            onRefresh();
        }
    }


    @Override
    public void beginNetLoad() {
        super.beginNetLoad();
        // Shows the spinner during loads even though the pull gesture is disabled in createUI.
        mContentUi.recyclerView.setRefreshing(true);
    }


    @Override
    public void complete() {
        super.complete();
        mContentUi.recyclerView.setRefreshing(false);
    }


    View.OnClickListener clickHandler = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btn_left_back:
                    finish();
                    break;
                case R.id.cash_add_money:
                    ActivityNavigator.openRechargeDirect(MoneyRecordActivity.this);
                    break;
                case R.id.allitem_view:
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // Only an intent carrying a "reflush" extra reloads the list; its value is not read.
            if (intent.hasExtra("reflush")) {
                recordActor.reExecute();
            }
        }
    }

    SimpleDateFormat sim1 = new SimpleDateFormat("yyyy-MM-dd");

    SignedActor recordActor;

    /**
     * Handles the three tab ids: the tapped view's tag is sent as the "status" parameter and the
     * same actor is run again.
     */
    public void things(View v) {
        switch (v.getId()) {
            case R.id.select_all:
            case R.id.select_get:
            case R.id.select_pay:
                mContentUi.selectTab(v);
                recordActor.addParam("status", v.getTag());
                recordActor.reExecute();
                break;
        }
    }

    @Override
    public BalancePage createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions option = ListOptions.create();
        option.setListener(this);
        option.setRefreshEnabled(false);
        option.setLoadMoreEnabled(true);
        option.setStickyHeaders(false);
        BalancePage uiOption = new BalancePage(this,
                option);
        return uiOption;
    }
}
