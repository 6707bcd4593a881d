/*
 * Lists the coupons that can be used for one goods item and returns the chosen one to the caller.
 * createActor builds a cached request from the member id and the "goods_id" extra. Tapping a
 * coupon's use button puts that coupon in the result intent under "coupon" with RESULT_OK and
 * finishes. The back button finishes without setting a result, so the caller gets its default
 * result.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.entity.CouponBean;
import com.dorvolio.citycardcustomermanager.page.CouponPage;
import com.dorvolio.citycardcustomermanager.response.CouponResponse;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class CouponActivity extends BaseListActivity<CouponPage, CouponResponse> implements ClickListenerProvider{
    @Override
    public BaseActor createActor() {
        BaseActor couponActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://api.example//api/order/coupon").setUseDBCacheEnable(true).setPostMethod());
        couponActor.setmActorCall(this);
        // A loaded profile is required; there is no login check here.
        couponActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        couponActor.addParam("goods_id", getIntent().getStringExtra("goods_id"));
        // When dbexecute returns true, no network request is started here. When it returns false,
        // the network request runs.
        if(!couponActor.dbexecute()){
            couponActor.reExecute();
        }
        return couponActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return itemClickListener;
    }

    View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.item_coupon_user_btn:
                    // The button's tag must be the row's CouponBean; that bean goes back to the
                    // caller unchanged.
                    CouponBean coupon = (CouponBean) v.getTag();
                    Intent intent = new Intent();
                    intent.putExtra("coupon",coupon);
                    setResult(Activity.RESULT_OK,intent);
                    finish();
                    break;
                case R.id.btn_left_back:
                    finish();
                    break;
            }
        }
    };

    @Override
    public CouponPage createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions listOptions = ListOptions.create();
        listOptions.setListener(this);
        listOptions.setRefreshEnabled(true);
        // Load-more is left at the ListOptions default, unlike the card list, which turns it off.
        return new CouponPage(this,listOptions);
    }

}
