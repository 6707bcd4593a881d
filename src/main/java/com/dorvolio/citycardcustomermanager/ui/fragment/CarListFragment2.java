/*
 * A list screen with a priced footer. Its holders get the MenuView host, and its select-all, save,
 * delete and buy controls all report to that host's click listener. initViews looks up the edit
 * and buy panels and their buttons, and initData attaches listeners to those buttons, so initViews
 * must have run first. The host calls updateTotal and updateButtons to refresh the labels and the
 * select-all state.
 */
package com.dorvolio.citycardcustomermanager.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.CarHolder;
import com.dorvolio.citycardcustomermanager.contract.MenuView;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.List;

public class CarListFragment2 extends BaseListUI<CarHolder, MenuView> {


    public CarListFragment2(MenuView menuView, ListOptions listOptions) {
        super(menuView, listOptions);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.carlist_ui, null);
    }

    @Override
    public void initData() {
        super.initData();
        selectAllButton.setOnClickListener(host.getClickListener());
        saveButton.setOnClickListener(host.getClickListener());
        deleteButton.setOnClickListener(host.getClickListener());
        buyButton.setOnClickListener(host.getClickListener());
    }

    @Override
    public void initViews() {
        super.initViews();
        editStatusContent = findView(R.id.car_edit_status_content);
        saveButton = (TextView) findView(R.id.car_save);
        deleteButton = (TextView) findView(R.id.car_del);
        buyStatusContent =findView(R.id.car_buy_status_content);
        totalText = (TextView) findView(R.id.car_total);
        buyButton = (TextView) findView(R.id.car_buy);
        selectAllButton = (TextView) findView(R.id.car_select_all);
    }

    @Override
    public CarHolder createHolder(View v, int vt) {
        return new CarHolder(v);
    }

    /**
     * Panel views exposed as public fields; nothing in this class changes their visibility.
     */
    public View editStatusContent;
    public View buyStatusContent;
    public TextView saveButton;
    public TextView deleteButton;
    public TextView selectAllButton;
    public TextView totalText;
    public TextView buyButton;

    /**
     * The pattern "0.##" drops trailing zeros and keeps at most two decimals: 12.50 shows as 12.5,
     * 3 shows as 3, and 1.256 shows as 1.26.
     */
    DecimalFormat formatter = new DecimalFormat("0.##");
    /**
     * count goes into the buy button label, and total goes into the currency-prefixed total text.
     * The select-all button is marked selected only when the list holds exactly as many items as
     * host.getMenuItems() returns. A null list always clears the selection.
     */
    public void updateTotal(int count, BigDecimal total) {
        totalText.setText("￥" + formatter.format(total));
        buyButton.setText("结算(" + count + ")");

        List items = this.items;
        if (items != null && items.size() == host.getMenuItems().size()) {
            selectAllButton.setSelected(true);
        } else {
            selectAllButton.setSelected(false);
        }
    }

    @Override
    public CarHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_car, null);
        return new CarHolder(view, 0, host);
    }

    /**
     * size is the number shown on the delete button; when size is 0 the label drops the count.
     * Here the select-all check compares the list size with host.getCounts(), not with
     * host.getMenuItems() as updateTotal does.
     */
    public void updateButtons(int size) {
        if (size != 0) {
            deleteButton.setText("删除(" + size + ")");
        } else {
            deleteButton.setText("删除");
        }
        saveButton.setText("保存");
        List items = this.items;
        if (items != null && items.size() == host.getCounts().size()) {
            selectAllButton.setSelected(true);
        } else {
            selectAllButton.setSelected(false);
        }
    }
}
