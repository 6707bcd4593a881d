/*
 * Runs the screen for adding a new vehicle record or editing an existing one, chosen by whether a
 * "carid" extra is present. createActors builds one network actor per server call: province,
 * check-cycle and car-type lists, add, delete and update, next inspection date, and, in edit mode,
 * car details. Their callbacks and the picker dialogs fill shared fields (cycleBean, mCarTypeBean,
 * mProvinceCarBean, the cached list responses) that submit and update later read. Whenever the
 * register date, accident choice, check cycle or recognized license data changes, the nextDate
 * actor is run again, and its reply fills the next-inspection text. Image uploads start on a
 * background thread and report back through an HTTP callback.
 */
package com.dorvolio.car.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.image.view.ImageSelectorActivity;
import com.dorvolio.car.CarApplication;
import com.dorvolio.car.actor.CarDataActor;
import com.dorvolio.car.actor.item.CarListResponse2;
import com.dorvolio.car.callback.NextDateCallback;
import com.dorvolio.car.c.page.CarAddUi;
import com.dorvolio.car.dialog.CarTypePickerDialog;
import com.dorvolio.car.dialog.CheckCyclePickerDialog;
import com.dorvolio.car.entity.CarTypeBean;
import com.dorvolio.car.entity.CheckCycleBean;
import com.dorvolio.car.entity.ProvinceCarBean;
import com.dorvolio.car.response.CarInfoResponse;
import com.dorvolio.car.response.CarTypeResponse;
import com.dorvolio.car.response.CheckCycleListResponse;
import com.dorvolio.car.response.LicenseInfo;
import com.dorvolio.car.response.NextCheckDateResponse;
import com.dorvolio.car.response.ProvinceCarResponse;
import com.dorvolio.car.response.ResultResponse;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DateTimePickerFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.car.view.dialog.ProvinceCarPickerFragment;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.response.ImageUploadResponse;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.ralletor.data.HttpClient;
import com.ralletor.data.NetworkUtils;
import com.ralletor.model.BaseActor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * requestNextDate is this activity's implementation of NextDateCallback; the UI and dialog code
 * reaches the fields below through mContentUi.
 */
