/*
 * Runs the checkout screen for one order. It reads a PayBean from the launching intent, then posts
 * signed requests for the order's payment methods and the shop header, and builds one row per
 * method plus a coupon row. A tap on a row updates the shared selection fields and the amount
 * shown. The confirm button sends the pay request, and a per-method listener answers it: it fills
 * a WeChat PayReq, runs an Alipay PayTask on a worker thread, or opens a six-digit password keypad
 * that resends the same request. Every outcome ends in a package-scoped ACTION_PAY_RESULT
 * broadcast, followed by finish().
 */
package com.jx.paylib.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.bumptech.glide.Glide;
import com.jx.paylib.PayConfig;
import com.jx.paylib.R;
import com.jx.paylib.alipay.AlipayResult;
import com.jx.paylib.net.DataModel;
import com.jx.paylib.net.SignedRequest;
import com.jx.paylib.net.SimpleLoadListener;
import com.jx.paylib.http.model.APayResponse;
import com.jx.paylib.http.model.DeductionBean;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.http.model.PayInfoResponse;
import com.jx.paylib.http.model.PayMethodBean;
import com.jx.paylib.http.model.SelfPayResponse;
import com.jx.paylib.http.model.ShopInfoResponse;
import com.jx.paylib.http.model.TicketBean;
import com.jx.paylib.http.model.WXPayResponse;
import com.jx.paylib.ui.dialog.BottomDialog;
import com.jx.paylib.ui.dialog.CAlertDialog;
import com.jx.paylib.ui.pwd.Callback;
import com.jx.paylib.ui.pwd.PasswordKeypad;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.File;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class PayMethodActivity extends FragmentActivity {


    /**
     * Container that requestPayInfo clears and refills with method rows, an optional load-more
     * footer and, always last, the coupon row.
     */
    LinearLayout pay_method_content;
    ImageView pay_info;
    TextView tv_pay_info_name;
    TextView tv_pay_info_money;
    TextView tv_pay_info_order_code;


    IWXAPI msgApi;
    public static final String PAY_INFO_BEAN_KEY = "pay_info_bean_key";
    public static final String SUCCESS_PAY_RESULT = "com.jx.pay.result.success";
    public static final String FAIL_PAY_RESULT = "com.jx.pay.result.fail";
    public static final String CANCLE_PAY_RESULT = "com.jx.pay.result.cancle";
    /** Receivers of "com.jx.pay.result" require it, so only this app (it holds the signature permission) can send one. */
    public static final String PAY_RESULT_PERMISSION = "com.dorvolio.citycardcustomermanager.permission.PAY_RESULT";
    /**
     * Static, so other code in the process can read it without an instance; set true just before a
     * WeChat request is sent and cleared in onDestroy.
     */
    public static boolean NEED_BACK_TO = false;

    /**
     * Deserialized from the PAY_INFO_BEAN_KEY extra in onCreate; initView dereferences it at once,
     * so the launching intent must carry it.
     */
    PayBean dataBean;
    PayReq req;
    /**
     * Latest successful pay_info reply; createMethod reads its order money and the load-more
     * footer reads its method list, so both run only after it is set.
     */
    PayInfoResponse mPayInfoResponse;
    /**
     * Request built by the last requestPay call; requestSurePay resends it with a "pwd" parameter
     * added, so password confirmation needs a prior requestPay.
     */
    SignedRequest mContentActor;
    /**
     * Order total: first taken from the intent, then replaced by the server's order_money in
     * requestPayInfo.
     */
    BigDecimal totalMoney;
    BigDecimal resultMoney;//显示钱
    DialogPresenter dialogPresenter = new DialogPresenter();
    /**
     * Indicator of the currently checked method row, so a new tap can uncheck it; set back to null
     * before rows are rebuilt.
     */
    ImageView oldView;
    /**
     * Same role as oldView, for the ticket rows in the bottom sheet.
     */
    ImageView oldTickit;
    View footerView;
    private boolean state;
    LinearLayout successcontent;
    PayConfig wxConfig;

    /**
     * Action of the result broadcast; its extras are "resut" (SUCCESS or FAIL), "pay_money" (the
     * displayed amount) and "pay_method_name".
     */
    public static final String

            ACTION_PAY_RESULT = "com.jx.pay.result";

    public static final String SUCCESS = "success";
    public static final String FAIL = "fail";

    /**
     * Bottom sheet that shows the ticket list; it is dismissed and nulled when a ticket is picked.
     */
    BottomDialog mKeypad;
    PayMethodBean selectPayInfo;
    TicketBean selectTicket;
    View ticketView;
    LinearLayout pay_tickets_content;
    /**
     * How many method rows are shown before the load-more footer is added; e.g. 6 methods give 4
     * rows plus the footer.
     */
    private final int SIZE = 4;
    /**
     * Turned off once the footer is tapped, so later pay_info reloads list every method without a
     * footer.
     */
    boolean needLoadMore = true;
    /**
     * Coupon picked in the ticket screen (see onActivityResult); when set, its code goes out as
     * coupon_code in requestPayInfo.
     */
    DeductionBean deductionBean;
    /**
     * Always two decimals, e.g. 12.5 becomes "12.50" and 0 becomes "0.00".
     */
    DecimalFormat decimalFormat = new DecimalFormat("0.00");
    TextView tv_pay_real_money;
    TextView tv_real_pay_info_money;
    public PasswordKeypad mKeypadPwd;
    /**
     * One listener shared by the header buttons, method rows, the footer and ticket rows; it
     * dispatches on the clicked view's id.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            if (id == R.id.pay_back_btn) {
                showTipsUI();
            } else if (id == R.id.pay_back_btn) {
                finish();
            } else if (id == R.id.sure_method) {
                if (selectPayInfo != null) {
                    if ("8".equals(selectPayInfo.getPay_method())) {
                        if (selectTicket != null) {
                            requestPay(dataBean.getOrder_code(), selectPayInfo.getPay_method(), selectTicket.getPay_code(), "");
                        } else {
                            dialogPresenter.showToast(PayMethodActivity.this, "请选择优惠券方式");
                        }
                    } else {
                        requestPay(dataBean.getOrder_code(), selectPayInfo.getPay_method(), selectPayInfo.getPay_code(), "");
                    }
                } else {
                    dialogPresenter.showToast(PayMethodActivity.this, "请选择支付方式");
                }
            } else if (id == R.id.item_pay_method) {
                ImageView choice = (ImageView) v.findViewWithTag("choise");
                selectPayInfo = (PayMethodBean) v.getTag();

                if (oldView != null) {
                    oldView.setSelected(false);
                    oldView.setImageResource(R.drawable.pay_choice_1);
                }
                oldView = choice;

                if (choice.isSelected()) {
                    choice.setSelected(false);
                    choice.setImageResource(R.drawable.pay_choice_1);

                } else {
                    choice.setSelected(true);
                    choice.setImageResource(R.drawable.pay_choice_2);
                }
                // For a method carrying a ticket list, the ticket rows are built only on the first
                // tap and cached in pay_tickets_content; later taps reuse them in a new bottom
                // sheet.
                if ("8".equals(selectPayInfo.getPay_method())) {
                    List<TicketBean> info = selectPayInfo.getInfo();
                    if (info != null && info.size() > 0) {
                    ticketView = v;
                    int size = selectPayInfo.getInfo().size();
                    if (pay_tickets_content == null) {
                        pay_tickets_content = new LinearLayout(PayMethodActivity.this);
                        pay_tickets_content.setOrientation(LinearLayout.VERTICAL);
                        for (int i = 0; i < size; i++) {
                            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                            lp.topMargin = BottomDialog.dp2px(PayMethodActivity.this, 5);
                            lp.bottomMargin = BottomDialog.dp2px(PayMethodActivity.this, 5);
                            lp.leftMargin = BottomDialog.dp2px(PayMethodActivity.this, 10);
                            lp.rightMargin = BottomDialog.dp2px(PayMethodActivity.this, 10);
                            pay_tickets_content.addView(createTickets(info.get(i)), lp);
                        }
                    }
                    // The amount shown is the total less the selected ticket, e.g. 50.00 - 20 =
                    // 30.00; a ticket worth 60 gives -10, which is shown as "0.00".
                    if(selectTicket != null){
                        if (!TextUtils.isEmpty(selectTicket.getElectron_money())){
                            BigDecimal electron_money = new BigDecimal(selectTicket.getElectron_money());
                            resultMoney = totalMoney.subtract(electron_money);
                        }else {
                            resultMoney = totalMoney;
                        }
                        if(resultMoney.floatValue()>0){
                            tv_pay_real_money.setText(decimalFormat.format(resultMoney));
                            tv_real_pay_info_money.setText(decimalFormat.format(resultMoney));
                        }else {
                            tv_pay_real_money.setText("0.00");
                            tv_real_pay_info_money.setText("0.00");
                        }
                    }


                        mKeypad = new BottomDialog();
                        mKeypad.setData(pay_tickets_content);
                        mKeypad.show(getSupportFragmentManager(), "bottom");
                    }

                } else {
                    // Other methods show their own pay_money when present, e.g. 45 on a 50.00
                    // order shows 45.00; without it the full total is shown.
                    if (!TextUtils.isEmpty(selectPayInfo.getPay_money())){
                        BigDecimal electron_money = new BigDecimal(selectPayInfo.getPay_money());
                        resultMoney =electron_money;
                    }else {
                        resultMoney = totalMoney;
                    }
                    if(resultMoney.floatValue()>0){
                        tv_pay_real_money.setText(decimalFormat.format(resultMoney));
                        tv_real_pay_info_money.setText(decimalFormat.format(resultMoney));
                    }else {
                        tv_pay_real_money.setText("0.00");
                        tv_real_pay_info_money.setText("0.00");
                    }
                }

            } else if (id == R.id.item_pay_footer) {
                pay_method_content.removeView(footerView);
                needLoadMore = false;
                if (mPayInfoResponse != null) {
                    List<PayMethodBean> payList = mPayInfoResponse.getData().getPay_info();
                    int size = payList.size();
                    for (int i = SIZE; i < size; i++) {
                        View view = createMethod(payList.get(i));
                        pay_method_content.addView(view, pay_method_content.getChildCount() - 1);
                    }
                }

            } else if (id == R.id.item_ticket) {
                ImageView choice = (ImageView) v.findViewWithTag("choise");
                TicketBean ticket = (TicketBean) v.getTag();
                selectTicket = ticket;
                if (ticketView != null) {
                    TextView discounts = (TextView) ticketView.findViewById(R.id.item_tv_discounts);
                    discounts.setText(ticket.getName() + " 抵扣金额 ￥" + ticket.getElectron_money());
                    discounts.setVisibility(View.VISIBLE);
                }
                if (oldTickit != null) {
                    oldTickit.setSelected(false);
                    oldTickit.setImageResource(R.drawable.pay_choice_1);
                }
                oldTickit = choice;

                if (choice.isSelected()) {
                    choice.setSelected(false);
                    choice.setImageResource(R.drawable.pay_choice_1);

                } else {
                    choice.setSelected(true);
                    choice.setImageResource(R.drawable.pay_choice_2);
                }
                if (!TextUtils.isEmpty(ticket.getElectron_money())){
                    BigDecimal electron_money = new BigDecimal(ticket.getElectron_money());
                    resultMoney = totalMoney.subtract(electron_money);
                }else {
                    resultMoney =  totalMoney;
                }
                if(resultMoney.floatValue()>0){
                    tv_pay_real_money.setText(decimalFormat.format(resultMoney));
                    tv_real_pay_info_money.setText(decimalFormat.format(resultMoney));
                }else {
                    tv_pay_real_money.setText("0.00");
                    tv_real_pay_info_money.setText("0.00");
                }

                if (mKeypad != null) {
                    mKeypad.dismiss();
                    mKeypad = null;
                }
            }
        }
    };

    /**
     * Scans every installed package for the WeChat package name; a null list gives false.
     */
    public static boolean isWeixinAvilible(Context context) {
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

    /**
     * A missing WeChat client only produces a toast; the flag is still set and the request still
     * sent. The app is registered with the same value that onCreate used.
     */
    private void sendPayReq() {
        try {
            if (!isWeixinAvilible(this)) {
                dialogPresenter.showToast(PayMethodActivity.this, "请安装微信客户端");
            }

        } catch (Exception e) {

        }
        NEED_BACK_TO = true;
        msgApi.registerApp(wxConfig.getAppSecret());
        msgApi.sendReq(req);
    }

    /**
     * Created with the no-argument constructor while the activity is built, so it runs on the main
     * looper; worker threads post results here to touch views.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Posted by the method "3" listener once req holds the prepay fields.
                case 13://发起微信支付
                    sendPayReq();
                    break;


                // Posted by the Alipay worker thread; msg.obj is the raw result string that
                // AlipayResult parses.
                case 5:
                    AlipayResult alipayResult = new AlipayResult((String) msg.obj);
                    alipayResult.parse();
                    String resultStatus = alipayResult.getResultStatus();

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        sendResultMessage(SUCCESS);
                    } else {
                        // "8000"代表支付结果还在确认中
                        if (TextUtils.equals(resultStatus, "8000")) {
                            dialogPresenter.showToast(PayMethodActivity.this, "支付结果确认中");
                        } else {
                            // 其他值判断为支付失败
                            dialogPresenter.showToast(PayMethodActivity.this, "支付失败");
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Application object must be a PayConfig; any other application class makes this cast
        // throw.
        wxConfig = (PayConfig) getApplicationContext();
        setContentView(R.layout.ac_pay_main);
        dataBean = (PayBean) getIntent().getSerializableExtra(PAY_INFO_BEAN_KEY);
        req = new PayReq();
        // The WeChat API object is created once here and reused by sendPayReq.
        msgApi = WXAPIFactory.createWXAPI(this, wxConfig.getAppSecret());
        msgApi.registerApp(wxConfig.getAppSecret());
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cleared so a stale true does not outlive this screen.
        NEED_BACK_TO = false;
    }

    /**
     * Back button and back key both land here; confirming broadcasts FAIL to this package and
     * closes the screen, while cancelling only closes the dialog.
     */
    public void showTipsUI() {
        final CAlertDialog ad = new CAlertDialog();
        ad.setMessageText("是否结束本次交易");
        ad.setNegativeButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();

            }
        });
        ad.setPositiveButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ad.dismiss();
                Intent intent = new Intent(ACTION_PAY_RESULT);
                // setPackage limits delivery to receivers inside this app.
                intent.setPackage(getPackageName());
                intent.putExtra("resut", FAIL);
                sendBroadcast(intent);
                finish();
                ad.dismiss();
            }
        });

        ad.show(getSupportFragmentManager(), "tips");
    }

    /**
     * Binds views and fires the pay_info and shop_info requests, then shows the intent's amount
     * until the server reply replaces it.
     */
    public void initView() {
        findViewById(R.id.pay_back_btn).setOnClickListener(clickListener);
        findViewById(R.id.sure_method).setOnClickListener(clickListener);
        tv_pay_info_money = (TextView) findViewById(R.id.tv_pay_info_money);
        tv_pay_info_name = (TextView) findViewById(R.id.tv_pay_info_name);
        findViewById(R.id.pay_back_btn).setOnClickListener(clickListener);
        successcontent = (LinearLayout) findViewById(R.id.successcontent);
        tv_pay_info_order_code = (TextView) findViewById(R.id.tv_pay_info_order_code);
        pay_method_content = (LinearLayout) findViewById(R.id.pay_method_content);
        pay_info = (ImageView) findViewById(R.id.pay_info);
        tv_pay_real_money = (TextView) findViewById(R.id.tv_pay_real_money);
        tv_real_pay_info_money = (TextView) findViewById(R.id.tv_real_pay_info_money);
        requestPayInfo(dataBean.getOrder_code());
        requestPayShopInfo(dataBean.getShop_openid());
        // An empty amount becomes "0" because new BigDecimal("") throws NumberFormatException.
        if (TextUtils.isEmpty(dataBean.getOrder_money())){
            dataBean.setOrder_money("0");
        }
        totalMoney = new BigDecimal(dataBean.getOrder_money());
        tv_pay_info_money.setText("￥" + decimalFormat.format(totalMoney) + "元");
        // Strikes through the original total; the payable amount is shown separately in
        // tv_real_pay_info_money.
        tv_pay_info_money.setPaintFlags(tv_pay_info_money.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        tv_real_pay_info_money.setText(decimalFormat.format(totalMoney));
        tv_pay_info_order_code.setText("订单编号：" + dataBean.getOrder_code());

    }

    /**
     * Picks the response handler by pay method: "3" expects WeChat prepay data, "4" an Alipay
     * order string, and any other value a SelfPayResponse. For that last kind, "pay" opens the
     * password keypad, "y" reports success and anything else shows the server's info text.
     */
    public SimpleLoadListener getCallBack(String pay_method) {
        if ("3".equals(pay_method)) {
            return new SimpleLoadListener<WXPayResponse>() {
                @Override
                public void onError(WXPayResponse mragesResponse) {
                    super.onError(mragesResponse);
                }

                @Override
                public void resultFromNet(WXPayResponse mragesResponse) {
                    super.resultFromNet(mragesResponse);
                    // Copies each prepay field into the shared req; the numeric timestamp becomes
                    // a string by concatenation, and message 13 then sends it from the main
                    // thread.
                    if ("y".equals(mragesResponse.status) && mragesResponse.getData() != null
                            && mragesResponse.getData() != null) {
                        WXPayResponse.DataBean mPayCreateOrderBean = mragesResponse.getData();
                        req.appId = mPayCreateOrderBean.getAppid();
                        req.partnerId = mPayCreateOrderBean.getPartnerid();
                        req.prepayId = mPayCreateOrderBean.getPrepayid();
                        req.packageValue = mPayCreateOrderBean.getPackageX();
                        req.nonceStr = mPayCreateOrderBean.getNoncestr();
                        req.timeStamp = "" + mPayCreateOrderBean.getTimestamp();
                        req.sign = mPayCreateOrderBean.getSign();
                        handler.sendEmptyMessage(13);
                    } else {
                        dialogPresenter.showToast(PayMethodActivity.this, mragesResponse.info);
                    }

                }
            };
        } else if ("4".equals(pay_method)) {
            return new SimpleLoadListener<APayResponse>() {
                @Override
                public void onError(APayResponse response) {
                    super.onError(response);
                }

                @Override
                public void resultFromNet(final APayResponse baseResponse) {
                    super.resultFromNet(baseResponse);
                    if (baseResponse.getData() != null && baseResponse.getData() != null) {
                        if ("y".equals(baseResponse.status)) {
                            // PayTask.pay blocks until the Alipay flow ends, so it runs on a new
                            // thread and hands its result to the handler as message 5.
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayMethodActivity.this);
                                    String result = alipay.pay(baseResponse.getData());
                                    Message msg = new Message();
                                    msg.what = 5;
                                    msg.obj = result;
                                    handler.sendMessage(msg);
                                }
                            };
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        } else {
                            dialogPresenter.showToast(PayMethodActivity.this, baseResponse.info);
                        }
                    }
                }
            };
        } else {
            return new SimpleLoadListener<SelfPayResponse>() {
                @Override
                public void onError(SelfPayResponse response) {
                    super.onError(response);
                }

                @Override
                public void resultFromNet(SelfPayResponse selfPayResponse) {
                    super.resultFromNet(selfPayResponse);
                    if ("pay".equals(selfPayResponse.getStatus())) {
                        showPwdInput("");
                    } else if ("y".equals(selfPayResponse.getStatus())) {
                        sendResultMessage(SUCCESS);
                    } else {
                        dialogPresenter.showToast(PayMethodActivity.this, selfPayResponse.getInfo());
                    }
                }
            };

        }
    }

    /**
     * Non-cancelable keypad for exactly 6 digits; finishing input calls requestSurePay with the
     * digits, and cancel just dismisses it.
     */
    public void showPwdInput(final String temp_order_code) {
        mKeypadPwd = new PasswordKeypad();
        mKeypadPwd.setCancelable(false);
        mKeypadPwd.setPasswordCount(6);
        mKeypadPwd.setCallback(
                new Callback() {
                    @Override
                    public void onCancel() {
                        mKeypadPwd.dismiss();
                    }

                    @Override
                    public void onPasswordCorrectly() {

                    }

                    @Override
                    public void onForgetPassword() {

                    }

                    @Override
                    public void onInputCompleted(CharSequence sequence) {
                        requestSurePay(sequence.toString());
                    }
                });
        mKeypadPwd.show(getSupportFragmentManager(), "PasswordKeypad");
    }

    /**
     * Reuses the last pay request with a new listener plus "pwd", so the server sees the same
     * order_code, pay_method, pay_code and note. A "y" reply closes the keypad and reports
     * success; any other reply keeps the keypad open in its error state.
     */
    public void requestSurePay(String pwd) {

        if (mContentActor == null) {
            if (mKeypadPwd != null) {
                mKeypadPwd.dismiss();
                mKeypadPwd = null;
            }
            dialogPresenter.showToast(PayMethodActivity.this, "请先提交支付");

        } else {
            mContentActor.setListener(new SimpleLoadListener<SelfPayResponse>() {
                @Override
                public void onError(SelfPayResponse response) {
                    super.onError(response);
                }

                @Override
                public void resultFromNet(SelfPayResponse selfPayResponse) {
                    super.resultFromNet(selfPayResponse);
                    if ("y".equals(selfPayResponse.getStatus())) {
                        if (mKeypadPwd != null) {
                            mKeypadPwd.dismiss();
                            mKeypadPwd = null;
                        }
                        sendResultMessage(SUCCESS);
                    } else {
                        if (mKeypadPwd != null) {
                            mKeypadPwd.setPasswordState(false, "支付密码错误");
                        }
                    }
                }
            });
            mContentActor.putParam("pwd", pwd);
            mContentActor.reload();

        }
    }

    /**
     * Builds a fresh signed POST each time and stores it in mContentActor for a later password
     * step; a null pay_code is sent as an empty string.
     */
    public void requestPay(String order_code, String pay_method, String pay_code, String note) {
        DataModel.RequestOptions opts = DataModel.RequestOptions.of("https://pay.example/api/pay/pay_ment");
        opts.post();
        mContentActor = new SignedRequest(opts);
        mContentActor.setListener(getCallBack(pay_method));
        mContentActor.putParam("order_code", order_code);
        mContentActor.putParam("pay_method", pay_method);
        if(pay_code == null){
            pay_code = "";
        }
        mContentActor.putParam("pay_code", pay_code);
        mContentActor.putParam("note", note);
        mContentActor.reload();
    }

    /**
     * On SUCCESS it shows the success panel and waits 2000 ms before broadcasting and finishing.
     * Any other value is broadcast and the screen finished at once. pay_money is copied from the
     * displayed text, so it matches what the user saw.
     */
    public void sendResultMessage(String resut) {
        if (SUCCESS == resut) {
            successcontent.setVisibility(View.VISIBLE);
            final Intent intent = new Intent(ACTION_PAY_RESULT);
            intent.putExtra("resut", resut);
            intent.putExtra("pay_money", tv_pay_real_money.getText().toString());
            intent.putExtra("pay_method_name", selectPayInfo != null ? selectPayInfo.getPay_method_name() : "");
            intent.setPackage(getPackageName());
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    sendBroadcast(intent);
                    finish();
                }
            }, 2000);
        } else {
            Intent intent = new Intent(ACTION_PAY_RESULT);
            intent.setPackage(getPackageName());
            intent.putExtra("resut", resut);
            intent.putExtra("pay_money", tv_pay_real_money.getText().toString());
            intent.putExtra("pay_method_name", selectPayInfo != null ? selectPayInfo.getPay_method_name() : "");
            sendBroadcast(intent);
            finish();
        }
    }

    /**
     * Inflates one method row and fills in its logo, balance and discount line. The discount line
     * appears only when pay_money differs from the order money, e.g. 45 against 50 shows it, while
     * an empty pay_money counts as equal. Depends on mPayInfoResponse already being set.
     */
    public View createMethod(final PayMethodBean item) {

        View view = LayoutInflater.from(PayMethodActivity.this).inflate(R.layout.item_pay_method, null);
        ImageView icon = (ImageView) view.findViewById(R.id.item_icon);
        TextView item_method_name = (TextView) view.findViewById(R.id.item_method_name);
        TextView item_tv_balance = (TextView) view.findViewById(R.id.item_tv_balance);
        TextView item_tv_discounts = (TextView) view.findViewById(R.id.item_tv_discounts);
        ImageView choice = (ImageView) view.findViewById(R.id.pay_method_choise);
        view.setOnClickListener(clickListener);
        loadImage(icon, "https://pay.example" + item.getPay_logo());
        item_method_name.setText(item.getPay_method_name());
        if (!TextUtils.isEmpty(item.getMember_balance())) {
            item_tv_balance.setText("余额 ￥" + item.getMember_balance());
            item_tv_balance.setVisibility(View.VISIBLE);
        }
        float orderMoney = new BigDecimal(mPayInfoResponse.getData().getOrder_money()).floatValue();
        float payMoney = TextUtils.isEmpty(item.getPay_money()) ? orderMoney : new BigDecimal(item.getPay_money()).floatValue();
        if (orderMoney == payMoney) {
            item_tv_discounts.setVisibility(View.GONE);
        } else {
            item_tv_discounts.setVisibility(View.VISIBLE);
            item_tv_discounts.setText(item.getDiscount_info());
        }
        // Method "5" is checked by default, but only while no row is checked yet; requestPayInfo
        // nulls oldView before building rows so this can apply on each reload.
        if("5".equals(item.getPay_method()) && oldView == null){
            choice.setImageResource(R.drawable.pay_choice_2);
            choice.setSelected(true);
            oldView = choice;
            selectPayInfo = item;
            if (!TextUtils.isEmpty(item.getPay_money())){
                BigDecimal electron_money = new BigDecimal(item.getPay_money());
                resultMoney = electron_money;
                if(resultMoney.floatValue()>0){
                    tv_pay_real_money.setText(decimalFormat.format(resultMoney));
                    tv_real_pay_info_money.setText(decimalFormat.format(resultMoney));
                }else {
                    tv_pay_real_money.setText("0.00");
                    tv_real_pay_info_money.setText("0.00");
                }
            }
        }else if("8".equals(item.getPay_method())){
            List<TicketBean> info = item.getInfo();
            if (info != null && info.size() > 0) {
                int size = item.getInfo().size();
                // 选出抵扣金额与订单金额最接近的券
                float nolter = Integer.MAX_VALUE;
                TicketBean tempTicket = null;
                for (int i = 0;i<size;i++){
                    TicketBean ticket = info.get(i);
                    BigDecimal electron_money = TextUtils.isEmpty(ticket.getElectron_money()) ? BigDecimal.ZERO : new BigDecimal(ticket.getElectron_money());
                    BigDecimal subtract = totalMoney.subtract(electron_money);
                    if(Math.abs(subtract.floatValue())<nolter){
                        nolter = Math.abs(subtract.floatValue());
                        tempTicket = ticket;
                    }
                }
                if(tempTicket != null){
                selectTicket = tempTicket;
                item_tv_discounts.setText(tempTicket.getName()+"可抵扣金额 ￥" + tempTicket.getElectron_money()+" 不找零");
                item_tv_discounts.setVisibility(View.VISIBLE);
                    }
            }
        }
        view.setTag(item);
        return view;
    }

    /**
     * Builds one ticket row. An empty amount shows as 0.00, and only tickets with use_if == 1 get
     * the click listener; the rest are greyed with no indicator.
     */
    public View createTickets(final TicketBean pay) {
        View view = LayoutInflater.from(PayMethodActivity.this).inflate(R.layout.item_pay_ticket, null);

        TextView item_ticket_money = (TextView) view.findViewById(R.id.item_ticket_money);
        TextView item_ticket_flag = (TextView) view.findViewById(R.id.item_ticket_flag);
        TextView item_ticket_name = (TextView) view.findViewById(R.id.item_ticket_name);
        TextView item_ticket_balance = (TextView) view.findViewById(R.id.item_ticket_balance);
        ImageView choice = (ImageView) view.findViewById(R.id.pay_method_choise);
        BigDecimal electron_money = TextUtils.isEmpty(pay.getElectron_money()) ? BigDecimal.ZERO : new BigDecimal(pay.getElectron_money());
        item_ticket_money.setText(decimalFormat.format(electron_money));
        item_ticket_name.setText(pay.getName());

        item_ticket_balance.setText(pay.getEndtime());
        // Reference check against the ticket createMethod preselected, so that one row starts
        // checked and becomes oldTickit.
        if(selectTicket == pay && oldTickit == null){
            choice.setImageResource(R.drawable.pay_choice_2);
            choice.setSelected(true);
            oldTickit = choice;
        }
        if (pay.getUse_if() == 1) {
            view.setOnClickListener(clickListener);
        } else {
            item_ticket_flag.setTextColor(getResources().getColor(R.color.color_929292));
            item_ticket_money.setTextColor(getResources().getColor(R.color.color_929292));
            choice.setVisibility(View.GONE);
        }
        view.setTag(pay);
        return view;
    }

    /**
     * Appends the coupon row, which opens PayTicketActivity for this order. It shows coupon_depict
     * when coupon_use is 1, otherwise a generic label.
     */
    public void addTicketInfo(final PayInfoResponse.DataBean.CouponBean ticket) {

        final View view = LayoutInflater.from(PayMethodActivity.this).inflate(R.layout.ticket_info, null);
        pay_method_content.addView(view);
        TextView t_title = (TextView) view.findViewById(R.id.t_title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PayTicketActivity.toTicket(PayMethodActivity.this, dataBean.getOrder_code());
            }
        });
        if (1 == ticket.getCoupon_use()) {
            t_title.setText(ticket.getCoupon_depict());
        } else {
            t_title.setText("可使用券");
        }
    }

    /**
     * Glide refuses to start a load for a destroyed activity, so the load is skipped after
     * destruction; isDestroyed exists only from API 17, so older devices check isFinishing.
     */
    public void loadImage(ImageView imageView, String path) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) {
                Glide.with(this).load(path).into(imageView);
            }
        } else {
            if (!isFinishing()) {
                Glide.with(this).load(path).into(imageView);
            }

        }
    }

    /**
     * Same guard as the String overload, with a center crop for local files.
     */
    public void loadImage(ImageView imageView, File path) {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (!isDestroyed()) {
                Glide.with(this).load(path).centerCrop().into(imageView);
            }
        } else {
            if (!isFinishing()) {
                Glide.with(this).load(path).centerCrop().into(imageView);
            }

        }
    }

    /**
     * Fetches the method list for the order, with coupon_code if one was picked. On a reply with
     * methods it resets the total from the server and rebuilds every row. The request lives in a
     * local, so mContentActor, used by requestSurePay, is left alone.
     */
    public void requestPayInfo(String order_code) {
        DataModel.RequestOptions opts = DataModel.RequestOptions.of("https://pay.example/api/pay/pay_info");
        opts.post();
        DataModel mContentActor = new SignedRequest(opts);
        mContentActor.setListener(new SimpleLoadListener<PayInfoResponse>() {
            @Override
            public void onError(PayInfoResponse mragesResponse) {
                super.onError(mragesResponse);
            }

            @Override
            public void resultFromNet(PayInfoResponse mPayInfoResponse) {
                super.resultFromNet(mPayInfoResponse);
                if (mPayInfoResponse.getData() != null && mPayInfoResponse.getData().getPay_info() != null) {
                    PayMethodActivity.this.mPayInfoResponse = mPayInfoResponse;
                    List<PayMethodBean> payList = mPayInfoResponse.getData().getPay_info();
                    int size = payList.size();
                    totalMoney = new BigDecimal(mPayInfoResponse.getData().getOrder_money());
                    String decimalTotalMoney = decimalFormat.format(totalMoney);
                    tv_pay_info_money.setText("￥"+decimalTotalMoney+ "元");
                    // Writes the formatted server total back into dataBean, so later reads see the
                    // same amount as the header.
                    dataBean.setOrder_money(decimalTotalMoney);
                    pay_method_content.removeAllViews();
                    oldView = null;
                    // More than SIZE methods with the footer still enabled gives SIZE rows, the
                    // footer and the coupon row, e.g. 6 methods give 4 + footer + coupon;
                    // otherwise every method is listed, followed by the coupon row.
                    if (size > SIZE && needLoadMore) {
                        for (int i = 0; i < SIZE; i++) {
                            View view = createMethod(payList.get(i));

                            pay_method_content.addView(view);
                        }
                        footerView = LayoutInflater.from(PayMethodActivity.this).inflate(R.layout.item_pay_loadmore, null);
                        footerView.setOnClickListener(clickListener);
                        pay_method_content.addView(footerView);
                        addTicketInfo(mPayInfoResponse.getData().getCoupon());
                    } else {
                        for (int i = 0; i < size; i++) {
                            View view = createMethod(payList.get(i));
                            pay_method_content.addView(view);
                        }
                        addTicketInfo(mPayInfoResponse.getData().getCoupon());
                    }
                }
            }
        });
        mContentActor.putParam("order_code", order_code);
        if(deductionBean != null){
            mContentActor.putParam("coupon_code", deductionBean.getCoupon_code());
        }
        mContentActor.reload();

    }

    /**
     * Fetches the shop's logo and title for the header; the logo path is appended to the service
     * host.
     */
    public void requestPayShopInfo(String shop_openid) {
        DataModel.RequestOptions opts = DataModel.RequestOptions.of("https://pay.example/api/pay/shop_info");
        opts.post();
        DataModel mContentActor = new SignedRequest(opts);
        mContentActor.setListener(new SimpleLoadListener<ShopInfoResponse>() {
            @Override
            public void onError(ShopInfoResponse mragesResponse) {
                super.onError(mragesResponse);
            }

            @Override
            public void resultFromNet(ShopInfoResponse response) {
                super.resultFromNet(response);
                if (response.getData() != null && response.getData() != null) {
                    loadImage(pay_info, "https://pay.example" + response.getData().getShop_logo());
                    tv_pay_info_name.setText(response.getData().getShop_title());
                }
            }
        });
        mContentActor.putParam("shop_openid", shop_openid);
        mContentActor.reload();

    }

    /**
     * The hardware back key gets the same confirmation dialog as the back button and is consumed,
     * so the screen never closes silently.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTipsUI();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Only request code 10005 is handled. Result 10005 stores the returned item as the coupon,
     * result 10003 clears it, and any other result keeps it; the method list is then reloaded with
     * the current coupon in every case.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 10005) {
            if (resultCode == 10005) {
                deductionBean = (DeductionBean) data.getSerializableExtra("item");
            } else if (resultCode == 10003){
                deductionBean = null;
            }
            requestPayInfo(dataBean.getOrder_code());
        }
    }

    /**
     * Result actions redelivered to this activity: the success action runs the normal success
     * path, while the fail and cancel actions both just show a failure toast and leave the screen
     * open.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (null != intent) {
            if (SUCCESS_PAY_RESULT.equals(intent.getAction())) {
                sendResultMessage(SUCCESS);
            } else if (FAIL_PAY_RESULT.equals(intent.getAction())) {
                dialogPresenter.showToast(PayMethodActivity.this, "支付失败");
            } else if (CANCLE_PAY_RESULT.equals(intent.getAction())) {
                dialogPresenter.showToast(PayMethodActivity.this, "支付失败");
            }
        }
    }


}
