/*
 * Shows one order's details: initViews looks up the fields, initData wires the action buttons to
 * the host's listener, and setOrderInfo fills them from an OrderResponse. Within that response,
 * getData() carries the order itself and getCast() the package and price details. setOrderInfo
 * writes to the views found in initViews, so it needs initViews to have run. Which of the pay,
 * cancel, refund and again buttons show depends on the pay status and subscribe status codes.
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

public class OrderDetailPage extends BaseUI<ClickListenerProvider> {
    public OrderDetailPage(ClickListenerProvider host) {
        super(host);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("");


    }


    public TextView realPayMoney;
    public TextView orderStatus;
    public TextView userName;
    public TextView carNumber;
    public TextView carType;
    public TextView moneyType;
    public TextView appointmentDate;
    public TextView orderId;
    public TextView orderTime;
    public TextView recommendName;
    public TextView originalPrice;
    public TextView discountPriceText;
    public TextView orderDesText;
    public View payButton;
    public View refundButton;
    public View cancelButton;
    public View buttonLayout;
    public View discountPriceLayout;
    public View discountPrice;
    public View isDoorLayout;
    public TextView phone;
    public View tjContent;
    public View submitButton;
    public View againButton;

    /**
     * Can be called again with a new response: the buttons and the discount and door layouts are
     * set on every call, while tjContent is only ever hidden here.
     */
    public void setOrderInfo(OrderResponse value) {
        orderStatus.setText(value.getData().getSsubscribestatusText());
        phone.setText(value.getData().getScontactphone());
        realPayMoney.setText(value.getData().getSrealpaymoney() + "");
        userName.setText(value.getData().getScontcatname());
        carNumber.setText(value.getData().getCarplate());
        carType.setText(value.getData().getCartype() + "");
        moneyType.setText(value.getCast().getCname());//cname
        // A non-empty snumbermsg is appended after the date text with a space between them;
        // otherwise only the date text is shown.
        String s = !TextUtils.isEmpty(value.getData().getSnumbermsg()) ? value.getData().getSdateText() + " " + value.getData().getSnumbermsg() : value.getData().getSdateText();
        appointmentDate.setText(s);
        orderId.setText(value.getData().getSorderid());
        orderTime.setText(value.getData().getUpdatetimeText() + "");
        recommendName.setText(value.getData().getSreferrer());

        if (TextUtils.isEmpty(value.getData().getSreferrer())) {  //没有推荐人则隐藏掉
            tjContent.setVisibility(View.GONE);
        }

        originalPrice.setText(value.getCast().getCmoney() + "");
        // ORing in STRIKE_THRU_TEXT_FLAG keeps the paint's existing flags and crosses out the
        // original price.
        originalPrice.getPaint().setFlags(originalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        // The refund note names the back rate as a fee percentage and gives the expiration hours;
        // with a rate of 0 the fee clause is dropped, leaving only the hours limit.
        String txt = "退款说明：到期前当天退款，将收取 " + value.getCast().getCbackrate() + " %手续费用。过期" + value.getCast().getCexpirationtime() + "小时将不支持退款";

        if (value.getCast().getCbackrate() == 0) {
            txt = "退款说明：过期" + value.getCast().getCexpirationtime() + "小时将不支持退款";
        }
        // Concatenating with an empty string yields text even when getBackdes() returns null.
        String backDes=value.getCast().getBackdes()+"";
        // The door-to-door note goes above the refund text only when the package offers door
        // service and the order's sdoortodoor is 0.
        if (value.getCast().issdoor()&&value.getData().getSdoortodoor()==0){
            backDes=value.getCast().getIsdoordes()+"\n"+backDes;
        }
        orderDesText.setText(value.getCast().getCdes() + "\n" +backDes);
        // The discount row and its price view both follow whether salemsg is non-empty.
        discountPriceLayout.setVisibility(!TextUtils.isEmpty(value.getData().getSalemsg()) ? View.VISIBLE : View.GONE);
        discountPrice.setVisibility(!TextUtils.isEmpty(value.getData().getSalemsg()) ? View.VISIBLE : View.GONE);
        discountPriceText.setText(value.getData().getSalemsg());
        if (value.getData().getSdoortodoor()==0){
            isDoorLayout.setVisibility(View.VISIBLE);
        }else {
            isDoorLayout.setVisibility(View.GONE);
        }


        // All four action buttons start hidden so that a repeated call leaves no button from an
        // earlier status showing.
        payButton.setVisibility(View.GONE);
        againButton.setVisibility(View.GONE);
        cancelButton.setVisibility(View.GONE);
        refundButton.setVisibility(View.GONE);
        // Pay status 1 shows the again button for subscribe status 3 and cancel plus pay
        // otherwise. Pay status 2 shows refund only for subscribe statuses 1, 5, 6 and 7, and not
        // when refunds is 2. Any other pay status leaves all four hidden.
        if (value.getData().getSpaystatus() == 1) {
            if (value.getData().getSsubscribestatus() == 3) {
                againButton.setVisibility(View.VISIBLE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
                payButton.setVisibility(View.VISIBLE);
            }
        } else if (value.getData().getSpaystatus() == 2) {
            switch (value.getData().getSsubscribestatus()) {
                case 1:
                case 6:
                case 7:
                case 5:
                    refundButton.setVisibility(View.VISIBLE);
                    if (value.getData().getRefunds() == 2) {
                        refundButton.setVisibility(View.GONE);
                    }


                    break;
            }
        }
    }

    public CActionBar actionBar;

    /**
     * 初始化View
     */
    @Override
    public void initViews() {
        // Every field that setOrderInfo writes is looked up here from the layout inflated in
        // createView.
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("");
        actionBar.setLeftAction("", host.getClickListener());
        actionBar.setRightAction("检车流程", host.getClickListener());
        realPayMoney = (TextView) findView(R.id.order_all_money);
        orderStatus = (TextView) findView(R.id.order_tyoe);
        userName = (TextView) findView(R.id.user_name);
        carNumber = (TextView) findView(R.id.car_number);
        carType = (TextView) findView(R.id.car_tyoe);
        moneyType = (TextView) findView(R.id.money_type);
        appointmentDate = (TextView) findView(R.id.appointment_date);
        orderId = (TextView) findView(R.id.order_id);
        orderTime = (TextView) findView(R.id.order_time);
        recommendName = (TextView) findView(R.id.recommend_name);
        originalPrice = (TextView) findView(R.id.original_price);
        discountPriceText = (TextView) findView(R.id.discount_price);
        orderDesText = (TextView) findView(R.id.orderDes);

        buttonLayout = findView(com.dortanor.estate.R.id.buttonLayout);
        cancelButton = findView(R.id.cancel_button);
        refundButton = findView(R.id.refund_button);
        payButton = findView(R.id.payment);
        againButton = findView(R.id.again_button);
        discountPriceLayout = findView(R.id.discountPriceLayout);
        discountPrice = findView(R.id.discountPrice);
        isDoorLayout = findView(R.id.isdoorlayout);
        phone = (TextView) findView(R.id.phone);
        tjContent = findView(R.id.tjcontent);
        submitButton = findView(R.id.submit);
    }

    /**
     * 创建View
     */
    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_car_order, null);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // Relies on initViews having filled the button fields; submit shares the host listener
        // with the order actions.
        submitButton.setOnClickListener(host.getClickListener());
        cancelButton.setOnClickListener(host.getClickListener());
        payButton.setOnClickListener(host.getClickListener());
        refundButton.setOnClickListener(host.getClickListener());
        againButton.setOnClickListener(host.getClickListener());

    }

}
