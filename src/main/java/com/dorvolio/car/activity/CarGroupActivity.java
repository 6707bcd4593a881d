/*
 * Form for a group booking of several cars. When the screen is created, it loads the group fee
 * description and binds any order passed as "item". The date list is fetched only when the date
 * field is tapped. Picking a date and pressing done asks for the price for that date, and the
 * price fills the money field. Submit checks the agreement, the date, the contact name, the phone
 * and the car count (at least 2), then posts the order. On success it opens the group order page
 * and closes this one.
 */
package com.dorvolio.car.activity;

import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtil2;

import com.dorvolio.car.CarApplication;
import com.dorvolio.car.actor.CarDataActor;
import com.dorvolio.car.c.page.GroupAppointmentPage;
import com.dorvolio.car.entity.CarListOrderBean;
import com.dorvolio.car.entity.CastDataBean;
import com.dorvolio.car.entity.DateBean;
import com.dorvolio.car.response.CarAppointmentResponse;
import com.dorvolio.car.response.GroupMoneyResponse;
import com.dorvolio.car.response.MoneyResponse;
import com.dorvolio.car.response.ProvinceDateResponse;
import com.dorvolio.car.pinyin.DateUtils;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.car.view.dialog.ProvinceDatePickerFragment;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.ralletor.data.NetworkUtils;
import com.ralletor.model.BaseActor;

public class CarGroupActivity extends BaseActivity<GroupAppointmentPage> {

    CarDataActor mAppointmentData;
    CarDataActor mDateActor;
    CarDataActor moneyData;
    CarDataActor groupMoneyData;
    /**
     * Sent as ssubscribetype on submit and as "type" in the price request. This class never
     * reassigns it.
     */
    String isPersonal="2";
    CarListOrderBean carListOrderBean;

    /**
     * Callback for the order submission. It shows progress while the request runs. Code 0 opens
     * the group order view for the returned order id and finishes this screen. Any other code, or
     * an error, shows the server message.
     */
    EmptyActorCallBack<CarAppointmentResponse> submit = new EmptyActorCallBack<CarAppointmentResponse>() {

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在提交");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }

        @Override
        public void onError(CarAppointmentResponse bean) {
            ToastUtil2.showToast(mContext, bean.getMsg());
        }

        @Override
        public void resultFromNet(CarAppointmentResponse bean) {
            super.resultFromNet(bean);
            if (bean.getCode() == 0) {
                CarNavManager.toCarGroupOrder(mContext, bean.getOrderid(),"cargroup");
                finish();
            } else {
                ToastUtil2.showToast(mContext, bean.getMsg());
            }
        }
    };

    /**
     * Callback for the price request. On success it shows the amount to pay and the sale message.
     * On error it clears the amount, so a submit after that sends an empty srealpaymoney.
     */
    EmptyActorCallBack<MoneyResponse> moneyCall = new EmptyActorCallBack<MoneyResponse>() {

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在提交");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }

        @Override
        public void onError(MoneyResponse bean) {
            mContentUi.moneyText.setText("");
        }

        @Override
        public void resultFromNet(MoneyResponse bean) {
            super.resultFromNet(bean);
            if (bean.getCode() == 0) {

                mContentUi.moneyText.setText(bean.getSrealpaymoney());

                mContentUi.moneyDesText.setText(bean.getSalemsg());
            } else {
                ToastUtil2.showToast(mContext, bean.getMsg());
            }


        }
    };

    /**
     * The last group fee response. The pick-up checkbox handler reads its door flag and door
     * description later. It is null until the response arrives.
     */
    GroupMoneyResponse groupMoneyResponse;

