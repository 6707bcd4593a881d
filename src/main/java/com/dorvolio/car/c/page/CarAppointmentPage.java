/*
 * Booking screen for a single vehicle inspection. createView inflates the layout, initViews finds
 * the widgets and sends clicks on the plate number, register date, agreement text, pick-up
 * checkbox and submit button to the host's one shared listener, and bindCarInfo fills the widgets
 * from a CarInfoBean. The widget fields are public, so the host can read the checkbox states and
 * set more text after binding. bindCarInfo writes to widgets that initViews assigns, so it must
 * run after initViews.
 */
package com.dorvolio.car.c.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.dorvolio.car.entity.CarInfoBean;
import com.dorvolio.car.entity.CarListOrderBean;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class CarAppointmentPage extends BaseUI<ClickListenerProvider> {


    public TextView numberText;
    public CheckBox agreementCheckBox;
    public CActionBar actionBar;

    public TextView moneyText;
    public TextView registerDateText;
    public TextView ownerNameText;
    public TextView ownerPhoneText;
    public TextView recommendNameText;
    public TextView agreementText;
    public View submitButton;

    public TextView descText;
    public TextView depositText;
    public CheckBox pickCheckBox;
    public TextView orderDesText;
    public TextView moneyDesText;

    public CarAppointmentPage(ClickListenerProvider listenerProvider) {
        super(listenerProvider);
    }

    @Override
    public void initData() {

    }

    /**
     * Fills the plate number, price text, fee note, charge type, owner name and phone. A null bean
     * leaves every widget as it was, and the orderBean argument is not read here.
     */
    public void bindCarInfo(CarInfoBean bean, CarListOrderBean orderBean) {
        if (bean != null) {
            numberText.setText(bean.getCarlicenseplatenumber());
            // Without cost data, all cost-based output is skipped, including the pick-up checkbox
            // visibility, so those widgets keep their earlier values.
            if (bean.getCastData() != null) {
                moneyText.setText("" + bean.getCastData().getCmoneyText());
                String chargebackRate = "退款说明：到期前当天退款，将收取 " + bean.getCastData().getCbackrate() + " %手续费用。过期" + bean.getCastData().getCexpirationtime() + "小时将不支持退款";
                chargebackRate = bean.getCastData().getCbackrate() == 0 ? "退款说明：过期" + bean.getCastData().getCexpirationtime() + "小时将不支持退款" : chargebackRate;
                chargebackRate = "退款说明：" + bean.getCastData().getBackdes();
                // The door pick-up line, with its trailing newline, is added only when the cost
                // data reports door service. Otherwise it is an empty string and the note runs
                // straight from the fee line to the refund line.
                String isDoorDes = bean.getCastData().issdoor() ? "上门取车：" + bean.getCastData().getIsdoordes() + "\n" : "";

                orderDesText.setText("费用说明：" + bean.getCastData().getCdes() + "\n" + isDoorDes + chargebackRate);
                depositText.setText(bean.getChargetypeText());
                // The checkbox is shown only when getIsdoor() is exactly 0. Any other value sets
                // it GONE, which also removes it from layout.
                pickCheckBox.setVisibility(bean.getCastData().getIsdoor() == 0 ? View.VISIBLE : View.GONE);
            }
            descText.setVisibility(View.GONE);
            ownerNameText.setText(bean.getCarowner());
            // The phone number comes from the signed-in profile held by MainApplication, not from
            // the bean.
            ownerPhoneText.setText(MainApplication.getProfile().getMobile());
        }
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("车检预约");
        // The back button and every clickable widget wired below share the host's listener, so the
        // host has to tell clicks apart by view id.
        actionBar.setLeftButton("", host.getClickListener());

        moneyText = (TextView) findView(R.id.car_money);
        descText = (TextView) findView(R.id.carDes);
        ownerNameText = (TextView) findView(R.id.car_ower_name);
        ownerPhoneText = (TextView) findView(R.id.car_ower_phone);
        recommendNameText = (TextView) findView(R.id.car_recommend_name);
        agreementCheckBox = (CheckBox) findView(R.id.user_agreement_checkbox);
        pickCheckBox = (CheckBox) findView(R.id.pick_checkBox);
        submitButton = findView(R.id.submit);
        numberText = (TextView) findView(R.id.car_number);
        registerDateText = (TextView) findView(R.id.car_register_date);
        orderDesText = (TextView) findView(R.id.orderDes);
        moneyDesText = (TextView) findView(R.id.moneyDes);
        depositText = (TextView) findView(R.id.depositText);
        agreementText = (TextView) findView(R.id.user_agreement_text);
        numberText.setOnClickListener(host.getClickListener());
        registerDateText.setOnClickListener(host.getClickListener());
        agreementText.setOnClickListener(host.getClickListener());
        pickCheckBox.setOnClickListener(host.getClickListener());
        submitButton.setOnClickListener(host.getClickListener());


    }

    @Override
    public View createView() {
        // Inflating with a null parent means the root's layout_ attributes in the layout file are
        // not applied against any container.
        return LayoutInflater.from(context).inflate(R.layout.activity_car_appointment, null);
    }
}
