/*
 * Shows one property's bill total and household details, then pays the bills either from the
 * account balance or through an external pay screen. start packs the property bean, the total
 * string and a copy of the pay-info list into the intent, and initEventAndData reads them back,
 * fills the views and asks the presenter for the balance. setBalance compares that balance with
 * the total and stores the result in balanceEnough, which the pay click reads to choose balancePay
 * or getData. getData's answer comes back through setData, which hands an order to
 * PayMethodActivity, while paySuccess opens the success screen and closes this one.
 */
package com.dortanor.estate.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import com.jakewharton.rxbinding2.view.RxView;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.model.bean.payment.ApiPayInfo;
import com.dortanor.estate.model.bean.payment.PaymentResponse;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.module.property.contract.PaymentPayContract;
import com.dortanor.estate.module.property.presenter.PaymentPayPresenter;
import com.dortanor.estate.utils.SpanUtils;
import com.dortanor.estate.utils.ToastUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 物业缴费
 */

public class EstatePaymentPayActivity extends BaseActivity<PaymentPayPresenter> implements PaymentPayContract.View {
    TextView totalMoneyView;
    TextView unitView;
    TextView householdNumberView;
    TextView householdView;
    TextView addressView;
    Button payButton;
    private UserPropertyItemBean propertyItem;
    /**
     * Bills to pay; null when the intent carried no list, which blocks both the display and any
     * payment.
     */
    private List<ApiPayInfo> payInfoList;
    private String money;
    /**
     * Set only by setBalance; while false, including before the balance reply arrives, a click
     * goes down the order path instead of balance payment.
     */
    private boolean balanceEnough = false;

    public static void start(Context context, UserPropertyItemBean propertyItemBean, List<ApiPayInfo> payInfoBeans, String totalMoney) {
        Intent intent = new Intent(context, EstatePaymentPayActivity.class)
                .putExtra("BEAN", propertyItemBean)
                .putExtra("MONEY", totalMoney);
        // The list is copied into an ArrayList because putParcelableArrayListExtra takes only that
        // type; a null list is left out and read back as null.
        if (payInfoBeans != null) {
            intent.putParcelableArrayListExtra("PAY_INFO_LIST", new ArrayList<>(payInfoBeans));
        }
        context.startActivity(intent);
    }

    @Override
    public void dismissProgress() {

        dismissLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_estate_payment_pay;
    }

    @Override
    protected void initEventAndData() {
        totalMoneyView = (TextView) findViewById(R.id.total_money);
        unitView = (TextView) findViewById(R.id.unit);
        householdNumberView = (TextView) findViewById(R.id.household_number);
        householdView = (TextView) findViewById(R.id.household);
        addressView = (TextView) findViewById(R.id.address);
        payButton = (Button) findViewById(R.id.pay_btn);
        propertyItem = getIntent().getParcelableExtra("BEAN");
        payInfoList = getIntent().getParcelableArrayListExtra("PAY_INFO_LIST");
        money = getIntent().getStringExtra("MONEY");
        // Views stay empty and no balance is requested unless the bean and a non-empty bill list
        // are both present.
        if (propertyItem != null && payInfoList != null && payInfoList.size() > 0) {
            totalMoneyView.setText(new SpanUtils()
                    .appendLine(getString(R.string.estate_payment_record_total))
                    .append(getString(R.string.estate_money_format, money))
                    .setFontProportion(1.5f)
                    .setForegroundColor(Color.rgb(249, 83, 54))
                    .create());
            unitView.setText(propertyItem.GsName);
            householdNumberView.setText(propertyItem.CellId);
            householdView.setText(propertyItem.OWNERNAME);
            addressView.setText(propertyItem.Address);
            mPresenter.getBalance(propertyItem.CellId);
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        // throttleFirst drops clicks within 500 ms of the last accepted one, so a double tap
        // cannot start two payments.
        addSubscribe(RxView.clicks(payButton)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(o -> {
                    if (payInfoList != null && payInfoList.size() > 0) {
                        if (balanceEnough) {
                            mPresenter.balancePay(payInfoList);
                        } else {
                            mPresenter.getData(payInfoList);
                        }
                    } else {
                        ToastUtil.showToast(getString(R.string.estate_payment_pay_info_empty));
                    }
                }));
    }

    @Override
    public void paySuccess() {
        ToastUtil.showToast(getString(R.string.estate_payment_pay_success));
        EstatePaymentSuccessActivity.start(mContext);
        finish();
    }

    @Override
    public void setBalance(String balance) {
        // Empty strings count as zero; e.g. total 120.00 and balance 150 gives 150 >= 120, so
        // balanceEnough becomes true, while balance 100 leaves it false.
        BigDecimal totalBigDecimal = new BigDecimal(TextUtils.isEmpty(money) ? "0" : money);
        BigDecimal balanceBigDecimal = new BigDecimal(TextUtils.isEmpty(balance) ? "0" : balance);
        balanceEnough = balanceBigDecimal.compareTo(totalBigDecimal) >= 0 ;
    }

    @Override
    public void setData(PaymentResponse data) {
        // A reply without an order number is treated like missing pay info and stops here.
        if (TextUtils.isEmpty(data.out_trade_no)) {
            ToastUtil.showToast(getString(R.string.estate_payment_pay_info_empty));
            return;
        }

        // The four order fields are copied into the pay library's PayBean and passed under
        // pay_info_bean_key to PayMethodActivity; this screen stays open beneath it.
        Intent intent = new Intent();
        PayBean bean = new PayBean();
        bean.setOut_trade_no(data.out_trade_no);
        bean.setOrder_money(data.order_money);
        bean.setOrder_code(data.order_code);
        bean.setShop_openid(data.shop_openid);
        intent.putExtra("pay_info_bean_key", bean);
        intent.setClass(this, PayMethodActivity.class);
        startActivity(intent);
    }

    @Override
    public void showError(int errorCode, String errorMsg) {
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showProgress() {

        showLoading();
    }
}
