/*
 * Drives one tab of the order list. It builds signed request actors for listing, cancelling,
 * confirming receipt, re-paying and balance-paying orders, and wires the row buttons to them
 * through one shared click listener. A tap stores the tapped order in selectedOrder, shows a
 * confirm dialog on the OrderFragment UI, then runs the matching actor with one of the callbacks
 * below. Re-pay routes by pay method: to a password keypad and balance payment, to Alipay on a
 * worker thread, or to WeChat via payHandler. createActor must run before any click, since it
 * creates every actor and the WeChat request objects, and onResume reloads the list when this
 * tab's static refresh flag is set.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.callback.DefaultSignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.contract.MemberPayView;
import com.dorvolio.citycardcustomermanager.entity.OrderProductBean;
import com.dorvolio.citycardcustomermanager.entity.OrderinfoBean;
import com.dorvolio.citycardcustomermanager.entity.WxPayBean;
import com.dorvolio.citycardcustomermanager.pay.AlipayResult;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.CreateOrderMemberPayResponse;
import com.dorvolio.citycardcustomermanager.response.CreateOrderWxResponse;
import com.dorvolio.citycardcustomermanager.response.OrdersResponse;
import com.dorvolio.citycardcustomermanager.response.RePayResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.OrderFragment;
import com.dorvolio.citycardcustomermanager.view.PagerSlidingTabStrip_Order;
import com.ralletor.base.BaseListFragment;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.List;

/**
 * 订单主界面
 */
public class OrdersFragment extends BaseListFragment implements MemberPayView {

