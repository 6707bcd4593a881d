/*
 * Shows one status tab of the car-rental order list and handles the buttons on each order: cancel,
 * refund, pay, reorder and opening the order detail. createActor builds five request actors. The
 * list actor is filtered by the tab's Part from the fragment arguments and is rerun after a
 * successful cancel, refund or payment. Each button handler stores the tapped order in
 * orderinfoBean and shows a confirm dialog; on confirmation it adds that order's id and sends the
 * matching request. Payment hands off to PayMethodActivity, and a broadcast receiver, registered
 * only while the tab is visible, reacts to the result, while the static CHANGED flags let onResume
 * reload stale tabs.
 */
package com.dorvolio.car.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.Fragment;
import android.view.View;

import com.dorvolio.car.CarApplication;
import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.car.actor.CarDataActor;
import com.dorvolio.car.adapter.CarOrderAdapter;
import com.dorvolio.car.entity.CarListOrderBean;
import com.dorvolio.car.response.CarOrderListResponse;
import com.dorvolio.citycardcustomermanager.common.OrderClickProvider;
import com.dorvolio.car.response.CarResponse;
import com.dorvolio.car.response.OrderResponse;
import com.dorvolio.car.response.PayResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.contract.MemberPayView;
import com.dorvolio.citycardcustomermanager.entity.Part;
import com.dorvolio.citycardcustomermanager.view.PagerSlidingTabStrip_Order;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.ralletor.base.BaseFragment;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import app.util.ToastUtil2;

import java.text.SimpleDateFormat;

public class CarOrdersFragment extends BaseFragment implements MemberPayView, OrderClickProvider {
    CarDataActor customActor;
    PagerSlidingTabStrip_Order tabStrip;
    Part type;
    /**
     * Stale-data flags shared by every instance of this fragment. Index 0 pairs with part_sa ""
     * and indexes 1 to 3 with "1" to "3", and onResume clears and reloads only the index of its
     * own tab.
     */
    public static boolean[] CHANGED = new boolean[4];
    /**
     * One actor per order action, reused for every tap, with the order's parameters added just
     * before each execute.
     */
    CarDataActor cancelOrderData, refundOrderData, payData;
    CarDataActor cancleActor;
    IWXAPI msgApi;
    PayReq req;
    /**
     * Sets no arguments, yet createActor reads a Serializable Part under "mPartType", so the
     * caller must supply it before the fragment is created.
     */
    public static Fragment newInstance() {
        CarOrdersFragment fragment = new CarOrdersFragment();
        return fragment;
    }

    /**
     * Returns only the list actor as the fragment's content actor; the other four report to their
     * own callback fields.
     */
    @Override
    public BaseActor createActor() {

        // Car lookup used by reorder for orders whose subscribe type is not 2; a single request
        // with no paging.
        getCarData = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://api.carrental.example/api/car/getCarForId").setPostMethod().setUseSplitPageEnable(false));

        getCarData.setmActorCall(getCarCall);

        cancelOrderData = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://api.carrental.example/api/timeframe/orderCancel").setPostMethod().setUseSplitPageEnable(false));

        cancelOrderData.setmActorCall(canceOrderCall);


        refundOrderData = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://api.carrental.example/api/timeframe/orderRefund").setPostMethod().setUseSplitPageEnable(false));


        refundOrderData.setmActorCall(refundOrderCall);

        payData = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://api.carrental.example/api/timeframe/timeframeOrderPay")
                .setPostMethod().setUseSplitPageEnable(false));
        // The openid is added only if a user is logged in when the actors are built.
        if(CarApplication.getInstance().getUserInfo()!=null){
            payData.addParam("member_openid", CarApplication.getInstance().getUserInfo().getOpenid());
        }

