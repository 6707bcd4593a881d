/*
 * Lets the user prepay property fees for a chosen number of months and sends the resulting order
 * to an external pay screen. initEventAndData shows a zero total, then asks the presenter for fee
 * data with month count 0, and setData fills the fee views and stores the one-month price in
 * orderMoney and the amount due in preferentialMoney. Tapping the month field opens a picker whose
 * choice re-requests the data for that count, and the pay button, enabled once a month is shown,
 * builds one ApiPayInfo and calls getPayInfo. setPayInfo then opens PayMethodActivity, and
 * paySuccess closes this screen.
 */
package com.dortanor.estate.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.model.bean.payment.ApiPayInfo;
import com.dortanor.estate.model.bean.payment.PaymentResponse;
import com.dortanor.estate.model.bean.payment.PrePaymentBean;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.module.property.contract.PaymentPreContract;
import com.dortanor.estate.module.property.presenter.PaymentPrePresenter;
import com.dortanor.estate.utils.SpanUtils;
import com.dortanor.estate.utils.ToastUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * 预存物业费
 */

public class EstatePaymentPreActivity extends BaseActivity<PaymentPrePresenter> implements PaymentPreContract.View {

    TextView payMoneyView;
    TextView payButton;
    TextView monthView;
    TextView companyView;
    TextView feeNameView;
    TextView buildAreaView;
    TextView useAreaView;
    TextView monthPriceView;
    TextView preferentialWayView;
    TextView totalMoneyView;
    TextView preferentialPriceView;
    private UserPropertyItemBean propertyItem;
    private String orderMoney;
    /**
     * Amount due after discount, with two decimals and a dot separator; starts at 0.00 so the
     * total line and the zero check work before data arrives.
     */
    private String preferentialMoney = "0.00";
    /**
     * minMonth is the first month in the picker and is replaced by each setData;
     * selectedMonthIndex is the list position picked last, used to preselect it.
     */
    private int minMonth = 6, selectedMonthIndex = 0;

    public static void start(Context context, UserPropertyItemBean propertyItemBean) {
        context.startActivity(new Intent(context, EstatePaymentPreActivity.class)
                .putExtra("BEAN", propertyItemBean));
    }

    @Override
    public void dismissProgress() {

        dismissLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_estate_payment_pre;
    }

