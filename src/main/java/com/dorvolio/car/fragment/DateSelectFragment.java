/*
 * Lists bookable time frames in a paged list. createActor builds a signed request that carries the
 * user's token. notifyDataSetChanged adds the chosen date and reruns the request with this
 * fragment as callback, and each response is tagged with the type from setDateList before the base
 * class shows it.
 */
package com.dorvolio.car.fragment;

import android.view.View;

import com.dorvolio.car.CarApplication;
import com.dorvolio.car.adapter.TimeSelectAdapter;
import com.dorvolio.car.response.CarDateTimeResponse;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.ralletor.base.BaseFragment;
import com.ralletor.listener.ActorCallback;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;

public class DateSelectFragment extends BaseFragment implements ActorCallback {
    /**
     * A no-op listener, so taps on the items do nothing here.
     */
    View.OnClickListener clickListener = view -> {};
    String type = "";

    @Override
    public BaseActor createActor() {
        mContentActor = new DefaultSignedActor<>(BaseActor.ModelOptions.buildModelOption("https://api.carrental.example/api/timeframe/timeFrameList")
                .setUseSplitPageEnable(true).setPostMethod());
        // Needs a logged-in user, since getUserInfo is dereferenced without a null check.
        mContentActor.addParam("token", CarApplication.getInstance().getUserInfo().getToken());
        return mContentActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    public void notifyDataSetChanged(String date) {
        mContentActor.addParam("date", date);
        mContentActor.reExecute(this);
    }

    @Override
    public void resultFromNet(BaseResponse response) {
        resultFromNet((CarDateTimeResponse) response);
    }

    public void setDateList(String type) {
        this.type = type;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public TimeSelectAdapter createUI() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setLoadMoreEnable(true);
        options.setRefreshEnable(true);
        return new TimeSelectAdapter(this, options);
    }

    /**
     * The type stays empty unless setDateList ran before the response arrives.
     */
    public void resultFromNet(CarDateTimeResponse response) {
        response.setType(type);
        super.resultFromNet(response);
    }
}