    /**
     * 刷新订单列表需要，true重新请求，false不请求
     */
    public static  boolean refreshFlags[] = new boolean[5];
    /**
     * Created in createActor and returned there as the list's actor, filtered by partType through
     * the logistics_status parameter.
     */
    DefaultSignedActor orderListActor;
    DefaultSignedActor cancelActor;
    DefaultSignedActor refundActor;
    DefaultSignedActor confirmActor;
    /**
     * order_id is set again on each pay tap, while member_id and origin are set once in
     * createActor.
     */
    DefaultSignedActor repayActor;
    /**
     * Run only from toMemberPay, which sets order_code and pwd before every run.
     */
    DefaultSignedActor balancePayActor;
    /**
     * Status filter read from the "mPartType" argument; "" and "1" to "4" select slots 0 to 4 of
     * refreshFlags in onResume.
     */
    String partType;
    PagerSlidingTabStrip_Order headerStrip;
    /**
     * Set from the tapped view's tag before each dialog; the dialog listeners read this field, not
     * a captured copy, when the user confirms.
     */
    OrderinfoBean selectedOrder;
    /**
     * Row buttons carry their OrderinfoBean as the default view tag, and the comment button also
     * carries an OrderProductBean under the R.id.to_comment key; getClickListener hands this
     * listener to the list base class.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.order_item_refund:
                    //退款
                    selectedOrder = (OrderinfoBean) v.getTag();
                    // Opens the refund screen with the whole order instead of running refundActor
                    // here.
                    ActivityNavigator.openBackMoney(mContext, selectedOrder);

                    break;
                case R.id.order_item_check_logistics:
                    //查看物流

                    break;
                case R.id.order_item_pay:
                    //去支付
                    selectedOrder = (OrderinfoBean) v.getTag();
                    // Set before the dialog so the actor already holds this order's id when the
                    // user confirms.
                    repayActor.addParam("order_id", selectedOrder.getOrder_id());
                    ((OrderFragment) mContentUi).showConfirmDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Pay method "2" needs the WeChat response type, so it uses
                            // wxPayCallback; every other method goes through repayCallback, which
                            // branches on the method the server returns.
                            if ("2".equals(selectedOrder.getPay_method())) {
                                //微信支付
                                repayActor.reExecute(wxPayCallback);
                            } else {
                                repayActor.reExecute(repayCallback);
                            }

                        }
                    }, "您确定立即付款", "立即支付");

                    break;
                case R.id.order_item_take:
                    //确认收货
                    selectedOrder = (OrderinfoBean) v.getTag();
                    ((OrderFragment) mContentUi).showConfirmDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Only the order fields are added here; member_id was added once in
                            // createActor.
                            confirmActor.addParam("order_code", selectedOrder.getOrder_code());
                            confirmActor.addParam("order_id", selectedOrder.getOrder_id());
                            confirmActor.reExecute(refreshCallback);
                        }
                    }, "您确定已收到商品", "确认收货");

                    break;
                case R.id.order_item_cancle:
                    selectedOrder = (OrderinfoBean) v.getTag();
                    ((OrderFragment) mContentUi).showConfirmDialog(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            cancelActor.addParam("order_code", selectedOrder.getOrder_code());
                            cancelActor.addParam("order_id", selectedOrder.getOrder_id());
                            cancelActor.reExecute(refreshCallback);
                        }
                    }, "您确定要取消订单", "立即取消");

                    break;
                case R.id.to_comment:
                    OrderinfoBean orderinfoBean = (OrderinfoBean) v.getTag();
                    // The product travels under its own tag key because the default tag already
                    // holds the order.
                    OrderProductBean goodsBean = (OrderProductBean) v.getTag(R.id.to_comment);
                    ActivityNavigator.openComments(mContext, goodsBean.getGoods_id(), orderinfoBean.getOrder_code(), "");
                    break;
                default:
                    if (v.getTag(R.layout.orders_item) instanceof OrderinfoBean) {
                        OrderinfoBean data = (OrderinfoBean) v.getTag(R.layout.orders_item);
                    }
                    break;
            }
        }
    };
    /**
     * Allocated once in createActor and refilled field by field by wxPayCallback before each
     * launch.
     */
    PayReq payReq;
    IWXAPI wxApi;
    /**
     * Reports the balance-payment outcome to the keypad: success, or failure with the server's
     * info message. beginNetLoad shows nothing, and complete dismisses progress.
     */
    EmptyActorCallBack<CreateOrderMemberPayResponse> memberPayCallback = new EmptyActorCallBack<CreateOrderMemberPayResponse>() {
        @Override
        public void onError(CreateOrderMemberPayResponse baseResponse) {
            ((OrderFragment) mContentUi).passwordKeypad.setPasswordState(false, baseResponse.info);
        }

        @Override
        public void resultFromNet(CreateOrderMemberPayResponse baseResponse) {
            if ("y".equals(baseResponse.status)) {
                if (((OrderFragment) mContentUi).passwordKeypad != null) {
                    ((OrderFragment) mContentUi).passwordKeypad.setPasswordState(true);
                }
            } else {
                if (((OrderFragment) mContentUi).passwordKeypad != null) {
                    ((OrderFragment) mContentUi).passwordKeypad.setPasswordState(false, baseResponse.info);
                }
            }
        }

        @Override
        public void beginNetLoad() {

        }

        @Override
        public void complete() {
            ((OrderFragment) mContentUi).dismissProgress();
        }
    };
    /**
     * Re-parses the loosely typed data of a re-pay answer into the member-pay data shape.
     */
    Gson gson = new Gson();
    /**
     * Handles the re-pay answer for every method except "2". Method "1" leads to balance payment,
     * method "3" to Alipay, and any other method or a status other than "y" does nothing beyond
     * dismissing progress.
     */
    public EmptyActorCallBack<RePayResponse> repayCallback = new EmptyActorCallBack<RePayResponse>() {
        @Override
        public void beginNetLoad() {

            ((OrderFragment) mContentUi).showProgress("正在创建支付环境");
        }

        @Override
        public void complete() {
            ((OrderFragment) mContentUi).dismissProgress();
        }

        @Override
        public void onError(RePayResponse s) {
            ((OrderFragment) mContentUi).showToastMessage(s.info);
        }

        @Override
        public void resultFromNet(final RePayResponse s) {
            if ("y".equals(s.status)) {
                if ("1".equals(s.getPay_method())) {
                    // getData() is turned back into JSON text and parsed as
                    // CreateOrderMemberPayResponse.DataBean, so its fields must match that type.
                    CreateOrderMemberPayResponse.DataBean dataBean = gson.fromJson(s.getData().toString(), CreateOrderMemberPayResponse.DataBean.class);
                    // statusX "1" opens the password keypad for this order code; any other value
                    // shows the server message and pays from balance at once with an empty
                    // password.
                    if ("1".equals(dataBean.getStatusX())) {
                        ((OrderFragment) mContentUi).showPasswordKeypad(dataBean.getOrder_code());
                    } else {
                        ((OrderFragment) mContentUi).showToastMessage(s.info);
                        toMemberPay("", dataBean.getOrder_code());
                    }
                } else if ("3".equals(s.getPay_method())) {
                    // 支付宝支付在子线程中调用
                    Runnable payRunnable = new Runnable() {
                        @Override
                        public void run() {
                            // PayTask.pay blocks until the Alipay flow ends, which is why it runs
                            // on payThread; mContext must be an Activity or this cast fails.
                            PayTask alipay = new PayTask((Activity) mContext);
                            String result = alipay.pay(s.getData().toString());

                            // Hands the raw result string to payHandler as message 5 rather than
                            // touching the UI from this worker thread.
                            Message msg = new Message();
                            msg.what = 5;
                            msg.obj = result;

                            payHandler.sendMessage(msg);
                        }
                    };
                    Thread payThread = new Thread(payRunnable);
                    payThread.start();
                }
            }
        }
    };

