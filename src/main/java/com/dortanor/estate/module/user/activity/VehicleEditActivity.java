/*
 * Edits one vehicle passed in as a Parcelable extra. The license and type appear in read-only
 * TextViews, and only the parking number can be changed. The button is enabled while all three
 * fields are non-empty. A click writes the trimmed parking number into the same bean and sends it
 * whole to VehicleControlPresenter under "UserUpdateCar". On success the screen shows a toast,
 * posts a vehicle-list RefreshEvent and closes.
 */
package com.dortanor.estate.module.user.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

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
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function3;

import java.util.concurrent.TimeUnit;

/**
 * 车辆编辑的activity
 */

public class VehicleEditActivity extends BaseActivity<VehicleControlPresenter> implements VehicleControlContract.View {

    /**
     * Selects the update call on the shared presenter, in contrast with the add screen's path.
     */
    public static final String API_PATH = "UserUpdateCar";

    private TextView licenseText;
    private TextView specText;
    private EditText parkingEdit;
    private Button addButton;

    private String userId;
    /**
     * Bean read back from the intent; the click handler changes its Pnum in place and sends the
     * whole object, so its Id and other fields go back exactly as received.
     */
    private UserVehicleItemBean vehicle;

    /**
     * Stores the bean under the key "BEAN", which initEventAndData reads back with
     * getParcelableExtra.
     */
    public static void start(Context context, UserVehicleItemBean bean) {
        Intent intent = new Intent(context, VehicleEditActivity.class);
        intent.putExtra("BEAN",bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_vehicle_edit;
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initEventAndData() {
        licenseText = findViewById(R.id.license);
        specText = findViewById(R.id.spec);
        parkingEdit = findViewById(R.id.parking);
        addButton = findViewById(R.id.add_btn);
        userId = SpUtil.getInstance().getString("user_id", null);

        vehicle = getIntent().getParcelableExtra("BEAN");
        // Without the extra nothing is filled in, so the three fields keep whatever the layout
        // gives them.
        if (vehicle != null) {
            licenseText.setText(vehicle.CarNum);
            specText.setText(vehicle.CarType);
            parkingEdit.setText(vehicle.Pnum);
        }
    }

    @Override
    protected void initListeners() {
        //校验输入框
        addSubscribe(
                Observable.combineLatest(RxTextView.textChanges(licenseText),
                        RxTextView.textChanges(specText),
                        RxTextView.textChanges(parkingEdit), new Function3<CharSequence, CharSequence, CharSequence, Boolean>() {
                            @Override
                            public Boolean apply(CharSequence charSequence, CharSequence charSequence2, CharSequence charSequence3) throws Exception {
                                // License and type are measured untrimmed because they are not
                                // user input; only parking is trimmed, matching the value sent, so
                                // a parking field of "  " gives length 0 and keeps the button
                                // disabled.
                                int length1 = charSequence.length();
                                int length2 = charSequence2.length();
                                int length3 = charSequence3.toString().trim().length();

                                return length1 > 0 && length2 > 0 && length3 > 0;
                            }
                        }).subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {
                        addButton.setEnabled(aBoolean);
                    }
                })
        );

        //修改
        addSubscribe(
                RxView.clicks(addButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The bean is changed before the request, so it holds the new parking
                        // number even if the request fails.
                        vehicle.Pnum = parkingEdit.getText().toString().trim();
                        mPresenter.control(API_PATH, vehicle);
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
        // Only the message is shown; the code is unused.
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void controlSuccess() {
        ToastUtil.showToast(getString(R.string.estate_family_member_edit_success));
        // Lets the management list reload and show the new parking number, since the list held its
        // own copy of this bean.
        RxBus.getDefault().post(new RefreshEvent(EventCode.VEHICLE_LIST));
        finish();
    }
}
