/*
 * Shows the breakdown of one payment item taken from the PaymentItemBean passed under "BEAN".
 * initEventAndData looks up the text views, then bindPaymentData fills them. Amounts are parsed as
 * BigDecimal and printed with two decimals, and dates are reparsed into a shorter pattern through
 * TimeUtils. The headline total is price plus late fee; the discount is only displayed, not
 * subtracted.
 */
package com.dortanor.estate.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.widget.TextView;

import com.dortanor.estate.R;
import com.dortanor.estate.base.SimpleActivity;
import com.dortanor.estate.model.bean.property.PaymentItemBean;
import com.dortanor.estate.utils.SpanUtils;
import com.dortanor.estate.utils.TimeUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Date;

/**
 * 缴费详情界面
 */
public class EstatePaymentDetailActivity extends SimpleActivity {

    private TextView totalMoneyView;
    private TextView moneyTypeView;
    private TextView moneyNameView;
    private TextView unitPriceView;
    private TextView timeView;
    private TextView payTermView;
    private TextView discountAmountView;
    private TextView lateFeeView;
    private TextView lateDayView;

    /**
     * 启动当前类
     *
     * @param context
     * @param bean    {@link PaymentItemBean}
     */
    public static void start(Context context, PaymentItemBean bean) {
        // PaymentItemBean goes in as a Parcelable under "BEAN", the key initEventAndData reads
        // back.
        Intent intent = new Intent(context, EstatePaymentDetailActivity.class);
        intent.putExtra("BEAN", bean);
        context.startActivity(intent);
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_estate_payment_detail;
    }

    @Override
    protected void initEventAndData() {
        totalMoneyView = findViewById(R.id.total_money);
        moneyTypeView = findViewById(R.id.money_type);
        moneyNameView = findViewById(R.id.money_name);
        unitPriceView = findViewById(R.id.unit_price);
        timeView = findViewById(R.id.time);
        payTermView = findViewById(R.id.pay_term);
        discountAmountView = findViewById(R.id.discount_amount);
        lateFeeView = findViewById(R.id.late_fee);
        lateDayView = findViewById(R.id.late_day);
        // The extra must be present, since bindPaymentData reads the bean's fields directly.
        bindPaymentData((PaymentItemBean) getIntent().getParcelableExtra("BEAN"));
    }

    @Override
    protected void initListeners() {

    }

    private void bindPaymentData(PaymentItemBean bean) {
        // "#0.00" keeps at least one integer digit and exactly two decimals. For example, 5 prints
        // as "5.00", 0.5 as "0.50", and 12.345 as "12.34" under DecimalFormat's default half-even
        // rounding.
        DecimalFormat formatter = new DecimalFormat("#0.00");
        // A null or empty amount counts as 0; any other non-numeric text makes the BigDecimal
        // constructor throw NumberFormatException.
        BigDecimal basePrice = new BigDecimal(TextUtils.isEmpty(bean.price) ? "0" : bean.price);
        BigDecimal litMoney = new BigDecimal(TextUtils.isEmpty(bean.ZnjMoney) ? "0" : bean.ZnjMoney);
        // Adding ZERO leaves the value unchanged. For example, price "100" and late fee "2.5" give
        // a total of "102.50".
        BigDecimal total = basePrice.add(BigDecimal.ZERO).add(litMoney);
        setTotalMoney(formatter.format(total));//设置总费用
        moneyTypeView.setText(bean.FyType);// 费用类型
        moneyNameView.setText(bean.FyTitle);//费用名称
        unitPriceView.setText(getString(R.string.estate_money_format, formatter.format(new BigDecimal(TextUtils.isEmpty(bean.OneMon) ? "0" : bean.OneMon))));//每月单价
        String timeFormat = getString(R.string.estate_payment_detail_time_format, formatDate(bean.JfStartTime), formatDate(bean.JfEndTime));
        timeView.setText(timeFormat);//计费时间区间
        payTermView.setText(formatDate(bean.LastTime));//缴费期限
        // The parsed discount stays positive; the sign comes only from the negative format string.
        BigDecimal discount = TextUtils.isEmpty(bean.YhMon) ? BigDecimal.ZERO : new BigDecimal(bean.YhMon);
        discountAmountView.setText(getString(R.string.estate_money_negative_format, new DecimalFormat("#0.00").format(discount)));//优惠金额
        lateFeeView.setText(getString(R.string.estate_money_format, formatter.format(new BigDecimal(TextUtils.isEmpty(bean.ZnjMoney) ? "0" : bean.ZnjMoney))));
        // CqDayNum is passed to the format string unchanged.
        lateDayView.setText(getString(R.string.estate_payment_record_late_day_format, bean.CqDayNum));
    }

    /**
     * The string must parse with DEFAULT_DATE_FORMAT, because the result is dereferenced at once
     * to reformat it as DATE_FORMAT_DATE.
     */
    private String formatDate(String timeString) {
        Date date = TimeUtils.getTime(timeString, TimeUtils.DEFAULT_DATE_FORMAT);
        return TimeUtils.getTime(date.getTime(), TimeUtils.DATE_FORMAT_DATE);
    }

    private void setTotalMoney(String formatMoney) {
        // Builds two lines, a heading and then the amount. The 1.5x size and the rgb(249, 83, 54)
        // color are applied after the amount is appended.
        CharSequence text = new SpanUtils()
                .appendLine(getString(R.string.estate_payment_detail_total))
                .append(getString(R.string.estate_money_format, formatMoney))
                .setFontProportion(1.5f)
                .setForegroundColor(Color.rgb(249, 83, 54))
                .create();
        totalMoneyView.setText(text);
    }
}