    /**
     * Copies the server's WeChat prepay data into payReq and asks payHandler, with message 13, to
     * launch WeChat.
     */
    EmptyActorCallBack<CreateOrderWxResponse> wxPayCallback = new EmptyActorCallBack<CreateOrderWxResponse>() {
        @Override
        public void beginNetLoad() {
            ((OrderFragment) mContentUi).showProgress("正在下单");
        }

        @Override
        public void complete() {
            ((OrderFragment) mContentUi).dismissProgress();
        }

        @Override
        public void onError(CreateOrderWxResponse baseResponse) {
            super.onError(baseResponse);
            ((OrderFragment) mContentUi).showToastMessage(baseResponse.info);
        }

        @Override
        public void resultFromNet(CreateOrderWxResponse s) {
            if ("y".equals(s.status)) {
                WxPayBean wxPayBean = s.getData();
                payReq.appId = wxPayBean.getAppid();
                payReq.partnerId = wxPayBean.getPartnerid();
                payReq.prepayId = wxPayBean.getPrepayid();
                payReq.packageValue = wxPayBean.getPackageX();
                payReq.nonceStr = wxPayBean.getNoncestr();
                // PayReq.timeStamp is a String, so the number is concatenated with "" to convert
                // it; e.g. 42 becomes "42".
                payReq.timeStamp = wxPayBean.getTimestamp() + "";
                payReq.sign = wxPayBean.getSign();
                payHandler.sendEmptyMessage(13);
            } else {
                ((OrderFragment) mContentUi).showToastMessage(s.info);
            }
        }
    };
    /**
     * Shared by cancel and confirm receipt. On status "y" it reloads the list, and the server's
     * info message is shown whether or not the call succeeded.
     */
    public EmptyActorCallBack<CBaseResponse> refreshCallback = new EmptyActorCallBack<CBaseResponse>() {
        @Override
        public void beginNetLoad() {
            ((OrderFragment) mContentUi).showProgress("正在提交");
        }

        @Override
        public void complete() {
            ((OrderFragment) mContentUi).dismissProgress();
        }

        @Override
        public void onError(CBaseResponse s) {
            ((OrderFragment) mContentUi).showToastMessage(s.info);
        }

        @Override
        public void resultFromNet(CBaseResponse s) {
            if ("y".equals(s.status)) {
                onRefresh();
            }
            ((OrderFragment) mContentUi).showToastMessage(s.info);
        }
    };

