/*
 * Shows a flash-sale list screen in two stages. A home request fetches the sale time slots, and
 * the first slot's activity id then drives the list request whose results fill the page. Both
 * requests send the signed-in member id, so a missing profile sends the user to login and closes
 * the screen before the list request is built. Tapping a time slot moves the highlight to that
 * slot and reloads the list for its activity id. Tapping a goods item opens its detail screen with
 * the activity and goods ids.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.page.SeckillPage;
import com.dorvolio.citycardcustomermanager.response.SeckillHomeResponse;
import com.dorvolio.citycardcustomermanager.response.SeckillListResponse;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class SeckillListActivity  extends BaseListActivity<SeckillPage, SeckillListResponse> implements ClickListenerProvider {
    @Override
    public BaseActor createActor() {
        // The home request is started before mContentActor is assigned. Its callback reads
        // mContentActor, so the list request only runs once a slot is known.
        homeActor = new SignedActor<SeckillHomeResponse>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/shop/seckill").setPostMethod().setUseDBCacheEnable(true));
        homeActor.setmActorCall(homeCallback);
        // Without a profile there is no member_id to send, so the screen redirects to login and
        // returns null instead of a content request.
        if (MainApplication.getProfile()==null){
            ActivityNavigator.openLogin(this);
            finish();
            return null;
        }
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        homeActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        homeActor.reExecute();

        // The list request gets member_id now but no activity_id. That parameter is added by the
        // home callback or a slot tap before each reExecute.
        mContentActor = new SignedActor<SeckillListResponse>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/shop/seckill_list").setPostMethod().setUseDBCacheEnable(true));
        mContentActor.setmActorCall(this);
        mContentActor.addParam("member_id",MainApplication.getProfile().getMember_id() );
        return mContentActor;
    }
    SignedActor homeActor;
    EmptyActorCallBack<SeckillHomeResponse> homeCallback = new EmptyActorCallBack<SeckillHomeResponse>(){
        @Override
        public void resultFromNet(SeckillHomeResponse result) {
            if ("y".equals(result.getStatus())){
               // Only a non-empty slot list triggers the list load, using the first slot. With no
               // slots the header is still bound, but the list request is not run from here.
               if (result.getData().size()>0){
                   mContentActor.addParam("activity_id",result.getData().get(0).getActivity_id());
                   mContentActor.reExecute();
               }
                mContentUi.bindHomeData(result);
            }
        }
    };
    View.OnClickListener clickListener = v -> things(v);
    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void things(View v) {
        switch (v.getId()){
            case R.id.btn_left_back:
                finish();
              break;
            case R.id.item_seckill_time:
                // firstTimeView holds the highlighted slot. The old one is unselected before the
                // tapped view replaces it, so only one slot stays highlighted.
                if (mContentUi.firstTimeView!=null){
                    mContentUi.setTimeSelected(mContentUi.firstTimeView,false);
                }
                mContentUi.firstTimeView=v;
                mContentUi.setTimeSelected(mContentUi.firstTimeView,true);
                // Slot views carry their DataBean as the plain tag, while goods items use the tag
                // keyed by the item layout id.
                SeckillHomeResponse.DataBean tag = (SeckillHomeResponse.DataBean) v.getTag();
                mContentActor.addParam("activity_id",tag.getActivity_id());
                mContentActor.reExecute();
                break;
            case R.id.item_seckill:
                SeckillListResponse.DataBean.GoodsBean g = (SeckillListResponse.DataBean.GoodsBean) v.getTag(R.layout.item_seckill);
                ActivityNavigator.openSectillProductDetails(this,g.getActivity_id(),g.getGoods_id());
                break;
        }
    }

    @Override
    public SeckillPage createUI() {
        // Pull-to-refresh is on but load-more and the header are off, so each activity's list is
        // shown as one page.
        ListOptions listOptions= ListOptions.create();
       listOptions.setListener(this);
       listOptions.setRefreshEnabled(true);
       listOptions.setLoadMoreEnabled(false);
        listOptions.setHeaderEnabled(false);
        return new SeckillPage(this,listOptions);
    }
}