        payData.setmActorCall(payCall);
        // A subclass keeps the answer type, which a plain fragment callback does not give.
        customActor = new CarDataActor<CarOrderListResponse>(BaseActor.ModelOptions.buildModelOption("https://api.carrental.example/api/timeframe/timeFrameOrderList").setPostMethod().setUseSplitPageEnable(true).setLenght(15)) {};
        // The tab's status value is sent as vehicleType, returned by getStatus and compared in
        // onResume.
        type = (Part) getArguments().getSerializable("mPartType");
        customActor.addParam("vehicleType", type.part_sa);
        customActor.setmActorCall(this);
        // Starts the first list load as soon as the actors exist.
        customActor.reExecute();
        return customActor;
    }


    /**
     * On success opens the appointment screen with the fetched car and the order last tapped;
     * otherwise shows the server message.
     */
    EmptyActorCallBack<CarResponse> getCarCall = new EmptyActorCallBack<CarResponse>() {
        @Override
        public void beginNetLoad() {
            ((CarOrderAdapter) mContentUi).showProgress("正在提交");
        }

        @Override
        public void resultFromNet(CarResponse carResponse) {
            super.resultFromNet(carResponse);
            if (carResponse.getCode() == 0) {
                CarNavManager.toAppoIntMent(mContext, carResponse.getCarInfoBean(),orderinfoBean);

            } else {
                ToastUtil2.showToast(mContext, carResponse.getMsg());
            }
        }
    };

    /**
     * The order last tapped. The dialog listeners read it only when the user confirms, so a new
     * tap before that changes which order gets sent.
     */
    CarListOrderBean orderinfoBean;
    /**
     * Routes taps by view id. Action buttons carry their order as the plain tag, and any other
     * view is handled as a row that holds its order under the tag key R.layout.car_order_item.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.cancle_btn:
                    orderinfoBean = (CarListOrderBean) view.getTag();
                    ((CarOrderAdapter) mContentUi).showPayDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            cancelOrderData.addParam("des", "");//订单取消说明
                            cancelOrderData.addParam("sorderid", orderinfoBean.getSorderid());//订单id

                            cancelOrderData.execute();
                        }
                    }, "您确定要取消订单", "立即取消");
                    break;

                case R.id.back_money_btn:
                    orderinfoBean = (CarListOrderBean) view.getTag();


                    String money = "";
                    // The fee note appears only when the rate is positive and refunds equals 1; a
                    // rate of 10, for example, adds a 10% fee line to the question.
                    if(orderinfoBean.getCbackrate()>0 && orderinfoBean.getRefunds()==1){
                        money = "您确定申请退款？\n退款将收取 "+orderinfoBean.getCbackrate()+"%，作为手续费";
                    }else{
                        money = "您确定申请退款？";
                    }

                    ((CarOrderAdapter) mContentUi).showPayDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            refundOrderData.addParam("des", "");//订单退款说明
                            refundOrderData.addParam("sorderid", orderinfoBean.getSorderid());//订单id

                            refundOrderData.execute();
                        }
                    },  money, "申请退款");
                    break;

                case R.id.sure_btn:
                    orderinfoBean = (CarListOrderBean) view.getTag();

                    ((CarOrderAdapter) mContentUi).showPayDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            payData.addParam("orderid", orderinfoBean.getSorderid());
                            payData.execute();
                        }
                    }, "您确定立即付款", "付款");
                    break;

                case R.id.reorder_btn:
                    orderinfoBean = (CarListOrderBean) view.getTag();
                    // Type 2 orders go straight to the group screen. Other orders first fetch the
                    // car by id, and getCarCall then continues to the appointment screen.
                    if(2==orderinfoBean.getSsubscribetype()){
                        CarNavManager.toCarGroup(mContext, orderinfoBean);
                    }else{
                        getCarData.addParam("carid", Integer.valueOf(orderinfoBean.getScarId()));//车辆id
                        getCarData.execute();
                    }

                    break;
                default:
                    // instanceof is also false for null, so a view with no order under that key
                    // does nothing.
                    if(view.getTag(R.layout.car_order_item) instanceof CarListOrderBean){
                        CarListOrderBean listOrderBean = (CarListOrderBean) view.getTag(R.layout.car_order_item);
                        if(2==listOrderBean.getSsubscribetype()){
                            CarNavManager.toCarGroupOrder(mContext,listOrderBean.getSorderid(),"orderlist");
                        }else{
                            CarNavManager.toCarOrder(mContext, listOrderBean.getSorderid(),"orderlist");
                        }
                    }

                break;
            }
        }
    };
    CarDataActor getCarData;

    /**
     * Cancel and refund both reload the list on success so the order shows its new state.
     */
    EmptyActorCallBack<OrderResponse> canceOrderCall = new EmptyActorCallBack<OrderResponse>() {
        @Override
        public void beginNetLoad() {
            ((CarOrderAdapter) mContentUi).showProgress("正在提交");
        }

        @Override
        public void resultFromNet(OrderResponse orderUnionpayResponse) {
            super.resultFromNet(orderUnionpayResponse);
            if (orderUnionpayResponse.getCode() == 0) {
                customActor.reExecute();
            } else {
                ToastUtil2.showToast(mContext, orderUnionpayResponse.getMsg());
            }
        }
    };
    EmptyActorCallBack<OrderResponse> refundOrderCall = new EmptyActorCallBack<OrderResponse>() {
        @Override
        public void beginNetLoad() {
            ((CarOrderAdapter) mContentUi).showProgress("正在提交");
        }

        @Override
        public void resultFromNet(OrderResponse orderUnionpayResponse) {
            super.resultFromNet(orderUnionpayResponse);
            if (orderUnionpayResponse.getCode() == 0) {
                customActor.reExecute();
            } else {
                ToastUtil2.showToast(mContext, orderUnionpayResponse.getMsg());
            }
        }
    };

    /**
     * Keeps the response so the receiver can later show its callback message, then copies it into
     * a PayBean for PayMethodActivity; the server's orderid becomes out_trade_no.
     */
    EmptyActorCallBack<PayResponse> payCall = new EmptyActorCallBack<PayResponse>() {
        @Override
        public void resultFromNet(PayResponse payResponse) {
            super.resultFromNet(payResponse);
            if (payResponse.getCode() == 0) {
                mPayResponse = payResponse;
                PayBean payBean = new PayBean();
                payBean.setOrder_code(payResponse.getOrder_code());
                payBean.setOrder_money(payResponse.getOrder_money());
                payBean.setShop_openid(payResponse.getShop_openid());
                payBean.setOut_trade_no(payResponse.getOrderid());

                Intent intent = new Intent();
                intent.putExtra("pay_info_bean_key", payBean);
                intent.setClass(mContext, PayMethodActivity.class);
                startActivity(intent);

            } else {
                ToastUtil2.showToast(mContext, payResponse.getMsg());
            }
        }

        @Override
        public void beginNetLoad() {
        }

    };
    PayResponse mPayResponse;
    public void rePay(){
    }
    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public String getStatus() {
        return type.part_sa;
    }

    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd");

    CarDataActor takeActor;

    /**
     * A paged list with pull-to-refresh and load-more, with this fragment as its listener.
     */
    @Override
    public CarOrderAdapter createUI() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setLoadMoreEnable(true);
        options.setRefreshEnable(true);
        return new CarOrderAdapter(this, options);
    }

    /**
     * Hands the server's current time to the adapter through its userId field before the base
     * class binds the page.
     */
    public void resultFromNet(CarOrderListResponse inviteListResponse) {
        if(tabStrip!=null){
            if(inviteListResponse.getCode()==0){

            }
        }

        ((CarOrderAdapter) mContentUi).userId = inviteListResponse.getNowTime();
        super.resultFromNet(inviteListResponse);

    }

    public void setHeader(PagerSlidingTabStrip_Order tabStrip) {
        this.tabStrip = tabStrip;
    }

    PayResult payResult;
    /**
     * customActor is the only actor given this fragment as its callback, so each response arriving
     * here is cast to the list type.
     */
    @Override
    public void resultFromNet(BaseResponse inviteListResponse) {
        resultFromNet((CarOrderListResponse) inviteListResponse);
    }

    /**
     * A stored pay_result flag is consumed once and marks tabs 0 and 1 stale. After that, only the
     * flag of this tab is cleared and reloaded. With part_sa "2" and CHANGED[2] true, for example,
     * CHANGED[2] becomes false and the list reloads, while the other flags wait until their own
     * tabs resume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(PreferenceHelper.getBoolean("pay_result")){
            PreferenceHelper.putBoolean2("pay_result",false);
            CHANGED[0] = true;
            CHANGED[1] = true;
        }
        boolean changed_0 = "".equals(type.part_sa)&&CHANGED[0];
        boolean changed_1 = "1".equals(type.part_sa)&&CHANGED[1];
        boolean changed_2 = "2".equals(type.part_sa)&&CHANGED[2];
        boolean changed_3 = "3".equals(type.part_sa)&&CHANGED[3];
            if(changed_0){
            CHANGED[0] = false;
            customActor.reExecute();
        }else if(changed_1){
            CHANGED[1] = false;
            customActor.reExecute();
        }else if(changed_2){
            CHANGED[2] = false;
            customActor.reExecute();
        }else if(changed_3){
            CHANGED[3] = false;
            customActor.reExecute();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Any exception from unregistering is ignored, such as the IllegalArgumentException
        // Android throws for a receiver that is no longer registered.
        if(payResult!=null){
            try {
                // the receiver was registered on the application context
                CarApplication.getInstance().unregisterReceiver(payResult);
                payResult = null;

            } catch (Exception e) {
            }

        }
    }

    /**
     * Reacts to the pay library's result broadcast. Only the extra "resut" equal to "success"
     * counts: it opens the success page with the stored callback message and reloads the list.
     */
    public class PayResult extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if ("success".equals(intent.getStringExtra("resut"))) {//支付成功
                    //支付成功 回调接口返回信息 显示在支付成功页面
                    if (mPayResponse != null) {
                        CarNavManager.toSuccessTips(mContext, mPayResponse.getCallbackMsg());
                    }
                    if (customActor!=null) {
                        customActor.reExecute();
                    }

                }
            }

        }
    }


    /**
     * Creates a new receiver on each call and registers it on the application context;
     * setUserVisibleHint unregisters it when the tab is hidden.
     */
    public void registerResult() {

        payResult = new PayResult();

        IntentFilter filter = new IntentFilter();

        filter.addAction("com.jx.pay.result");

        CarApplication.getInstance().registerReceiver(payResult, filter);//注册广播
    }

    /**
     * When the tab becomes visible it refreshes and starts listening for pay results, and when it
     * is hidden it stops listening. Both steps are skipped while the application instance is null.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (CarApplication.getInstance() != null) {
            if (!isVisibleToUser) {

                if (payResult != null) {
                    CarApplication.getInstance().unregisterReceiver(payResult);
                    payResult = null;
                }
            } else {
                onRefresh();
                registerResult();


            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    public void close() {

    }

    @Override
    public void toMemberPay(String code, String money) {

    }
}
