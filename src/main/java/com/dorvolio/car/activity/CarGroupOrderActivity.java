/*
 * Shows one booked car-inspection order and runs its pay, cancel, refund and reorder actions
 * through four POST actors built in createActors. initView reads the intent extras, picks the
 * button row or the single submit button from the fromWay extra, and loads the order by its code.
 * The loaded response is the shared state that the cancel, refund and reorder handlers read.
 * Paying posts the order code, and a successful reply opens the payment library's method screen.
 * The outcome comes back as a broadcast caught by PayResult, which is registered in createActors
 * and unregistered in onDestroy.
 */
package com.dorvolio.car.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.View;

import app.util.ToastUtil2;

import com.dorvolio.car.CarApplication;
import com.dorvolio.car.actor.CarDataActor;
import com.dorvolio.car.c.page.GroupOrderPage;
import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.car.response.OrderResponse;
import com.dorvolio.car.response.PayResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.ralletor.model.BaseActor;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class CarGroupOrderActivity extends BaseActivity<GroupOrderPage> {
    CarDataActor cancelOrderData;
    CarDataActor orderData;
    OrderResponse orderResponse;
    PayResult payResult;
    private String isPersonal = "0";
    private String date = "0";
    CarDataActor payData;
    private String time = "0";
    CarInfoBean carInfoBean;
    private String orderCode;
    PayResponse mPayResponse;
    CarDataActor refundOrderData;
    /**
     * Set from the intent in initView: "orderlist" shows the action button row, and any other
     * value, null included, shows the submit button instead.
     */
    private String fromWay;



    /**
     * The response is stored on the activity only when the code is zero. Cancel, refund and
     * reorder later read its data, so they depend on an earlier successful load.
     */
    EmptyActorCallBack<OrderResponse> orderCall = new EmptyActorCallBack<OrderResponse>() {

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在提交");
        }

        @Override
        public void resultFromNet(OrderResponse orderResponse) {
            super.resultFromNet(orderResponse);
            if (orderResponse.getCode() == 0) {
                CarGroupOrderActivity.this.orderResponse = orderResponse;
                mContentUi.bindOrder(orderResponse);
            }else
            {
                ToastUtil2.showToast(mContext,orderResponse.getMsg());
            }
        }
    };

    /**
     * A refund reply with code zero closes the screen, so no refreshed order is shown afterwards;
     * any other code only toasts the server message and leaves the loaded order in place.
     */
    EmptyActorCallBack<OrderResponse> refundOrderCall = new EmptyActorCallBack<OrderResponse>() {

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在提交");
        }

        @Override
        public void resultFromNet(OrderResponse orderResponse) {
            super.resultFromNet(orderResponse);
            if(orderResponse.getCode() == 0) {
                finish();
            }else
            {
                ToastUtil2.showToast(mContext,orderResponse.getMsg());
            }
        }
    };

    /**
     * This keeps the loaded orderResponse until the reload returns. A refund or reorder tapped in
     * that gap reads the loaded order.
     */
    EmptyActorCallBack<OrderResponse> canceOrderCall = new EmptyActorCallBack<OrderResponse>() {

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在提交");
        }

        @Override
        public void resultFromNet(OrderResponse orderResponse) {
            super.resultFromNet(orderResponse);
            if (orderResponse.getCode() == 0) {
                // reload the order details after a successful cancel
                orderData.execute();
            }else
            {
                ToastUtil2.showToast(mContext,orderResponse.getMsg());
            }
        }
    };

    @Override
    public void createActors() {
        super.createActors();

        // Each actor posts without paging and is bound to its callback before it can run; cancel
        // and refund get their parameters only when confirmed, while pay and order details get
        // theirs here and in initView.
        cancelOrderData = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://api.carcheck.example/api/timeframe/orderCancel")
                .setPostMethod().setUseSplitPageEnable(false));
        cancelOrderData.setmActorCall(canceOrderCall);

        orderData = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://api.carcheck.example/api/timeframe/timeFrameOrderMsg")
                .setPostMethod().setUseSplitPageEnable(false));
        orderData.setmActorCall(orderCall);

        payData = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://api.carcheck.example/api/timeframe/timeframeOrderPay")
                .setPostMethod().setUseSplitPageEnable(false));
        // The member openid is read once, when the actors are built, and every pay request from
        // this screen sends it.
        payData.addParam("member_openid", CarApplication.getInstance().getLoginUser().getOpenid());
        payData.setmActorCall(payCall);


        refundOrderData = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://api.carcheck.example/api/timeframe/orderRefund")
                .setPostMethod().setUseSplitPageEnable(false));
        refundOrderData.setmActorCall(refundOrderCall);



        // The receiver is registered before the first load, and initView has to run after the
        // actors exist because it adds the order code to orderData and executes it.
        registerResult();
        initView();
    }

    public void initView(){

        fromWay = getIntent().getStringExtra("fromWay");
        if("orderlist".equals(fromWay)) {
            ((GroupOrderPage) mContentUi).buttonLayout.setVisibility(View.VISIBLE);
            ((GroupOrderPage) mContentUi).submitButton.setVisibility(View.GONE);
        }
        else
        {
            ((GroupOrderPage) mContentUi).buttonLayout.setVisibility(View.GONE);
            ((GroupOrderPage) mContentUi).submitButton.setVisibility(View.VISIBLE);
        }
        ((GroupOrderPage) mContentUi).actionBar.setCenterTitle("订单详情");
        isPersonal = getIntent().getStringExtra("isPersonal");
        date = getIntent().getStringExtra("date");
        time = getIntent().getStringExtra("time");
        carInfoBean = (CarInfoBean) getIntent().getSerializableExtra("item");
        // orderCode keys both the detail load (as sorderid) and each pay request (as orderid), so
        // both requests refer to the order named by the intent.
        orderCode = getIntent().getStringExtra("orderCode");
        orderData.addParam("sorderid", orderCode);
        orderData.execute();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guarded because payResult is set only in registerResult; unregistering a receiver that
        // was never registered throws.
        if(payResult != null) unregisterReceiver(payResult);
    }


    public void registerResult(){
        payResult = new PayResult();
        IntentFilter paySuccess = new IntentFilter();
        paySuccess.addAction("com.jx.pay.result");
        // From API 33 the export flag can be passed, and RECEIVER_NOT_EXPORTED limits delivery to
        // broadcasts sent from inside this app.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(payResult, paySuccess, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResult, paySuccess);
        }
    }

    @Override
    public void things(View view) {
        super.things(view);
        // The submit and payment ids do the same thing, so whichever control initView made
        // visible, the same pay request goes out.
        switch (view.getId()) {
            case R.id.submit:
                payData.addParam("orderid", orderCode);
                payData.execute();
                break;
            case R.id.payment:
                payData.addParam("orderid", orderCode);
                payData.execute();
                break;
            case R.id.cancel_button:      //取消订单
                // Cancel, reorder and refund need the loaded order, so a tap before the first
                // successful load does nothing.
                if (orderResponse == null) break;
                cancelOrder();
                break;
            case R.id.again_button:       //再次下单
                if (orderResponse == null) break;
                // Reorder hands the loaded order's data to the group booking screen, so the new
                // booking starts from this order.
                CarNavManager.toCarGroup(mContext,orderResponse.getData());
                break;
            case R.id.refund_button:      //申请退款
                if (orderResponse == null) break;
                // refundOrder declares ParseException, which is only printed here and leaves the
                // screen unchanged.
                try {
                    refundOrder();
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btn_right_1:     //流程
                CarNavManager.toCarWeb(mContext, "https://api.carcheck.example/blog/open/wordmsg/2","","流程");
                break;
        }

    }



    /**
     * Only the second button sends the cancel request, with an empty description and the order id
     * taken from the loaded response rather than from orderCode.
     */
    private void cancelOrder() {
        final AlertInputDialog cAlertDialog = new AlertInputDialog(this);
        cAlertDialog.setTitle("提示");
        cAlertDialog.setMessage("您确定取消本次车检服务吗？");
        cAlertDialog.addPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cAlertDialog.dismiss();
            }
        });
        cAlertDialog.addPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cAlertDialog.dismiss();
                cancelOrderData.addParam("des","");
                cancelOrderData.addParam("sorderid", orderResponse.getData().getSorderid());

                cancelOrderData.execute();
            }
        });
    }

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    private void refundOrder() throws ParseException {
        final AlertInputDialog cAlertDialog = new AlertInputDialog(this);
        cAlertDialog.setTitle("提示");
        String content ;
        // The fee warning is added only when the rate is positive and refunds equals 1; a rate of
        // 5 with refunds 1 appends a red line naming 5% as the fee, while a rate of 0 or any other
        // refunds value leaves the plain question.
        if(orderResponse.getCast().getCbackrate() > 0 && orderResponse.getData().getRefunds() == 1){
            content = "<br/><font color='red'>退款将收取 "+orderResponse.getCast().getCbackrate()+"%"+"，作为手续费</font>";
        }else content = "";
        // Passed as HTML so the font tag in the warning renders red rather than showing as text.
        cAlertDialog.setHtmlMessage("您确定申请退款？"+content);
        cAlertDialog.addPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cAlertDialog.dismiss();
            }
        });
        cAlertDialog.addPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cAlertDialog.dismiss();
                refundOrderData.addParam("des","");
                refundOrderData.addParam("sorderid",orderResponse.getData().getSorderid());
                refundOrderData.execute();
            }
        });
    }



    /**
     * Only an intent whose "resut" extra equals "success" counts as paid; it then shows the
     * success tips from the last pay reply, if one was kept, and closes the screen. Any other
     * result leaves the screen open so the user can pay again.
     */
    public class PayResult extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
               if(intent!= null && "success".equals(intent.getStringExtra("resut"))){
                   if(mPayResponse != null)
                   CarNavManager.toSuccessTips(mContext,mPayResponse.getCallbackMsg());
                   finish();
               }
        }
    }

    /**
     * On code zero the reply is kept for PayResult and its order code, amount, shop openid and
     * order id are copied into the bean the payment screen reads under pay_info_bean_key; the
     * order id becomes out_trade_no.
     */
    EmptyActorCallBack<PayResponse> payCall = new EmptyActorCallBack<PayResponse>(){

        @Override
        public void resultFromNet(PayResponse payResponse) {
            super.resultFromNet(payResponse);
            if(payResponse.getCode() == 0){
                mPayResponse = payResponse;
                PayBean payBean = new PayBean();
                payBean.setOrder_code(payResponse.getOrder_code());
                payBean.setOrder_money(payResponse.getOrder_money());
                payBean.setShop_openid(payResponse.getShop_openid());
                payBean.setOut_trade_no(payResponse.getOrderid());
                Intent intent = new Intent();
                intent.putExtra("pay_info_bean_key",payBean);
                intent.setClass(mContext, PayMethodActivity.class);
                startActivity(intent);
            }else {
                ToastUtil2.showToast(mContext,payResponse.getMsg());
            }
        }

        // Left empty, so no progress is shown while the pay request runs.
        @Override
        public void beginNetLoad() {
        }
    };

    @Override
    public GroupOrderPage createUI() {
        return new GroupOrderPage(this);
    }


}
