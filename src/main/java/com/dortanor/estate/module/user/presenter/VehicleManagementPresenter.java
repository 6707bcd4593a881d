/*
 * Lists the user's vehicles, deletes a single vehicle, and reloads the list whenever a
 * vehicle-list refresh event arrives on the RxBus. The constructor reads the stored user id once
 * and immediately subscribes to refresh events, so a presenter listens for them from the moment it
 * is built. getData reuses that id. A successful delete reports the list position back so the view
 * can remove that row itself without fetching the list again.
 */
package com.dortanor.estate.module.user.presenter;

import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.base.RxPresenter;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.user.UserVehicleItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.model.http.RetrofitHelper;
import com.dortanor.estate.model.http.RxUtil;
import com.dortanor.estate.model.http.response.BaseResponse;
import com.dortanor.estate.model.http.response.CommonSubscriber;
import com.dortanor.estate.module.user.contract.VehicleManagementContract;
import com.dortanor.estate.utils.SpUtil;

import io.reactivex.functions.Predicate;

import java.util.List;

import javax.inject.Inject;

public class VehicleManagementPresenter extends RxPresenter<VehicleManagementContract.View>
        implements VehicleManagementContract.Presenter {

    private RetrofitHelper retrofitHelper;
    /**
     * Read once at construction from SpUtil; it may be null if no id was stored.
     */
    private String userId;

    @Inject
    public VehicleManagementPresenter(RetrofitHelper retrofitHelper) {
        this.retrofitHelper = retrofitHelper;

        SpUtil sp = SpUtil.getInstance();
        userId = sp.getString("user_id", null);

        // The subscription is made here rather than in a later call, so refresh events are heard
        // even before getData is first called.
        subscribeRefreshEvent();
    }

    @Override
    public void deleteVehicle(String vehicleId, final int position) {
        mView.showProgress();

        addSubscribe(retrofitHelper.deleteVehicle(vehicleId)
                .compose(RxUtil.<BaseResponse>rxSchedulerHelper())
                .compose(RxUtil.<BaseResponse>handleBaseResult())
                .compose(RxLifecycleUtils.<BaseResponse>bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<BaseResponse>(mView) {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        onDeleteSuccess(baseResponse);
                    }

                    private void onDeleteSuccess(BaseResponse data) {
                        mView.deleteSuccess(position);
                    }
                }));
    }

    @Override
    public void getData() {
        mView.showProgress();

        // The stored userId selects which vehicles are fetched, and the unwrapped list goes to the
        // view through setData.
        addSubscribe(retrofitHelper.getVehicleList(userId)
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<List<UserVehicleItemBean>>handleCommonResult())
                .compose(RxLifecycleUtils.<List<UserVehicleItemBean>>bindToLifecycle(mView))
                .subscribeWith(new CommonSubscriber<List<UserVehicleItemBean>>(mView) {
                    @Override
                    public void onNext(List<UserVehicleItemBean> list) {
                        showVehicleList(list);
                    }

                    private void showVehicleList(List<UserVehicleItemBean> list) {
                        mView.setData(list);
                    }
                }));
    }

    private void subscribeRefreshEvent() {
        // Events from the bus pass through the scheduler transformer before they are filtered, and
        // only matching events reach the subscriber.
        addSubscribe(RxBus.getDefault()
                .toFlowable(RefreshEvent.class)
                .compose(RxUtil.<RefreshEvent>rxSchedulerHelper())
                .filter(new Predicate<RefreshEvent>() {
                    // Refresh events carrying any other code are dropped, so refreshes meant for
                    // other screens do not trigger a reload here.
                    @Override
                    public boolean test(RefreshEvent refreshEvent) {
                        // 1002: vehicle list refresh event code
                        return refreshEvent.getCode() == EventCode.VEHICLE_LIST;
                    }
                })
                .subscribeWith(new CommonSubscriber<RefreshEvent>(mView) {
                    @Override
                    public void onNext(RefreshEvent o) {
                        onRefreshEvent(o);
                    }

                    private void onRefreshEvent(RefreshEvent event) {
                        // The event content is ignored; any matching event fully reloads the list
                        // through getData, which also shows progress again.
                        getData();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The base error handling runs first; then a new bus subscription is made,
                        // because the failed stream has ended. Without it, refresh events would
                        // stop being heard after the first error. Each error adds one more
                        // subscription through addSubscribe.
                        super.onError(t);
                        subscribeRefreshEvent();
                    }
                }));
    }
}