    /**
     * Fills the description area from the group fee data. The text joins three parts: the fee
     * explanation, a pick-up line when door service exists, and the refund text sent with the
     * response. The response is stored before its code is checked, so a failed response also
     * replaces the earlier one.
     */
    EmptyActorCallBack<GroupMoneyResponse> groupMoneyCall = new EmptyActorCallBack<GroupMoneyResponse>() {

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在提交");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }

        @Override
        public void onError(GroupMoneyResponse bean) {
        }

        @Override
        public void resultFromNet(GroupMoneyResponse bean) {
            super.resultFromNet(bean);

            CarGroupActivity.this.groupMoneyResponse=bean;

            if (bean.getCode() == 0) {

                CastDataBean castDataBean=bean.getDataList();

                String doorExplain="";

                // Shows the group fee as the money text. A later price response for a chosen date
                // overwrites it.
                mContentUi.moneyText.setText(""+castDataBean.getCmoney());

                String explain="费用说明："+castDataBean.getCdes()+"\n";
                String refundExplain;

                if ( (castDataBean.getCbackrate())== 0)
                {
                    refundExplain = "退款说明：过期" +castDataBean.getCexpirationtime() +  "小时将不支持退款";
                }
                else{
                    refundExplain = "退款说明：到期前当天退款，将收取 " + castDataBean.getCbackrate() + " %手续费用。过期" + castDataBean.getCexpirationtime() + "小时将不支持退款";
                }

                // replaced by the refund description sent with the response
                refundExplain="退款说明："+CarGroupActivity.this.groupMoneyResponse.getDataList().getBackdes();

                if (castDataBean.issdoor()) {
                    doorExplain="上门取车："+castDataBean.getIsdoordes()+"\n";
                    mContentUi.pickCheckBox.setVisibility(View.VISIBLE);
                }else{
                    mContentUi.pickCheckBox.setVisibility(View.GONE);
                }
                mContentUi.orderDesText.setText(explain+doorExplain+refundExplain);

                // The final visibility depends on getIsdoor(): the checkbox is visible only when
                // it equals 0. This overrides the setting made in the issdoor branch above.
                mContentUi.pickCheckBox.setVisibility(bean.getDataList().getIsdoor()!=0?View.GONE:View.VISIBLE);
            } else {
                ToastUtil2.showToast(mContext, bean.getMsg());
            }


        }
    };

    /**
     * Takes the first successful date list, from cache or from the network. The null check on
     * mDateResponse means that if both deliver, only the first sets the default date and opens the
     * picker.
     */
    EmptyActorCallBack<ProvinceDateResponse> mDateCustomActorCall = new EmptyActorCallBack<ProvinceDateResponse>() {

        @Override
        public boolean resultFromDb(ProvinceDateResponse mDateResponse) {
            if (mDateResponse.getCode() == 0 && CarGroupActivity.this.mDateResponse == null) {
                CarGroupActivity.this.mDateResponse = mDateResponse;
                dateBean=CarGroupActivity.this.mDateResponse.getDataList().get(0);
                mContentUi.registerDateText.setText(dateBean.getText());
                chooseDate();
            }
            return false;
        }


        @Override
        public void resultFromNet(ProvinceDateResponse mDateResponse) {
            super.resultFromNet(mDateResponse);
            if (mDateResponse.getCode()==0&&CarGroupActivity.this.mDateResponse==null){
                CarGroupActivity.this.mDateResponse=mDateResponse;
                dateBean=CarGroupActivity.this.mDateResponse.getDataList().get(0);
                mContentUi.registerDateText.setText(dateBean.getText());

                chooseDate();
            }
        }
    };

