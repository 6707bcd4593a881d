/*
 * Water-ticket option screen with ticket, buy, all-buy and use entries plus a back button, all
 * sharing the host's click listener.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;

public class WaterOptionPage extends BaseUI<ClickListenerProvider> {
    public WaterOptionPage(ClickListenerProvider host) {
        super(host);
    }

    //水票
    TextView ticketView;
    //购买
    TextView buyView;
    //使用
    TextView useView;
    /**
     * Fourth option view, wired in initData like the other three.
     */
    TextView allBuyView;

    /**
     * Looked up by the shared back-button id.
     */
    TextView backView;

    @Override
    public void initData() {
        ticketView.setOnClickListener(host.getClickListener());
        buyView.setOnClickListener(host.getClickListener());
        useView.setOnClickListener(host.getClickListener());
        allBuyView.setOnClickListener(host.getClickListener());
    }

    /**
     * Sets the fields initData relies on, so it must run first; the back button alone is wired
     * here rather than in initData.
     */
    @Override
    public void initViews() {
        ticketView = (TextView) findView(R.id.choise_water_ticket);
        buyView = (TextView) findView(R.id.choise_water_buy);
        allBuyView = (TextView) findView(R.id.choise_water_all_buy);
        useView = (TextView) findView(R.id.choise_water_use);
        backView = (TextView) findView(R.id.btn_left_back);
        backView.setOnClickListener(host.getClickListener());
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_water_option, null);
    }
}