    /**
     * 调起微信支付
     */
    private void launchWxPay() {
        // Any exception from the install check is caught and dropped; the toast is only advisory,
        // and the request below is sent either way.
        try {
            if (!OrdersFragment.isWeChatInstalled(mContext)) {//未安装微信
                ((OrderFragment) mContentUi).showToastMessage("请安装微信客户端");
            }
        }catch (Exception e){

        }
        MainApplication.appFlag=1;
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        wxApi.sendReq(payReq);
    }

    /**
     * 处理微信支付调起和支付宝支付结果
     */
    @SuppressLint("HandlerLeak")
    Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Two message codes: 13 from wxPayCallback launches WeChat, and 5 from the Alipay
            // thread carries the result string in obj.
            switch (msg.what) {
                case 13:
                    launchWxPay();
                    break;
                case 5:
                    /**
                     * 解析支付宝支付结果
                     */
                    AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                    alipayResult.getResult();

                    // Only 9000 reloads the list; 8000 leaves it as is while the result is
                    // confirmed; anything else, including null, is reported as failure.
                    String resultStatus = alipayResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ((OrderFragment) mContentUi).showToastMessage("支付成功");
                        onRefresh();
                    } else if (TextUtils.equals(resultStatus, "8000")) {
                        ((OrderFragment) mContentUi).showToastMessage("支付结果确认中");
                    } else {
                        // 该笔订单支付失败
                        ((OrderFragment) mContentUi).showToastMessage("支付失败");
                    }

