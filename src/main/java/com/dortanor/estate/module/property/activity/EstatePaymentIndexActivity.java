/*
 * Shows a property's outstanding fees grouped by fee type, lets the user select single items or
 * whole groups, and starts payment for the selected items. The activity reads a
 * UserPropertyItemBean from the intent and asks the presenter for the fees of its CellId. The fees
 * arrive in setData, which groups them by FyType into PaymentIndexBean totals and flattens them
 * into header and item rows for PaymentIndexAdapter. Row, header and select-all clicks all change
 * the selected flags held on the adapter's rows, and updateTotalPrice rereads those flags to
 * redraw the total. The pay button turns the selected item rows into ApiPayInfo records and passes
 * them, with the summed total, to EstatePaymentPayActivity.
 */
package com.dortanor.estate.module.property.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dortanor.estate.R;
import com.dortanor.estate.base.BaseActivity;
import com.dortanor.estate.base.RxLifecycleUtils;
import com.dortanor.estate.model.bean.payment.ApiPayInfo;
import com.dortanor.estate.model.bean.property.PaymentIndexBean;
import com.dortanor.estate.model.bean.property.PaymentItemBean;
import com.dortanor.estate.model.bean.property.PaymentSectionBean;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.module.property.adapter.PaymentIndexAdapter;
import com.dortanor.estate.module.property.contract.PaymentIndexContract;
import com.dortanor.estate.module.property.presenter.PaymentIndexPresenter;
import com.dortanor.estate.utils.RecyclerViewHelper;
import com.dortanor.estate.utils.SpanUtils;
import com.dortanor.estate.utils.SystemUtil;
import com.dortanor.estate.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.observables.GroupedObservable;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

// 物业缴费首页
public class EstatePaymentIndexActivity extends BaseActivity<PaymentIndexPresenter> implements PaymentIndexContract.View {
    private RecyclerView recyclerView;
    private ConstraintLayout bottomLayout;
    private TextView totalMoney;
    private CheckedTextView selectAll;
    private TextView payButton;

    private PaymentIndexAdapter adapter;

    /**
     * Per-type groups built by setData. A later call reuses and clears this list, so groups never
     * pile up across loads.
     */
    private List<PaymentIndexBean> indexBeans;
    /**
     * The group that the grouping subscriber is filling at the moment. The group callback and each
     * group's item callback both use it.
     */
    private PaymentIndexBean currentIndexBean;

    private UserPropertyItemBean propertyItem;

    /**
     * Flattens groups into adapter rows: for each group, one header row with its name, total and
     * late fee, then one row per fee item, all tagged with the group name. For two groups with 2
     * and 1 items the result has 5 rows, in the order header, item, item, header, item.
     */
    public static List<PaymentSectionBean> createSectionData(List<PaymentIndexBean> data) {
        List<PaymentSectionBean> res = new ArrayList<>();
        for (PaymentIndexBean indexBean : data) {
            res.add(new PaymentSectionBean(true, indexBean.typeName, indexBean.totalPrice, indexBean.latePrice, indexBean.typeName));
            for (PaymentItemBean data2 : indexBean.list) {
                res.add(new PaymentSectionBean(data2, indexBean.typeName));
            }
        }
        return res;
    }

    /**
     * The property travels under the "BEAN" extra, the same key that initEventAndData reads back.
     */
    public static void start(Context context, UserPropertyItemBean propertyItem) {
        Intent starter = new Intent(context, EstatePaymentIndexActivity.class);
        starter.putExtra("BEAN", propertyItem);
        context.startActivity(starter);
    }

    @Override
    public void dismissProgress() {
        dismissLoading();
    }

    @Override
    protected int getLayout() {
        return R.layout.estate_activity_estate_payment_index;
    }


    @Override
    protected void initEventAndData() {
        recyclerView = findViewById(R.id.recycler_view);
        bottomLayout = findViewById(R.id.bottom_layout);
        totalMoney = findViewById(R.id.total_money);
        selectAll = findViewById(R.id.cb_all);
        payButton = findViewById(R.id.pay_btn);

        // The adapter starts with no data; rows come later from setData.
        adapter = new PaymentIndexAdapter(R.layout.estate_item_property_payment_index_item, R.layout.estate_item_property_payment_index_section, null);
        RecyclerViewHelper.initRecyclerViewV(mContext, recyclerView, adapter);

        // This runs before any rows exist, so every sum is 0.00 and the label shows only the zero
        // total.
        updateTotalPrice();

        propertyItem = getIntent().getParcelableExtra("BEAN");

        // The empty view stays until the presenter delivers data. With no property in the intent,
        // no request is made and the empty view remains.
        showEmptyLayout(R.layout.estate_layout_common_no_data);

        if (propertyItem != null) {
            mPresenter.getData(propertyItem.CellId);
        }
    }


