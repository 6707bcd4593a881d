/*
 * Shows one coupon's details. initViews finds the action bar and the text and image views, then
 * the host passes a CouponDetailsResponse to showDetails. showDetails formats the amount, fills in
 * the time and title, hides the description and loads the QR image into qrImage.
 */
package com.dorvolio.citycardcustomermanager.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.CouponDetailsResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class CouponDetailPresenter extends   BaseUI<ClickListenerProvider> {

    public CActionBar actionBar;
    public TextView priceText;
    public TextView titleText;
    public TextView descText;
    public TextView timeText;
    ImageView qrImage;
    /**
     * "#.##" prints at most two decimals and drops trailing zeros, so 12.50 becomes "12.5" and
     * 8.00 becomes "8".
     */
    DecimalFormat priceFormat = new DecimalFormat("#.##");
    public CouponDetailPresenter(ClickListenerProvider host) {
        super(host);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);

        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("积分券");


        priceText = (TextView) findView(R.id.td_price);
        titleText = (TextView) findView(R.id.td_title);
        descText = (TextView) findView(R.id.td_des);
        timeText = (TextView)findView(R.id.td_time);
        qrImage = (ImageView)findView(R.id.coupon_qr);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_ticketdetail,null);
    }

    public void showDetails(CouponDetailsResponse response) {

        // The money value is wrapped in a BigDecimal before formatting, so the formatter works on
        // a decimal value rather than a binary double.
        priceText.setText(priceFormat.format(new BigDecimal(response.getData().getMoney())));
        timeText.setText(response.getData().getUse_time());
        // The description view is hidden on every call, whatever the response holds.
        descText.setVisibility(View.GONE);
        titleText.setText(response.getData().getTitle());
        loadImage(qrImage,response.getData().getQrcode());

    }
}
