/*
 * Builds the points history screen on the shared list UI: it inflates the layout, sets up the
 * action bar, the total label and three filter tabs, and creates a holder for each list row. The
 * back button, the relabelled top button and every row all send clicks to the host's single
 * listener. The host calls selectTab and bindIntegral after initViews to update the tab highlight
 * and the total.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.viewholder.IntegralHolder;
import com.dorvolio.citycardcustomermanager.response.IntegralResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class IntegralListPage extends BaseListUI<IntegralHolder, ClickListenerProvider> {

    TextView addMoneyButton;
    TextView integralTotal;
    /**
     * initViews fills the slots in the order all, pay, get; selectTab walks all three, so it must
     * not run before initViews.
     */
    LinearLayout[] tabs = new LinearLayout[3];

    public IntegralListPage(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }


    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.allingegrallist_ui, null);
    }

    public void setupActionBar() {
        CActionBar bar = (CActionBar) findView(R.id.layout_action_bar);
        bar.setCenterTitle("我的积分");
        bar.setLeftButton("", host.getClickListener());
    }


    /**
     * Resets every tab to unselected, a grey background and a hidden indicator (the child tagged
     * "tab"), then gives the matching tab selected state, a white background and a visible
     * indicator. A view that is none of the three leaves all tabs unselected.
     */
    public void selectTab(View tab) {
        for (LinearLayout temp : tabs) {
            temp.setSelected(false);
            temp.setBackgroundColor(Color.parseColor("#eeeeee"));
            temp.findViewWithTag("tab").setVisibility(View.INVISIBLE);
            if (tab == temp) {
                temp.setSelected(true);
                temp.setBackgroundColor(Color.parseColor("#ffffff"));
                temp.findViewWithTag("tab").setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        setupActionBar();
        addMoneyButton = (TextView) findView(R.id.cash_add_money);
        integralTotal = (TextView) findView(R.id.order_all_integral);
        tabs[0] = (LinearLayout) findView(R.id.select_all);
        tabs[1] = (LinearLayout) findView(R.id.select_pay);
        tabs[2] = (LinearLayout) findView(R.id.select_get);

    }

    public void bindIntegral(IntegralResponse integralResponse) {
        integralTotal.setText("可用积分：" + integralResponse.getPoints_sum());
    }


    @Override
    public IntegralHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.moeny_item, null);
        view.setOnClickListener(host.getClickListener());
        return new IntegralHolder(view, 0, host);
    }

    @Override
    public void initData() {
        // The top-right button is relabelled as the points-rules entry and shares the host's
        // single listener with the back button and the rows.
        addMoneyButton.setText("积分规则");
        addMoneyButton.setOnClickListener(host.getClickListener());
    }

    @Override
    public IntegralHolder createHolder(View view, int type) {
        return new IntegralHolder(view, type, host);
    }
}