    @Override
    protected void initEventAndData() {
        // The bean may be absent; the presenter calls, click handlers and setData each check it
        // for null first.
        propertyItem = getIntent().getParcelableExtra("BEAN");
        payMoneyView = (TextView) findViewById(R.id.pay_money);
        payButton = (TextView) findViewById(R.id.pay_btn);
        monthView = (TextView) findViewById(R.id.month);
        companyView = (TextView) findViewById(R.id.company);
        feeNameView = (TextView) findViewById(R.id.fee_name);
        buildAreaView = (TextView) findViewById(R.id.build_area);
        useAreaView = (TextView) findViewById(R.id.use_area);
        monthPriceView = (TextView) findViewById(R.id.month_price);
        preferentialWayView = (TextView) findViewById(R.id.preferential_way);
        totalMoneyView = (TextView) findViewById(R.id.total_money);
        preferentialPriceView = (TextView) findViewById(R.id.preferential_price);
        // Draws the total with the initial 0.00 before any server data.
        updateTotalText();
        if (propertyItem != null) {
            // Month count 0 asks for the fee data before any month is picked.
            mPresenter.getData(propertyItem.CellId, "0");
        }
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        // The pay button is enabled only when the month field has text, checked after the text has
        // been still for 500 ms.
        addSubscribe(RxTextView.textChanges(monthView)
                .debounce(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(charSequence -> payButton.setEnabled(charSequence.length() > 0)));

        addSubscribe(RxView.clicks(monthView)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(o -> {
                    if (propertyItem != null) {
                        showMonthPicker();
                    }
                }));

        addSubscribe(RxView.clicks(payButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .compose(RxLifecycleUtils.bindToLifecycle(this))
                .subscribe(o -> {
                    if (propertyItem != null) {
                        // A due amount of zero, as before any month is picked or when the server
                        // sends none, only shows a toast.
                        if (Double.parseDouble(preferentialMoney) == 0) {
                            ToastUtil.showToast(getString(R.string.estate_payment_pre_zero));
                        } else {
                            ApiPayInfo payInfo = new ApiPayInfo();
                            payInfo.UserId = propertyItem.OWNERID;
                            payInfo.BsId = propertyItem.CellId;
                            payInfo.BsMxId = 0;
                            payInfo.BsNameString = feeNameView.getText().toString();
                            // OrderMoney takes orderMoney, the formatted one-month price from
                            // setData, not preferentialMoney.
                            payInfo.OrderMoney = orderMoney;
                            payInfo.OrderType = "3";
                            payInfo.GsCode = propertyItem.GsCode;
                            payInfo.GsName = propertyItem.GsName;
                            payInfo.ZnjMoney = "0";
                            payInfo.CqDayNum = "0";
                            // YfwyNum gets the picked month count as a bare number, e.g. "12个月"
                            // becomes "12".
                            payInfo.YfwyNum = stripMonthSuffix(monthView.getText().toString());
                            mPresenter.getPayInfo(Collections.singletonList(payInfo));
                        }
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
    public void setData(PrePaymentBean data) {
        // Locale.US fixes the decimal separator to a dot, so the strings stored with df parse
        // again with Double.parseDouble in the pay click.
        DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        minMonth = data.MinMonth;
        if (propertyItem != null) {
            companyView.setText(propertyItem.GsName);
        }
        feeNameView.setText(data.FxName);
        buildAreaView.setText(String.format("%s㎡", data.BuiltupArea));
        useAreaView.setText(String.format("%s㎡", data.UseArea));
        // Empty amounts become 0.00; otherwise the value is rounded to two places, e.g. 85.5
        // becomes 85.50.
        orderMoney = df.format(TextUtils.isEmpty(data.OneMonthMoney) ? BigDecimal.ZERO : new BigDecimal(data.OneMonthMoney));
        monthPriceView.setText(String.format("¥%s", df.format(TextUtils.isEmpty(data.OneMonthMoney) ? BigDecimal.ZERO : new BigDecimal(data.OneMonthMoney))));
        preferentialWayView.setText(TextUtils.isEmpty(data.YhName) ? "无" : data.YhName);
        totalMoneyView.setText(String.format("¥%s", new DecimalFormat("#0.00").format(TextUtils.isEmpty(data.SumMoney) ? BigDecimal.ZERO : new BigDecimal(data.SumMoney))));
        preferentialPriceView.setText(String.format("-¥%s", new DecimalFormat("#0.00").format(TextUtils.isEmpty(data.YhMoney) ? BigDecimal.ZERO : new BigDecimal(data.YhMoney))));
        // The due amount comes from YhhdMoney, distinct from the discount YhMoney shown above;
        // updateTotalText must run after it so the header shows the new value.
        preferentialMoney = df.format(TextUtils.isEmpty(data.YhhdMoney) ? BigDecimal.ZERO : new BigDecimal(data.YhhdMoney));
        updateTotalText();
    }

    @Override
    public void setPayInfo(PaymentResponse data) {
        if (TextUtils.isEmpty(data.out_trade_no)) {
            ToastUtil.showToast(getString(R.string.estate_payment_pay_info_empty));
            return;
        }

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

    /**
     * 月份选择
     */
    private void showMonthPicker() {
        List<String> monthList = new ArrayList<>();
        // One entry per month from minMonth to 100 inclusive, so with minMonth 6 there are 95
        // entries and index 0 is 6个月.
        for (int i = minMonth; i <= 100; i++) {
            monthList.add(i + "个月");
        }
        new MaterialDialog.Builder(mContext)
                .title(R.string.estate_payment_pre_month_hint)
                .items(monthList)
                .itemsCallbackSingleChoice(selectedMonthIndex, new MaterialDialog.ListCallbackSingleChoice() {
                    @Override
                    public boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text) {
                        // The chosen text is shown as is and stripped to a number for the new data
                        // request.
                        selectedMonthIndex = which;
                        monthView.setText(text);
                        if (propertyItem != null) {
                            mPresenter.getData(propertyItem.CellId, stripMonthSuffix(text.toString()));
                        }
                        // Returning true accepts the selection in the dialog.
                        return true;
                    }
                })
                .positiveText(R.string.estate_choose)
                .show();
    }

    /**
     * 更新应缴费用文本
     */
    private void updateTotalText() {
        // Reads preferentialMoney, so call it after that field changes.
        payMoneyView.setText(new SpanUtils()
                .append(getString(R.string.estate_payment_total))
                .append("¥" + preferentialMoney)
                .setFontProportion(1.1f)
                .setForegroundColor(Color.rgb(249, 83, 54))
                .create());
    }

    /**
     * 去掉月份尾缀
     */
    private String stripMonthSuffix(String month) {
        // Empty input gives null instead of an empty string; any 个月 inside the text is removed.
        return TextUtils.isEmpty(month) ? null : month.replace("个月", "");
    }

}