    @Override
    protected void initInject() {
        getActivityComponent().inject(this);
    }

    @Override
    protected void initListeners() {
        // Handles clicks on child views of a row. The title toggles selection, and the price opens
        // the detail page for that row's fee item.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                PaymentSectionBean sectionBean = (PaymentSectionBean) adapter.getItem(position);
                if (sectionBean == null) {
                    return;
                }
                if (view.getId() == R.id.title) {
                    toggleItemSelection(adapter, position, sectionBean);
                } else if (view.getId() == R.id.price) {
                    EstatePaymentDetailActivity.start(mContext, sectionBean.t);
                }
            }
        });
        // A tap anywhere on a header row toggles the whole group. Item rows react only through
        // their child views.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                PaymentSectionBean sectionBean = (PaymentSectionBean) adapter.getItem(position);
                if (sectionBean == null) {
                    return;
                }
                if (sectionBean.isHeader) {
                    toggleItemSelection(adapter, position, sectionBean);
                }
            }
        });

        // Select-all drops any click within 200 ms of the last accepted one. The checkbox is
        // flipped by hand before its new state is applied to every row.
        addSubscribe(
                RxView.clicks(selectAll)
                        .throttleFirst(200, TimeUnit.MILLISECONDS)
                        .compose(RxLifecycleUtils.bindToLifecycle(this))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                selectAll.toggle();
                                EstatePaymentIndexActivity.this.setAllSelected(selectAll.isChecked());
                            }
                        })
        );

        // The pay screen opens only when at least one row is selected; otherwise a toast is shown.
        addSubscribe(
                RxView.clicks(payButton)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .compose(RxLifecycleUtils.bindToLifecycle(this))
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) {
                                if (EstatePaymentIndexActivity.this.hasSelection()) {
                                    EstatePaymentPayActivity.start(mContext, propertyItem, buildPayInfoList(), calcSelectedTotal());
                                } else {
                                    ToastUtil.showToast(getString(R.string.estate_payment_pay_not_selected));
                                }
                            }
                        })
        );
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.estate_menu_payment_index, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int i = item.getItemId();
        if (i == R.id.action_record) {
            // Opens the payment records page, passing a null cell id when the intent carried no
            // property.
            EstatePaymentRecordActivity.start(mContext, propertyItem == null ? null : propertyItem.CellId);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void setData(List<PaymentItemBean> data) {
        // A null or empty result hides the pay bar and shows the no-data view, which also clears
        // the rows shown.
        if (data == null || data.size() == 0) {
            bottomLayout.setVisibility(View.GONE);
            showEmptyLayout(R.layout.estate_layout_common_no_data);
            return;
        }
        bottomLayout.setVisibility(View.VISIBLE);

        if (indexBeans == null) {
            indexBeans = new ArrayList<>();
        } else {
            indexBeans.clear();
        }
        // fromIterable emits synchronously and each group is subscribed inside the group callback,
        // so every item is added before the completion action builds the rows.
        addSubscribe(
                Observable.fromIterable(data)
                        // 1. 按FyType分组
                        .groupBy(new Function<PaymentItemBean, String>() {
                            @Override
                            public String apply(PaymentItemBean paymentItemBean) {
                                return paymentItemBean.FyType;
                            }
                        })
                        .subscribe(new Consumer<GroupedObservable<String, PaymentItemBean>>() {
                            @Override
                            public void accept(final GroupedObservable<String, PaymentItemBean> group) {
                                // Items with a null or empty FyType are dropped, because their
                                // group is skipped and never subscribed.
                                if (TextUtils.isEmpty(group.getKey())) {
                                    return;
                                }
                                // Reuses a group of the same name already in indexBeans; otherwise
                                // a new group is created and added.
                                boolean contain = false;
                                for (PaymentIndexBean indexBean : indexBeans) {
                                    if (group.getKey().equals(indexBean.typeName)) {
                                        contain = true;
                                        currentIndexBean = indexBean;
                                    }
                                }
                                if (!contain) {
                                    currentIndexBean = new PaymentIndexBean();
                                    currentIndexBean.typeName = group.getKey();
                                    if (currentIndexBean.list == null) {
                                        currentIndexBean.list = new ArrayList<>();
                                    }
                                    indexBeans.add(currentIndexBean);
                                }
                                // Captured so each item callback writes into its own group, even
                                // though currentIndexBean is shared by all groups.
                                final PaymentIndexBean groupBean = currentIndexBean;
                                addSubscribe(group.subscribe(new Consumer<PaymentItemBean>() {
                                    @Override
                                    public void accept(PaymentItemBean paymentItemBean) {
                                        currentIndexBean = groupBean;
                                        currentIndexBean.list.add(paymentItemBean);
                                        // The running group total is the item price plus its late
                                        // fee (ZnjMoney) plus the previous total, with empty
                                        // strings counted as zero. Example: an item with price 10
                                        // and fee 1.5, then one with price 5 and no fee, give
                                        // totalPrice 11.50 and then 16.50, and latePrice 1.50 both
                                        // times.
                                        BigDecimal totalPrice = (TextUtils.isEmpty(paymentItemBean.price) ? BigDecimal.ZERO : new BigDecimal(paymentItemBean.price))
                                                .add(
                                                        TextUtils.isEmpty(paymentItemBean.ZnjMoney) ? BigDecimal.ZERO : new BigDecimal(paymentItemBean.ZnjMoney)
                                                )
                                                .add(
                                                        TextUtils.isEmpty(currentIndexBean.totalPrice) ? BigDecimal.ZERO : new BigDecimal(currentIndexBean.totalPrice)
                                                );
                                        // Locale.US keeps a dot as the decimal separator, so the
                                        // stored string parses back through new BigDecimal for the
                                        // next item.
                                        DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
                                        BigDecimal latePrice = (TextUtils.isEmpty(paymentItemBean.ZnjMoney) ? BigDecimal.ZERO : new BigDecimal(paymentItemBean.ZnjMoney))
                                                .add(
                                                        TextUtils.isEmpty(currentIndexBean.latePrice) ? BigDecimal.ZERO : new BigDecimal(currentIndexBean.latePrice)
                                                );
                                        currentIndexBean.totalPrice = df.format(totalPrice);
                                        currentIndexBean.latePrice = df.format(latePrice);
                                    }
                                }));
                            }
                        }, new Consumer<Throwable>() {
                            // Grouping errors are ignored. After an error the completion action
                            // does not run, so the rows are not rebuilt.
                            @Override
                            public void accept(Throwable throwable) {
                                // 出错时忽略
                            }
                        }, new Action() {
                            @Override
                            public void run() {
                                // Once grouping completes, rows are rebuilt from all groups and
                                // the adapter is attached again.
                                List<PaymentSectionBean> indexBeans2 = createSectionData(indexBeans);
                                adapter.setNewData(indexBeans2);
                                recyclerView.setAdapter(adapter);
                            }
                        })
        );
    }

    @Override
    public void showError(int errorCode, String msg) {
        ToastUtil.showToast(msg);
        // The service-error view replaces the list. The adapter is null only before
        // initEventAndData has run.
        if (adapter != null) {
            showEmptyLayout(R.layout.estate_layout_common_service_error);
        }
    }

    @Override
    public void showProgress() {
        showLoading();
    }

    /**
     * Returns true only if every row, headers included, is selected. With no rows it returns true;
     * with no adapter it returns false.
     */
    private boolean isAllSelected() {
        if (adapter == null) {
            return false;
        }
        boolean ret = true;
        List<PaymentSectionBean> data = adapter.getData();
        for (PaymentSectionBean bean : data) {
            if (!bean.isSelected()) {
                ret = false;
            }
        }
        return ret;
    }

    /**
     * 是否有缴费项被选中
     */
    private boolean hasSelection() {
        // A selected header counts as well as a selected item.
        if (adapter == null) {
            return false;
        }
        boolean ret = false;
        List<PaymentSectionBean> data = adapter.getData();
        for (PaymentSectionBean bean : data) {
            if (bean.isSelected()) {
                ret = true;
                break;
            }
        }
        return ret;
    }

    /**
     * Builds one ApiPayInfo per selected item row, skipping headers. Each record combines the
     * property's owner, cell and company fields with the item's id, title, price, type, late fee
     * and overdue days. Returns null when there is no adapter or property.
     */
    private List<ApiPayInfo> buildPayInfoList() {
        if (adapter == null || propertyItem == null) {
            return null;
        }
        List<PaymentItemBean> selectedBeanList = new ArrayList<>();
        List<PaymentSectionBean> data = adapter.getData();
        for (PaymentSectionBean bean : data) {
            if (bean.isSelected() && !bean.isHeader) {
                selectedBeanList.add(bean.t);
            }
        }
        List<ApiPayInfo> result = new ArrayList<>();
        for (PaymentItemBean c : selectedBeanList) {
            ApiPayInfo api = new ApiPayInfo();
            api.UserId = propertyItem.OWNERID;
            api.BsId = propertyItem.CellId;
            api.BsMxId = c.MxId;
            api.BsNameString = c.FyTitle;
            api.OrderMoney = c.price;
            api.OrderType = c.BsTypeId;
            api.GsCode = propertyItem.GsCode;
            api.GsName = propertyItem.GsName;

            api.ZnjMoney = c.ZnjMoney;
            api.CqDayNum = c.CqDayNum;
            result.add(api);
        }
        return result;
    }


    /**
     * 计算选中的缴费项合计
     */
    private String calcSelectedTotal() {
        // Adds the price and the late fee of every selected item row. Example: selected items of
        // 10 with fee 1.5 and of 5 with no fee give 16.50.
        if (adapter == null) {
            return "0.00";
        }
        List<PaymentSectionBean> data = adapter.getData();
        BigDecimal res = BigDecimal.ZERO;
        for (PaymentSectionBean bean : data) {
            if (!bean.isHeader && bean.isSelected() && bean.t != null) {
                res = new BigDecimal(TextUtils.isEmpty(bean.t.price) ? "0" : bean.t.price)
                        .add(res);
                res = new BigDecimal(TextUtils.isEmpty(bean.t.ZnjMoney) ? "0" : bean.t.ZnjMoney)
                        .add(res);
            }
        }
        DecimalFormat df = new DecimalFormat("#0.00", DecimalFormatSymbols.getInstance(Locale.US));
        return df.format(res);
    }

    /**
     * 计算选中的缴费项优惠合计
     */
    private String calcDiscount() {
        // Sums the YhMon discount of the selected item rows. updateTotalPrice compares the result
        // with the string 0.00.
        if (adapter == null) {
            return "0.00";
        }
        List<PaymentSectionBean> data = adapter.getData();
        BigDecimal res = BigDecimal.ZERO;
        for (PaymentSectionBean bean : data) {
            if (!bean.isHeader && bean.isSelected() && bean.t != null) {
                res = new BigDecimal(TextUtils.isEmpty(bean.t.YhMon) ? "0" : bean.t.YhMon)
                        .add(res);
            }
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(res);
    }

    /**
     * 计算选中的缴费项滞纳金合计
     */
    private String calcLateFee() {
        // Sums the late fees of the selected item rows. updateTotalPrice compares the result with
        // 0.00.
        if (adapter == null) {
            return "0.00";
        }
        List<PaymentSectionBean> data = adapter.getData();
        BigDecimal res = BigDecimal.ZERO;
        for (PaymentSectionBean bean : data) {
            if (!bean.isHeader && bean.isSelected() && bean.t != null) {
                res = new BigDecimal(TextUtils.isEmpty(bean.t.ZnjMoney) ? "0" : bean.t.ZnjMoney)
                        .add(res);
            }
        }
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(res);
    }

    /**
     * 更新合计金额
     */
    private void updateTotalPrice() {
        // Builds the label as the prefix followed by the total in orange-red. When the late fee or
        // the discount is not zero, the total ends its line and each non-zero part follows in
        // size-12 text. For example, a late fee of 2.00 with no discount adds only the late-fee
        // text.
        SpanUtils su = new SpanUtils();
        su.append(getString(R.string.estate_payment_total));
        if ("0.00".equals(calcDiscount()) && "0.00".equals(calcLateFee())) {
            su.append(getString(R.string.estate_money_format, calcSelectedTotal()))
                    .setForegroundColor(Color.rgb(249, 83, 54));
        } else {
            su.appendLine(getString(R.string.estate_money_format, calcSelectedTotal()))
                    .setForegroundColor(Color.rgb(249, 83, 54));
            if (!"0.00".equals(calcLateFee())) {
                su.append(getString(R.string.estate_payment_late, calcLateFee())).setFontSize(12, true).appendSpace(SystemUtil.dp2px(4.0F));
            }
            if (!"0.00".equals(calcDiscount())) {
                su.append(getString(R.string.estate_payment_discount, calcDiscount())).setFontSize(12, true);
            }
        }
        totalMoney.setText(su.create());
    }

    /**
     * 判断同一级的是否都选中
     *
     * @param adapter
     * @param position
     */
    private void refreshSectionSelection(BaseQuickAdapter adapter, int position, PaymentSectionBean indexBean) {
        // Checks whether the clicked item's group is now fully selected. It scans back to the
        // previous header and forward to the next one, and any unselected item of the same type
        // sets contain to false. The result is then written to the matching headers before the
        // item.
        boolean contain = true;
        for (int i = position - 1; i >= 0; i--) {
            PaymentSectionBean item = (PaymentSectionBean) adapter.getItem(i);
            if (item == null) {
                break;
            }
            if (item.isHeader) {
                break;
            } else {
                if (item.getTypeId().equals(indexBean.getTypeId()) && !item.isSelected()) {
                    contain = false;
                }
            }
        }

        for (int i = position + 1; i < adapter.getData().size(); i++) {
            PaymentSectionBean item = (PaymentSectionBean) adapter.getItem(i);
            if (item == null) {
                break;
            }
            if (item.isHeader) {
                break;
            } else {
                if (item.getTypeId().equals(indexBean.getTypeId()) && !item.isSelected()) {
                    contain = false;
                }
            }
        }

        selectPrecedingItems(adapter, position, indexBean, contain);
    }

    /**
     * 设置前面同类型头条的选中状态
     *
     * @param adapter
     * @param position
     * @param isSelect
     */
    private void selectPrecedingItems(BaseQuickAdapter adapter, int position, PaymentSectionBean indexBean, boolean isSelect) {
        // Walks back to row 0 without stopping at headers and sets every header whose type id
        // matches. Item rows are left alone.
        for (int i = position - 1; i >= 0; i--) {
            PaymentSectionBean item = (PaymentSectionBean) adapter.getItem(i);
            if (item == null) {
                break;
            }
            if (item.isHeader && item.getTypeId().equals(indexBean.getTypeId())) {
                item.setSelected(isSelect);
            }
        }
    }

    /**
     * 选中后面的条目
     *
     * @param adapter
     * @param position
     * @param indexBean
     * @param isSelect
     */
    private void selectFollowingItems(BaseQuickAdapter adapter, int position, PaymentSectionBean indexBean, boolean isSelect) {
        // Sets every item row of the same type after position. The next header ends the group and
        // stops the loop.
        for (int i = position + 1; i < adapter.getData().size(); i++) {
            PaymentSectionBean item = (PaymentSectionBean) adapter.getItem(i);
            if (item == null) {
                break;
            }
            if (item.isHeader) {
                break;
            } else {
                if (item.getTypeId().equals(indexBean.getTypeId())) {
                    item.setSelected(isSelect);
                }
            }
        }
    }

    /**
     * 点击后的所有处理
     */
    private void toggleItemSelection(BaseQuickAdapter adapter, int position, PaymentSectionBean indexBean) {
        // Flips the clicked row, then passes the change on. Clearing a header clears its items,
        // and clearing an item clears its header. Selecting a header selects its items, and
        // selecting an item selects the header only when all its siblings are selected.
        indexBean.setSelected(!indexBean.isSelected());

        if (!indexBean.isSelected()) {
            if (indexBean.isHeader) {
                selectFollowingItems(adapter, position, indexBean, false);
            } else {
                selectPrecedingItems(adapter, position, indexBean, false);
            }
        } else {
            if (indexBean.isHeader) {
                selectFollowingItems(adapter, position, indexBean, true);
            } else {
                refreshSectionSelection(adapter, position, indexBean);
            }
        }
        // The refresh runs after all flags have changed, so the list, the total label and the
        // select-all box show the same state.
        adapter.notifyDataSetChanged();
        updateTotalPrice();
        selectAll.setChecked(isAllSelected());
    }

    /**
     * 全选操作
     *
     * @param isSelected
     */
    private void setAllSelected(boolean isSelected) {
        // The select-all box is not changed here, because its click handler has already toggled
        // it.
        if (adapter == null) {
            return;
        }
        List<PaymentSectionBean> data = adapter.getData();
        for (PaymentSectionBean bean : data) {
            bean.setSelected(isSelected);
        }
        updateTotalPrice();
        adapter.notifyDataSetChanged();
    }

    private void showEmptyLayout(int layoutId) {
        // The data list is cleared so the adapter holds no rows and shows only the empty view.
        adapter.getData().clear();
        adapter.setEmptyView(layoutId, (ViewGroup) recyclerView.getParent());
        recyclerView.setAdapter(adapter);
    }

}
