/*
 * Books an appointment for a car. The screen gathers a car, a date and time slot, contact details
 * and a door-to-door pickup choice, shows the price the server computes, then posts an order.
 * createActors builds three CarDataActor requests, each tied to its own callback field: one loads
 * a car by id, one checks the price and one submits the order. Selection screens return the car
 * and the slot through onActivityResult, which fills carInfoBean, date and timeSlotBean. onStart
 * prices them once both a date and a car are set, and the submit click validates the form before
 * submitOrder posts it.
 */
package com.dorvolio.car.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtil2;

import com.dorvolio.car.CarApplication;
import com.dorvolio.car.actor.CarDataActor;
import com.dorvolio.car.c.page.CarAppointmentPage;
import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.car.entity.CarListOrderBean;
import com.dorvolio.car.entity.TimeSlotBean;
import com.dorvolio.car.pinyin.DateUtils;
import com.dorvolio.car.response.CarAppointmentResponse;
import com.dorvolio.car.response.CarResponse;
import com.dorvolio.car.response.MoneyResponse;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.ralletor.data.NetworkUtils;
import com.ralletor.model.BaseActor;

import java.text.DecimalFormat;

public class CarAppointmentActivity extends BaseActivity<CarAppointmentPage> {
    CarDataActor mAppointmentData;
    TimeSlotBean timeSlotBean;
    CarInfoBean carInfoBean;
    CarDataActor getCarData;
    CarListOrderBean carListOrderBean;
    /**
     * Date string in yyyyMMdd form, taken from the date selection result. It stays empty until
     * then, which keeps onStart from requesting a price.
     */
    String date;
    /**
     * Sent as "type" in the price check and picks the branch in submitOrder: "0" selects the
     * count-based order and any other value the car-based one.
     */
    String isPersonal = "1";
    CarDataActor moneyData;

    /**
     * Fills the order request from the selected slot, the date and the current text of the form
     * fields, then sends it, and the reply goes to the submit callback. Callers must check
     * carInfoBean and timeSlotBean first, as the submit click does.
     */
    private void submitOrder() {

        // With isPersonal "0" the order carries a car count of 1 and type "2" and no car id.
        // Otherwise it names the chosen car, uses type "3" and adds the slot's message.
        if ("0".equals(isPersonal)) {
            mAppointmentData.addParam("scarcount", 1);
            mAppointmentData.addParam("ssubscribetype", "2");
        } else {
            mAppointmentData.addParam("scarId", carInfoBean.getCarid());
            mAppointmentData.addParam("ssubscribetype", "3");
            mAppointmentData.addParam("smsg", timeSlotBean.getSmsg());
        }
        mAppointmentData.addParam("snumber", timeSlotBean.getSnumber());
        mAppointmentData.addParam("sdate", date);
        // The paid amount is whatever moneyText shows at this moment, which is the price last
        // written by moneyCall or by a returned car's cost data.
        mAppointmentData.addParam("srealpaymoney", mContentUi.moneyText.getText().toString());
        mAppointmentData.addParam("scontcatname", mContentUi.ownerNameText.getText().toString());
        mAppointmentData.addParam("scustomerId", CarApplication.getInstance().getUserInfo().getOpenid());
        mAppointmentData.addParam("scontactphone", mContentUi.ownerPhoneText.getText().toString());
        mAppointmentData.addParam("sreferrer", mContentUi.recommendNameText.getText().toString());
        // A checked pickup box is sent as "0" and an unchecked one as "1".
        mAppointmentData.addParam("sdoortodoor",mContentUi.pickCheckBox.isChecked()?"0":"1");

        mAppointmentData.execute();
    }

    /**
     * Handles the order reply. Code 0 opens the order screen with the new order id, tagged
     * "appointment", and closes this one; any other code only shows the server message. A progress
     * dialog covers the request from start to completion.
     */
    EmptyActorCallBack<CarAppointmentResponse> submit = new EmptyActorCallBack<CarAppointmentResponse>() {
        @Override

        public void resultFromNet(CarAppointmentResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                CarNavManager.toCarOrder(mContext, response.getOrderid(), "appointment");
                finish();
            }else {
                ToastUtil2.showToast(mContext, response.getMsg());
            }
        }

