/*
 * Shows a form for adding a vehicle with two text inputs, a license and a spec. The submit button
 * is enabled only while both inputs are non-empty after trimming. A click sends a
 * UserVehicleItemBean, built from the stored user id and the trimmed inputs, to
 * VehicleControlPresenter under the "UserAddCar" path. The presenter reports back through the View
 * callbacks. On success the screen shows a toast, posts a vehicle-list RefreshEvent on RxBus and
 * closes itself.
 */
package com.dortanor.estate.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;

import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.component.RxBus;
import com.dortanor.estate.model.bean.user.UserVehicleItemBean;
import com.dortanor.estate.model.event.EventCode;
import com.dortanor.estate.model.event.RefreshEvent;
import com.dortanor.estate.module.user.contract.VehicleControlContract;
import com.dortanor.estate.module.user.presenter.VehicleControlPresenter;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

/**
 * 车辆添加的activity
 */

public class VehicleAddActivity extends BaseActivity<VehicleControlPresenter> implements VehicleControlContract.View {

    /**
     * Path string passed to the presenter's control call; the edit screen uses the same presenter
     * with a different path, so this value is what selects adding over updating.
     */
    public static final String API_PATH = "UserAddCar";

    private EditText licenseEdit;
    private EditText specEdit;
    private Button addButton;

    /**
     * Read from shared preferences with a null default, so when no "user_id" entry exists the bean
     * is built with a null user id.
     */
    private String userId;

    /**
     * Starts the screen with no extras; everything it submits comes from the two inputs and stored
     * preferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, VehicleAddActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_vehicle_add;
    }

    @Override
    protected void initInject() {
        // The click handler calls mPresenter, which member injection sets, so this must run before
        // any click is handled.
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        licenseEdit = findViewById(R.id.license);
        specEdit = findViewById(R.id.spec);
        addButton = findViewById(R.id.add_btn);
        userId = SpUtil.getInstance().getString("user_id", null);
    }

    @Override
    protected void initListeners() {
        //校验输入框
        addSubscribe(
                Observable.combineLatest(RxTextView.textChanges(licenseEdit), RxTextView.textChanges(specEdit), new BiFunction<CharSequence, CharSequence, Boolean>() {
                    @Override
                    public Boolean apply(CharSequence charSequence, CharSequence charSequence2) throws Exception {
                        // RxTextView.textChanges emits the current text on subscribe, so
                        // combineLatest produces a value at once and the button state is set
                        // before the user types.
                        int length1 = charSequence.toString().trim().length();
                        int length2 = charSequence2.toString().trim().length();
                        // Lengths are checked after trimming, matching the values that are sent,
                        // so a field holding only spaces keeps the button disabled.
                        return length1 > 0 && length2 > 0;
                    }
                }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        addButton.setEnabled(aBoolean);
                    }
                })
        );

        //添加
        addSubscribe(
                RxView.clicks(addButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Clicks pass through throttleFirst, so taps within one second of a
                        // handled tap are dropped; a double tap 300 ms apart sends one request.
                        String licenseString = licenseEdit.getText().toString().trim();
                        String specString = specEdit.getText().toString().trim();
                        mPresenter.control(API_PATH, new UserVehicleItemBean(userId, licenseString, specString));
                    }
                }));
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        // The error code is ignored; only the message is shown.
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void controlSuccess() {
        ToastUtil.showToast(getString(R.string.estate_family_member_add_success));
        // Posted before finish so that any subscriber waiting for the vehicle-list code can reload
        // while this screen closes.
        RxBus.getDefault().post(new RefreshEvent(EventCode.VEHICLE_LIST));
        finish();
    }
}
