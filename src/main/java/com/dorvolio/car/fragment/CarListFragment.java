/*
 * Lists the user's cars without paging, requesting data only while user info is present. The list
 * is requested again on every resume and when the page becomes visible after a first load. Tapping
 * a car opens the car screen with that car's id.
 */
package com.dorvolio.car.fragment;

import android.view.View;

import com.dorvolio.car.CarApplication;
import com.dorvolio.car.actor.CarDataActor;
import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.car.response.CarListResponse;
import com.dorvolio.car.adapter.CarListAdapter;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.BaseListFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class CarListFragment extends BaseListFragment implements ClickListenerProvider {
    /**
     * Set only when createActor issued the first request with a user present; setUserVisibleHint
     * reloads only once this is true.
     */
    boolean isload;

    @Override
    public BaseActor createActor() {
        //是否分页,请求方式
        // A subclass keeps the answer type, which a plain fragment callback does not give.
        mContentActor = new CarDataActor<CarListResponse>(BaseActor.ModelOptions.buildModelOption("https://carapi.example/api/car/carList")
                .setUseSplitPageEnable(false).setPostMethod()) {};
        mContentActor.setmActorCall(this);
        // With no user info, no request is sent at creation, and the visibility hook will not send
        // one either.
        if (CarApplication.getInstance().getUserInfo() != null) {
            isload = true;
            mContentActor.reExecute();
        }
        return mContentActor;
    }

    @Override
    public CarListAdapter createUI() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);
        return new CarListAdapter(this, options);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mContentActor != null) {
            // Reloads on every resume, whether or not isload is set, so edits made on the car
            // screen show up on return.
            mContentActor.reExecute();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            // Visibility alone is not enough: a first load must have happened and a user must
            // still be present.
            if (isload && CarApplication.getInstance().getUserInfo() != null) {
                isload = true;
                mContentActor.reExecute();
            }
        }


    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    View.OnClickListener clickListener = v -> {
        if (v.getId() == R.id.car_item) {
            CarInfoBean carInfoBean = (CarInfoBean) v.getTag(R.layout.select_car_item);
            // The numeric car id is turned into a string by concatenating "", e.g. 7 becomes "7".
            CarNavManager.toAddCarAdd(mContext, carInfoBean.getCarid() + "");
        }

    };
}
