/*
 * Shows a web page in a WebView and links it to the native payment screen. createActors builds the
 * address from the "url" extra plus origin, member and union-id query parameters, loads it, and
 * registers the PayResult receiver, which onDestroy unregisters. showMessage takes an order code
 * and sends it to the order_status endpoint. On status "y", orderStatusCallback opens
 * PayMethodActivity. PayResult then turns the payment outcome broadcast into a go_redirect
 * JavaScript call on the same WebView.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import app.util.ToastUtil2;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.contract.MessageView;
import com.dorvolio.citycardcustomermanager.page.WebInfoPage;
import com.dorvolio.citycardcustomermanager.response.OrderStatusResponse;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.model.BaseActor;

import java.util.HashMap;

import org.json.JSONObject;

public class WebInfoActivity extends BaseActivity<WebInfoPage> implements MessageView {
    String url;
    PayResult payResultReceiver;


    @Override
    public void showMessage(String message) {
        // A new actor is built on each call. The message text is sent as order_code, and the reply
        // is handled by orderStatusCallback.
        BaseActor busHomeActor = new SignedActor(
                BaseActor.ModelOptions.buildModelOption("https://service.example//api/deal/order_status")
                        .setUseSplitPageEnable(true).setPostMethod());

        busHomeActor.addParam("order_code", message);
        busHomeActor.setmActorCall(orderStatusCallback);
        busHomeActor.execute();
    }


    @Override
    public void createActors() {
        super.createActors();
        url = getIntent().getStringExtra("url");
        if (!TextUtils.isEmpty(url)) {
            if (url.contains("?")) {
                url += "&origin=1";
            } else {
                url += "?origin=1";
            }
        }
        // Later parameters are appended with "&" because, for a non-empty url, the step above has
        // already put a "?" in place. An address that contains openid anywhere gets no
        // member_openid.
        if(url != null && !url.contains("openid")){
            url+="&member_openid=" + MainApplication.getProfile().getOpenid();
        }
        // The union id is read from preferences and appended only when it is non-empty.
        String unionId = PreferenceHelper.getString("wx_union_id");

            if (!TextUtils.isEmpty(unionId)) {
                url += "&union_id=" + unionId;
        }
        mContentUi.actionBar.setCenterTitle(getIntent().getStringExtra("name"));
        // clients=androidapp goes in the map argument of loadUrl, separately from the query
        // string.
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("clients", "androidapp");
        mContentUi.webView.loadUrl(url, map);
        registerResult();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws for a receiver that is not registered, so the call is guarded.
        // The field is cleared only after a successful unregister.
        if (payResultReceiver != null) {
            try {
                unregisterReceiver(payResultReceiver);
                payResultReceiver = null;
            } catch (Exception e) {

            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. With no history left, the activity finishes, and
        // the key still reaches the base handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (mContentUi.webView.canGoBack()) {
                mContentUi.webView.goBack();
                return true;
            } else {
                finish();
            }
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onResume() {
        super.onResume();
        mContentUi.reloadIfNeeded();
    }

    /**
     * Only broadcasts with action com.jx.pay.result, from senders holding
     * PayMethodActivity.PAY_RESULT_PERMISSION, reach PayResult. The null scheduler means onReceive
     * runs on the main thread.
     */
    public void registerResult() {
        payResultReceiver = new PayResult();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.jx.pay.result");
        registerReceiver(payResultReceiver, filter, PayMethodActivity.PAY_RESULT_PERMISSION, null);
    }

    @Override
    public void things(View v) {
        switch (v.getId()) {
            case R.id.btn_left_back:
                if (mContentUi.webView.canGoBack()) {
                    mContentUi.webView.goBack();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Shows a progress dialog around the order-status request. On status "y" it copies the shop
     * openid, order code, money and out trade number into a PayBean and passes it under
     * pay_info_bean_key. Otherwise it toasts the server message.
     */
    EmptyActorCallBack<OrderStatusResponse> orderStatusCallback = new EmptyActorCallBack<OrderStatusResponse>() {

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在获取订单信息");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }

        @Override
        public void resultFromNet(OrderStatusResponse object) {
            super.resultFromNet(object);
            if ("y".equals(object.getStatus())) {
                PayBean bean = new PayBean();
                bean.setShop_openid(object.getData().getShop_openid());
                bean.setOrder_code(object.getData().getOrder_code());
                bean.setOrder_money(object.getData().getOrder_money());
                bean.setOut_trade_no(object.getData().getOut_trade_no());
                Intent intent = new Intent();
                intent.putExtra("pay_info_bean_key", bean);
                intent.setClass(mContext, PayMethodActivity.class);
                startActivity(intent);
            } else {
                ToastUtil2.showToast(mContext, object.getMsg());
            }
        }
    };


    /**
     * The "resut" extra selects the branch. "success" reports status "1", "fail" reports status
     * "0", and any other value or a null intent is ignored. Both branches pass pay_money and
     * pay_method_name from the broadcast to the page.
     */
    public class PayResult extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null && "success".equals(intent.getStringExtra("resut"))) {
                JSONObject json = new JSONObject();
                try {
                    json.put("status", "1");
                    json.put("payMoney", intent.getStringExtra("pay_money"));
                    json.put("payMethodName", intent.getStringExtra("pay_method_name"));
                    // escape for embedding inside a single-quoted JavaScript string literal
                    String payload = json.toString().replace("\\", "\\\\").replace("'", "\\'");
                    // Backslashes are doubled before quotes are escaped, so a method name a'b
                    // reaches the script as a\'b. The reverse order would yield a\\'b, which ends
                    // the string early.
                    mContentUi.webView.loadUrl("javascript:go_redirect('" + payload + "')");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // pendingCallback is cleared here even if building the script threw.
                mContentUi.pendingCallback = null;
            } else if (intent != null && "fail".equals(intent.getStringExtra("resut"))) {
                try {
                    JSONObject json = new JSONObject();
                    json.put("status", "0");
                    json.put("payMoney", intent.getStringExtra("pay_money"));
                    json.put("payMethodName", intent.getStringExtra("pay_method_name"));
                    // escape for embedding inside a single-quoted JavaScript string literal
                    String payload = json.toString().replace("\\", "\\\\").replace("'", "\\'");
                    mContentUi.webView.loadUrl("javascript:go_redirect('" + payload + "')");
                    // In this branch, pendingCallback is cleared only when the script was sent
                    // without an exception.
                    mContentUi.pendingCallback = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    @Override
    public WebInfoPage createUI() {
        return new WebInfoPage(this);
    }
}
