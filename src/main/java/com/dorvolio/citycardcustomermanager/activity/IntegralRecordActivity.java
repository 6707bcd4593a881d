/*
 * Shows the signed-in member's points record as a paged list. createActor builds the request and
 * starts it as soon as the list is set up. Every later reload goes back through the same
 * recordActor, so its parameters carry over between loads: a tab switch, a return with request
 * code 11001, or a new intent carrying "reflush". Results arrive in resultFromNet and are bound to
 * the IntegralListPage, while beginNetLoad and complete turn its refresh spinner on and off.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Intent;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.IntegralListPage;
import com.dorvolio.citycardcustomermanager.response.IntegralResponse;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

import java.text.SimpleDateFormat;

public class IntegralRecordActivity extends BaseListActivity<IntegralListPage,IntegralResponse> implements ClickListenerProvider {

    /**
     * Created in createActor; onNewIntent and things reuse it, so they rely on createActor having
     * run first.
     */
    SignedActor recordActor;

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

    @Override
    public void resultFromNet(IntegralResponse data) {
        // The base class handles the list first; the page's points summary is bound only when the
        // payload carries data.
        super.resultFromNet(data);
        if (data.getData()!=null){
            mContentUi.bindIntegral(data);
        }
    }


    @Override
    public com.ralletor.model.BaseActor createActor() {
        // A POST request with no database cache and split-page loading enabled, keyed by member_id
        // from the profile; it is already executing when it is handed back to the base class.
        recordActor = new SignedActor<>(BaseActor.ModelOptions
                .buildModelOption("https://api.example//api/membercenter/member_integral")
                .setUseDBCacheEnable(false)
                .setPostMethod()
                .setUseSplitPageEnable(true));
        recordActor.setmActorCall(this);
        recordActor.addParam("member_id", MainApplication.getProfile().member_id);
        recordActor.execute();
        return recordActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code is passed to the base class only, with no reload.
        if (requestCode == 11001){
            onRefresh();
        }
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.btn_left_back:
                    finish();
                    break;
                case R.id.cash_add_money:
                    ActivityNavigator.openWebInfo(IntegralRecordActivity.this,"积分规则","https://api.example//wxmember/all_article?article=points_rule");
                    break;
                case R.id.allitem_view:
                    break;
            }
        }
    };

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A new intent without the "reflush" extra leaves the current list as it is.
        if (intent!=null&&intent.hasExtra("reflush")){
            recordActor.reExecute();
        }
    }

    @Override
    public void beginNetLoad() {
        super.beginNetLoad();
        mContentUi.recyclerView.setRefreshing(true);
    }

    @Override
    public void complete() {
        super.complete();
        mContentUi.recyclerView.setRefreshing(false);
    }

    /**
     * The three filter tabs share one path: the page highlights the tapped tab, and that view's
     * tag becomes the status parameter for the reload, so each tab's filter value lives in its
     * view tag rather than in this class.
     */
    public void things(View v){
        switch (v.getId()){
            case R.id.select_all:
            case R.id.select_get:
            case R.id.select_pay:
                mContentUi.selectTab(v);
                recordActor.addParam("status",v.getTag());
                recordActor.reExecute();
                break;
        }
    }

    @Override
    public IntegralListPage createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions options = ListOptions.create();
        options.setListener(this);
        // Pull-to-refresh is off while load-more stays on; the spinner is driven by beginNetLoad
        // and complete instead.
        options.setRefreshEnabled(false);
        options.setLoadMoreEnabled(true);
        options.setStickyHeaders(false);
        return new IntegralListPage(this,options);
    }
}