        @Override
        public void onError(CarAppointmentResponse response) {
            ToastUtil2.showToast(mContext, response.getMsg());
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在提交");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };

    @Override
    public void createActors() {
        super.createActors();
        // Both extras may be absent. carInfoBean then stays null until a car is chosen, and the
        // submit click refuses to go on without one.
        carInfoBean = (CarInfoBean) getIntent().getSerializableExtra("item");
        carListOrderBean = (CarListOrderBean) getIntent().getSerializableExtra("itemOrder");
        // Loads a single car by id with paging off, so no page parameters are added to this
        // request.
        getCarData = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/car/getCarForId")
                .setPostMethod().setUseSplitPageEnable(false));
        getCarData.setmActorCall(getCarCall);
        // The order and price requests have split paging on, so CarDataActor.dealSplitPage adds
        // pageNum and pageSize to them when it runs.
        mAppointmentData = new CarDataActor(BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/timeframe/timeframeAddOrder")
                .setPostMethod()
                .setUseSplitPageEnable(true));
        mAppointmentData.setmActorCall(submit);

        moneyData = new CarDataActor(BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/timeframe/timeFrameOrderCheck")
                .setPostMethod()
                .setUseSplitPageEnable(true));
        moneyData.setmActorCall(moneyCall);

        mContentUi.bindCarInfo(carInfoBean, carListOrderBean);

        // A car passed in without cost data is reloaded by id. getCarCall then replaces
        // carInfoBean with the server's copy and rebinds the page.
        if (carInfoBean != null && carInfoBean.getCastData() == null) {
            getCarData.addParam("carid", carInfoBean.getCarid());
            getCarData.execute();
        }
        //默认车主信息
        mContentUi.ownerPhoneText.setText(MainApplication.getProfile().getMobile());


    }

    /**
     * Only request code 10002 is handled, and the result code tells which selection came back:
     * 10001 returns a car in "item", and 10004 returns a date in "date" and a slot in "time".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 10002 && resultCode == 10001) {
            carInfoBean = (CarInfoBean) data.getSerializableExtra("item");
            // A null car leaves the form unchanged. Otherwise the contact name, phone and plate
            // are overwritten with the chosen car's owner details, which replaces the profile
            // phone set in createActors.
            if (carInfoBean != null) {
                mContentUi.bindCarInfo(carInfoBean, carListOrderBean);
                mContentUi.ownerNameText.setText(carInfoBean.getCarowner());
                mContentUi.ownerPhoneText.setText(carInfoBean.getCarphone());
                mContentUi.numberText.setText(carInfoBean.getCarlicenseplatenumber());

                // The price and the description come from the car's cost data only when it is
                // present. moneyCall overwrites moneyText whenever a price check succeeds.
                if (carInfoBean.getCastData() != null) {
                    mContentUi.moneyText.setText("" + carInfoBean.getCastData().getCmoneyText());
                    StringBuilder des1 = new StringBuilder();
                    boolean issDoor = carInfoBean.getCastData().issdoor();

                    String backDes2 = "退款说明：" + carInfoBean.getCastData().getBackdes();
                    if (carInfoBean.getCastData().getCbackrate() == 0) {
                        des1 = new StringBuilder("退款说明：" + "过期" + carInfoBean.getCastData().getCexpirationtime() + "小时将不支持退款");
                    } else {
                        des1 = new StringBuilder("退款说明：" + "到期前当天退款，将收取 " + carInfoBean.getCastData().getCbackrate() + " %手续费用。过期" + carInfoBean.getCastData().getCexpirationtime() + "小时将不支持退款");
                    }

                    // The description joins the cost text, a pickup line only when issdoor is
                    // true, and the refund text from getBackdes, separated by newlines.
                    mContentUi.orderDesText.setText("费用说明：" + carInfoBean.getCastData().getCdes()
                            + "\n" + (issDoor ? "上门取车：" + carInfoBean.getCastData().getIsdoordes()
                            + "\n" : "") + backDes2);
                }


                mContentUi.depositText.setText(carInfoBean.getChargetypeText());
            }
        }

        if (requestCode == 10002 && resultCode == 10004) {
            date = data.getStringExtra("date");
            timeSlotBean = (TimeSlotBean) data.getSerializableExtra("time");
            // The date is reformatted from yyyyMMdd to yyyy-MM-dd and followed by two spaces and
            // the slot's message.
            mContentUi.registerDateText.setText(DateUtils.convertDate(date, "yyyyMMdd", "yyyy-MM-dd") + "  " + timeSlotBean.getSmsg());
        }
    }

    /**
     * Formats prices to two decimals, so "12.5" becomes "12.50" and "30" becomes "30.00".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    /**
     * Handles the price check. On code 0 the returned amount is parsed as a double and shown
     * formatted, with the sale message below it; other codes show the server message.
     */
    EmptyActorCallBack<MoneyResponse> moneyCall = new EmptyActorCallBack<MoneyResponse>() {
        @Override
        public void resultFromNet(MoneyResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                mContentUi.moneyText.setText(decimalFormat.format(Double.parseDouble(response.getSrealpaymoney())));
                mContentUi.moneyDesText.setText(response.getSalemsg());
            }else {
                ToastUtil2.showToast(mContext, response.getMsg());
            }

        }