public class CarAddActivity extends BaseActivity<CarAddUi> implements NextDateCallback {
    /**
     * Set by things() to the row that opened a picker, so the shared actionListener and the
     * province lambda know which text view receives the chosen value; stays null until a picker
     * has been opened through things().
     */
    TextView currentTextView;
    /**
     * Latest check-cycle list whose code was 0, from cache or network; handed to the cycle picker
     * and null until one such reply arrives.
     */
    CheckCycleListResponse mResponse;
    /**
     * Chosen check cycle. It is filled by the network list default, the car details reply, or a
     * cycle_item tap. Its id is sent with every next-date request when non-null, and submit and
     * update refuse to run while it is null.
     */
    CheckCycleBean cycleBean;
    // 选择车辆类型的参数
    CarTypeBean mCarTypeBean;
    // 选择所属地的参数
    ProvinceCarBean mProvinceCarBean;
    /**
     * Cached car-type list, used by the type picker and by license matching in onNewIntent;
     * matching is skipped while this is null.
     */
    CarTypeResponse carTypeResponse;
    /**
     * Cached province list for the province picker; may still be null if the picker opens before
     * any reply with code 0.
     */
    ProvinceCarResponse provinceCarResponse;
    /**
     * Kept so the cycle_item case in things can dismiss the open cycle dialog; reset to null after
     * dismissing.
     */
    CheckCyclePickerDialog choiseCheckCycleDialog;
    long nextCheckDate;
    /**
     * Actor定义
     **/
    // 删除车辆信息
    CarDataActor delCar;
    /**
     * Next-inspection-date actor, created once in createActors; "carid" is added only there, while
     * register date, accident and cycle id are added again before each reExecute.
     */
    CarDataActor nextDate;
    // 新增车辆信息
    CarDataActor addCar;
    // 车辆详情
    CarDataActor carInfo;
    // 获取归属地列表
    CarDataActor pnumList;
    // 车辆信息修改
    CarDataActor updateCar;
    // 获取车辆检车周期列表
    CarDataActor cycleList;
    // 获取车辆类型列表
    CarDataActor carTypeList;
    /**
     * Read from the "carid" intent extra; null or empty means add mode, otherwise edit mode. The
     * list callbacks check it so they only write default labels in add mode.
     */
    String carID;
    /**
     * Delete reply: code 0 shows a success toast and closes the screen, any other code shows a
     * failure toast and stays.
     */
    EmptyActorCallBack<ResultResponse> delResult = new EmptyActorCallBack<ResultResponse>() {

        @Override
        public void resultFromNet(ResultResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                mContentUi.showToast("删除成功");
                finish();
            } else {
                mContentUi.showToast("删除失败");
            }
        }

    };
    /**
     * On code 0 this writes the server's formatted date and message into the UI and keeps the date
     * in millis; otherwise it shows the server message.
     */
    EmptyActorCallBack<NextCheckDateResponse> nextResult = new EmptyActorCallBack<NextCheckDateResponse>() {

        @Override
        public void resultFromNet(NextCheckDateResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                mContentUi.nextCheckDateText.setText(response.getNextDateStr());
                mContentUi.nextCheckMsgText.setText(response.getNextMsg());
                nextCheckDate = response.getNextDateTimeInMillis();
            } else {
                mContentUi.showToast(response.getMsg());
            }
        }
    };
    // 归属地列表回调
    EmptyActorCallBack<ProvinceCarResponse> carResponseCustomActorCall = new EmptyActorCallBack<ProvinceCarResponse>() {

        // Cached and network replies both replace provinceCarResponse, but only when code is 0, so
        // a failed reply keeps the earlier list.
        @Override
        public boolean resultFromDb(ProvinceCarResponse response) {
            if (response.getCode() == 0) {
                provinceCarResponse = response;
            }
            return false;
        }

        @Override
        public void resultFromNet(ProvinceCarResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                provinceCarResponse = response;
            }
        }

    };
    // 车辆检车周期列表回调
    EmptyActorCallBack<CheckCycleListResponse> carCheckListActorCall = new EmptyActorCallBack<CheckCycleListResponse>() {

        @Override
        public boolean resultFromDb(CheckCycleListResponse response) {
            if (response.getCode() == 0) {
                mResponse = response;
            }
            return false;
        }

        @Override
        public void resultFromNet(CheckCycleListResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                mResponse = response;
                // Picks the first cycle whose title starts with the "7座以下" prefix as the default.
                // cycleBean is set in both modes; only the label is limited to add mode, so an
                // edit screen's label comes from the car details reply.
                for (CheckCycleBean bean : response.getDataList()) {
                    if (bean.getTitle().startsWith("7座以下")) {
                        cycleBean = bean;
                        if (TextUtils.isEmpty(carID)) {
                            mContentUi.checkCycleText.setText(cycleBean.getTitle());
                        }
                        break;
                    }
                }
            }
        }

    };

    // 车辆类型列表回调
    EmptyActorCallBack<CarTypeResponse> carTypeListActorCall = new EmptyActorCallBack<CarTypeResponse>() {

        @Override
        public boolean resultFromDb(CarTypeResponse response) {
            if (response.getCode() == 0) {
                carTypeResponse = response;
            }
            return false;
        }

        @Override
        public void resultFromNet(CarTypeResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                carTypeResponse = response;
                // Chooses the type whose ctname is exactly "小型汽车" as the default; as with cycles,
                // mCarTypeBean is set in both modes, while the label is written only when carID is
                // empty.
                for (CarTypeBean bean : carTypeResponse.getDataList()) {
                    if (bean.getCtname().equals("小型汽车")) {
                        mCarTypeBean = bean;
                        if (TextUtils.isEmpty(carID)) {
                            mContentUi.carTypeText.setText(mCarTypeBean.getText());
                        }
                        break;
                    }
                }
            }
        }

    };

    // 增加车辆成功回调
    EmptyActorCallBack<ResultResponse> resultResponse = new EmptyActorCallBack<ResultResponse>() {

        // Shared by addCar and updateCar: code 0 sets result code 10001 for the caller and
        // finishes, otherwise the server message is toasted and the form stays open.
        @Override
        public void resultFromNet(ResultResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                setResult(10001);
                finish();
            } else {
                mContentUi.showToast(response.getMsg());
            }
        }

    };
    // 编辑车辆类型, 车辆检车周期回调
    EmptyActorCallBack<CarInfoResponse> carInfoActorCall = new EmptyActorCallBack<CarInfoResponse>() {

        @Override
        public boolean resultFromDb(CarInfoResponse response) {
            // Only reads the code; a cached car details reply changes no state, so the form is
            // filled from the network reply alone.
            response.getCode();
            return false;
        }

        @Override
        public void resultFromNet(CarInfoResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                // Both cycle and car type are applied only when the car has a cycle, because the
                // type lines sit inside this check; a car without a cycle keeps whatever type
                // default the list callback chose.
                if (response.getData().getCarCycle() != null) {
                    cycleBean = response.getData().getCarCycle();
                    if (cycleBean != null) {
                        mContentUi.checkCycleText.setText(cycleBean.getTitle());
                    }
                    mCarTypeBean = response.getData().getCarType();
                    if (mCarTypeBean != null) {
                        mContentUi.carTypeText.setText(mCarTypeBean.getText());
                    }
                }
                // Runs for every code-0 reply, with or without a cycle, so the rest of the car's
                // details always reach the form.
                mContentUi.showCarInfo(response);
            }
        }
    };
    // 选择日期回调
    DialogActionListener actionListener = new DialogActionListener() {

        @Override
        public void onCancelClick(BaseDialogFragment dialog) {
        }

        // One listener serves three picker kinds, told apart by instanceof. The date branch writes
        // to currentTextView and then re-requests the next date; if currentTextView is the
        // next-check-date row, the register date sent is the unchanged register text.
        @Override
        public void onDoneClick(BaseDialogFragment dialog) {
            if (dialog instanceof DateTimePickerFragment) {
                mContentUi.selectedCalendar = ((DateTimePickerFragment) dialog).getSelectedDate();
                currentTextView.setText(mContentUi.dateFormat.format(mContentUi.selectedCalendar.getTime()));
                nextDate.addParam("carregisterdate", mContentUi.registerDateText.getText().toString());
                nextDate.addParam("accident",
                        mContentUi.accidentGroup.getCheckedRadioButtonId() == R.id.vid_1 ? "0" : "1");
                if (cycleBean != null) {
                    nextDate.addParam("id", cycleBean.getId() + "");
                }
                nextDate.reExecute();
            } else if (dialog instanceof ProvinceCarPickerFragment) {
                // Province choice can arrive here or through the lambda given in chooseProvince;
                // both paths store the bean and write its text.
                mProvinceCarBean = ((ProvinceCarPickerFragment) dialog).getSelectedCar();
                currentTextView.setText(mProvinceCarBean.getText());

            } else if (dialog instanceof CarTypePickerDialog) {
                mCarTypeBean = ((CarTypePickerDialog) dialog).getSelectedCarType();
                currentTextView.setText(mCarTypeBean.getText());
            }
        }
    };
    /**
     * Vehicle category returned under result code 1001 with an "item" extra; only its name is
     * shown.
     */
    CarListResponse2.CarCategory productorListBean;
    /**
     * Used by uploadImage to parse the upload reply into ImageUploadResponse.
     */
    Gson gson;

    public CarAddActivity() {
        gson = new Gson();
    }

    /**
     * Shows the type picker with whatever carTypeResponse holds at the time, which is null if no
     * list reply with code 0 has arrived yet.
     */
    BaseDialogFragment chooseCarType() {
        CarTypePickerDialog pickerFragment = CarTypePickerDialog.newInstance(
                0, actionListener);
        pickerFragment.setData(carTypeResponse, "车型选择");
        pickerFragment.show(getFragmentManager(), "cartype");
        return pickerFragment;
    }


    /**
     * The dialog is shown with the current list and selection and kept in choiseCheckCycleDialog
     * so a later cycle_item click can close it.
     */
    BaseDialogFragment chooseCycle(int type) {
        choiseCheckCycleDialog = CheckCyclePickerDialog.newInstance(type,
                actionListener);
        choiseCheckCycleDialog.setData(mResponse, cycleBean);
        choiseCheckCycleDialog.setItemClickListener(getClickListener());
        choiseCheckCycleDialog.show(getFragmentManager(), "cycle");
        return choiseCheckCycleDialog;
    }

    /**
     * Builds but does not show the date picker; callers in things() call show. It starts from the
     * UI's selectedCalendar, which the date branch of actionListener updates.
     */
    BaseDialogFragment choosePicker(int type) {

        DateTimePickerFragment dateTimeFragment = DateTimePickerFragment
                .newInstance(type, actionListener);
        dateTimeFragment.setSelectedDate(mContentUi.selectedCalendar);
        return dateTimeFragment;
    }

    /**
     * Province selection reaches currentTextView and mProvinceCarBean either through this lambda
     * or through actionListener's ProvinceCarPickerFragment branch. The fragment tag "cycle" is
     * the same one the cycle picker uses.
     */
    BaseDialogFragment chooseProvince() {
        final ProvinceCarPickerFragment pickerFragment = ProvinceCarPickerFragment
                .newInstance(0, actionListener);
        pickerFragment.setData(provinceCarResponse, "所属地选择", productBean -> {
            currentTextView.setText(productBean.getText());
            mProvinceCarBean = productBean;
        });
        pickerFragment.show(getFragmentManager(), "cycle");
        return pickerFragment;
    }

    /**
     * Builds every actor and starts the list loads. mContentUi must already exist, since edit mode
     * changes the title, button text and delete button visibility here.
     */
    @Override
    public void createActors() {
        super.createActors();

        // 获取车辆归属地列表
        // 车辆检车周期列表
        // 车辆类型列表
        pnumList = new CarDataActor(BaseActor.ModelOptions.buildModelOption(
                "https://car.service.example/api/car/pnumList")
                .setUseSplitPageEnable(true).setPostMethod());
        // The province list reads the local cache first and then asks the network; the cycle and
        // type lists below call reExecute before dbexecute.
        pnumList.setmActorCall(carResponseCustomActorCall);
        pnumList.dbexecute();
        pnumList.reExecute();
        cycleList = new CarDataActor(BaseActor.ModelOptions
                .buildModelOption(
                        "https://car.service.example/api/car/carCycleList")
                .setUseDBCacheEnable(true).setPostMethod());
        cycleList.setmActorCall(carCheckListActorCall);
        cycleList.reExecute();
        cycleList.dbexecute();
        carTypeList = new CarDataActor(BaseActor.ModelOptions
                .buildModelOption(
                        "https://car.service.example/api/car/carTypeList")
                .setUseDBCacheEnable(true).setPostMethod());
        carTypeList.setmActorCall(carTypeListActorCall);
        carTypeList.reExecute();
        carTypeList.dbexecute();
        // 车辆添加与删除ACTOR
        addCar = new CarDataActor(
                BaseActor.ModelOptions.buildModelOption(
                        "https://car.service.example/api/car/addCar")
                        .setUseDBCacheEnable(true).setPostMethod());
        addCar.setmActorCall(resultResponse);
        delCar = new CarDataActor(
                BaseActor.ModelOptions.buildModelOption(
                        "https://car.service.example/api/car/deleteCar")
                        .setUseDBCacheEnable(true).setPostMethod());
        delCar.setmActorCall(delResult);
        // openid is taken from the application's user info once, when the actor is built; the car
        // id is added only when delete is confirmed.
        delCar.addParam("openid", CarApplication.getInstance().getUserInfo().getOpenid());
        // 车辆信息修改
        updateCar = new CarDataActor(BaseActor.ModelOptions
                .buildModelOption(
                        "https://car.service.example/api/car/updateCar")
                .setUseDBCacheEnable(true).setPostMethod());
        updateCar.setmActorCall(resultResponse);
        // carID is read after the list actors have been started; their callbacks read it when
        // their replies arrive.
        carID = getIntent().getStringExtra("carid");
        nextDate = new CarDataActor(BaseActor.ModelOptions
                .buildModelOption(
                        "https://car.service.example/api/car/getNextCheckDate")
                .setUseDBCacheEnable(true).setPostMethod());
        // Edit mode loads the stored car, retitles the screen and sets the submit text to "保存".
        // things() checks for that text to call update instead of submit, and the delete button is
        // shown only here.
        if (!TextUtils.isEmpty(carID)) {
            carInfo = new CarDataActor(BaseActor.ModelOptions
                    .buildModelOption(
                            "https://car.service.example/api/car/getCarForId")
                    .setUseDBCacheEnable(true).setPostMethod());
            carInfo.setmActorCall(carInfoActorCall);
            carInfo.addParam("carid", carID);
            carInfo.reExecute();
            mContentUi.titleBar.setCenterTitle("车辆编辑");
            mContentUi.submitButton.setText("保存");

            mContentUi.deleteButton.setVisibility(View.VISIBLE);
            nextDate.addParam("carid", carID);
        } else {
            mContentUi.titleBar.setCenterTitle("车辆新增");
            // Add mode sends "-1" as carid to the next-date service, since no stored car exists
            // yet.
            nextDate.addParam("carid", "-1");
        }
        nextDate.setmActorCall(nextResult);
        // Accident starts as "0", matching the vid_1 ("否") choice that the ternaries elsewhere map
        // to "0".
        nextDate.addParam("accident", "0");
        // Every change to the accident radio group sends a fresh next-date request with the
        // current register date text and cycle id; vid_1 sends "0", vid_2 sends "1", and any other
        // id does nothing.
        mContentUi.accidentGroup.setOnCheckedChangeListener((radioGroup, i) -> {
            switch (i) {
                case R.id.vid_1://否
                    nextDate.addParam("carregisterdate", mContentUi.registerDateText.getText().toString());
                    nextDate.addParam("accident", "0");
                    if (cycleBean != null) nextDate.addParam("id", cycleBean.getId() + "");
                    nextDate.reExecute();
                    break;
                case R.id.vid_2://是
                    nextDate.addParam("carregisterdate", mContentUi.registerDateText.getText().toString());
                    nextDate.addParam("accident", "1");
                    if (cycleBean != null) nextDate.addParam("id", cycleBean.getId() + "");
                    nextDate.reExecute();
                    break;
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Checks resultCode 1001 and requires an "item" extra before reading the category; the
        // image branch needs RESULT_OK and request code 66.
        if (resultCode == 1001 && data != null && data.hasExtra("item")) {
            productorListBean = (CarListResponse2.CarCategory) data
                    .getSerializableExtra("item");
            mContentUi.carModelText.setText(productorListBean.getName());
        } else if (resultCode == RESULT_OK && requestCode == 66) {
            // Only the first selected image path is uploaded. The loading indicator is shown here,
            // before the thread starts, and uploadImage hides it on every outcome.
            final ArrayList<String> images = (ArrayList<String>) data
                    .getSerializableExtra("outputList");
            if (images.size() == 0)
                return;
            mContentUi.showLoading("正在上传...");
            new Thread() {
                @Override
                public void run() {
                    uploadImage(images.get(0));
                }
            }.start();

        }
    }


    /**
     * Takes recognized license info from the "item" extra, fills owner, plate and province, and
     * matches a car type from the cached list. Type matching uses the first two characters of the
     * vehicle type: the first list entry whose ctname contains them wins, unless the use character
     * marks a taxi.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null && intent.hasExtra("item")) {
            mContentUi.licenseInfo = (LicenseInfo) intent.getSerializableExtra("item");
            if (carTypeResponse != null) {
                String type = mContentUi.licenseInfo.getVehicle_type().substring(0, 2);
                boolean flag = false;
                for (CarTypeBean bean : carTypeResponse.getDataList()) {
                    if (bean.getCtname().contains(type)) {
                        // Use characters starting with "出租" but not "出租转非" switch to the entry
                        // named "出租车". If no such entry exists, flag stays false, so the "挂车" and
                        // then "其它" fallbacks below still run.
                        if (mContentUi.licenseInfo.getUse_character().startsWith("出租") && !mContentUi.licenseInfo.getUse_character().startsWith("出租转非")) {
                            for (CarTypeBean bean1 : carTypeResponse.getDataList()) {
                                if ("出租车".equals(bean1.getCtname())) {
                                    mCarTypeBean = bean1;
                                    mContentUi.carTypeText.setText(mCarTypeBean.getCtname());
                                    flag = true;
                                    break;
                                }
                            }
                        } else {
                            mCarTypeBean = bean;
                            mContentUi.carTypeText.setText(mCarTypeBean.getCtname());
                            flag = true;
                        }
                        break;
                    }
                }
                // Fallback order when nothing matched: the "挂车" entry first, then "其它"; if neither
                // exists, mCarTypeBean keeps its earlier value.
                if (!flag) {
                    for (CarTypeBean bean : carTypeResponse.getDataList()) {
                        if (bean.getCtname().equals("挂车")) {
                            mCarTypeBean = bean;
                            mContentUi.carTypeText.setText(mCarTypeBean.getCtname());
                            flag = true;
                            break;
                        }
                    }
                }
                if (!flag) {
                    for (CarTypeBean bean : carTypeResponse.getDataList()) {
                        if (bean.getCtname().equals("其它")) {
                            mCarTypeBean = bean;
                            mContentUi.carTypeText.setText(mCarTypeBean.getCtname());
                            flag = true;
                            break;
                        }
                    }
                }
            }
            mContentUi.ownerEdit.setText(mContentUi.licenseInfo.getOwner());
            // The plate string is split by position: its first character goes to the province text
            // and the rest to the plate field; for example "X12345" becomes "X" and "12345".
            mContentUi.plateNumberEdit.setText(mContentUi.licenseInfo.getPlate_num().substring(1));
            mContentUi.provinceText.setText(mContentUi.licenseInfo.getPlate_num().substring(0, 1));
            mContentUi.showLicenseInfo(mContentUi.licenseInfo);
            // After filling the form from the license, the next date is asked for again with the
            // register date that showLicenseInfo left in the UI.
            nextDate.addParam("carregisterdate", mContentUi.registerDateText.getText().toString());
            nextDate.addParam("accident", mContentUi.accidentGroup.getCheckedRadioButtonId() == R.id.vid_1 ? "0" : "1");
            if (cycleBean != null) nextDate.addParam("id", cycleBean.getId() + "");
            nextDate.reExecute();
        }
    }

    /**
     * Sends the current register date text and cycle id, when present, and runs the next-date
     * request again.
     */
    @Override
    public void requestNextDate() {
        nextDate.addParam("accident", mContentUi.accidentGroup.getCheckedRadioButtonId() == R.id.vid_1 ? "0" : "1");
        nextDate.addParam("carregisterdate", mContentUi.registerDateText.getText().toString());
        nextDate.addParam("accident", "0");
        if (cycleBean != null) nextDate.addParam("id", cycleBean.getId() + "");
        nextDate.reExecute();
    }

    /**
     * Checks the add form in order: plate, register date, next date, type, cycle, owner, phone.
     * The first failure shows a toast and returns before addCar runs. The plate is uppercased and
     * prefixed with the province text, so "ab1234" becomes the province text followed by "AB1234"
     * before NetworkUtils.isCarLicense checks it.
     */
    public void submit() {
        // 车牌
        String carLicense = "";
        String carLicenseNo = mContentUi.plateNumberEdit.getText().toString().toUpperCase();
        if (TextUtils.isEmpty(carLicenseNo)) {
            mContentUi.showToast("请输入车牌号");
            return;
        } else if (carLicenseNo.length() != 6) {
            mContentUi.showToast("请正确输入车牌号");
        }
        carLicense = mContentUi.provinceText.getText().toString() + carLicenseNo;
        if (!NetworkUtils.isCarLicense(carLicense)) {
            mContentUi.showToast("请正确输入车牌号");
            return;
        }
        // The plate is stored on addCar before the later checks; if one of them fails, this value
        // stays on the actor until the next submit writes it again.
        addCar.addParam("carlicenseplatenumber", carLicense);

        // These locals shadow the nextDate actor field inside this method; here nextDate is the
        // text of the next-check-date row.
        String regiteDate = "", nextDate = "";
        regiteDate = mContentUi.registerDateText.getText().toString();
        nextDate = mContentUi.nextCheckDateText.getText().toString();
        String owner = mContentUi.ownerEdit.getText().toString();
        String phone = mContentUi.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(regiteDate)) {
            mContentUi.showToast("请选择车辆注册日期");
            return;
        } else {
            try {
                // Dates are parsed with the UI's dateFormat and sent as epoch-millisecond strings;
                // a register date later than now is rejected.
                Date date = mContentUi.dateFormat.parse(regiteDate);
                regiteDate = date.getTime() + "";
                if (System.currentTimeMillis() < date.getTime()) {
                    mContentUi.showToast("注册日期设置错误");
                    return;
                }
            } catch (Exception e) {
                mContentUi.showToast("日期格式错误");
                return;
            }
        }
        try {
            // The next-check date must also parse, so an empty or unformatted next-date text stops
            // the submit with a format toast.
            nextDate = mContentUi.dateFormat.parse(nextDate).getTime() + "";
        } catch (Exception e) {
            mContentUi.showToast("日期格式错误");
            return;
        }
        if (mCarTypeBean == null) {
            mContentUi.showToast("请选择车辆类型");
            return;
        }
        if (cycleBean == null) {
            mContentUi.showToast("请选择车辆检车周期");
            return;
        }
        String carModel = mContentUi.carModelText.getText().toString();
        if (TextUtils.isEmpty(owner)) {
            mContentUi.showToast("请输入联系人姓名");
            return;
        }
        if (!NetworkUtils.isPhoneNumber(phone)) {
            mContentUi.showToast("请输入联系电话");
            return;
        }

        String vinNo = "";
        String engineNo = "";
        // VIN and engine number come only from recognized license info; without it both are sent
        // as empty strings.
        if (mContentUi.licenseInfo != null) {
            vinNo = mContentUi.licenseInfo.getVin();
            engineNo = mContentUi.licenseInfo.getEngine_num();
        }

        // Joins the uploaded license ids with commas and drops the trailing comma: ["a","b"] gives
        // "a,b," and then "a,b"; an empty list sends "".
        String licenseIds = "";
        if (mContentUi.drivingLicenseIds.size() > 0) {
            for(String licenseId:mContentUi.drivingLicenseIds) {
                licenseIds+=licenseId+",";
            }
            licenseIds = licenseIds.substring(0,licenseIds.length() - 1);
        }
        addCar.addParam("carvin", vinNo);
        addCar.addParam("accident",
                mContentUi.accidentGroup.getCheckedRadioButtonId() == R.id.vid_1 ? "0" : "1");
        addCar.addParam("carenginenuber", engineNo);
        addCar.addParam("carbrandmodel", carModel);
        addCar.addParam("carregisterdate", regiteDate);
        addCar.addParam("carnextvehicleinspectiondate", nextDate);
        addCar.addParam("carcycleId", cycleBean.getId());
        addCar.addParam("cartypeId", mCarTypeBean.getCtid());
        addCar.addParam("carowner", owner);
        addCar.addParam("carphone", phone);
        addCar.addParam("cardrivinglicenseId", licenseIds);
        addCar.reExecute();
    }

    /**
     * Dispatches every click on the screen by view id; the picker cases set currentTextView before
     * opening the picker that writes into it.
     */
    @Override
    public void things(View v) {
        switch (v.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.car_select_model:
                CarNavManager.toCarModel(this);
                break;
            case R.id.submit:
                // The mode is chosen by the button's text, not by carID: only the "保存" set in edit
                // mode calls update.
                if ("保存".equals(((TextView) v).getText().toString())) {
                    update(carID);
                } else {
                    submit();
                }
                break;
            case R.id.del:
                // Builds a confirmation dialog whose "确定" button dismisses it, attaches the car id
                // and runs the delete actor; "取消" only dismisses.
                final AlertInputDialog alertDialog = new AlertInputDialog(CarAddActivity.this);
                alertDialog.setTitle("提示");
                alertDialog.setMessage("您确定删除车辆信息");
                alertDialog.addPositiveButton("取消", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                alertDialog.addPositiveButton("确定", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                        delCar.addParam("carid", carID);
                        delCar.reExecute();
                    }
                });
                break;
            case R.id.car_select_check_cycle:
                chooseCycle(0);
                break;
            case R.id.cycle_item:
                // The tapped cycle row carries its CheckCycleBean as the view tag. A null tag
                // still sets cycleBean to null, which makes submit and update refuse until a cycle
                // is chosen again.
                cycleBean = (CheckCycleBean) v.getTag();
                if (cycleBean != null) {
                    mContentUi.checkCycleText.setText(cycleBean.getTitle());
                    nextDate.addParam("carregisterdate", mContentUi.registerDateText.getText().toString());
                    nextDate.addParam("accident",
                            mContentUi.accidentGroup.getCheckedRadioButtonId() == R.id.vid_1 ? "0" : "1");
                    if (cycleBean != null) {
                        nextDate.addParam("id", cycleBean.getId() + "");
                    }
                    nextDate.reExecute();
                }
                // Dismisses and clears the stored dialog so a later chooseCycle builds a fresh
                // one.
                if (choiseCheckCycleDialog != null) {
                    choiseCheckCycleDialog.dismiss();
                    choiseCheckCycleDialog = null;
                }
                break;
            case R.id.car_register_date:
                // Both date rows open the same picker type; which text view changes is decided
                // only by currentTextView.
                currentTextView = (TextView) v;
                choosePicker(0).show(getFragmentManager(), "dialog");
                break;
            case R.id.car_next_check_date:
                currentTextView = (TextView) v;
                choosePicker(0).show(getFragmentManager(), "dialog");
                break;
            case R.id.car_province:
                // The province row is a container, so its inner car_province_text view is the one
                // the picker writes into.
                currentTextView = (TextView) v.findViewById(R.id.car_province_text);
                chooseProvince();
                break;

            case R.id.pic_add_btn:
                ImageSelectorActivity.start(this, 1, 2, true, true, true);
                break;
            case R.id.car_select_type:
                currentTextView = (TextView) v;
                chooseCarType();
                break;
            case R.id.to_discern:
                // Opens the stored license details when a license has already been recognized,
                // otherwise the recognition screen.
                if (mContentUi.licenseInfo != null) {
                    CarNavManager.toCarLicenseInfo(this, mContentUi.licenseInfo);
                } else {
                    CarNavManager.toCarLicense(this);
                }
                break;
        }
    }

    /**
     * Performs the same checks as submit for the edit form and sends the id as "carId". The
     * register date is compared with now before conversion, and the phone field is sent without
     * the isPhoneNumber check that submit applies.
     */
    public void update(String carId) {
        // 车牌
        String carLicense = "";
        String carLicenseNo = mContentUi.plateNumberEdit.getText().toString().toUpperCase();
        if (TextUtils.isEmpty(carLicenseNo)) {
            mContentUi.showToast("请输入车牌号");
            return;
        }
        carLicense = mContentUi.provinceText.getText().toString() + carLicenseNo;
        if (!NetworkUtils.isCarLicense(carLicense)) {
            mContentUi.showToast("请正确输入车牌号");
            return;
        }
        updateCar.addParam("carlicenseplatenumber", carLicense);

        String regiteDate = "", nextDate = "";
        regiteDate = mContentUi.registerDateText.getText().toString();
        nextDate = mContentUi.nextCheckDateText.getText().toString();
        String owner = mContentUi.ownerEdit.getText().toString();
        String phone = mContentUi.phoneEdit.getText().toString();
        if (TextUtils.isEmpty(regiteDate)) {
            mContentUi.showToast("请选择车辆注册日期");
            return;
        } else {
            try {
                Date date = mContentUi.dateFormat.parse(regiteDate);
                if (date.getTime() > System.currentTimeMillis()) {
                    mContentUi.showToast("请重新选择车辆注册日期");
                    return;
                }
                regiteDate = date.getTime() + "";
            } catch (Exception e) {
                mContentUi.showToast("日期格式错误");
                return;
            }
        }
        try {
            nextDate = mContentUi.dateFormat.parse(nextDate).getTime() + "";
        } catch (Exception e) {
            mContentUi.showToast("日期格式错误");
            return;
        }
        if (mCarTypeBean == null) {
            mContentUi.showToast("请选择车辆类型");
            return;
        }
        if (cycleBean == null) {
            mContentUi.showToast("请选择车辆检车周期");
            return;
        }
        String carModel = mContentUi.carModelText.getText().toString();
        if (TextUtils.isEmpty(owner)) {
            mContentUi.showToast("请输入联系人姓名");
            return;
        }
        String vinNo = "";
        String engineNo = "";
        if (mContentUi.licenseInfo != null) {
            vinNo = mContentUi.licenseInfo.getVin();
            engineNo = mContentUi.licenseInfo.getEngine_num();
        }
        String licenseIds = "";
        // Same comma join as in submit, with the last trailing comma removed.
        if (mContentUi.drivingLicenseIds.size() > 0) {
            for(String licenseId:mContentUi.drivingLicenseIds) {
                licenseIds+=licenseId + ",";
            }
            licenseIds = licenseIds.substring(0,licenseIds.length() - 1);
        }
        updateCar.addParam("carvin", vinNo);
        updateCar.addParam("carId", carId);
        updateCar.addParam("carenginenuber", engineNo);
        updateCar.addParam("carbrandmodel", carModel);
        updateCar.addParam("carregisterdate", regiteDate);
        updateCar.addParam("accident",
                mContentUi.accidentGroup.getCheckedRadioButtonId() == R.id.vid_1 ? "0" : "1");
        updateCar.addParam("carnextvehicleinspectiondate", nextDate);
        updateCar.addParam("carcycleId", cycleBean.getId());
        updateCar.addParam("cartypeId", mCarTypeBean.getCtid());
        updateCar.addParam("carowner", owner);
        updateCar.addParam("carphone", phone);
        updateCar.addParam("cardrivinglicenseId", licenseIds);
        updateCar.reExecute();
    }

    /**
     * 模拟POST请求上传图片
     *
     * @param imgPathName
     */
    public void uploadImage(String imgPathName) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeFile reads only the image size into options and
        // allocates no bitmap.
        options.inJustDecodeBounds = true;
        try {
            BitmapFactory.decodeFile(imgPathName, options);

            TreeMap params = new TreeMap<String, String>();
            HttpClient.Param param[] = new HttpClient.Param[params.size()];

            int index = 0;
            for (Iterator it = params.entrySet().iterator(); it.hasNext(); ) {
                Map.Entry entry = (Map.Entry) it.next();
                param[index++] = new HttpClient.Param((String) entry.getKey(), entry.getValue());
            }

            String url = "https://car.service.example/api/car/fileUpload";
            // Uploads a single file under the form field name "file"; both callback paths hide the
            // loading indicator that onActivityResult showed.
            HttpClient.getInstance().uploadFiles(url,
                    new Callback() {

                        @Override
                        public void onFailure(Call call, IOException e) {
                            e.printStackTrace();
                            mContentUi.showToast("上传失败");
                            mContentUi.hideLoading();
                        }

                        @Override
                        public void onResponse(Call call, Response response) throws IOException {
                            // The body is parsed with Gson; code 0 adds the returned file path to
                            // the UI list that submit and update later join into
                            // "cardrivinglicenseId".
                            if (response.body() != null) {
                                String responseResult = response.body().string();
                                System.out.println(responseResult);
                                ImageUploadResponse result = gson.fromJson(responseResult, ImageUploadResponse.class);
                                if (result != null && result.getCode() == 0) {
                                    mContentUi.showToast("上传成功");
                                    mContentUi.addUploadedImage(result.getFilepath());
                                } else {
                                    mContentUi.showToast("上传失败");
                                }
                            }
                            // Runs whether or not a body was present, so the loading indicator
                            // never stays up after a reply.
                            mContentUi.hideLoading();
                        }
                    }, new File[]{new File(imgPathName)}, new String[]{"file"},
                    param);

        } catch (Exception e) {
            // Exceptions thrown before the request is handed off also hide the loading indicator.
            e.printStackTrace();
            mContentUi.hideLoading();
        }
    }

    @Override
    public CarAddUi createUI() {
        return new CarAddUi(this);
    }
}
