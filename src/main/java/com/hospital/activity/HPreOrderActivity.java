/*
 * Takes a confirmed outpatient registration through three signed POST requests and then to the
 * payment screen. createActors reads the department, the schedule and an optional doctor from the
 * intent, sends register_info at once, and prepares register_true and pre_order with the shop and
 * member ids. A register_info reply with status "y" adds the cost and time code to register_true
 * and the amount to pre_order. The submit button sends register_true, and its reply adds trade
 * details to pre_order and sends it. The pre_order reply completes payBean and opens
 * PayMethodActivity, while a receiver registered at creation closes this page when payment reports
 * success.
 */
package com.hospital.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import app.hospital.ui.ConfirmRegistrationPage;
import app.util.ToastUtil2;

import com.hospital.response.AdministrativeBean;
import com.hospital.response.ExpertBean;
import com.hospital.response.HPayResponse;
import com.hospital.response.HPerOrderResponse;
import com.hospital.response.OrdinaryBean;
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

public class HPreOrderActivity extends BaseActivity<ConfirmRegistrationPage> {

    /**
     * Later steps of the chain send these two actors from the callbacks, so they are kept as
     * fields.
     */
    SignedActor registerTrueActor, preOrderActor;
    AdministrativeBean administrativeBean;
    ExpertBean expertBean;
    OrdinaryBean ordinaryBean;

    PayResult payResult;

    @Override
    public void createActors() {
        SignedActor registerInfoActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://service.example/" + "/api/hospital/register_info")
                .setPostMethod());

        registerInfoActor.setmActorCall(registerInfoCallback);
        // Methods are called on administrativeBean and ordinaryBean below without a null check, so
        // the launching intent must carry "abean" and "obean". "expertBean" may be absent.
        administrativeBean = (AdministrativeBean) getIntent().getSerializableExtra("abean");
        expertBean = (ExpertBean) getIntent().getSerializableExtra("expertBean");
        ordinaryBean = (OrdinaryBean) getIntent().getSerializableExtra("obean");

        registerInfoActor.addParam("shop_openid", SignConfig.signKey);
        registerInfoActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        registerInfoActor.addParam("patid", getIntent().getStringExtra("patid"));
        registerInfoActor.addParam("dep_name", administrativeBean.getDep_name());
        registerInfoActor.addParam("dep_code", administrativeBean.getDep_code());
        registerInfoActor.addParam("sch_serial", ordinaryBean.getSch_serial());

        // Doctor name and code are only sent when an expert was chosen. Without one, the request
        // carries department and schedule only.
        if (expertBean != null) {
            registerInfoActor.addParam("doc_name", expertBean.getDoc_name());
            registerInfoActor.addParam("doc_code", expertBean.getDoc_code());
        }

        registerInfoActor.reExecute();


        // register_true is built but not sent here; submit sends it. It only carries reg_cost and
        // bes_time_code once a register_info reply with status "y" has arrived.
        registerTrueActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://service.example/" + "/api/hospital/register_true")
                .setPostMethod());
        registerTrueActor.setmActorCall(registerTrueCallback);
        registerTrueActor.addParam("shop_openid", SignConfig.signKey);
        registerTrueActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        registerTrueActor.addParam("patid", getIntent().getStringExtra("patid"));
        registerTrueActor.addParam("sch_serial", ordinaryBean.getSch_serial());

        // Here pre_order gets only the ids. The amount comes from the register_info reply and the
        // trade fields from the register_true reply.
        preOrderActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://service.example/" + "/api/pay/pre_order")
                .setPostMethod());
        preOrderActor.setmActorCall(preOrderCallback);
        preOrderActor.addParam("shop_openid", SignConfig.signKey);
        preOrderActor.addParam("member_openid", MainApplication.getProfile().getOpenid());

        // The receiver is registered here and unregistered in onDestroy.
        registerResult();
    }

    EmptyActorCallBack<HPerOrderResponse> registerInfoCallback = new EmptyActorCallBack<HPerOrderResponse>() {
        @Override
        public void resultFromNet(HPerOrderResponse result) {
            if ("y".equals(result.getStatus())) {
                mContentUi.showOrder(result);
                // The cost text is parsed with Float.valueOf, so "12.5" becomes 12.5f. A
                // non-numeric string throws NumberFormatException. The same value becomes
                // pre_order's order_money on the next line.
                registerTrueActor.addParam("reg_cost", Float.valueOf(result.getData().getOutpatient().getReg_cost()));
                preOrderActor.addParam("order_money", Float.valueOf(result.getData().getOutpatient().getReg_cost()));
                registerTrueActor.addParam("bes_time_code", result.getData().getOutpatient().getBes_time_code());
            }else{
                mContentUi.showToastMessage(result.getInfo());
            }
        }
    };

    /**
     * Two callbacks fill payBean in turn: register_true sets money, shop and trade number, then
     * pre_order adds the order code before payBean is handed to the payment screen.
     */
    PayBean payBean = new PayBean();
    EmptyActorCallBack<HPayResponse> registerTrueCallback = new EmptyActorCallBack<HPayResponse>() {

        @Override
        public void resultFromNet(HPayResponse result) {
            if ("y".equals(result.getStatus())) {
                // order_code is left empty at this step; the pre_order reply supplies the real
                // code.
                payBean.setOrder_code("");
                payBean.setOrder_money(result.getData().getOrder_money());
                payBean.setShop_openid(result.getData().getShop_openid());
                payBean.setOut_trade_no(result.getData().getOut_trade_no());
                preOrderActor.addParam("out_trade_no", result.getData().getOut_trade_no());
                preOrderActor.addParam("callback_url", result.getData().getCallback_url());
                // member_openid is added again, this time with the value from the reply, after the
                // profile value set in createActors.
                preOrderActor.addParam("member_openid", result.getData().getMember_openid());
                preOrderActor.reExecute();
            } else {
                ToastUtil2.showToast(mContext,result.getMsg());
            }

        }
    };
    EmptyActorCallBack<PayCodeResponse> preOrderCallback = new EmptyActorCallBack<PayCodeResponse>() {
        @Override
        public void resultFromNet(PayCodeResponse result) {
            // On success the pre_order reply's money and trade number are written over those from
            // register_true.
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

    // Closes this page once the payment result broadcast reports success.
    public class PayResult extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The result is read from the extra named "resut". Only the exact value "success"
                // closes the page; any other value or a missing extra leaves it open.
                if ("success".equals(intent.getStringExtra("resut"))) {
                    HPreOrderActivity.this.finish();
                }
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers a destroy that happens before registerResult has run.
        if (payResult != null)
            unregisterReceiver(payResult);
    }

    public void registerResult() {
        payResult = new PayResult();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jx.pay.result");
        // Passing PayMethodActivity.PAY_RESULT_PERMISSION as the broadcaster permission means only
        // senders holding that permission reach this receiver.
        registerReceiver(payResult, intentFilter, PayMethodActivity.PAY_RESULT_PERMISSION, null);

    }

    @Override
    public void things(View v) {
        int id = v.getId();

        // The back button finishes the page and submit sends register_true. Other view ids do
        // nothing.
        if (id != R.id.btn_left_back) {
            if (id == R.id.to_submit) {

                registerTrueActor.reExecute();
            }
        } else {
            finish();
        }

    }

    @Override
    public ConfirmRegistrationPage createUI() {
        return new ConfirmRegistrationPage(this);
    }

}
