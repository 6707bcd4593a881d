/*
 * Detail view of a booked group inspection order. initViews finds the widgets, initData connects
 * the five action buttons to the host's shared listener, and bindOrder fills everything from an
 * OrderResponse. initData reads the button fields, so it must run after initViews. bindOrder shows
 * totals, contact, car count, booking time, cost notes and a struck-through original price. From
 * the payment and booking status codes it decides which of the payment, cancel, refund and again
 * buttons appear.
 */
package com.dorvolio.car.c.page;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.car.response.OrderResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.text.SimpleDateFormat;

public class GroupOrderPage extends BaseUI<ClickListenerProvider> {

    public View discountPriceLayout;
    public View discountPriceView;
    public View isDoorLayout;
    public View recommendLayout;

    public TextView recommendNameText;
    public TextView orderIdText;
    public TextView orderTimeText;
    public TextView appointmentDateText;
    public TextView orderTypeText;

    public TextView userNameText;
    public TextView phoneText;
    public TextView orderDesText;

    public TextView carNumText;
    public TextView moneyTypeText;
    public TextView totalMoneyText;

    public TextView originalPriceText;
    public TextView discountPriceText;

    public View submitButton;
    public View paymentButton;
    public View cancelButton;
    public View refundButton;
    public View againButton;

    public View buttonLayout;

    public CActionBar actionBar;

    public GroupOrderPage(ClickListenerProvider provider) {
        super(provider);
        new SimpleDateFormat("yyyyMMdd");
    }

    @Override
    public void initData() {
        submitButton.setOnClickListener(host.getClickListener());
        cancelButton.setOnClickListener(host.getClickListener());
        paymentButton.setOnClickListener(host.getClickListener());
        refundButton.setOnClickListener(host.getClickListener());
        againButton.setOnClickListener(host.getClickListener());
    }

    /**
     * Reads bean.getData() and bean.getCast() with no null checks, so the response has to carry
     * both.
     */
    public void bindOrder(OrderResponse bean) {
        // The discount row and its separate view are shown only when the sale message is
        // non-empty.
        discountPriceLayout.setVisibility(TextUtils.isEmpty(bean.getData().getSalemsg()) ? View.GONE : View.VISIBLE);
        discountPriceView.setVisibility(TextUtils.isEmpty(bean.getData().getSalemsg()) ? View.GONE : View.VISIBLE);
        totalMoneyText.setText("￥" + bean.getData().getSrealpaymoney());
        userNameText.setText(bean.getData().getScontcatname());
        phoneText.setText(bean.getData().getScontactphone());
        carNumText.setText("" + bean.getData().getScarcount());
        orderTypeText.setText(bean.getData().getSsubscribestatusText());
        moneyTypeText.setText(bean.getCast().getCname());
        String appointmentTime = bean.getData().getSdateText();
        // Example: date text D with number message M gives "D M". An empty number message leaves D
        // alone.
        appointmentTime = !TextUtils.isEmpty(bean.getData().getSnumbermsg()) ? appointmentTime + " " + bean.getData().getSnumbermsg() : appointmentTime;
        orderTimeText.setText("" + bean.getData().getUpdatetimeText());
        orderIdText.setText(bean.getData().getSorderid());
        appointmentDateText.setText(appointmentTime);
        recommendNameText.setText(bean.getData().getSreferrer());
        if (TextUtils.isEmpty(bean.getData().getSreferrer())) {
            recommendLayout.setVisibility(View.GONE);
        }
        originalPriceText.setText("¥" + bean.getCast().getCmoney());
        // The strike-through flag is ORed in, so any paint flags already set stay set.
        originalPriceText.getPaint().setFlags(originalPriceText.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        discountPriceText.setText(bean.getData().getSalemsg());

        String chargebackRate = "";
        chargebackRate = bean.getCast().getCbackrate() == 0 ? "退款说明：过期" + bean.getCast().getCexpirationtime() + "小时将不支持退款" : chargebackRate;
        chargebackRate = "退款说明：" + bean.getCast().getBackdes();
        // The door pick-up line appears only when the cost offers door service and this order's
        // door flag is 0. That same flag value shows isDoorLayout below.
        String isDoorDes = bean.getCast().issdoor() && bean.getData().getSdoortodoor() == 0 ? "上门取车：" + bean.getCast().getIsdoordes() + "\n" : "";
        orderDesText.setText("费用说明：" + bean.getCast().getCdes() + "\n" + isDoorDes + chargebackRate);


        if (bean.getData().getSdoortodoor() == 0) {
            isDoorLayout.setVisibility(View.VISIBLE);
        } else {
            isDoorLayout.setVisibility(View.GONE);
        }
        // All four action buttons are hidden first, so a repeat bind starts with none showing and
        // only the rules below turn any back on. submitButton is not changed here.
        paymentButton.setVisibility(View.GONE);
        againButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);


        // Pay status 1 with booking status 3 shows only the again button. Pay status 1 with any
        // other booking status shows cancel and payment.
        if (bean.getData().getSpaystatus() == 1) {
            if (bean.getData().getSsubscribestatus() == 3) {
                againButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
                paymentButton.setVisibility(View.VISIBLE);
            }

        } else if (bean.getData().getSpaystatus() == 2) {
            // Under pay status 2, booking statuses 1, 5, 6 and 7 show refund. Any other pay or
            // booking status leaves all four buttons hidden.
            if (bean.getData().getSsubscribestatus() == 1 || bean.getData().getSsubscribestatus() == 6 || bean.getData().getSsubscribestatus() == 7 || bean.getData().getSsubscribestatus() == 5) {
                refundButton.setVisibility(View.VISIBLE);

                // A refunds value of 2 overrides the status rule and hides refund again. For
                // example, pay 2, booking 6 and refunds 2 shows no action button.
                if (bean.getData().getRefunds() == 2) {
                    refundButton.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("订单浏览");
        actionBar.setLeftButton("", host.getClickListener());
        // The right action-bar button uses the same shared listener as back.
        actionBar.setRightButton("检车流程", host.getClickListener());

        totalMoneyText = (TextView) findView(R.id.order_all_money);
        orderTypeText = (TextView) findView(R.id.order_tyoe);
        buttonLayout = findView(com.dortanor.estate.R.id.buttonLayout);
        userNameText = (TextView) findView(R.id.user_name);
        refundButton = findView(R.id.refund_button);
        cancelButton = findView(R.id.cancel_button);
        paymentButton = findView(R.id.payment);
        againButton = findView(R.id.again_button);
        orderTimeText = (TextView) findView(R.id.order_time);
        orderIdText = (TextView) findView(R.id.order_id);
        phoneText = (TextView) findView(R.id.phone);
        orderDesText = (TextView) findView(R.id.orderDes);
        carNumText = (TextView) findView(R.id.car_num);
        moneyTypeText = (TextView) findView(R.id.money_type);
        appointmentDateText = (TextView) findView(R.id.appointment_date);
        recommendNameText = (TextView) findView(R.id.recommend_name);
        originalPriceText = (TextView) findView(R.id.original_price);
        discountPriceText = (TextView) findView(R.id.discount_price);
        submitButton = findView(R.id.submit);
        discountPriceLayout = findView(R.id.discountPriceLayout);
        discountPriceView = findView(R.id.discountPrice);
        isDoorLayout = findView(R.id.isdoorlayout);
        recommendLayout = findView(R.id.tjcontent);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_group_order, null);
    }
}