        @Override
        public void onError(MoneyResponse response) {
            ToastUtil2.showToast(mContext, response.getMsg());
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在提交");
        }


        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };
    /**
     * On code 0 swaps in the server's car and rebinds the page. Other codes leave carInfoBean
     * unchanged and show nothing.
     */
    EmptyActorCallBack<CarResponse> getCarCall = new EmptyActorCallBack<CarResponse>() {
        @Override
        public void resultFromNet(CarResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0 ) {
                carInfoBean = response.getCarInfoBean();
                mContentUi.bindCarInfo(response.getCarInfoBean(), carListOrderBean);
            }
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在提交");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }


    };

    /**
     * Runs the price check each time the activity starts with both a date and a car, so the price
     * follows the latest selection. Without either, no request is made.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!TextUtils.isEmpty(date) && carInfoBean != null) {
            moneyData.addParam("sdate", date);
            moneyData.addParam("type", isPersonal);
            moneyData.addParam("cartype", carInfoBean.getCartypeId());
            moneyData.execute();
        }
    }

    /**
     * Routes clicks from the page by view id.
     */
    @Override
    public void things(View v) {
        super.things(v);
        switch (v.getId()) {
            case R.id.car_number:
                CarNavManager.toCarSelect(this, carInfoBean);
                break;
            case R.id.car_register_date:
                CarNavManager.toCarDateSelect(this, timeSlotBean);
                break;
            case R.id.user_agreement_text:
                CarNavManager.toCarWeb(mContext, "https://carcheck.example/blog/open/wordmsg/1", "", "用户协议");
                break;
            // Choosing pickup needs a car first. When the box is checked, a dialog is built with
            // the car's pickup description, and its two buttons leave the box unchecked or
            // checked.
            case R.id.pick_checkBox:
                if (carInfoBean==null){
                    mContentUi.showToastMessage("请选择车辆");
                    return;
                }
                if (mContentUi.pickCheckBox.isChecked()){
                    AlertInputDialog cAlertDialog = new AlertInputDialog(this);
                    cAlertDialog .setTitle("提示");
                    cAlertDialog .setMessage(carInfoBean.getCastData().getIsdoordes());
                    cAlertDialog .addPositiveButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContentUi.pickCheckBox.setChecked(false);
                            cAlertDialog .dismiss();
                        }
                    }) ;
                    cAlertDialog .addPositiveButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            mContentUi.pickCheckBox.setChecked(true);
                            cAlertDialog .dismiss();
                        }
                    });
                }

                break;
            case R.id.submit:
                // Checks run in a fixed order: agreement, car, time slot, contact name, then a
                // mobile-number format check on the phone. The first failing check shows a message
                // and stops.
                if (!mContentUi.agreementCheckBox.isChecked()) {
                    ToastUtil2.showToast(this, "请同意车检业务用户协议");
                    return;
                }
                if (carInfoBean == null) {
                    ToastUtil2.showToast(this, "请选择车辆");
                    return;
                }
                if (timeSlotBean == null) {
                    ToastUtil2.showToast(this, "请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(mContentUi.ownerNameText.getText().toString())) {
                    ToastUtil2.showToast(this, "请输入联系人");
                    return;
                }
                if (!NetworkUtils.isMobileNumber(mContentUi.ownerPhoneText.getText().toString())) {
                    mContentUi.showToastMessage("请输入联系电话");
                    return;
                }
                submitOrder();
                break;
        }
    }

    /**
     * Supplies the page whose views this activity reads through mContentUi.
     */
    @Override
    public CarAppointmentPage createUI() {
        return new CarAppointmentPage(this);
    }
}
