/*
 * Shows one car-inspection order and drives its actions: cancel, refund, book again and pay.
 * createActors builds five POST actors, each bound to its own callback, then registers the
 * payment-result receiver and calls initView, which reads the intent and loads the order. The
 * order callback caches the loaded OrderResponse, and the cancel, refund and book-again actions
 * read their ids from it. A successful cancel reloads the order, and a successful refund closes
 * the page. A successful pay request is kept in mPayResponse and opens PayMethodActivity; a later
 * success broadcast shows tips with its callback message and finishes.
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
import com.dorvolio.car.c.page.OrderDetailPage;
import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.car.response.CarResponse;
import com.dorvolio.car.response.OrderResponse;
import com.dorvolio.car.response.PayResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.ralletor.model.BaseActor;

import java.text.SimpleDateFormat;

public class CarOrderActivity extends BaseActivity<OrderDetailPage> {
    /**
     * Each actor is created in createActors and POSTs to one endpoint, reporting to the callback
     * set on it, so all of them are null before that call.
     */
    CarDataActor payData;
    CarDataActor orderData;
    CarDataActor cancelOrderData, refundOrderData, getCarData;
    private String isPersonal = "0";
    private String date = "0";
    private String time = "0";
    /**
     * Order id from the intent. It is sent as sorderid to load the detail and as orderid when
     * paying, so paying does not wait for the detail to load.
     */
    private String orderCode;
    /**
     * Only "orderlist" shows the cancel/refund/again button row; any other value, including null,
     * shows the single submit button instead.
     */
    private String fromWay;
    CarInfoBean carInfoBean;
    PayResult payResult;
    /**
     * Set only by a pay request that returns code 0; PayResult reads its callback message when
     * payment succeeds.
     */
    PayResponse mPayResponse;
    OrderResponse orderResponse;
    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");
    /**
     * Book-again flow: fetches the car by id and, on code 0, hands that car and the current order
     * data to CarNavManager.toAppoIntMent. It reads orderResponse, which things() checks for null
     * before starting this request.
     */
    EmptyActorCallBack<CarResponse> getCarCall = new EmptyActorCallBack<CarResponse>() {
        @Override
        public void beginNetLoad() {
            mContentUi.showLoading("正在提交");
        }

        @Override
        public void resultFromNet(CarResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                CarNavManager.toAppoIntMent(mContext, response.getCarInfoBean(), orderResponse.getData());
            } else {
                ToastUtil2.showToast(mContext, response.getMsg());
            }
        }
    };
    /**
     * After a successful cancel the order is loaded again so the page shows its new state. The
     * server message is toasted whether or not the cancel succeeded.
     */
    EmptyActorCallBack<OrderResponse> canceOrderCall = new EmptyActorCallBack<OrderResponse>() {
        @Override
        public void beginNetLoad() {
            mContentUi.showLoading("正在提交");
        }

        @Override
        public void resultFromNet(OrderResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                orderData.execute();
            }
            ToastUtil2.showToast(mContext, response.getMsg());
        }
    };
    /**
     * A successful refund closes the page with no toast; only a failure shows the server message.
     */
    EmptyActorCallBack<OrderResponse> refundOrderCall = new EmptyActorCallBack<OrderResponse>() {
        @Override
        public void beginNetLoad() {
            mContentUi.showLoading("正在提交");
        }

        @Override
        public void resultFromNet(OrderResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                finish();
            } else {
                ToastUtil2.showToast(mContext, response.getMsg());
            }
        }
    };
    /**
     * Loads the order detail. It runs once from initView and again after each successful cancel.
     */
    EmptyActorCallBack<OrderResponse> orderCall = new EmptyActorCallBack<OrderResponse>() {
        @Override
        public void beginNetLoad() {
            mContentUi.showLoading("正在提交");
        }

        @Override
        public void resultFromNet(OrderResponse orderResponse) {
            super.resultFromNet(orderResponse);
            // Stored only when the code is zero, so a failed load keeps the previous order.
            // The cancel, refund and book-again actions all read from this field.
            if (orderResponse.getCode() == 0) {
                CarOrderActivity.this.orderResponse = orderResponse;
                mContentUi.setOrderInfo(orderResponse);
            } else {
                ToastUtil2.showToast(mContext, orderResponse.getMsg());
            }
        }
    };

    /**
     * Builds the confirm dialog for cancelling. "取消" only dismisses it, while "确定" posts
     * orderCancel with an empty des and the sorderid of the loaded order.
     */
    private void cancelOrder() {
        AlertInputDialog cAlertDialog = new AlertInputDialog(this);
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
                cancelOrderData.addParam("des", "");
                cancelOrderData.addParam("sorderid", orderResponse.getData().getSorderid());
                cancelOrderData.execute();
            }
        });
    }

    private void refundOrder() {
        AlertInputDialog cAlertDialog = new AlertInputDialog(this);
        cAlertDialog.setTitle("提示");
        String message = "您确定申请退款？";
        // The fee note is added only when the rate is above zero and refunds equals 1. For
        // example, a cbackrate of 5 appends a red line reading "退款将收取 5%，作为手续费", which is why the
        // message goes through setHtmlMessage.
        if (orderResponse.getCast().getCbackrate() > 0 && orderResponse.getData().getRefunds() == 1)
            message = "您确定申请退款？" + "<br/><font color='red'>" + "退款将收取 " +
                    orderResponse.getCast().getCbackrate() + "%，作为手续费</font>";
        cAlertDialog.setHtmlMessage(message);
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
                refundOrderData.addParam("des", "");
                refundOrderData.addParam("sorderid", orderResponse.getData().getSorderid());
                refundOrderData.execute();
            }
        });
    }

    /**
     * Order matters here: every actor and callback must exist before initView, because initView
     * executes orderData at once.
     */
    @Override
    public void createActors() {
        super.createActors();
        getCarData = new CarDataActor<>(
                BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/car/getCarForId")
                        .setPostMethod()
                        .setUseSplitPageEnable(false)
        );
        getCarData.setmActorCall(getCarCall);
        cancelOrderData = new CarDataActor<>(
                BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/timeframe/orderCancel")
                        .setPostMethod()
                        .setUseSplitPageEnable(false)
        );
        cancelOrderData.setmActorCall(canceOrderCall);
        refundOrderData = new CarDataActor<>(
                BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/timeframe/orderRefund")
                        .setPostMethod()
                        .setUseSplitPageEnable(false)
        );
        refundOrderData.setmActorCall(refundOrderCall);
        orderData = new CarDataActor<>(
                BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/timeframe/timeFrameOrderMsg")
                        .setPostMethod()
                        .setUseSplitPageEnable(false)
        );
        orderData.setmActorCall(orderCall);
        payData = new CarDataActor<>(
                BaseActor.ModelOptions.buildModelOption("https://carcheck.example/api/timeframe/timeframeOrderPay")
                        .setPostMethod()
                        .setUseSplitPageEnable(false)
        );
        payData.setmActorCall(payCall);
        // member_openid is added once here, while orderid is added on each pay tap in things().
        payData.addParam("member_openid", CarApplication.getInstance().getUserInfo().getOpenid());
        registerResult();
        initView();
    }

    /**
     * The action buttons are chosen first. Then all intent extras are read, and the order load
     * starts with orderCode as sorderid.
     */
    public void initView() {
        fromWay = getIntent().getStringExtra("fromWay");
        if ("orderlist".equals(fromWay)) {
            mContentUi.buttonLayout.setVisibility(View.VISIBLE);
            mContentUi.submitButton.setVisibility(View.GONE);
        } else {
            mContentUi.buttonLayout.setVisibility(View.GONE);
            mContentUi.submitButton.setVisibility(View.VISIBLE);
        }
        mContentUi.actionBar.setCenterTitle("订单详情");
        isPersonal = getIntent().getStringExtra("isPersonal");
        date = getIntent().getStringExtra("date");
        time = getIntent().getStringExtra("time");
        carInfoBean = (CarInfoBean) getIntent().getSerializableExtra("item");
        orderCode = getIntent().getStringExtra("orderCode");
        orderData.addParam("sorderid", orderCode);
        orderData.execute();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration made in registerResult from createActors.
        unregisterReceiver(payResult);
    }

    public void registerResult() {
        payResult = new PayResult();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jx.pay.result");
        // From Android 13 (TIRAMISU), registerReceiver takes an export flag. RECEIVER_NOT_EXPORTED
        // lets only broadcasts from this app reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(payResult, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(payResult, filter);
        }
    }

    // Receives the payment library's result and closes this page on success.
    public class PayResult extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Acts only when the "resut" extra equals "success". The tips screen opens only if a
            // pay response was stored, but the page finishes in either case.
            if (intent != null && "success".equals(intent.getStringExtra("resut"))) {
                if (mPayResponse != null)
                    CarNavManager.toSuccessTips(mContext,mPayResponse.getCallbackMsg());
                finish();
            }
        }
    }

    @Override
    public void things(View view) {
        super.things(view);
        switch (view.getId()) {
            case R.id.cancel_button:
                // Cancel and book-again both need a loaded order, so a tap before the first
                // successful load does nothing.
                if (orderResponse == null) break;
                cancelOrder();
                break;
            case R.id.refund_button:
                // Any exception while building the refund dialog, for example from reading an
                // order that has not loaded yet, is printed and the tap is otherwise ignored.
                try {
                    refundOrder();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.again_button:
                if (orderResponse == null) break;
                // scarId is parsed with Integer.valueOf, so it must be a decimal integer string,
                // or a NumberFormatException is thrown.
                getCarData.addParam("carid", Integer.valueOf(orderResponse.getData().getScarId()));
                getCarData.execute();
                break;
            case R.id.payment:
            // Both the payment and submit buttons send the same pay request, keyed by orderCode
            // from the intent.
            case R.id.submit:
                payData.addParam("orderid", orderCode);
                payData.execute();
                break;
            case R.id.btn_right_1:
                CarNavManager.toCarWeb(mContext, "https://carcheck.example/blog/open/wordmsg/2", "", "流程");
                break;
        }
    }

    /**
     * Starts no loading indicator. On code 0 it copies the order code, money, shop openid and
     * orderid (as out_trade_no) into a PayBean and opens the payment screen; the outcome comes
     * back through the PayResult broadcast.
     */
    EmptyActorCallBack<PayResponse> payCall = new EmptyActorCallBack<PayResponse>() {

        @Override
        public void beginNetLoad() {

        }

        @Override
        public void resultFromNet(PayResponse response) {
            super.resultFromNet(response);
            if (response.getCode() == 0) {
                mPayResponse = response;
                PayBean bean = new PayBean();
                bean.setOrder_code(response.getOrder_code());
                bean.setOrder_money(response.getOrder_money());
                bean.setShop_openid(response.getShop_openid());
                bean.setOut_trade_no(response.getOrderid());
                Intent intent = new Intent();
                intent.putExtra("pay_info_bean_key", bean);
                intent.setClass(mContext, PayMethodActivity.class);
                startActivity(intent);
            } else {
                ToastUtil2.showToast(mContext, response.getMsg());
            }
        }
    };

    @Override
    public OrderDetailPage createUI() {
        return new OrderDetailPage(this);
    }
}
