/*
 * Presents the balance screen. The inherited list machinery pages CashWithdrawHolder rows, while
 * this class sets the action bar, shows the profile's mobile number as the account name and offers
 * a recharge entry. Three tab layouts form a filter bar that selectTab highlights one at a time,
 * and showSummary fills the totals from a CashWithDrawResponse. Every click, including back,
 * recharge and row taps, goes to the host's one listener.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.CashWithdrawHolder;
import com.dorvolio.citycardcustomermanager.response.CashWithDrawResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

import java.util.ArrayList;

public class BalancePage extends BaseListUI<CashWithdrawHolder, ClickListenerProvider> {


    TextView accountNameView;
    TextView rechargeView;
    TextView orderNumView;
    TextView moneyView;

    /**
     * Holds the three tabs found in initViews, in the order select_all, select_pay, select_get;
     * selectTab must not run before initViews has filled them.
     */
    LinearLayout[] tabLayouts;


    public BalancePage(ClickListenerProvider v, ListOptions options) {
        super(v, options);
        new ArrayList<>();
        tabLayouts = new LinearLayout[3];
    }

    @Override
    public View createView() {
        context.getResources();
        LayoutInflater inflater = LayoutInflater.from(context);

        View view = inflater.inflate(R.layout.allcashlist_ui, null);
        return view;
    }

    public void initActionBar() {
        CActionBar actionBar = findView(R.id.layout_action_bar);

        actionBar.setCenterTitle("我的余额");
        actionBar.setLeftButton("", host.getClickListener());
    }


    /**
     * Resets every tab to grey with its "tab"-tagged marker hidden, then re-marks only the tab
     * identical to the given view with a white background and a visible marker. A view that is
     * none of the three leaves all tabs unselected.
     */
    public void selectTab(View tabLayout) {
        for (int i = 0; i < tabLayouts.length; i++) {
            tabLayouts[i].setSelected(false);
            tabLayouts[i].setBackgroundColor(Color.parseColor("#eeeeee"));
            tabLayouts[i].findViewWithTag("tab").setVisibility(View.INVISIBLE);
            if (tabLayout == tabLayouts[i]) {
                tabLayouts[i].setSelected(true);
                tabLayouts[i].setBackgroundColor(Color.parseColor("#ffffff"));
                tabLayouts[i].findViewWithTag("tab").setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        initActionBar();
        TextView nameView = findView(R.id.user_nick_name);

        accountNameView = findView(R.id.user_account_name);
        accountNameView.setText(MainApplication.getProfile().getMobile());
        rechargeView = findView(R.id.cash_add_money);
        moneyView = findView(R.id.order_all_money);
        orderNumView = findView(R.id.order_all_num);
        tabLayouts[0] = findView(R.id.select_all);
        tabLayouts[1] = findView(R.id.select_pay);
        tabLayouts[2] = findView(R.id.select_get);
    }

    public void showSummary(CashWithDrawResponse data) {

        // The credit-limit value goes into the view with id order_all_num.
        moneyView.setText(data.getMoney_sum());
        orderNumView.setText(data.getMoney_credit_limit());
    }

    @Override
    public void initData() {
        rechargeView.setText("充值");
        rechargeView.setOnClickListener(host.getClickListener());
    }

    @Override
    public CashWithdrawHolder createHolder(View view, int position) {
        return new CashWithdrawHolder(view, position, host);
    }

    @Override
    public CashWithdrawHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.moeny_item, null);
        // Row clicks go to the host listener. The holder gets position 0 here, while createHolder
        // passes on the position it is given.
        view.setOnClickListener(host.getClickListener());
        return new CashWithdrawHolder(view, 0, host);
    }


}
