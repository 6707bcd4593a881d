/*
 * Shows one month of payment records for the id passed in, with a header that totals their order
 * amounts, and lets the user switch the month. initEventAndData reads the id, binds the views and
 * requests the current month; pull-to-refresh and the month picker repeat the same request. The
 * field selectedMillis is the month all three share. The presenter reports back through
 * showProgress, setData, showError and dismissProgress. Each request also retitles the screen with
 * the month, because formatDate sets the title when it builds the start date.
 */
package com.dortanor.estate.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.model.bean.property.PaymentRecordItemBean;
import com.dortanor.estate.module.property.adapter.PaymentRecordIndexAdapter;
import com.dortanor.estate.module.property.contract.PaymentRecordIndexContract;
import com.dortanor.estate.module.property.presenter.PaymentRecordIndexPresenter;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SpanUtils;
import com.dortanor.estate.utils.SwipeRefreshHelper;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.utils.TimeUtils;
import com.dortanor.estate.utils.ToastUtil;
import com.dortanor.estate.widgets.pickerview.TimePickerDialog;
import com.dortanor.estate.widgets.pickerview.data.Type;
import com.dortanor.estate.widgets.pickerview.listener.OnDateSetListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * The record list screen: it acts as the presenter's view, listens for swipe refresh, and receives
 * the month chosen in the picker dialog.
 */
