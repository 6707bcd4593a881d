/*
 * Runs a recharge screen where the user picks an amount and pays by bank card, WeChat or Alipay.
 * memberRechargeActor fetches the amount list, the bank list and an order code. rechargeActor
 * carries that order code together with the pay method, the amount, the bank id and the password,
 * and submits each payment. The selected amount and bank are held in fields: things() sets them
 * and the response callbacks read them. After a failed or unconfirmed payment, the callbacks
 * re-fetch the list, which also refreshes the order code. The blocking Alipay call runs on a
 * worker thread, and both external payment routes come back to the main thread through payHandler.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.annotation.SuppressLint;
import android.app.DialogFragment;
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
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.dialog.BankListPickerDialog;
import com.dorvolio.citycardcustomermanager.entity.WxPayBean;
import com.dorvolio.citycardcustomermanager.page.RechargePage;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.CardListResponse;
import com.dorvolio.citycardcustomermanager.response.CreateOrderWxResponse;
import com.dorvolio.citycardcustomermanager.response.CreateOrderZfbResponse;
import com.dorvolio.citycardcustomermanager.response.EcardResponse;
import com.dorvolio.citycardcustomermanager.response.RechargeResponse;
import com.jx.paylib.ui.pwd.Callback;
import com.jx.paylib.ui.pwd.PasswordKeypad;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.model.BaseActor;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

public class RechargeActivity extends BaseActivity<RechargePage> {
    IWXAPI wxApi;
    /**
     * Filled field by field in wxOrderCallback, then handed to the WeChat API by sendPayReq.
     */
    PayReq payReq;
    public PasswordKeypad passwordKeypad;
    /**
     * Null until rechargeCallback stores a successful load; cardListCallback checks it before
     * opening the bank picker, which reads its bank list.
     */
    RechargeResponse rechargeResponse;
    /**
     * Null until an amount tile is tapped; the WeChat and Alipay buttons check it directly, and
     * the bank route checks it in cardListCallback before the picker can open.
     */
    RechargeResponse.DataBean.MoneyListBean selectedMoney;
    BankListPickerDialog pickerDialog;
    EcardResponse.BankBean selectedBank;
    DefaultSignedActor rechargeActor, memberRechargeActor;
    /**
     * Handles memberRechargeActor loads; on status "y" with a money list it redraws the amounts,
     * keeps the response, and copies its order code into rechargeActor, so every re-fetch replaces
     * the order the next payment refers to.
     */
    EmptyActorCallBack<RechargeResponse> rechargeCallback = new EmptyActorCallBack<RechargeResponse>() {
        @Override
        public void onError(RechargeResponse rechargeResponse) {
            super.onError(rechargeResponse);
        }

        @Override
        public void resultFromNet(RechargeResponse rechargeResponse) {
            super.resultFromNet(rechargeResponse);
            if ("y".equals(rechargeResponse.getStatus()) && rechargeResponse.getData().getMoney_list() != null) {
                mContentUi.loadMoneyList(rechargeResponse, selectedMoney);
                RechargeActivity.this.rechargeResponse = rechargeResponse;
                rechargeActor.addParam("order_code", rechargeResponse.getData().getCode());
            }
        }
    };
    /**
     * Set as rechargeActor's own call; unlike rechargeCallback it only redraws the amount list and
     * neither stores the response nor updates order_code.
     */
    EmptyActorCallBack<RechargeResponse> contentCallback = new EmptyActorCallBack<RechargeResponse>() {
        @Override
        public void resultFromNet(RechargeResponse rechargeResponse) {
            super.resultFromNet(rechargeResponse);
            if ("y".equals(rechargeResponse.getStatus()) && rechargeResponse.getData().getMoney_list() != null) {
                mContentUi.loadMoneyList(rechargeResponse, selectedMoney);
            }
        }

    };
    /**
     * A failed status or an empty card list sends the user to add a card, using the same type "2"
     * that loadCardList posts; with cards present, it opens the bank picker only once an amount is
     * chosen and recharge data is loaded, and otherwise does nothing.
     */
    EmptyActorCallBack<CardListResponse> cardListCallback = new EmptyActorCallBack<CardListResponse>() {
        @Override
        public void resultFromNet(CardListResponse cardListResponse) {
            if ("y".equals(cardListResponse.getStatus())) {
                if (cardListResponse.getListItems() == null || cardListResponse.getListItems().size() == 0) {
                    ActivityNavigator.openCardAdd(mContext, "2", "卡证", null);
                } else {
                    if (selectedMoney == null) {
                        mContentUi.showToastMessage("请选择充值金额");
                        return;
                    }
                    if (rechargeResponse != null) {
                        DialogFragment d = choosePicker(0);
                        // The picker is a framework DialogFragment, so it goes on
                        // getFragmentManager, while the password keypad uses the support manager.
                        d.show(((FragmentActivity) mContext).getFragmentManager(), "dialog");
                    }
                }
            } else
                ActivityNavigator.openCardAdd(mContext, "2", "卡证", null);
        }
    };

    /**
     * Both buttons do nothing; bank selection arrives through the item click listener set in
     * choosePicker.
     */
    DialogActionListener pickerListener = new DialogActionListener() {
        @Override
        public void onDoneClick(BaseDialogFragment dialog) {
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialog) {

        }
    };
    /**
     * Reply to a bank-card submission: "pwd" asks for the keypad, "n" shows the message and
     * re-fetches the list, and any other status is treated as done and closes the screen.
     */
    EmptyActorCallBack<CBaseResponse> payCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void onError(CBaseResponse response) {
            super.onError(response);
            mContentUi.showToastMessage(response.msg);
        }

        @Override
        public void resultFromNet(CBaseResponse response) {

            // Dismissed first so the keypad or the toast is not left under the picker.
            if (pickerDialog != null)
                pickerDialog.dismiss();
            if ("pwd".equals(response.status)) {
                showPasswordKeypad();
            } else if ("n".equals(response.getStatus())) {
                mContentUi.showToastMessage(response.getInfo());
                if (passwordKeypad != null)
                    passwordKeypad.setPasswordState(false);
                memberRechargeActor.reExecute();
            } else {
                mContentUi.showToastMessage(response.info);
                if (pickerDialog != null)
                    pickerDialog.dismiss();
                finish();
            }
        }
    };
    EmptyActorCallBack<CreateOrderWxResponse> wxOrderCallback = new EmptyActorCallBack<CreateOrderWxResponse>() {
        @Override
        public void onError(CreateOrderWxResponse createOrderWxResponse) {
            super.onError(createOrderWxResponse);
            mContentUi.showToastMessage(createOrderWxResponse.msg);
            // The re-fetch goes through rechargeCallback so rechargeActor receives a fresh
            // order_code before the next attempt.
            memberRechargeActor.reExecute(rechargeCallback);
        }

        @Override
        public void resultFromNet(CreateOrderWxResponse createOrderWxResponse) {
            if ("y".equals(createOrderWxResponse.status)) {
                WxPayBean wxPayBean = createOrderWxResponse.getData();
                payReq.appId = wxPayBean.getAppid();
                payReq.partnerId = wxPayBean.getPartnerid();
                payReq.prepayId = wxPayBean.getPrepayid();
                payReq.packageValue = wxPayBean.getPackageX();
                payReq.nonceStr = wxPayBean.getNoncestr();
                // PayReq takes the timestamp as a String, so the numeric value is concatenated
                // with "" to convert it.
                payReq.timeStamp = wxPayBean.getTimestamp() + "";
                payReq.sign = wxPayBean.getSign();
                // The request is sent from payHandler under message 13 rather than inline.
                payHandler.sendEmptyMessage(13);
            } else {
                mContentUi.showToastMessage(createOrderWxResponse.info);
                memberRechargeActor.reExecute();
            }
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在下单");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };
    EmptyActorCallBack<CreateOrderZfbResponse> zfbOrderCallback = new EmptyActorCallBack<CreateOrderZfbResponse>() {
        @Override
        public void onError(CreateOrderZfbResponse createOrderZfbResponse) {

            mContentUi.showToastMessage(createOrderZfbResponse.msg);
            memberRechargeActor.reExecute(rechargeCallback);
        }

        @Override
        public void resultFromNet(CreateOrderZfbResponse createOrderZfbResponse) {

            if ("y".equals(createOrderZfbResponse.status)) {
                // PayTask.pay blocks until the Alipay flow ends, so it runs on a new thread, and
                // its result string is posted back as message 5.
                Runnable payRunnable = new Runnable() {
                    @Override
                    public void run() {
                        PayTask alipay = new PayTask(RechargeActivity.this);
                        String result = alipay.pay(createOrderZfbResponse.getData());

                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = result;
                        payHandler.sendMessage(msg);
                    }
                };
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            } else {
                mContentUi.showToastMessage(createOrderZfbResponse.info);
                memberRechargeActor.reExecute();
            }
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在下单");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // 支付宝支付结果
                case 5:
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    payResult.getResult();
                    String resultStatus = payResult.getResultStatus();

                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mContentUi.showToastMessage("充值成功");
                    } else {
                        // "8000"代表支付结果确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            mContentUi.showToastMessage("支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            mContentUi.showToastMessage("支付失败");
                        }
                        // Reached for every non-"9000" result, including "8000", so a new order
                        // code is fetched before the user tries again.
                        memberRechargeActor.reExecute(rechargeCallback);

                    }
                    break;
                case 13:
                    sendPayReq();
                    break;
            }
        }
    };

    private void sendPayReq() {
        try {
            if (!isWeixinAvilible(this)) {
                mContentUi.showToastMessage("请安装微信客户端");
            }
        } catch (Exception e) {

        }
        // Sets the shared appFlag to 1 before handing the request to the WeChat API.
        MainApplication.appFlag = 1;
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(payReq);
    }

    /**
     * 检测微信安装
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        // Scans every installed package; returns true at the first package named com.tencent.mm,
        // and false when the list is null or has no match.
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

    @Override
    public RechargePage createUI() {
        // Both WeChat objects are built before the page exists, so they are ready before any order
        // callback can fill payReq.
        payReq = new PayReq();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp( "YOUR_WECHAT_APP_ID");

        return new RechargePage(this);
    }

    @Override
    public void createActors() {

        // Parameters added to this actor stay on it across submissions until removed, which is why
        // pwd is removed explicitly elsewhere.
        rechargeActor = new DefaultSignedActor(BaseActor.ModelOptions
                .buildModelOption("https://api.service.example//api/membercenter/sub_member_recharge")
                .setUseSplitPageEnable(false).setPostMethod());
        rechargeActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        rechargeActor.setmActorCall(contentCallback);

        memberRechargeActor = new DefaultSignedActor(BaseActor.ModelOptions
                .buildModelOption("https://api.service.example//api/membercenter/member_recharge")
                .setUseSplitPageEnable(false).setPostMethod());
        memberRechargeActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        // The first fetch fills the amount list and gives rechargeActor its order_code.
        memberRechargeActor.reExecute(rechargeCallback);
    }

    public void loadCardList(String type) {
        // A new actor is built on every call; member_id is added only when a profile exists.
        SignedActor signedActor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://api.service.example//api/card_bag/card_list")
                .setPostMethod());
        signedActor.setmActorCall(cardListCallback);
        signedActor.addParam("type", type);
        if (MainApplication.getProfile() != null) {
            signedActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        }
        signedActor.reExecute();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the pay_result_cancle preference is set, the flag is cleared and the list is
        // re-fetched for a new order code; the pay_result flag is only cleared.
        if (PreferenceHelper.getBoolean("pay_result_cancle")) {
            PreferenceHelper.putBoolean2("pay_result_cancle", false);
            memberRechargeActor.reExecute(rechargeCallback);
        }
        if (PreferenceHelper.getBoolean("pay_result")) {
            PreferenceHelper.putBoolean2("pay_result", false);
        }
    }

    /**
     * The caller must have checked that rechargeResponse is loaded; selectedBank is passed so the
     * earlier choice shows as selected, and the dialog is kept in pickerDialog so the callbacks
     * and things() can dismiss it.
     */
    BaseDialogFragment choosePicker(int i) {
        pickerDialog = BankListPickerDialog.newInstance(i, pickerListener);
        pickerDialog.setData(rechargeResponse.getData().getBank(), selectedBank);
        pickerDialog.setItemClickListener(clickListener);
        return pickerDialog;
    }

    public void showPasswordKeypad() {
        // The keypad takes six digits and cannot be cancelled from outside, so only its callbacks
        // close it.
        passwordKeypad = new PasswordKeypad();
        passwordKeypad.setPasswordCount(6);
        passwordKeypad.setCancelable(false);
        passwordKeypad.setCallback(new Callback() {
            @Override
            public void onCancel() {
                passwordKeypad.dismiss();
                // Dropping pwd on cancel keeps a later submission from carrying the abandoned
                // password.
                rechargeActor.mParams.remove("pwd");
            }

            @Override
            public void onInputCompleted(CharSequence cs) {
                // Resubmits rechargeActor with all earlier parameters still set, now with the
                // entered password.
                rechargeActor.addParam("pwd", cs.toString());
                rechargeActor.reExecute();
            }

            @Override
            public void onForgetPassword() {

            }

            @Override
            public void onPasswordCorrectly() {
                // Closing is delayed by 1000 ms, so the keypad stays on screen for a second after
                // a correct password.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (passwordKeypad != null)
                            passwordKeypad.dismiss();
                    }
                }, 1000);

            }
        });
        passwordKeypad.show(((FragmentActivity) mContext).getSupportFragmentManager(), "PasswordKeypad");
    }

    @Override
    public void things(View view) {
        switch (view.getId()) {
            case R.id.method_content:
                pickerDialog.dismiss();
                // Stored in the field so the picker shows this choice when it opens again.
                selectedBank = (EcardResponse.BankBean) view.getTag();
                // The tapped tile's tag is a bank entry; its id and the chosen amount go out with
                // pay method "9".
                rechargeActor.addParam("pay_method", "9");
                rechargeActor.addParam("bank_id", selectedBank.getBank_id());
                rechargeActor.addParam("pay_money", selectedMoney.getMoney());
                // Removes any password from an earlier attempt so this submission goes without
                // one; payCallback opens the keypad if the reply is "pwd".
                rechargeActor.mParams.remove("pwd");
                rechargeActor.reExecute(payCallback);
                break;
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.pay_wx:
                if (selectedMoney == null) {
                    mContentUi.showToastMessage("请选择充值金额");
                    return;
                }
                rechargeActor.addParam("pay_method", "3");
                rechargeActor.addParam("pay_money", selectedMoney.getMoney());
                rechargeActor.reExecute(wxOrderCallback);
                break;
            case R.id.pay_bank_pay:
                // No amount check is done here; cardListCallback makes that check after the card
                // list arrives.
                loadCardList("2");
                break;
            case R.id.pay_apay:
                if (selectedMoney == null) {
                    mContentUi.showToastMessage("请选择充值金额");
                    return;
                }
                rechargeActor.addParam("pay_method", "4");
                rechargeActor.addParam("pay_money", selectedMoney.getMoney());
                rechargeActor.reExecute(zfbOrderCallback);
                break;
            default:
                // Any other view that carries a tag is treated as an amount tile; the previous
                // tile is unselected so only one stays highlighted.
                if (view.getTag() != null) {
                    selectedMoney = (RechargeResponse.DataBean.MoneyListBean) view.getTag();

                    if (mContentUi.selectedMoneyView != null)
                        mContentUi.selectedMoneyView.setSelected(false);
                    mContentUi.selectedMoneyView = (TextView) view;
                    view.setSelected(true);
                }
                break;
        }
    }
}
