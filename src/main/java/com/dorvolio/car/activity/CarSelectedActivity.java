/*
 * Lists the user's cars so one can be picked for an inspection booking. createActor builds a paged
 * POST actor carrying the user's token and openid, starts it and hands it to the base list
 * activity, and onResume runs it again so cars added from the add screen appear on return. Tapping
 * a car returns it to the caller with result code 10001, but only when its orderstate is 3.
 */
package com.dorvolio.car.activity;

import android.content.Intent;
import android.view.View;

import com.dorvolio.car.CarApplication;
import com.dorvolio.car.actor.CarDataActor;
import com.dorvolio.car.c.page.CarListPage;
import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.car.response.CarListResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class CarSelectedActivity extends BaseListActivity<CarListPage, CarListResponse> implements ClickListenerProvider {
    CarDataActor pnumList;

    @Override
    public BaseActor createActor() {
        // The car passed in by the caller is given to the page before the list request starts.
        mContentUi.carInfo = (CarInfoBean) getIntent().getSerializableExtra("item");
        pnumList = new CarDataActor<CarListResponse>(
                BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/car/carList")
                        .setUseSplitPageEnable(true)
                        .setPostMethod()
        );
        pnumList.addParam("token", CarApplication.getInstance().getUserInfo().getToken());
        pnumList.addParam("openid", CarApplication.getInstance().getUserInfo().getOpenid());
        pnumList.reExecute(this);
        return pnumList;
    }


    View.OnClickListener clickListener = view -> {
        switch (view.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.select_item:
                // Each row stores its car as a view tag keyed by the row layout id.
                CarInfoBean cb = (CarInfoBean) view.getTag(R.layout.select_car_item);
                // Only orderstate 3 counts as ready for booking. Any other state shows a toast,
                // and the screen stays open with no result set.
                if (cb.getOrderstate() != 3) {
                    mContentUi.showToastMessage("还未到检车时间，无法预约");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("item", cb);
                // The chosen car goes back under "item" with result code 10001, and the screen
                // closes.
                this.setResult(10001, intent);
                this.finish();
                break;
            case R.id.btn_right_2:
                CarNavManager.toAddCarAdd(this);
                break;
        }
    };

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    protected void onResume() {
        pnumList.reExecute(this);
        super.onResume();
    }

    @Override
    public CarListPage createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        // This activity is the list's click listener through ClickListenerProvider, and
        // pull-to-refresh is turned on.
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        return new CarListPage(this, options);
    }
}