public class EstatePaymentRecordActivity extends BaseActivity<PaymentRecordIndexPresenter> implements
        SwipeRefreshLayout.OnRefreshListener,
        PaymentRecordIndexContract.View, OnDateSetListener {
    /**
     * recycler view
     */
    private RecyclerView recyclerView;
    /**
     * adapter
     */
    private PaymentRecordIndexAdapter adapter;
    /**
     * swipe refresh layout
     */
    private SwipeRefreshLayout refreshLayout;
    /**
     * record id
     */
    private String recordId;
    /**
     * total money view
     */
    private TextView totalMoneyView;

    /**
     * The id travels under the "ID" extra, which initEventAndData reads back into recordId and
     * sends with every request.
     */
    public static void start(Context context, String recordId) {
        Intent intent = new Intent(context, EstatePaymentRecordActivity.class);
        intent.putExtra("ID", recordId);
        context.startActivity(intent);
    }

    @Override
    public void dismissProgress() {
        // Turns the swipe spinner off only while it is spinning; the null check covers a call made
        // before initEventAndData has bound the layout.
        if (refreshLayout != null && refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_estate_payment_record;
    }

    @Override
    protected void initEventAndData() {
        recordId = getIntent().getStringExtra("ID");

        refreshLayout = findViewById(R.id.swipe_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        totalMoneyView = findViewById(R.id.total_money);

        //init swipe refresh layout
        SwipeRefreshHelper.init(refreshLayout, this);
        //init recycler view
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(mContext)
                .colorResId(R.color.estate_color_dd)
                .marginResId(R.dimen.estate_dp_30)
                .size(getResources().getDimensionPixelSize(R.dimen.estate_divider_height))
                .showLastDivider()
                .build());
        // The adapter starts with no rows; setData fills it or shows an empty view.
        adapter = new PaymentRecordIndexAdapter(null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

        //init total money view
        setTotalMoney("0.00");

        // selectedMillis must be read before the calendar moves forward three years, because that
        // later value becomes maxMillis, the latest month the picker allows.
        Calendar selectedCalendar = Calendar.getInstance(Locale.CHINA);
        selectedMillis = selectedCalendar.getTimeInMillis();
        selectedCalendar.add(Calendar.YEAR, 3);
        maxMillis = selectedCalendar.getTimeInMillis();
        // The first request covers the current month, from day 1 to the month's last day, so a
        // 30-day month gives day 1 and day 30.
        mPresenter.getData(formatDate(selectedMillis, true),
                formatDate(selectedMillis, false), recordId);
    }

    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PaymentRecordItemBean item;
                // Skips a click whose position has no item, so the detail screen never gets a null
                // id.
                if ((item = (PaymentRecordItemBean) adapter.getItem(position)) == null) return;

                EstatePaymentRecordDetailActivity.start(mContext, item.Id);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.estate_menu_payment_record_index, menu);
        return true;
    }

    /**
     * time picker dialog
     */
    private TimePickerDialog timePickerDialog;
    /**
     * selected millis
     */
    private long selectedMillis;
    /**
     * max millis
     */
    private long maxMillis;

    /**
     * Saves the chosen month so that later pull-to-refresh requests query the same month.
     */
    @Override
    public void onDateSet(TimePickerDialog timePickerDialog, long millis) {
        selectedMillis = millis;
        mPresenter.getData(formatDate(selectedMillis, true),
                formatDate(selectedMillis, false), recordId);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The menu action opens the picker preset to the month being shown.
        if (item.getItemId() == R.id.action_record) {
            showTimePicker(selectedMillis);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRefresh() {
        mPresenter.getData(formatDate(selectedMillis, true),
                formatDate(selectedMillis, false), recordId);
    }

    @Override
    public void setData(List<PaymentRecordItemBean> list) {
        // A null or empty result clears the old rows, shows the no-data layout and puts the total
        // back to 0.00.
        if (list == null || list.size() == 0) {
            adapter.getData().clear();
            adapter.notifyDataSetChanged();
            adapter.setEmptyView(R.layout.estate_layout_common_no_data, (ViewGroup) (recyclerView.getParent()));
            setTotalMoney("0.00");
        } else {
            // The total adds up every OrderMoney value and counts a blank one as zero; for "12.5",
            // "" and "3" it shows 15.50.
            adapter.setNewData(list);
            //计算总计
            BigDecimal totalMoney = BigDecimal.ZERO;
            for (PaymentRecordItemBean recordItemBean : list) {
                totalMoney = totalMoney.add(TextUtils.isEmpty(recordItemBean.OrderMoney) ?
                        BigDecimal.ZERO : new BigDecimal(recordItemBean.OrderMoney));
            }
            setTotalMoney(new DecimalFormat("#0.00").format(totalMoney));
        }
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showError(int type, String errorMsg) {
        // With no rows on screen, the error shows as an empty view: the service-error layout while
        // the network is up, the network-error layout when it is down. With rows already shown,
        // they stay, the message goes to a toast, and any pending load-more is marked failed.
        if (adapter.getData().size() == 0) {
            if (SystemUtil.isNetworkConnected()) {
                adapter.setEmptyView(R.layout.estate_layout_common_service_error, (ViewGroup) (recyclerView.getParent()));
            } else {
                adapter.setEmptyView(R.layout.estate_layout_common_net_error, (ViewGroup) (recyclerView.getParent()));
            }
            recyclerView.setAdapter(adapter);
        } else {
            ToastUtil.showToast(errorMsg);
            if (adapter.isLoading()) {
                adapter.loadMoreFail();
            }
        }
    }

    @Override
    public void showProgress() {
        if (refreshLayout != null && !refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(true);
        }
    }

    /**
     * format date
     */
    private String formatDate(long millis, boolean isStart) {
        Calendar calendar = Calendar.getInstance(Locale.CHINA);
        calendar.setTimeInMillis(millis);
        // Moves the date to day 1 for the start, or to the month's actual last day for the end; in
        // a 29-day February the end date is day 29.
        calendar.set(Calendar.DATE, isStart ? 1 : calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        // Only the start-date call sets the title, so each request retitles the screen with the
        // month once.
        if (isStart) {
            setTitle(TimeUtils.getTime(calendar.getTimeInMillis(),
                    TimeUtils.DATE_FORMAT_MOTTH_CHINA));
        }
        return TimeUtils.getTime(calendar.getTimeInMillis(), TimeUtils.DATE_FORMAT_DATE);
    }

    /**
     * show time picker
     */
    private void showTimePicker(long timeMillis) {
        // A new dialog is built on each open: its wheels pick a year and month only, do not wrap
        // around, stop at maxMillis, and report the choice to onDateSet.
        timePickerDialog = new TimePickerDialog.Builder()
                .setCallBack(this)
                .setCyclic(false)
                .setMaxMillSeconds(maxMillis)
                .setCurrentMillSeconds(timeMillis)
                .setType(Type.YEAR_MONTH)
                .setWheelItemTextSize(14)
                .build();
        timePickerDialog.show(getSupportFragmentManager(), "select_time");
    }

    /**
     * set total money
     */
    private void setTotalMoney(String totalMoney) {
        // Shows the total label on one line and the amount below it, in the money format at 1.5
        // times the text size.
        totalMoneyView.setText(new SpanUtils()
                .appendLine(getString(R.string.estate_payment_record_total))
                .append(getString(R.string.estate_money_format, totalMoney))
                .setFontProportion(1.5f)
                .create()
        );
    }
}
