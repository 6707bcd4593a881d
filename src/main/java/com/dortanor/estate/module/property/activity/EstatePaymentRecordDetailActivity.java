/*
 * Shows one payment record in detail. initEventAndData inflates a header view, keeps references to
 * its text views, adds it to the list adapter as a header, and requests the record by the id
 * passed in. The presenter then calls setData, which fills the header: the bill total, the record
 * number, the pay time and pay method, the discount, the amount paid, the late fee, the overdue
 * days, the unit and the household. Loading uses the base class's loading dialog, and each error
 * is shown as a toast.
 */
package com.dortanor.estate.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.model.bean.property.PaymentRecordDetailBean;
import com.dortanor.estate.module.property.adapter.PaymentRecordDetailAdapter;
import com.dortanor.estate.module.property.contract.PaymentRecordDetailContract;
import com.dortanor.estate.module.property.presenter.PaymentRecordDetailPresenter;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SpanUtils;
import com.dortanor.estate.utils.ToastUtil;

import java.math.BigDecimal;
import java.text.DecimalFormat;

/**
 * The detail screen, which acts as the view for PaymentRecordDetailPresenter.
 */
public class EstatePaymentRecordDetailActivity extends BaseActivity<PaymentRecordDetailPresenter>
        implements PaymentRecordDetailContract.View {
    /**
     * recycler view
     */
    private RecyclerView recyclerView;
    /**
     * adapter
     */
    private PaymentRecordDetailAdapter adapter;
    /**
     * 记录ID
     */
    private String recordId;
    /**
     * header view
     */
    private ConstraintLayout headerView;
    /**
     * total money view
     */
    private TextView totalMoneyView;
    /**
     * 单号视图
     */
    private TextView numberView;
    /**
     * 时间视图
     */
    private TextView timeView;
    /**
     * 缴费方式视图
     */
    private TextView typeView;
    /**
     * 优惠视图
     */
    private TextView discountAmountView;
    /**
     * 实付金额视图
     */
    private TextView payAmountView;
    /**
     * 滞纳金视图
     */
    private TextView lateFeeView;
    /**
     * 逾期天数视图
     */
    private TextView lateDayView;
    /**
     * 单位视图
     */
    private TextView unitView;
    /**
     * 住户视图
     */
    private TextView householdView;

    /**
     * Started from the record list with the chosen item's Id, passed under the "ID" extra.
     */
    public static void start(Context context, String recordId) {
        Intent intent = new Intent(context, EstatePaymentRecordDetailActivity.class);
        intent.putExtra("ID", recordId);
        context.startActivity(intent);
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_estate_payment_record_detail;
    }

    @Override
    protected void initEventAndData() {
        recordId = (getIntent().getStringExtra("ID"));
        recyclerView = (findViewById(R.id.recycler_view));

        // The header is inflated against the list's parent so it gets layout params, but it is not
        // attached there, because the adapter adds it as a header.
        headerView = (ConstraintLayout) LayoutInflater.from(mContext)
                .inflate(R.layout.estate_header_payment_record_detail,
                        (ViewGroup) recyclerView.getParent(), false);
        totalMoneyView = headerView.findViewById(R.id.total_money);
        numberView = headerView.findViewById(R.id.number);
        timeView = headerView.findViewById(R.id.time);
        typeView = headerView.findViewById(R.id.type);
        discountAmountView = headerView.findViewById(R.id.discount_amount);
        payAmountView = headerView.findViewById(R.id.pay_amount);
        lateFeeView = headerView.findViewById(R.id.late_fee);
        lateDayView = headerView.findViewById(R.id.late_day);
        unitView = headerView.findViewById(R.id.unit);
        householdView = headerView.findViewById(R.id.household);

        //init recycler view
        adapter = new PaymentRecordDetailAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

        // Adds the header only if the adapter has none yet, so it is never added twice.
        if (adapter.getHeaderLayoutCount() == 0) {
            adapter.addHeaderView(headerView);
        }

        mPresenter.getData(recordId);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
    }

    @Override
    public void setData(PaymentRecordDetailBean item) {
        // The total shows OrderMoney exactly as received. The discount, paid amount and late fee
        // are formatted to two decimals, with a blank value counted as zero.
        DecimalFormat format = new DecimalFormat("#0.00");
        //bill
        setTotalMoney(item.OrderMoney);
        numberView.setText(item.BsNameString);
        timeView.setText(item.PayTime);
        typeView.setText(item.PayTypeName);
        //number
        String discountAmount = format.format(TextUtils.isEmpty(item.OrderMoney) ?
                BigDecimal.ZERO : new BigDecimal(item.OrderMoney)
                .subtract(TextUtils.isEmpty(item.PayMoney) ? BigDecimal.ZERO : new BigDecimal(item.PayMoney)));
        discountAmountView.setText(getString(R.string.estate_money_negative_format, discountAmount));
        String payAmount = format.format(TextUtils.isEmpty(item.PayMoney) ?
                BigDecimal.ZERO : new BigDecimal(item.PayMoney));
        payAmountView.setText(getString(R.string.estate_money_format, payAmount));
        String lateFee = format.format(TextUtils.isEmpty(item.ZnjMoney) ?
                BigDecimal.ZERO : new BigDecimal(item.ZnjMoney));
        lateFeeView.setText(getString(R.string.estate_money_format, lateFee));
        lateDayView.setText(getString(R.string.estate_payment_record_late_day_format, item.CqDayNum));
        //relation
        unitView.setText(item.GsName);
        householdView.setText(item.UserName);

    }

    @Override
    public void showError(int type, String errorMsg) {
        // Errors are only shown as a toast; the header keeps whatever it showed before.
        ToastUtil.showToast(errorMsg);
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    /**
     * set total money
     */
    private void setTotalMoney(String totalMoney) {
        // Same layout as the list total (label line, then the amount at 1.5 times the text size),
        // but the amount is also drawn in an orange-red color.
        totalMoneyView.setText(new SpanUtils()
                .appendLine(getString(R.string.estate_payment_record_total))
                .append(getString(R.string.estate_money_format, totalMoney))
                .setFontProportion(1.5f)
                .setForegroundColor(Color.rgb(249, 83, 54))
                .create()
        );
    }
}
