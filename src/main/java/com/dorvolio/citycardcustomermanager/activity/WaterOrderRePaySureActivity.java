/*
 * Confirms and re-pays an existing water order passed in under "items". createActors shows the
 * order, prepares an order query actor keyed by the order code, and registers a receiver for
 * payment results. On submit the query runs. When its reply has status "y", the returned order
 * code, shop openid, amount and trade number are put into a PayBean and handed to the payment
 * method screen; otherwise the server message is toasted. A "success" broadcast opens the water
 * purchase screen and closes this one, and onDestroy unregisters the receiver.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.WaterRepaySurePresenter;
import com.dorvolio.citycardcustomermanager.response.OrderDetialsResponse;
import com.dorvolio.citycardcustomermanager.response.WaterAllBuyResponse;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.ralletor.model.BaseActor;

public class WaterOrderRePaySureActivity extends BaseActivity<WaterRepaySurePresenter> {

    WaterAllBuyResponse.DataBean orderBean;
    PayResult payResultReceiver;
    SignedActor orderQueryActor;

    @Override
    public void createActors() {

        // getOrder_code is called on this bean directly below, so the extra is required when the
        // screen opens.
        orderBean = (WaterAllBuyResponse.DataBean) getIntent().getSerializableExtra("items");

        orderQueryActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://app.example//api/pay/order_query").setUseSplitPageEnable(false).setPostMethod());
        orderQueryActor.addParam("out_trade_no", orderBean.getOrder_code());
        orderQueryActor.setmActorCall(orderDetailsCallback);
        // The screen displays the order data from the intent. The query reply is used only to
        // build the payment request.
        mContentUi.showOrderInfo(orderBean);


        // Registered here and removed only in onDestroy, so result broadcasts that arrive while
        // the payment screen is on top still reach this activity.
        registerResult();
    }

    EmptyActorCallBack orderDetailsCallback = new EmptyActorCallBack<OrderDetialsResponse>() {
        @Override
        public void resultFromNet(OrderDetialsResponse object) {
            super.resultFromNet(object);
            if ("y".equals(object.getStatus())) {
                // All four payment fields come from the query reply, not from the intent's
                // orderBean.
                PayBean payBean = new PayBean();
                payBean.setOrder_code(object.getData().getOrder_code());
                payBean.setShop_openid(object.getData().getShop_openid());
                payBean.setOrder_money(object.getData().getOrder_money());
                payBean.setOut_trade_no(object.getData().getOut_trade_no());

                Intent intent = new Intent();
                intent.putExtra("pay_info_bean_key", payBean);
                intent.setClass(WaterOrderRePaySureActivity.this, PayMethodActivity.class);
                startActivity(intent);
            } else {
                mContentUi.showToastMessage(object.getInfo());
            }
        }

        @Override
        public void beginNetLoad() {

        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (payResultReceiver != null) {
            try {
                // Any exception from unregistering is swallowed, and in that case the field is
                // left set.
                unregisterReceiver(payResultReceiver);
                payResultReceiver = null;
            } catch (Exception e) {

            }
        }
    }

    public void registerResult() {
        payResultReceiver = new PayResult();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jx.pay.result");
        registerReceiver(payResultReceiver, intentFilter);
    }

    public class PayResult extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Only an extra "resut" equal to "success" counts. Any other value, or a missing
            // extra, leaves the screen open.
            if (intent != null && "success".equals(intent.getStringExtra("resut"))) {
                ActivityNavigator.openWaterBuy(WaterOrderRePaySureActivity.this);
                finish();
            }
        }
    }

    public void submit() {
        // The guard runs before the query, so without an order no request is sent.
        if (orderBean == null) {
            mContentUi.showToastMessage("请选择送货地址");
            return;
        }
        orderQueryActor.reExecute();
    }

    @Override
    public void things(View view) {
        int id = view.getId();
        if (id == R.id.btn_left_back) {
            finish();
        } else if (id == R.id.submit) {
            submit();
        }
    }

    @Override
    public WaterRepaySurePresenter createUI() {
        return new WaterRepaySurePresenter(this);
    }
}
