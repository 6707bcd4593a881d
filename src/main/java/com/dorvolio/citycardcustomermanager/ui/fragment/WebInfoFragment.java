/*
 * Shows a web page in a fragment and links it to a native payment flow. createActors builds the
 * page url, hides the action bar, loads the page with a clients header and registers a receiver
 * for payment results. When showMessage receives an order code, it posts that code to an order
 * status endpoint; on status "y" the returned order fields go into a PayBean and PayMethodActivity
 * starts. The receiver reports success or failure back to the page through the go_redirect
 * JavaScript function, and onDestroyView unregisters it.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;

import app.util.ToastUtil2;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.contract.MessageView;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.WebInfoPage;
import com.dorvolio.citycardcustomermanager.response.OrderStatusResponse;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.ralletor.fragment.PageFragment;
import com.ralletor.model.BaseActor;

import java.util.HashMap;

import org.json.JSONObject;

public class WebInfoFragment extends PageFragment<WebInfoPage> implements MessageView {
    String url;
    /**
     * Set by registerResult and nulled in onDestroyView after a successful unregister.
     */
    PayResult payResultReceiver;


    @Override
    public void showMessage(String message) {
        // The message is treated as an order code and sent as the order_code parameter of a POST;
        // the reply is handled by orderStatusCallback.
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://citycard.example//api/deal/order_status").setUseSplitPageEnable(true).setPostMethod());
        actor.addParam("order_code",message);
        actor.setmActorCall(orderStatusCallback);
        actor.execute();
    }

    /**
     * beginNetLoad shows a progress message and complete dismisses it.
     */
    EmptyActorCallBack<OrderStatusResponse> orderStatusCallback = new EmptyActorCallBack<OrderStatusResponse>() {

        @Override
        public void resultFromNet(OrderStatusResponse data) {
            super.resultFromNet(data);
            // Only status "y" starts payment, and data.getData() must then be non-null, since its
            // fields are read without a check. Any other status shows the reply's msg as a toast.
            if ("y".equals(data.getStatus())){
                PayBean payBean = new PayBean();
                payBean.setShop_openid(data.getData().getShop_openid());
                payBean.setOrder_code(data.getData().getOrder_code());
                payBean.setOrder_money(data.getData().getOrder_money());
                payBean.setOut_trade_no(data.getData().getOut_trade_no());
                Intent intent = new Intent();
                // The PayBean goes under the pay_info_bean_key extra and carries shop_openid,
                // order_code, order_money and out_trade_no copied from the reply.
                intent.putExtra("pay_info_bean_key",payBean);
                intent.setClass(mContext,PayMethodActivity.class);
                startActivity(intent);
            }else {
                ToastUtil2.showToast(mContext,data.getMsg());
            }
        }

        @Override
        public void beginNetLoad() {
            mContentUi.showProgress("正在获取订单信息");
        }

        @Override
        public void complete() {
            mContentUi.dismissProgress();
        }
    };

    @Override
    public void createActors() {
        super.createActors();

        // The base URL already has a query string, so the branch below appends "&origin=1", for
        // example "...&member_id=42&origin=1".
        // A guest (no profile yet) opens the page without a member id.
        url = "https://citycard.example//wxstore/oil?menu_id=13&member_id="
                + (MainApplication.getProfile() == null ? "" : MainApplication.getProfile().getMember_id());
        if (!TextUtils.isEmpty(url)){
            if (url.contains("?")){
                url = url + "&origin=1";
            }else {
                url = url + "?origin=1";
            }
        }
        //隐藏公共头
        mContentUi.actionBar.setVisibility(View.GONE);
        //发送起始Header
        HashMap<String,String> header = new HashMap<>();
        header.put("clients","androidapp");
        mContentUi.webView.loadUrl(url,header);
        //注册支付结果回调
        registerResult();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The null check skips unregistering when registerResult never ran; exceptions from
        // unregisterReceiver are caught and ignored.
        if (payResultReceiver!=null){
            try{
                getContext().unregisterReceiver(payResultReceiver);
                payResultReceiver = null;
            }catch (Exception e){

            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public WebInfoPage createUI() {
        return new WebInfoPage(this);
    }

    public void registerResult(){
        payResultReceiver = new PayResult();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.jx.pay.result");
        // From API level 33 the receiver is registered as not exported; below that, senders need
        // the PAY_RESULT permission built from the package name.
        if (Build.VERSION.SDK_INT >= 33){
            getContext().registerReceiver(payResultReceiver,intentFilter,Context.RECEIVER_NOT_EXPORTED);
        }else {
            getContext().registerReceiver(payResultReceiver,intentFilter,getContext().getPackageName()+".permission.PAY_RESULT",null);
        }
    }


    /**
     * The back button steps back in the WebView's history when possible; at the first page it does
     * nothing. Other ids are ignored.
     */
    public void things(View view) {
        switch (view.getId()){
            case R.id.btn_left_back:
                if (((WebInfoPage)mContentUi).webView.canGoBack()){
                    ((WebInfoPage)mContentUi).webView.goBack();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public View.OnClickListener getClickListener() {
        // Returns null, so this fragment supplies no shared click listener.
        return null;
    }

    public class PayResult extends BroadcastReceiver{
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the resut extra: "success" reports status "1", "fail" reports status "0", and
            // any other value or a null intent is ignored.
            if (intent!=null&&"success".equals(intent.getStringExtra("resut"))){
                // go_redirect receives the JSON as one quoted string rather than an object, so the
                // page must parse it. For example, {"status":"1","payMoney":"10.00",...} arrives
                // as a string.
                JSONObject data = new JSONObject();
                // The try covers only the JSON and the script call; pendingCallback is cleared
                // after it, so it is reset even if that part throws.
                try{
                    data.put("status","1");
                    data.put("payMoney",intent.getStringExtra("pay_money"));
                    data.put("payMethodName",intent.getStringExtra("pay_method_name"));
                    // 以转义后的字符串字面量传入，避免参数内容被当作脚本执行
                    ((WebInfoPage)mContentUi).webView.loadUrl("javascript:go_redirect("+JSONObject.quote(data.toString())+")");
                }catch (Exception e){
                    e.printStackTrace();
                }
                ((WebInfoPage)mContentUi).pendingCallback = null;
            }else if (intent!=null&&"fail".equals(intent.getStringExtra("resut"))){
                try{
                    JSONObject data = new JSONObject();
                    data.put("status","0");
                    data.put("payMoney",intent.getStringExtra("pay_money"));
                    data.put("payMethodName",intent.getStringExtra("pay_method_name"));
                    ((WebInfoPage)mContentUi).webView.loadUrl("javascript:go_redirect("+JSONObject.quote(data.toString())+")");
                    ((WebInfoPage)mContentUi).pendingCallback = null;
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }
    }
}
