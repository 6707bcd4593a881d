/*
 * Runs the checkout screen. It loads a pre-order, either cart or buy-now and optionally tied to a
 * sale activity, and lets the user choose address, coupon and pay method. It then posts
 * place_order and continues with WeChat, Alipay or card-balance payment, depending on the chosen
 * method. Four signed actors share the member id set in createActors: orderActor reruns when the
 * address changes, placeOrderActor is filled from the cached preOrder and page state on each buy
 * tap, and balancePayActor is driven by toMemberPay. Payment outcomes return through payHandler
 * messages and through preference flags read in onResume.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.pay.AlipayResult;
import com.dorvolio.citycardcustomermanager.contract.PayView;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.entity.CouponBean;
import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.dorvolio.citycardcustomermanager.entity.PreProductBean;
import com.dorvolio.citycardcustomermanager.entity.WxPayBean;
import com.dorvolio.citycardcustomermanager.page.PreOrderPresenter;
import com.dorvolio.citycardcustomermanager.response.CreateOrderMemberPayResponse;
import com.dorvolio.citycardcustomermanager.response.CreateOrderWxResponse;
import com.dorvolio.citycardcustomermanager.response.CreateOrderZfbResponse;
import com.dorvolio.citycardcustomermanager.response.PreOrderResponse;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.model.BaseActor;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class StorePreOrderActivity extends BaseActivity<PreOrderPresenter> implements PayView {

    DefaultSignedActor orderActor;
    DefaultSignedActor placeOrderActor;
    DefaultSignedActor rePayActor;
    DefaultSignedActor balancePayActor;

    IWXAPI wxApi;
    PayReq payReq;
    String productIds;
    /**
     * createUI overwrites this "0" default with the "integral_type" intent extra, which is null
     * when the extra is absent. getType hands the value to the PayView side.
     */
    String integralType="0";
    /**
     * preOrder holds the last successful pre-order response. The pay-method and buy taps require
     * it and read the order number, pay methods and goods list from it.
     */
    PreOrderResponse preOrder;
    EmptyActorCallBack<PreOrderResponse> preOrderCallback = new EmptyActorCallBack<PreOrderResponse>(){
        @Override
        public void onError(PreOrderResponse result) {
            super.onError(result);
            mContentUi.showToastMessage(result.info);
        }

        @Override
        public void resultFromNet(PreOrderResponse result) {
            super.resultFromNet(result);
            // Only a "y" status replaces preOrder, so a failed rerun after an address change keeps
            // the earlier data and just shows the server info.
            if("y".equals(result.status)){
                preOrder = result;
                mContentUi.setPreOrder(result);
            }else {
                mContentUi.showToastMessage(result.info);
            }
        }
    };
    EmptyActorCallBack<CreateOrderWxResponse> wxPayCallback = new EmptyActorCallBack<CreateOrderWxResponse>(){
        @Override
        public void onError(CreateOrderWxResponse businessResponse) {
            super.onError(businessResponse);
            mContentUi.showToastMessage(businessResponse.info);
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在下单");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }

        @Override
        public void resultFromNet(CreateOrderWxResponse result) {
            // The server's signed WeChat order fields are copied into the shared payReq, with the
            // timestamp turned into a string. Message 13 then makes payHandler call sendPayReq.
            if ("y".equals(result.status)){
                WxPayBean data = result.getData();
                payReq.appId = data.getAppid();
                payReq.partnerId = data.getPartnerid();
                payReq.prepayId = data.getPrepayid();
                payReq.packageValue = data.getPackageX();
                payReq.nonceStr = data.getNoncestr();
                payReq.timeStamp =  data.getTimestamp()+"";
                payReq.sign = data.getSign();
                payHandler.sendEmptyMessage(13);
            }else {
                mContentUi.showToastMessage(result.info);
            }
        }
    };
    EmptyActorCallBack<CreateOrderZfbResponse> zfbPayCallback = new EmptyActorCallBack<CreateOrderZfbResponse>(){
        @Override
        public void onError(CreateOrderZfbResponse businessResponse) {
            mContentUi.showToastMessage(businessResponse.info);
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在下单");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }

        @Override
        public void resultFromNet(CreateOrderZfbResponse result) {
            if ("y".equals(result.status)){
                Runnable payRunnable = new Runnable() {

                    @Override
                    public void run() {
                        // PayTask.pay blocks until the Alipay flow returns. The raw result string
                        // is posted back as message 5, so it is parsed and shown on the handler's
                        // thread.
                        PayTask alipay = new PayTask(StorePreOrderActivity.this);
                        String resData = alipay.pay(result.getData());
                        Message msg = new Message();
                        msg.what = 5;
                        msg.obj = resData;
                        payHandler.sendMessage(msg);
                    }
                };
                // 必须异步调用
                Thread payThread = new Thread(payRunnable);
                payThread.start();
            }else {
                mContentUi.showToastMessage(result.info);
            }
        }
    };
    EmptyActorCallBack<CreateOrderMemberPayResponse> memberPayCallback = new EmptyActorCallBack<CreateOrderMemberPayResponse>(){

        @Override
        public void onError(CreateOrderMemberPayResponse businessResponse) {
            mContentUi.showToastMessage(businessResponse.info);
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在下单");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }

        @Override
        public void resultFromNet(CreateOrderMemberPayResponse result) {
            if ("y".equals(result.status)){
                // A data status of "1" opens the password dialog for the order code. Any other
                // value posts the balance payment at once with an empty password, which
                // toMemberPay sends without pwd, and also toasts the server info.
                if ("1".equals(result.getData().getStatusX())){
                    mContentUi.showPasswordDialog(result.getData().getOrder_code());
                }else {
                    toMemberPay("",result.getData().getOrder_code());
                    mContentUi.showToastMessage(result.info);
                }
            }else {
                mContentUi.showToastMessage(result.info);
            }
        }
    };
    /**
     * The pattern prints at most two decimals and drops trailing zeros, so a discount of 5.50
     * shows as 5.5 and 5.00 as 5.
     */
    DecimalFormat priceFormat = new DecimalFormat("#.##");

    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 1:
                    break;
                case 5:
                    // AlipayResult parses the raw string and only its status code chooses the
                    // outcome. 8000 shows the confirmation-pending toast, and any code other than
                    // 9000 or 8000 opens the cancel dialog.
                    AlipayResult payResult = new AlipayResult((String) msg.obj);
                    payResult.getResult();
                    //支付宝返回码
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        mContentUi.showPaySuccessDialog();
                    } else if(TextUtils.equals(resultStatus, "8000")){
                        mContentUi.showToastMessage("支付结果确认中");
                    }else{
                        mContentUi.showPayCancelDialog();
                    }
                    break;
                case 13:
                    sendPayReq();
                    break;
            }
        }
    };
    //检测appis包是否安装
    public static boolean isWeixinAvilible(Context context) {
        // Walks every installed package and returns true on the first one named com.tencent.mm. A
        // null package list returns false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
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
    private void sendPayReq(){
        try {//检测是否安装微信
            // The toast does not end the method, and an exception from the package scan is
            // ignored. The app flag, registration and send below run in every case.
            if (!isWeixinAvilible(this)){
                mContentUi.showToastMessage("请安装微信客户端");
            }
        }catch (Exception e){
        }
        MainApplication.appFlag=1;
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(payReq);

    }
    /**
     * Reports the balance-payment result to the password keypad when one exists. Success marks it
     * accepted and opens the success dialog, and failure passes the server info back to it.
     * beginNetLoad is empty, so no progress dialog is shown while the password is checked.
     */
    EmptyActorCallBack<CreateOrderMemberPayResponse> memberPwdCallback = new EmptyActorCallBack<CreateOrderMemberPayResponse>(){
        @Override
        public void beginNetLoad() {

        }

        @Override
        public void onError(CreateOrderMemberPayResponse businessResponse) {
            if (mContentUi.passwordKeypad!=null)
                mContentUi.passwordKeypad.setPasswordState(false,businessResponse.info);
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }

        @Override
        public void resultFromNet(CreateOrderMemberPayResponse result) {
            if ("y".equals(result.status)){
                if (mContentUi.passwordKeypad!=null)
                mContentUi.passwordKeypad.setPasswordState(true);
                mContentUi.showPaySuccessDialog();
            }else {
                if (mContentUi.passwordKeypad!=null)
                mContentUi.passwordKeypad.setPasswordState(false,result.info);
            }
        }
    };
    @Override
    public void close() {
       finish();
    }

    @Override
    public String getType() {
        return integralType;
    }

    @Override
    public void toMemberPay(String pwd,String orderCode){
        // balancePayActor keeps its params between calls. order_code is overwritten each time, and
        // an empty password removes any pwd left by an earlier attempt instead of resending it.
        balancePayActor.addParam("order_code",orderCode);
        if (TextUtils.isEmpty(pwd)){
            balancePayActor.mParams.remove("pwd");
        }else {
            balancePayActor.addParam("pwd",pwd);
        }
        balancePayActor.reExecute(memberPwdCallback);
    }
    @Override
    public void createActors() {
        // payReq is created once and reused. wxPayCallback overwrites its fields before each send.
        payReq = new PayReq();
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        String product_id = getIntent().getStringExtra("product_id");
        // Without product_id this is a cart checkout of the "productids" selection through the
        // index endpoint; with one it is buy-now. Both branches send goods_id, member_id and
        // buy_num, and productIds keeps the id string for the coupon picker.
        if (TextUtils.isEmpty(product_id)) {
            orderActor = new DefaultSignedActor<PreOrderResponse>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/order/index").setUseSplitPageEnable(false).setPostMethod());
            productIds = getIntent().getStringExtra("productids");
            String number = getIntent().getStringExtra("number");
            orderActor.addParam("goods_id", productIds);
            // getProfile() is read directly here and for every actor below, so this screen expects
            // a signed-in member.
            orderActor.addParam("member_id", MainApplication.getProfile().getMember_id());
            orderActor.addParam("buy_num", number);
        }else {
            productIds = product_id;
            orderActor = new DefaultSignedActor<PreOrderResponse>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/order/buy_now").setUseSplitPageEnable(false).setPostMethod());
            String productid = getIntent().getStringExtra("product_id");
            String number = getIntent().getStringExtra("number");
            orderActor.addParam("goods_id", productid);
            orderActor.addParam("member_id", MainApplication.getProfile().getMember_id());
            orderActor.addParam("buy_num", number);
        }
        // An optional "aid" extra adds activity_id, so the same pre-order request serves
        // flash-sale purchases.
        String aid = getIntent().getStringExtra("aid");
        if (!TextUtils.isEmpty(aid)){
            orderActor.addParam("activity_id",aid);
        }
        orderActor.reExecute(preOrderCallback);
        // placeOrderActor gets only member_id here. Order code, pay method, goods, address and the
        // other details are added on each buy tap.
        placeOrderActor= new DefaultSignedActor<>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/order/place_order").setUseSplitPageEnable(false).setPostMethod());
      placeOrderActor.addParam("member_id",MainApplication.getProfile().getMember_id());
        rePayActor= new DefaultSignedActor<>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/order/re_pay").setUseSplitPageEnable(false).setPostMethod());
        rePayActor.addParam("member_id",MainApplication.getProfile().getMember_id());
        rePayActor.addParam("origin","1");
        // balancePayActor's order_code and optional pwd are supplied later by toMemberPay.
        balancePayActor= new DefaultSignedActor<>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/order/cardbalance_pay").setUseSplitPageEnable(false).setPostMethod());
        balancePayActor.addParam("member_id",MainApplication.getProfile().getMember_id());
        balancePayActor.addParam("origin","1");

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request 10001 returns a chosen coupon, shown as its title plus the discount formatted by
        // priceFormat; for example, 12.50 shows as 12.5.
        if (requestCode==10001 && resultCode==RESULT_OK && data != null){
            coupon = (CouponBean) data.getSerializableExtra("coupon");
            mContentUi.couponText.setText(Html.fromHtml(coupon.getTitle()+"    优惠金额: <font color='#458B00'>"+priceFormat.format(new BigDecimal(coupon.getMoney()))+"</font>元"));
            mContentUi.setCoupon(coupon);
        }else if (requestCode == 10002 &&resultCode ==RESULT_OK){
            // Request 10002 returns an address. It is shown on the page and the pre-order request
            // reruns with the new receipt_address_id, replacing preOrder on success.
            MangerAddrBean addr = (MangerAddrBean) data.getSerializableExtra("select");
            mContentUi.setAddress(addr);
            orderActor.addParam("receipt_address_id",addr.getReceipt_address_id());
            orderActor.reExecute();
        }
    }

    @Override
    public PreOrderPresenter createUI() {
        integralType = getIntent().getStringExtra("integral_type");
        return new PreOrderPresenter(this);
    }

    @Override
    public void things(View v) {
        switch (v.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.preorder_change_address:
            case R.id.address_no:
                // Passes the current address id, or an empty string when none is set.
                ActivityNavigator.openMyAddr(this, mContentUi.address != null ? mContentUi.address.getReceipt_address_id() : "");
                break;
            case R.id.preorder_pay_method:
                 // The pay-method dialog lists the methods from the loaded pre-order, so it cannot
                 // open until that request has succeeded.
                 if (preOrder != null){
                     mContentUi.showPayMethodDialog(preOrder.getData().getPaymethod());
                 }else {
                     mContentUi.showToastMessage("数据失败");
                 }
                break;
            case R.id.preorder_pay_coupon:
                ActivityNavigator.openCoupon(this, productIds);
                break;
            case R.id.product_buy:
                // The address is checked first, so without one nothing is posted and preOrder is
                // not read.
                if (mContentUi.address == null) {
                    mContentUi.showToastMessage("请设置收货地址");
                    return;
                }
                if (preOrder != null && preOrder.getData() != null) {
                    // The pre-order number becomes order_code. Each shop item becomes a {goods_id,
                    // buy_num} object in a JSON array sent as goods_ids, and an item whose JSON
                    // fails is logged and left out.
                    placeOrderActor.addParam("order_code",preOrder.getData().getOrder_number());
                    placeOrderActor.addParam("pay_method", mContentUi.selectedPayMethod.getValue());
                    JSONArray goodsArr = new JSONArray();
                    List<PreProductBean> preProductBeans = preOrder.getData().getShopinfo();
                    int gsize = preOrder.getData().getShopinfo().size();
                    for (int i = 0; i < gsize; i++) {
                        PreProductBean preProductBean = preProductBeans.get(i);
                        JSONObject jobj = new JSONObject();
                        try {
                            jobj.putOpt("goods_id", preProductBean.getGoods_id());
                            jobj.putOpt("buy_num", preProductBean.getGoods_num());
                            goodsArr.put(jobj);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    if (coupon != null) placeOrderActor.addParam("member_ticket_id",coupon.getMember_ticket_id());
                    placeOrderActor.addParam("receipt_address_id",mContentUi.address.getReceipt_address_id());
                    placeOrderActor.addParam("member_niuyan",mContentUi.memberMessage.getText().toString());
                    placeOrderActor.addParam("goods_ids", goodsArr.toString());
                    // Because the actor keeps params between taps, since is removed when the
                    // pickup switch is off. Otherwise a "1" from an earlier tap would be sent
                    // again.
                    if(mContentUi.takeSwitch.isChecked())placeOrderActor.addParam("since","1");else placeOrderActor.mParams.remove("since");
                    // Every method posts the same place_order request with a different callback:
                    // value 2 goes to the WeChat flow, 3 to Alipay, and any other value to
                    // card-balance payment.
                    if (mContentUi.selectedPayMethod.getValue() == 2) {
                        placeOrderActor.reExecute(wxPayCallback);
                    }else if (mContentUi.selectedPayMethod.getValue() == 3){
                        placeOrderActor.reExecute(zfbPayCallback);
                    }else {
                        placeOrderActor.reExecute(memberPayCallback);
                    }
                } else {
                    mContentUi.showToastMessage("数据加载失败，请重试");
                }
                break;
        }
    }


    private CouponBean coupon;
    @Override
    public void onResume() {
    super.onResume();
        // Each preference flag is reset to false before its dialog opens, so it shows once. Cancel
        // is checked before success, and both dialogs open if both flags are set.
        if (PreferenceHelper.getBoolean("pay_result_cancle")){
            PreferenceHelper.putBoolean2("pay_result_cancle",false);
            mContentUi.showPayCancelDialog();
        }
        if (PreferenceHelper.getBoolean("pay_result")){
            PreferenceHelper.putBoolean2("pay_result",false);
            mContentUi.showPaySuccessDialog();
        }

    }

    @Override
    public void rePay() {
        // rePay sends the user to the order manager, opened with 0, instead of paying again on
        // this screen.
        ActivityNavigator.openOrderManager(this,0);
    }

}
