/*
 * Runs the amount-entry step of a QR-code payment. On create it needs a member id from the intent,
 * then posts the scanned code to the shop-info endpoint; the reply supplies the shop name, logo
 * and discount, or an order code that skips straight to PayMethodActivity. Digits typed on the
 * on-screen keypad build the amount, and every change to either amount field recomputes the amount
 * to pay through dealPayMoney. Confirming sends a pre-order request, and on success the returned
 * PayBean is passed to PayMethodActivity and this screen finishes. Back and the back button ask
 * before leaving, and confirming broadcasts a failure result.
 */
package com.jx.paylib.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jx.paylib.R;
import com.jx.paylib.net.DataModel;
import com.jx.paylib.net.SignedRequest;
import com.jx.paylib.net.SimpleLoadListener;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.http.model.PreCodeResponse;
import com.jx.paylib.http.model.ShopInfoResponse;
import com.jx.paylib.ui.dialog.CAlertDialog;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class PayInputActivity extends FragmentActivity {



    public static final String PAY_QR_CODE_KEY = "PAY_CODE_KEY";

    public static final String PAY_USER_OPEN_ID_KEY = "PAY_USER_OEPN_ID_KEY";

    View no_discount_content;
    ImageView pay_info;
    TextView tv_pay_info_name;
    TextView tv_pay_info_des;
    TextView tv_money_flag;
    TextView real_pay_money;


    TextView tv_pay_discount_info;
    TextView tv_pay_no_discount_btn;

    EditText tv_pay_input_money;
    EditText tv_pay_nodiscount_input_money;
    ShopInfoResponse shopInfoResponse;


    String userOpenid;

    DialogPresenter dialogPresenter = new DialogPresenter();
    /**
     * Holds the eleven keypad keys collected in initViews so one loop can attach the shared click
     * listener.
     */
    List<TextView> views = new ArrayList<TextView>(10);


    /**
     * Drops trailing zeros for the discount label, so "9.50" shows as 9.5.
     */
    DecimalFormat decimalFormat = new DecimalFormat("#.##");

    public View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Each of these keys sends its own label text to addMoney, so the digit or symbol
            // appended is whatever the layout prints on the key.
            if (id == R.id.key_11
                    || id == R.id.key_12
                    || id == R.id.key_1
                    || id == R.id.key_2
                    || id == R.id.key_3
                    || id == R.id.key_4
                    || id == R.id.key_5
                    || id == R.id.key_6
                    || id == R.id.key_7
                    || id == R.id.key_8
                    || id == R.id.key_9) {

                TextView tv = (TextView) v;
                addMoney(tv.getText().toString());
            } else if (id == R.id.key_back) {
                //减
                minusMoney();

            } else if (id == R.id.real_pay_money || id == R.id.key_confirm) {

                // Confirm does nothing until the shop-info reply has arrived, because the shop id
                // comes from that reply.
                if (shopInfoResponse == null) {
                    return;
                }

                String input_money = tv_pay_input_money.getText().toString();
                if (TextUtils.isEmpty(input_money)) {
                    dialogPresenter.showToast(PayInputActivity.this, "请输入支付金额");
                    return;
                }

                String temp_no_discount_money = tv_pay_nodiscount_input_money.getText().toString();
                String no_discount_money = "";
                // When the non-discounted field is empty, "0.00" is sent so the request always
                // carries that parameter.
                if (TextUtils.isEmpty(temp_no_discount_money)) {
                    no_discount_money = "0.00";
                } else {
                    no_discount_money = temp_no_discount_money;
                }
                // Passes a fixed string as the trade number and a fixed callback URL to the
                // pre-order request.
                requestPayOrder(shopInfoResponse.getData().getShop_openid(), "memberscancode", input_money, no_discount_money, userOpenid, "http://self.back");
            }

        }
    };

    /**
     * 增加，一位小数点问题
     *
     * @param num
     */
    private void addMoney(String num) {
        String money = tv_pay_input_money.getText().toString();
        // A "." key press is ignored when the text is empty or already holds a dot, so the amount
        // has at most one dot and never starts with it.
        if (money.indexOf(".") != -1 || money.length() == 0) {

            if (!".".equals(num)) {
                // Caps the amount at two decimals. For "12.34", 5 - 2 = 3 > 2, so the key is
                // ignored; for "12.3", 4 - 2 = 2, so a digit is still appended.
                if (money.indexOf(".") != -1 && money.length() - money.indexOf(".") > 2) {
                    return;
                }


                //连续输入0的处理
                money += num;
                // Removes a leading zero unless it starts "0.". "0" + "5" becomes "5" and "0" +
                // "0" stays "0".
                if (money.startsWith("0")) {
                    if (!money.startsWith("0.")) {
                        if (money.length() > 1) {
                            money = money.substring(1);
                        }
                    }
                }
            } else {
                return;
            }

        } else {
            //非.

            money += num;
            //连续多个0的问题。。。。。
            if (money.startsWith("0")) {
                if (!money.startsWith("0.")) {
                    if (money.length() > 1) {
                        money = money.substring(1);
                    }
                }
            }

        }
        // Setting the text fires the TextWatcher, which recalculates the amount to pay.
        tv_money_flag.setVisibility(View.VISIBLE);
        tv_pay_input_money.setText(money);

    }

    /**
     * 减
     */
    private void minusMoney() {
        String temp = tv_pay_input_money.getText().toString();
        // Deletes the last character; the currency sign is hidden once the field becomes empty.
        if (temp.length() > 0) {
            temp = temp.substring(0, temp.length() - 1);
            if (temp.length() == 0) {
                tv_money_flag.setVisibility(View.INVISIBLE);
            }
        } else {
            tv_money_flag.setVisibility(View.INVISIBLE);
        }
        tv_pay_input_money.setText(temp);
    }

    /**
     * Discount in tenths, where "10" means no reduction; it is replaced by the shop-info reply.
     */
    String discount = "10";
    /**
     * Last computed amount to pay, always formatted with two decimals.
     */
    public String realMoney = "0.00";


    DecimalFormat moneyFormat = new DecimalFormat("0.00");

    //金额改变处理逻辑
    public void dealPayMoney() {
        // An empty total is treated as 0.00 so the arithmetic below still runs.
        String temp_money = tv_pay_input_money.getText().toString();
        if (TextUtils.isEmpty(temp_money)) {
            temp_money = "0.00";
        }
        String temp_nodiscount_money = tv_pay_nodiscount_input_money.getText().toString();
        // A lone "." in the non-discounted field counts as empty and would not parse as a number.
        if (".".equals(temp_nodiscount_money)) {
            temp_nodiscount_money = "";
        }
        // Only the part above the non-discounted amount gets the discount. With total 100,
        // non-discounted 20 and discount "8": (100 - 20) × 0.8 + 20 = 84.00.
        if (!TextUtils.isEmpty(temp_nodiscount_money) && Double.parseDouble(temp_money) > Double.parseDouble(temp_nodiscount_money)) {

            //总额>不打折额度
            BigDecimal payMoneybg = new BigDecimal(temp_money);
            BigDecimal discountBigDecimal = new BigDecimal(temp_nodiscount_money);
            BigDecimal value = payMoneybg.subtract(discountBigDecimal);//计算打折的金额


            // The factor is discount / 10 computed as a float, and moneyFormat rounds the result
            // to two decimals.
            BigDecimal multiply = value.multiply(new BigDecimal(Float.parseFloat(discount) / 10f));


            BigDecimal add = multiply.add(discountBigDecimal);

            realMoney = moneyFormat.format(add);
            real_pay_money.setText("实付金额：" + realMoney + "元");


        } else if (!TextUtils.isEmpty(temp_nodiscount_money) && Double.parseDouble(temp_money) <= Double.parseDouble(temp_nodiscount_money)) {//总额 <= 不参与优惠
            BigDecimal payMoneybg = new BigDecimal(temp_money);
            realMoney = moneyFormat.format(payMoneybg);
            real_pay_money.setText("实付金额：" + realMoney + "元");

        } else {

            // No non-discounted amount, so the whole total is discounted: 50 with discount "8"
            // gives 40.00. An empty discount leaves the total unchanged.
            BigDecimal payMoneybg = new BigDecimal(temp_money);
            if (!TextUtils.isEmpty(discount)) {
                payMoneybg = payMoneybg.multiply(new BigDecimal(Float.parseFloat(discount) / 10f));
            }
            realMoney = moneyFormat.format(payMoneybg);

            real_pay_money.setText("实付金额：" + realMoney + "元");
        }
    }


    public void hideInput(IBinder ib) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);

        in.hideSoftInputFromWindow(ib, 0);

    }

    /**
     * 显示软键盘
     */
    public void showInput(View view) {
        InputMethodManager in = (InputMethodManager) getSystemService(Context
                .INPUT_METHOD_SERVICE);
        // SHOW_IMPLICIT asks for the keyboard only as a soft request, not a forced one.
        in.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }


    /**
     * Needs tv_pay_nodiscount_input_money and userOpenid set beforehand by onCreate. Both are used
     * here to attach listeners and to start the shop request.
     */
    public void initViews() {
        tv_pay_input_money = (EditText) findViewById(R.id.tv_pay_input_money);
        findViewById(R.id.key_confirm).setOnClickListener(clickListener);

        views.add((TextView) findViewById(R.id.key_11));
        views.add((TextView) findViewById(R.id.key_12));
        views.add((TextView) findViewById(R.id.key_1));
        views.add((TextView) findViewById(R.id.key_2));
        views.add((TextView) findViewById(R.id.key_3));
        views.add((TextView) findViewById(R.id.key_4));
        views.add((TextView) findViewById(R.id.key_5));
        views.add((TextView) findViewById(R.id.key_6));
        views.add((TextView) findViewById(R.id.key_7));
        views.add((TextView) findViewById(R.id.key_8));
        views.add((TextView) findViewById(R.id.key_9));


        for (int i = 0; i < views.size(); i++) {
            views.get(i).setOnClickListener(clickListener);
        }
        // Confirm and the amount-to-pay text both trigger the pre-order, as the click listener
        // handles both ids.
        findViewById(R.id.key_confirm).setOnClickListener(clickListener);
        findViewById(R.id.real_pay_money).setOnClickListener(clickListener);
        findViewById(R.id.key_back).setOnClickListener(clickListener);

        String receiveStr = getIntent().getStringExtra(PAY_QR_CODE_KEY);
        // Starts loading shop info as soon as the views are wired; the reply arrives
        // asynchronously through the listener.
        requestPayShop(receiveStr, userOpenid);


        tv_pay_input_money.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                    hideInput(tv_pay_input_money.getWindowToken());//隐藏键盘


                    // Returns false even on Enter, so the default editor action still runs after
                    // the keyboard is hidden.
                    return false;
                }
                return false;
            }
        });
        tv_pay_nodiscount_input_money.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
                    //注意，这是一定要判断event != null。因为在某些输入法上会返回null。
                    hideInput(tv_pay_nodiscount_input_money.getWindowToken());//隐藏键盘
                    // Here Enter is consumed once the keyboard is hidden.
                    return true;
                }
                return false;
            }
        });
        tv_pay_input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Both amount fields recompute the amount to pay after every text change,
                // including changes made by the keypad.
                dealPayMoney();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
        tv_pay_nodiscount_input_money.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {


            }

            @Override
            public void afterTextChanged(Editable editable) {
                dealPayMoney();
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }
        });
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_pay_input);
        pay_info = (ImageView) findViewById(R.id.pay_info);
        findViewById(R.id.pay_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTipsUI();
            }
        });
        tv_pay_info_name = (TextView) findViewById(R.id.tv_pay_info_name);
        tv_pay_info_des = (TextView) findViewById(R.id.tv_pay_info_des);
        tv_money_flag = (TextView) findViewById(R.id.tv_money_flag);
        real_pay_money = (TextView) findViewById(R.id.real_pay_money);

        no_discount_content = findViewById(R.id.no_discount_content);

        tv_pay_discount_info = (TextView) findViewById(R.id.tv_pay_discount_info);
        tv_pay_no_discount_btn = (TextView) findViewById(R.id.tv_pay_no_discount_btn);

        tv_pay_nodiscount_input_money = (EditText) findViewById(R.id.tv_pay_nodiscount_input_money);
        // The member id must be present; without it the screen shows a toast and finishes without
        // wiring views or calling the network.
        userOpenid = getIntent().getStringExtra(PAY_USER_OPEN_ID_KEY);
        if (TextUtils.isEmpty(userOpenid)) {
            dialogPresenter.showToast(this, "useropenid 未正确设置");
            finish();

        } else {
            initViews();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back never leaves directly; it opens the confirm-exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showTipsUI();

            return true;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 加载商铺信息
     */
    public void requestPayShop(String qrcode_code, String member_openid) {

        DataModel.RequestOptions options = DataModel.RequestOptions.of("https://pay.example/api/pay/shop_info");
        options.post();
        DataModel<ShopInfoResponse> tDataModel = new SignedRequest<>(
                options);
        tDataModel.setListener(new SimpleLoadListener<ShopInfoResponse>() {

            @Override
            public void onError(ShopInfoResponse tData) {
                // On error the reply's message is shown, and closing the dialog finishes the
                // activity.
                showTipsUI(tData.getMsg());
            }

            @Override
            public void resultFromNet(ShopInfoResponse tData) {
                super.resultFromNet(tData);

                if (tData.getData() == null || tData.getData() == null) {
                    showTipsUI(tData.getInfo());
                } else {

                    // Storing the reply is what enables the confirm button, and its discount feeds
                    // dealPayMoney.
                    shopInfoResponse = tData;
                    discount = tData.getData().getDiscount();
                    // An order code in the reply means an order already exists. Its PayBean is
                    // sent to PayMethodActivity with order money "0", and this screen closes
                    // without showing the input.
                    if (!TextUtils.isEmpty(tData.getData().getOrder_code())) {
                        Intent intent = new Intent();

                        PayBean payBean = new PayBean();
                        payBean.setShop_openid(tData.getData().getShop_openid());
                        payBean.setOrder_money("0");
                        payBean.setOrder_code(tData.getData().getOrder_code());
                        intent.putExtra("pay_info_bean_key", payBean);
                        intent.setClass(PayInputActivity.this, PayMethodActivity.class);
                        startActivity(intent);
                        finish();

                        return;
                    }
                    // The logo path from the reply is appended to the host to form the image URL.
                    loadImage(pay_info, "http://pay.example" + tData.getData().getShop_logo());

                    tv_pay_info_name.setText(tData.getData().getShop_title());
                    try {
                        float temp = Float.parseFloat(tData.getData().getDiscount());

                        // Discount controls appear only when the discount is below 10. A value
                        // that cannot be parsed throws, is printed, and leaves them hidden.
                        if (temp < 10) {
                            tv_pay_discount_info.setVisibility(View.VISIBLE);
                            tv_pay_discount_info.setText("优惠 " + decimalFormat.format(new BigDecimal(tData.getData().getDiscount())) + "折");
                            tv_pay_no_discount_btn.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    // The button's tag records whether the non-discounted section
                                    // is open: null means closed. Each click flips the tag, the
                                    // icon and which field gets focus and the keyboard.
                                    if (tv_pay_no_discount_btn.getTag() == null) {
                                        no_discount_content.setVisibility(View.VISIBLE);
                                        showInput(tv_pay_nodiscount_input_money);
                                        tv_pay_no_discount_btn.setTag("1");
                                        setDrawable(tv_pay_no_discount_btn, R.drawable.pay_choice_2);
                                        tv_pay_nodiscount_input_money.requestFocus();
                                        showInput(tv_pay_nodiscount_input_money);
                                    } else {
                                        no_discount_content.setVisibility(View.GONE);
                                        tv_pay_no_discount_btn.setTag(null);
                                        setDrawable(tv_pay_no_discount_btn, R.drawable.pay_choice_1);

                                        tv_pay_input_money.requestFocus();
                                        showInput(tv_pay_input_money);
                                    }
                                }
                            });
                            tv_pay_no_discount_btn.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            }
        });
        try {
            tDataModel.putParam("qrcode_code", qrcode_code);
            tDataModel.putParam("member_openid", member_openid);

            // Build or send failures are only printed, so the screen stays without shop data and
            // confirm does nothing.
            tDataModel.reload();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 请求预下单
     */
    public void requestPayOrder(String shop_openid, String trade_no, String order_money, String no_discount, String member_openid, String callback_url) {

        DataModel.RequestOptions options = DataModel.RequestOptions.of("https://pay.example/api/pay/pre_order");
        options.post();
        DataModel<PreCodeResponse> tDataModel = new SignedRequest<>(
                options);
        tDataModel.setListener(new SimpleLoadListener<PreCodeResponse>() {

            @Override
            public void beginNetLoad() {
                // The spinner is shown when loading starts and dismissed in complete.
                dialogPresenter.showProcessDialog(PayInputActivity.this, "努力加载中...");
            }

            @Override
            public void complete() {
                dialogPresenter.dismissProcessDialog();
                super.complete();

            }

            @Override
            public void resultFromNet(PreCodeResponse tData) {
                super.resultFromNet(tData);
                // Only status "y" with data counts as success. The shop id is added to the
                // returned bean before it is passed on, and this screen finishes.
                if ("y".equals(tData.getStatus()) && tData.getData() != null) {
                    Intent intent = new Intent();

                    PayBean payBean = tData.getData();
                    payBean.setShop_openid(shop_openid);
                    intent.putExtra("pay_info_bean_key", payBean);
                    intent.setClass(PayInputActivity.this, PayMethodActivity.class);
                    startActivity(intent);
                    finish();

                } else {
                    // On failure the reply's info is toasted and the user stays on this screen to
                    // try again.
                    dialogPresenter.showToast(PayInputActivity.this, tData.getInfo());
                }
            }
        });
        tDataModel.putParam("out_trade_no", trade_no);
        tDataModel.putParam("shop_openid", shop_openid);
        tDataModel.putParam("order_money", order_money);
        tDataModel.putParam("member_openid", member_openid);
        // Always requests the discount, with the non-discounted part sent separately.
        tDataModel.putParam("if_discount", "1");
        tDataModel.putParam("no_discount", no_discount);
        tDataModel.putParam("callback_url", callback_url);
        tDataModel.reload();
    }


    public void setDrawable(TextView tv, int id) {
        Drawable drawable = getResources().getDrawable(id);
        // Puts the drawable on the left of the text at its natural size, replacing any other
        // compound drawables.
        tv.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

    }


    public void showTipsUI() {

        final CAlertDialog alertDialog = new CAlertDialog();
        alertDialog.setMessageText("是否结束本次交易");
        alertDialog.setNegativeButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        // Confirming leaving sends the "com.jx.pay.result" broadcast with "resut" set to "fail"
        // before finishing, so listeners learn the payment was abandoned.
        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                Intent intent = new Intent();
                intent.setAction("com.jx.pay.result");
                intent.putExtra("resut", "fail");
                sendBroadcast(intent);
                finish();
                alertDialog.dismiss();
            }
        });
        alertDialog.show(getSupportFragmentManager(), "tips");

    }

    /**
     * Single-button notice; pressing OK always closes this activity too.
     */
    public void showTipsUI(String str) {

        final CAlertDialog alertDialog = new CAlertDialog();
        alertDialog.setMessageText(str);

        alertDialog.setPositiveButton("确定", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show(getSupportFragmentManager(), "tips");

    }

    public void loadImage(ImageView imageView, String url) {

        // isDestroyed exists only from API 17, so older devices fall back to isFinishing. Either
        // check keeps Glide from loading into an activity that is going away.
        if (Build.VERSION.SDK_INT >= 17) {
            if (!isDestroyed()) {
                Glide.with(this).load(url).into(imageView);
            }
        } else {
            if (!isFinishing()) {
                Glide.with(this).load(url).into(imageView);
            }
        }
    }

}
