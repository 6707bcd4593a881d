/*
 * Shows the payment confirmation for a water-coupon order. initViews finds the views and sets the
 * action bar, and initListeners sends submit clicks to the host. showOrderInfo fills in the
 * amount, a two-line description that ends with the order code, and a fixed notice about delivery
 * areas and returns.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.WaterAllBuyResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class WaterRepaySurePresenter extends BaseUI<ClickListenerProvider> {
    CActionBar actionBar;
    TextView addressView, payMoneyView, repayDesView, submitView;

    public WaterRepaySurePresenter(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initListeners() {
        // Needs submitView from initViews, and routes the tap to the host's shared listener.
        submitView.setOnClickListener(host.getClickListener());
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        addressView = (TextView) findView(R.id.address);
        payMoneyView = (TextView) findView(R.id.pay_money);
        repayDesView = (TextView) findView(R.id.repay_des);
        submitView = (TextView) findView(R.id.submit);
        LinearLayout goodsContent = (LinearLayout) findView(R.id.goods_content);

        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("支付确认");
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_water_repay_sure, null);
    }

    /**
     * Must run after initViews because it writes into the views found there. The address text
     * ignores the bean and is always the same notice.
     */
    public void showOrderInfo(WaterAllBuyResponse.DataBean repayBean) {
        payMoneyView.setText(repayBean.getOrder_money());
        // The order code goes on a second line under the fixed label.
        repayDesView.setText("支付水券订单\n" + repayBean.getOrder_code());
        addressView.setText("可以配送地区：牙克石市区、牙克石新区\n" +
                "请收到货品仔细检查，如有问题请在18小时内申请退货");

    }
}