                    break;
            }
        }
    };

    /**
     * 判断是否安装了微信客户端
     */
    public static boolean isWeChatInstalled(Context con) {

        PackageManager localPackageManager = con.getPackageManager();

        // Scans every installed package, with flag 0 for no extra info, for the WeChat package
        // name; returns false when the list is null or has no match.
        List localArrayList = localPackageManager.getInstalledPackages(0);

        if (localArrayList != null) {

            for (int i = 0; i < localArrayList.size(); i++) {

                if (((PackageInfo) localArrayList.get(i)).packageName.equals("com.tencent.mm")) {

                    return true;

                }

            }

        }

        return false;

    }

    @Override
    public BaseActor createActor() {
        // Builds every actor and the WeChat objects, and the base class uses the returned
        // orderListActor for loading and paging. getArguments() must be non-null and hold
        // "mPartType", and a profile must be available for member_id.
        payReq = new PayReq();
        wxApi = WXAPIFactory.createWXAPI(mContext, "YOUR_WECHAT_APP_ID");
        wxApi.registerApp("YOUR_WECHAT_APP_ID");
        // Each action actor reports to this fragment through setmActorCall and carries member_id
        // from the current profile.
        cancelActor = new DefaultSignedActor(BaseActor.ModelOptions.buildModelOption("https://mall.example//api/order/cancel_order").setPostMethod().setUseSplitPageEnable(false).setLenght(15));
        cancelActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        cancelActor.setmActorCall(this);

        refundActor = new DefaultSignedActor(BaseActor.ModelOptions.buildModelOption("https://mall.example//api/order/refund_apply").setPostMethod().setUseSplitPageEnable(false).setLenght(15));
        refundActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        refundActor.setmActorCall(this);

        confirmActor = new DefaultSignedActor(BaseActor.ModelOptions.buildModelOption("https://mall.example//api/order/confirm_receipt").setPostMethod().setUseSplitPageEnable(false).setLenght(15));
        confirmActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        confirmActor.setmActorCall(this);

        // Only the list actor pages, with 15 items per page, and only it is executed straight
        // away.
        // An anonymous subclass keeps OrdersResponse as the type the answer is parsed into.
        orderListActor = new DefaultSignedActor<OrdersResponse>(BaseActor.ModelOptions.buildModelOption("https://mall.example//api/order/my_order").setPostMethod().setUseSplitPageEnable(true).setLenght(15)) {
        };
        partType = getArguments().getString("mPartType");
        orderListActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        orderListActor.addParam("logistics_status", partType);
        orderListActor.setmActorCall(this);
        orderListActor.reExecute();

        // Unlike the actors above, these two get no setmActorCall; each caller passes a callback
        // to reExecute instead.
        repayActor = new DefaultSignedActor(BaseActor.ModelOptions.buildModelOption("https://mall.example//api/order/re_pay").setUseSplitPageEnable(false).setPostMethod());
        repayActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        repayActor.addParam("origin", "1");

        balancePayActor = new DefaultSignedActor(BaseActor.ModelOptions.buildModelOption("https://mall.example//api/order/cardbalance_pay").setUseSplitPageEnable(false).setPostMethod());
        balancePayActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        balancePayActor.addParam("origin", "1");

        return orderListActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public String getStatus() {
        return partType;
    }

    @Override
    public OrderFragment createUI() {
        // Pull-to-refresh and load-more are both on, and this fragment is the list listener; the
        // callbacks above cast mContentUi to OrderFragment, the type built here.
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(true);
        return new OrderFragment(this, options);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A stored pay_result flag marks the all-orders and unpaid tabs stale, then is cleared so
        // it acts only once.
        if (PreferenceHelper.getBoolean("pay_result")) {
            PreferenceHelper.putBoolean2("pay_result", false);
            OrdersFragment.refreshFlags[0]=true;
            OrdersFragment.refreshFlags[1]=true;
        }
        // Only the slot matching this tab's partType is checked and cleared; e.g. partType "3"
        // with refreshFlags[3] true clears that slot and re-runs the list, leaving the other slots
        // for their own tabs.
        boolean allRefresh = "".equals(partType) && OrdersFragment.refreshFlags[0];
        boolean noPay = "1".equals(partType) && OrdersFragment.refreshFlags[1];
        boolean noSend = "2".equals(partType) && OrdersFragment.refreshFlags[2];
        boolean noGet = "3".equals(partType) && OrdersFragment.refreshFlags[3];
        boolean noAppraise = "4".equals(partType) && OrdersFragment.refreshFlags[4];

        if (allRefresh) {
            OrdersFragment.refreshFlags[0] = false;
            orderListActor.reExecute();
        } else if (noPay) {
            OrdersFragment.refreshFlags[1] = false;
            orderListActor.reExecute();
        } else if (noSend) {
            OrdersFragment.refreshFlags[2] = false;
            orderListActor.reExecute();
        } else if (noGet) {
            OrdersFragment.refreshFlags[3] = false;
            orderListActor.reExecute();
        } else if (noAppraise) {
            OrdersFragment.refreshFlags[4] = false;
            orderListActor.reExecute();
        }
    }

    @Override
    public void resultFromNet(BaseResponse data) {
        // Bridges the base-class signature to the OrdersResponse overload; the cast assumes each
        // answer arriving here is a list answer.
        resultFromNet((OrdersResponse) data);
    }

    public void setHeader(PagerSlidingTabStrip_Order header) {
        headerStrip = header;
    }

    @Override
    public void toMemberPay(String pay, String code) {
        // repayCallback calls this with an empty pwd when no password is needed; memberPayCallback
        // reports the outcome to the keypad.
        balancePayActor.addParam("order_code", code);
        balancePayActor.addParam("pwd", pay);
        balancePayActor.reExecute(memberPayCallback);
    }

    public void resultFromNet(OrdersResponse data) {
        // Tab counts update only when a header was attached through setHeader and the answer has
        // data; the answer is passed to the base class either way.
        if (headerStrip != null&&data.getData()!=null) {
            headerStrip.updateCounts(data);
        }
        super.resultFromNet(data);
    }
}
