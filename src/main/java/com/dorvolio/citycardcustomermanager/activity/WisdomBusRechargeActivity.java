/*
 * Recharges a transit card. createActors loads recharge options (amounts, banners, banks and an
 * order code) from transit_recharge, from the database cache and from the network, and prepares
 * subRechargeActor and the WeChat API. The user taps an amount, types a card number, and picks
 * WeChat ("3"), Alipay ("4") or a bank card ("9"). submitRecharge or submitBankCardRecharge fills
 * subRechargeActor and routes its reply to the matching callback. WeChat and Alipay replies reach
 * payHandler as messages 13 and 5. Bank payments may ask for a six-digit password, and failed
 * attempts reload the options through transitRechargeActor.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.pay.AlipayResult;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.dialog.BankListPickerDialog;
import com.dorvolio.citycardcustomermanager.entity.WxPayBean;
import com.dorvolio.citycardcustomermanager.page.BusRechargeView;
import com.dorvolio.citycardcustomermanager.response.ApayResponse;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.CardListResponse;
import com.dorvolio.citycardcustomermanager.response.CreateOrderWxResponse;
import com.dorvolio.citycardcustomermanager.response.EcardResponse;
import com.dorvolio.citycardcustomermanager.response.WisdomBusRechargeResponse;
import com.jx.paylib.ui.pwd.Callback;
import com.jx.paylib.ui.pwd.PasswordKeypad;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.model.BaseActor;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class WisdomBusRechargeActivity extends BaseActivity<BusRechargeView> {

    SignedActor transitRechargeActor;
    /**
     * All pay methods share this actor, and its parameter map persists between submissions. Each
     * submit therefore overwrites cardno, pay_method, order_code and pay_money, and pwd has to be
     * removed explicitly.
     */
    SignedActor subRechargeActor;
    /**
     * Holds the latest network reply whatever its status and supplies the order code.
     * cachedRechargeResponse changes only on a "y" reply and feeds the bank picker.
     */
    WisdomBusRechargeResponse rechargeResponse;
    WisdomBusRechargeResponse.DataBean.MoneyListBean selectedMoney;
    BankListPickerDialog bankPicker;
    EcardResponse.BankBean selectedBank;
    WisdomBusRechargeResponse cachedRechargeResponse;
    public PasswordKeypad passwordKeypad;

    @Override
    public void createActors() {
        transitRechargeActor = new SignedActor(BaseActor.ModelOptions.buildModelOption("https://service.example//api/civilianlife/transit_recharge").setPostMethod().setUseDBCacheEnable(true));
        transitRechargeActor.setmActorCall(rechargeCallback);
        transitRechargeActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        // Both a cached and a network load start here. resultFromDb only binds the screen, so
        // submissions still wait for resultFromNet to set rechargeResponse.
        transitRechargeActor.dbexecute();
        transitRechargeActor.reExecute();

        subRechargeActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://service.example//api/civilianlife/sub_transit_recharge").setPostMethod());
        subRechargeActor.setmActorCall(subRechargeCallback);
        subRechargeActor.addParam("member_id", MainApplication.getProfile().getMember_id());

        // A single PayReq is reused for every WeChat payment. wxOrderCallback refills its ids,
        // nonce, timestamp and sign before each send.
        payReq = new PayReq();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WX_APP_ID");
        wxApi.registerApp("YOUR_WX_APP_ID");

    }

    /**
     * Called with type "2" from the submit_bank button. member_id is added only when a profile
     * exists. The reply goes to cardListCallback, which chooses between adding a card and showing
     * the bank picker.
     */
    public void loadCardList(String cardType) {
        BaseActor baseActor = new SignedActor(BaseActor.ModelOptions.buildModelOption(
                "https://service.example//api/card_bag/card_list").setPostMethod());
        baseActor.setmActorCall(cardListCallback);
        baseActor.addParam("type", cardType);
        if (MainApplication.getProfile() != null) {
            baseActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }
        baseActor.reExecute();
    }
    /**
     * Scans every installed package for the WeChat package name. A null list counts as not
     * installed.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }
    PayReq payReq;
    IWXAPI wxApi;
    private void sendPayReq() {
        try {
            // The check only shows a toast, and any exception from it is ignored. The payment
            // request is sent either way.
            if (!isWeixinAvilible(this)) {
                mContentUi.showToastMessage("请安装微信客户端");
            }
        } catch (Exception e) {

        }
        MainApplication.appFlag = 1;
        wxApi.registerApp("YOUR_WX_APP_ID");
        wxApi.sendReq(payReq);
    }

    /**
     * Reached only from a bank row in the picker. The picker opens only after
     * cachedRechargeResponse has been copied from rechargeResponse, so rechargeResponse is
     * non-null here.
     */
    public void submitBankCardRecharge(String payType, String bankId) {
        String busNumber = mContentUi.busNumberText.getText().toString();
        if (TextUtils.isEmpty(busNumber)) {
            mContentUi.showToastMessage("请输入公交卡号");
            return;
        } else if (selectedMoney == null) {
            mContentUi.showToastMessage("请选择充值金额");
            return;
        }
        // A password from an earlier attempt is dropped, so a new order goes out first without
        // one. The keypad adds it back if the server answers "pwd".
        subRechargeActor.mParams.remove("pwd");
        subRechargeActor.addParam("cardno", busNumber);
        subRechargeActor.addParam("bank_id", bankId);
        subRechargeActor.addParam("pay_method", payType);
        subRechargeActor.addParam("order_code", rechargeResponse.getData().getOrder_code());
        subRechargeActor.addParam("pay_money", selectedMoney.getMoney());
        // The reply callback follows the pay method: "3" goes to wxOrderCallback, "9" to
        // payVerifyCallback, and anything else, such as "4", to alipayCallback.
        if("3".equals(payType)){
            subRechargeActor.reExecute(wxOrderCallback);
        }else if("9".equals(payType)){
            subRechargeActor.reExecute(payVerifyCallback);
        }else {
            subRechargeActor.reExecute(alipayCallback);
        }
    }

    public void submitRecharge(String payType) {
        String busNumber = mContentUi.busNumberText.getText().toString();
        if (TextUtils.isEmpty(busNumber)) {
            mContentUi.showToastMessage("请输入公交卡号");
            return;
        } else if (selectedMoney == null) {
            mContentUi.showToastMessage("请选择充值金额");
            return;
        }
        subRechargeActor.mParams.remove("pwd");
        // A cached database result is not enough here. Tapping pay before the network reply
        // arrives leaves rechargeResponse null and shows the loading toast.
        if (rechargeResponse == null || rechargeResponse.getData() == null) {
            mContentUi.showToastMessage("数据加载中，请稍后重试");
            return;
        }
        subRechargeActor.addParam("cardno", busNumber);
        subRechargeActor.addParam("pay_method", payType);
        subRechargeActor.addParam("order_code", rechargeResponse.getData().getOrder_code());
        subRechargeActor.addParam("pay_money", selectedMoney.getMoney());
        if("3".equals(payType)){
            subRechargeActor.reExecute(wxOrderCallback);
        }else if("9".equals(payType)){
            subRechargeActor.reExecute(payVerifyCallback);
        }else {
            subRechargeActor.reExecute(alipayCallback);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Each flag is reset before it is acted on, so it triggers once. A cancelled payment
        // reloads the options, and a finished payment closes the screen.
        if (PreferenceHelper.getBoolean("pay_result_cancle")) {
            PreferenceHelper.putBoolean2("pay_result_cancle", false);
            transitRechargeActor.reExecute();
        }
        if (PreferenceHelper.getBoolean("pay_result")) {
            PreferenceHelper.putBoolean2("pay_result", false);
            finish();
        }
    }

    @Override
    public void things(View v) {
        switch (v.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.submit_bank:
                loadCardList("2");
                break;
            case R.id.submit_wx:
                submitRecharge("3");
                break;
            case R.id.submit_apay:
                submitRecharge("4");
                break;
            case R.id.method_content:
                // A method_content view is a bank row whose tag is the chosen BankBean. Bank
                // payments always use pay method "9".
                bankPicker.dismiss();
                submitBankCardRecharge("9", ((EcardResponse.BankBean)v.getTag()).getBank_id());
                break;
            default:
                // Any other view that carries a tag is taken as an amount option. The previous
                // amount view is deselected, so only one stays selected.
                if(v.getTag()!=null){
                    selectedMoney = (WisdomBusRechargeResponse.DataBean.MoneyListBean) v.getTag();
                    if (mContentUi.selectedMoneyView != null) {
                        mContentUi.selectedMoneyView.setSelected(false);
                    }
                    mContentUi.selectedMoneyView = (TextView) v;
                    v.setSelected(true);
                }
                break;
        }
    }
    EmptyActorCallBack<WisdomBusRechargeResponse> rechargeCallback = new EmptyActorCallBack<WisdomBusRechargeResponse>() {
        @Override
        public boolean resultFromDb(WisdomBusRechargeResponse object) {
            if ("y".equals(object.getStatus())) {
                mContentUi.bindMoneyList(object, selectedMoney);
                mContentUi.bindBanner(object);
            }
            return true;
        }

        @Override
        public void resultFromNet(WisdomBusRechargeResponse object) {
            super.resultFromNet(object);
            rechargeResponse = object;
            if ("y".equals(object.getStatus())) {
                mContentUi.bindMoneyList(object, selectedMoney);
                mContentUi.bindBanner(object);
                cachedRechargeResponse = rechargeResponse;
            } else {
                mContentUi.showToastMessage(object.info);
            }
        }
    };

    /**
     * An empty default callback. Each submission passes its own callback to reExecute.
     */
    EmptyActorCallBack subRechargeCallback = new EmptyActorCallBack() {};

    EmptyActorCallBack<CardListResponse> cardListCallback = new EmptyActorCallBack<CardListResponse>() {
        @Override
        public void resultFromNet(CardListResponse object) {
            // An empty card list or a non-"y" status sends the user to add a type "2" card.
            // Otherwise, an amount must be chosen and cachedRechargeResponse must exist before the
            // picker opens at position 0.
            if ("y".equals(object.getStatus())) {
                if (object.getListItems() == null || object.getListItems().size() == 0) {
                    ActivityNavigator.openCardAdd(mContext, "2", "卡证", (List) null);
                } else {
                    if (selectedMoney == null) {
                        mContentUi.showToastMessage("请选择充值金额");
                        return;
                    }
                    if (cachedRechargeResponse != null) {
                        choosePicker(0).show(((FragmentActivity)mContext).getFragmentManager(), "dialog");
                    }
                }
            } else {
                ActivityNavigator.openCardAdd(mContext, "2", "卡证", (List) null);
            }
        }
    };

    DialogActionListener pickerListener = new DialogActionListener() {
        @Override
        public void onDoneClick(BaseDialogFragment dialog) {

        }

        @Override
        public void onCancelClick(BaseDialogFragment dialog) {
        }

    };

    EmptyActorCallBack<ApayResponse> alipayCallback = new EmptyActorCallBack<ApayResponse>() {
        @Override
        public void resultFromNet(ApayResponse object) {
            // PayTask.pay blocks while the Alipay flow runs, so it runs on a new thread. Its
            // result string comes back to payHandler as message 5, handled on the main thread.
            if ("y".equals(object.status)) {
                final Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(WisdomBusRechargeActivity.this);
                        String result = alipay.pay(object.getData());
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };

                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                mContentUi.showToastMessage(object.info);
                transitRechargeActor.reExecute();
            }
        }
    };


    EmptyActorCallBack<CreateOrderWxResponse> wxOrderCallback = new EmptyActorCallBack<CreateOrderWxResponse>() {

        @Override
        public void complete() {

        }

        @Override
        public void beginNetLoad() {

        }

        @Override
        public void onError(CreateOrderWxResponse object) {
            super.onError(object);
            mContentUi.showToastMessage(object.info);
            transitRechargeActor.reExecute();
        }

        @Override
        public void resultFromNet(CreateOrderWxResponse object) {
            // Server fields are copied into the shared payReq, with the timestamp turned into a
            // string by concatenation. The request itself is sent via payHandler message 13.
            if ("y".equals(object.status)) {
                final WxPayBean bean = object.getData();
                payReq.appId = bean.getAppid();
                payReq.partnerId = bean.getPartnerid();
                payReq.prepayId = bean.getPrepayid();
                payReq.packageValue = bean.getPackageX();
                payReq.nonceStr = bean.getNoncestr();
                payReq.timeStamp = bean.getTimestamp() + "";
                payReq.sign = bean.getSign();
                payHandler.sendEmptyMessage(13);
            } else {
                mContentUi.showToastMessage(object.info);
                transitRechargeActor.reExecute();
            }
        }
    };
    EmptyActorCallBack<CBaseResponse> payVerifyCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void resultFromNet(CBaseResponse object) {

            // The bank picker is closed whatever the outcome.
            if (null != bankPicker) {
                bankPicker.dismiss();
            }

            // Status "pwd" asks for the payment password. "n" marks the keypad entry wrong and
            // reloads the options. Any other status has its info shown, and then the screen
            // closes.
            if (object.getStatus().equals("pwd")) {
                showPasswordKeypad();
            } else if ("n".equals(object.getStatus())) {
                if (null != passwordKeypad) {
                    passwordKeypad.setPasswordState(false);
                }
                mContentUi.showToastMessage(object.getInfo());
                transitRechargeActor.reExecute();

            } else {
                mContentUi.showToastMessage(object.getInfo());
                finish();
            }
        }

        @Override
        public void onError(CBaseResponse object) {
            mContentUi.showToastMessage(object.getMsg());
            transitRechargeActor.reExecute();
        }

    };

    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Message 13 sends the prepared WeChat request. Message 5 carries the Alipay result
            // string.
            switch (msg.what) {
            case 13:
                sendPayReq();
                break;
            case 5:
                try {
                    String result = (String)msg.obj;
                    AlipayResult paySDKResult = new AlipayResult(result);
                    paySDKResult.getResult();
                    String resultStatus = paySDKResult.getResultStatus();
                    // Alipay code 9000 shows success and leaves the options alone. 8000 (still
                    // confirming) and every other code reload the options.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mContentUi.showToastMessage("充值成功");
                    } else {
                        if (TextUtils.equals(resultStatus, "8000")) {
                            mContentUi.showToastMessage("支付结果确认中");
                        } else {
                            mContentUi.showToastMessage("支付失败");
                        }
                        transitRechargeActor.reExecute();
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                break;
            default:
                break;
            }
        }
    };
    /**
     * The dialog is kept in bankPicker so that payVerifyCallback and the method_content click can
     * dismiss it. cachedRechargeResponse must be non-null when this is called.
     */
    BaseDialogFragment choosePicker(int position) {
        bankPicker = BankListPickerDialog.newInstance(position, pickerListener);
        bankPicker.setData(cachedRechargeResponse.getData().getBank(), selectedBank);
        bankPicker.setItemClickListener(clickListener);
        return bankPicker;
    }

    /**
     * Collects six digits in a keypad that cannot be dismissed by cancelling. A completed entry is
     * added as pwd and subRechargeActor is re-run with its current parameters. Cancel removes pwd,
     * and a correct password closes the keypad after one second.
     */
    public void showPasswordKeypad() {
        passwordKeypad = new PasswordKeypad();
        passwordKeypad.setPasswordCount(6);
        passwordKeypad.setCancelable(false);
        passwordKeypad.setCallback(new Callback() {
            @Override
            public void onInputCompleted(CharSequence enteredPassword) {
                subRechargeActor.addParam("pwd", enteredPassword.toString());
                subRechargeActor.reExecute();
            }

            @Override
            public void onCancel() {
                passwordKeypad.dismiss();
                subRechargeActor.mParams.remove("pwd");
            }

            @Override
            public void onForgetPassword() {
            }

            @Override
            public void onPasswordCorrectly() {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (passwordKeypad != null) {
                            passwordKeypad.dismiss();
                        }
                    }
                }, 1000);
            }

        });
        passwordKeypad.show(((FragmentActivity)mContext).getSupportFragmentManager(), "PasswordKeypad");
    }

    @Override
    public BusRechargeView createUI() {
        return new BusRechargeView(this);
    }
}