    @Override
    public void things(View view) {
        super.things(view);
        // super.things runs first, then the ids this screen owns are handled.
        switch (view.getId()) {
            case R.id.car_register_date:
                // Before the date list exists, the tap fetches it, and the callback opens the
                // picker. After that, the tap opens the picker directly.
                if (mDateResponse==null){
                    mDateActor.execute();
                }else {
                    chooseDate();
                }
                break;
            case R.id.submit:
                // The checks run in this order, and the first failure shows its message and stops:
                // agreement, date, contact name, phone format. submitOrder then checks the car
                // count.
                if (!mContentUi.agreementCheckBox.isChecked()) {
                    ToastUtil2.showToast(this, "请同意车检业务用户协议");
                    return;
                }
                if (dateBean==null){
                    ToastUtil2.showToast(this, "请选择日期");
                    return;
                }
                if (TextUtils.isEmpty(mContentUi.ownerNameText.getText().toString())) {
                    ToastUtil2.showToast(this, "请输入联系人");
                    return;
                }

                if (!NetworkUtils.isPhoneNumber(mContentUi.phoneText.getText().toString())) {
                    mContentUi.showToastMessage("请输入联系电话");
                    return;
                }
                submitOrder();
                break;
            case R.id.user_agreement_text:
                CarNavManager.toCarWeb(mContext, "https://carcheck.example/blog/open/wordmsg/1", "", "用户协议");
                break;
            case R.id.pick_checkBox:
                // Acts only when the box has just become checked and the group data offers door
                // service. Cancel in the dialog unchecks the box, and confirm keeps it checked.
                if (mContentUi.pickCheckBox.isChecked()){

                    if (groupMoneyResponse!=null&&groupMoneyResponse.getDataList().issdoor()){
                        AlertInputDialog cAlertDialog = new AlertInputDialog(this);
                        cAlertDialog.setTitle("提示");
                        cAlertDialog.setMessage(groupMoneyResponse.getDataList().getIsdoordes());
                        cAlertDialog.addPositiveButton("取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mContentUi.pickCheckBox.setChecked(false);
                                cAlertDialog.dismiss();
                            }
                        });
                        cAlertDialog.addPositiveButton("确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                mContentUi.pickCheckBox.setChecked(true);
                                cAlertDialog.dismiss();
                            }
                        });
                    }

                }
                break;
        }


    }


    /**
     * The car count must be present and at least 2. For example, "1" is rejected with a message,
     * and "3" goes on to build the request. The amount sent is whatever the money field shows,
     * which comes from the last group fee or price response.
     */
    private void submitOrder() {
        String carNumString=mContentUi.carNumEdit.getText().toString();

        if (TextUtils.isEmpty(carNumString)){
            mContentUi.showToastMessage("请输入车辆数量");
            return;
        }

        int carNumInt=Integer.parseInt(carNumString);
        if (carNumInt<2){
            mContentUi.showToastMessage("车辆数量必须大于1");
            return;
        }

        mAppointmentData.addParam("scarcount", mContentUi.carNumEdit.getText().toString());
        mAppointmentData.addParam("ssubscribetype", isPersonal);
        mAppointmentData.addParam("sdate",dateBean.getYmd());
        mAppointmentData.addParam("srealpaymoney", mContentUi.moneyText.getText().toString());
        mAppointmentData.addParam("scontcatname",mContentUi.ownerNameText.getText().toString());
        mAppointmentData.addParam("scustomerId", CarApplication.getInstance().getUserInfo().getOpenid());
        mAppointmentData.addParam("scontactphone", mContentUi.phoneText.getText().toString());
        mAppointmentData.addParam("sreferrer", mContentUi.recommendNameText.getText().toString());

        // A checked pick-up box is sent as "0" and an unchecked one as "1".
        mAppointmentData.addParam("sdoortodoor", mContentUi.pickCheckBox.isChecked()?"0":"1");

        mAppointmentData.execute();
    }
    ProvinceDateResponse mDateResponse = null;
    DateBean dateBean;
    /**
     * The picker callback first shows the date's label. It then replaces the label with the
     * selected ymd value reformatted from yyyyMMdd to yyyy-MM-dd.
     */
    BaseDialogFragment chooseDate() {
        ProvinceDatePickerFragment datePicker = ProvinceDatePickerFragment.newInstance(0, actionListener);
        datePicker.setData(mDateResponse, "", (bean) -> {

            mContentUi.registerDateText.setText(bean.getText());
            dateBean = bean;
            mContentUi.registerDateText.setText(DateUtils.convertDate(dateBean.getYmd(),"yyyyMMdd", "yyyy-MM-dd"));

        });
        datePicker.show(getFragmentManager(), "cycle");
        return datePicker;
    }

    /**
     * Sets up the actors. The group fee request runs at once. The date actor is only configured
     * here and runs when the date field is tapped. The submit and price actors run later, from
     * submitOrder and from the dialog listener.
     */
    @Override
    public void createActors() {
        super.createActors();

        carListOrderBean = (CarListOrderBean) getIntent().getSerializableExtra("item");
        mAppointmentData = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/timeframe/timeframeAddOrderTj")
                .setPostMethod().setUseSplitPageEnable(false));
        mAppointmentData.setmActorCall(submit);


        moneyData = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/timeframe/timeFrameOrderCheck")
                .setPostMethod().setUseSplitPageEnable(true));
        moneyData.setmActorCall(moneyCall);

        groupMoneyData = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/cast/riList")
                .setPostMethod().setUseSplitPageEnable(false));
        groupMoneyData.setmActorCall(groupMoneyCall);
        groupMoneyData.execute();


        mDateActor=new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/timeframe/timeFrameDateList").setUseSplitPageEnable(false).setPostMethod());
        mDateActor.setmActorCall(mDateCustomActorCall);

        if (carListOrderBean!=null) {
            mContentUi.bindOrder(carListOrderBean);
        }

    }


    /**
     * Pressing done after choosing a date asks for that date's price, using the booking type and
     * cartype "0". Cancel sends nothing, so the money field keeps its earlier value.
     */
    DialogActionListener actionListener = new DialogActionListener() {
        @Override
        public void onDoneClick(BaseDialogFragment dialog) {
            if (dialog instanceof ProvinceDatePickerFragment) {
                if (dateBean!=null) {

                    moneyData.addParam("sdate", dateBean.getYmd());
                    moneyData.addParam("type", isPersonal);
                    moneyData.addParam("cartype","0");
                    moneyData.execute();
                }
            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialog) {
        }

    };


    @Override
    public GroupAppointmentPage createUI() {
        return new GroupAppointmentPage(this);
    }




}
