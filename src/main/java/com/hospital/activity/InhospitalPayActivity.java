/*
 * Tops up an inpatient deposit through three signed POST requests and the payment screen.
 * createActors sends inpatient_payment at once, prepares inpatient_payment_true and pre_order, and
 * registers a payment result receiver. A reply with status "y" shows the patient data and adds
 * name, visit number and patient id to inpatient_payment_true. Submit adds the typed amount and
 * sends it. Its reply fills payBean and pre_order and sends pre_order, whose reply completes
 * payBean and opens PayMethodActivity. A successful payment broadcast, or coming back from person
 * selection with the expected codes, sends inpatient_payment again.
 */
package com.hospital.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.view.View;

import app.hospital.ui.InHospitalPayPage;
import app.util.ToastUtil2;

import com.hospital.response.InHospitalPayResponse;
import com.hospital.response.OnLinePayResponse;
import com.hospital.response.PayCodeResponse;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.ralletor.model.BaseActor;

public class InhospitalPayActivity extends BaseActivity<InHospitalPayPage> {

    SignedActor inpatientPayActor, paymentTrueActor, preOrderActor;
    /**
     * patientName is set from the inpatient_payment reply. It stays null until a successful reply,
     * and it is what the switch button passes on.
     */
    String patientName;
    PayResult payResult;

    @Override
    public void createActors() {
        super.createActors();

        inpatientPayActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://service.example/" + "/api/hospital_ization/inpatient_payment")
                .setPostMethod());
        inpatientPayActor.setmActorCall(inpatientPayCallback);

        inpatientPayActor.addParam("shop_openid", SignConfig.signKey);
        inpatientPayActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        inpatientPayActor.reExecute();



        // inpatient_payment_true needs hzxm, jzlsh and patid from a successful inpatient_payment
        // reply plus zfje from submit before it is sent.
        paymentTrueActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://service.example/" + "/api/hospital_ization/inpatient_payment_true")
                .setPostMethod());
        paymentTrueActor.setmActorCall(onlinePayCallback);
        paymentTrueActor.addParam("shop_openid", SignConfig.signKey);
        paymentTrueActor.addParam("member_openid", MainApplication.getProfile().getOpenid());

        preOrderActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://service.example/" + "/api/pay/pre_order")
                .setPostMethod());
        preOrderActor.setmActorCall(payCodeCallback);
        preOrderActor.addParam("shop_openid", SignConfig.signKey);
        preOrderActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        // The receiver calls the activity through its own activity field, so that field is set
        // here, before registration, for broadcasts to reach inpatientPayActor.
        payResult = new PayResult();
        payResult.activity = this;
        // Only senders holding PayMethodActivity.PAY_RESULT_PERMISSION reach this receiver. It is
        // unregistered in onDestroy.
        registerReceiver(payResult, new IntentFilter("com.jx.pay.result"), PayMethodActivity.PAY_RESULT_PERMISSION, null);
    }
    EmptyActorCallBack<InHospitalPayResponse> inpatientPayCallback = new EmptyActorCallBack<InHospitalPayResponse>() {
        @Override
        public void resultFromNet(InHospitalPayResponse result) {
            super.resultFromNet(result);
            if ("y".equals(result.getStatus())){

                mContentUi.bindData(result);
                // The assignment inside the argument both stores the name for the switch button
                // and sends it as hzxm.
                paymentTrueActor.addParam("hzxm",patientName = result.getData().getHzxm());
                paymentTrueActor.addParam("jzlsh",result.getData().getJzlsh());
                paymentTrueActor.addParam("patid",result.getData().getPatid());
            }else {
                // On failure the server's info text goes into the empty view, which is made
                // visible.
                mContentUi.emptyTxtView.setText(result.getInfo());
                mContentUi.emptyView.setVisibility(View.VISIBLE);
            }


        }
    };
/**
 * Two callbacks fill payBean in turn: the inpatient_payment_true reply sets money, shop and trade
 * number, then the pre_order reply adds the order code.
 */
PayBean payBean = new PayBean();
    /**
     * Copies amount and trade number into payBean and pre_order, then sends pre_order at once. A
     * status other than "y" only shows the server message.
     */
    EmptyActorCallBack<OnLinePayResponse> onlinePayCallback= new EmptyActorCallBack<OnLinePayResponse>() {
        @Override
        public void resultFromNet(OnLinePayResponse result) {
            super.resultFromNet(result);
            if (!"y".equals(result.getStatus())) {
                ToastUtil2.showToast(mContext, result.getMsg());
                return;
            }
            payBean.setOrder_money(result.getData().getOrder_money());
            payBean.setShop_openid(result.getData().getShop_openid());
            payBean.setOut_trade_no(result.getData().getOut_trade_no());
            preOrderActor.addParam("order_money",result.getData().getOrder_money());
            preOrderActor.addParam("out_trade_no",result.getData().getOut_trade_no());
            preOrderActor.addParam("member_openid",result.getData().getMember_openid());
            preOrderActor.addParam("callback_url",result.getData().getCallback_url());
            preOrderActor.reExecute();
        }
    };
    EmptyActorCallBack<PayCodeResponse> payCodeCallback= new EmptyActorCallBack<PayCodeResponse>() {
        @Override
        public void resultFromNet(PayCodeResponse result) {
            super.resultFromNet(result);
            // On success the order code, money and trade number from pre_order go into payBean
            // before it is passed under "pay_info_bean_key".
            if ("y".equals(result.getStatus())) {
                payBean.setOrder_code(result.getData().getOrder_code());
                payBean.setOrder_money(result.getData().getOrder_money());
                payBean.setOut_trade_no(result.getData().getOut_trade_no());

                Intent intent = new Intent();
                intent.putExtra("pay_info_bean_key", payBean);
                intent.setClass(mContext, PayMethodActivity.class);
                startActivity(intent);
            } else {
                ToastUtil2.showToast(mContext,result.getMsg());
            }
        }
    };
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Only request code 10001 with result code 10002 reloads the patient data.
        if (10001 == requestCode) {
            if (resultCode == 10002) {
                inpatientPayActor.reExecute();
            }
        }
    }
    // Reloads the inpatient payment info once the payment result broadcast reports success.
    public class PayResult extends BroadcastReceiver {
        InhospitalPayActivity activity;

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // Only the exact value "success" in the "resut" extra reloads. The page stays open
                // so the new balance can be shown.
                if ("success".equals(intent.getStringExtra("resut"))) {
                    activity.inpatientPayActor.reExecute();
                }
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before createActors has registered the
        // receiver.
        if (payResult != null)
            unregisterReceiver(payResult);
    }
    @Override
    public void things(View v) {
        switch (v.getId()) {
            case R.id.do_switch:
                Navigator.openSelectPersonForResult(this, patientName);
                break;
            case R.id.to_add:
                Navigator.openAddInPerson((Activity) mContext);
                break;
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.submit:
                // Only an empty field is rejected with a prompt for an amount. Any other text,
                // such as "100", is sent unparsed as zfje.
                String money = mContentUi.moneyView.getText().toString();
                if (TextUtils.isEmpty(money)){
                    mContentUi.showToastMessage("请输入充值金额");
                    return;
                }
                paymentTrueActor.addParam("zfje",money);
                paymentTrueActor.reExecute();
                break;
        }
    }

    @Override
    public InHospitalPayPage createUI() {
        return new InHospitalPayPage(this);
    }
}
