/*
 * Form screen for a group inspection booking, where the plate number is typed into an editable
 * field instead of being shown. initViews finds the widgets and pre-fills the phone field from the
 * signed-in profile. It also sends clicks on register date, pick-up checkbox, agreement text and
 * submit to the host's one listener. bindOrder copies contact name, phone and referrer from an
 * existing order. Called after initViews, it replaces the profile phone with the order's contact
 * phone.
 */
package com.dorvolio.car.c.page;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorvolio.car.entity.CarListOrderBean;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class GroupAppointmentPage extends BaseUI<ClickListenerProvider> {


    public CheckBox agreementCheckBox;
    public CActionBar actionBar;

    public TextView recommendNameText;
    public TextView ownerNameText;
    public TextView phoneText;
    public TextView agreementText;
    public View submitButton;

    public EditText carNumEdit;
    public TextView registerDateText;
    public TextView moneyText;
    public CheckBox pickCheckBox;
    public TextView orderDesText;
    public TextView moneyDesText;

    public GroupAppointmentPage(ClickListenerProvider listenerProvider) {
        super(listenerProvider);
    }

    @Override
    public void initData() {

    }

    /**
     * A null bean leaves the form unchanged, so the profile phone set in initViews stays in place.
     */
    public void bindOrder(CarListOrderBean bean) {
        if (bean != null) {
            ownerNameText.setText(bean.getScontcatname());
            phoneText.setText(bean.getScontactphone());
            recommendNameText.setText(bean.getSreferrer());
        }
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("团检预约");
        actionBar.setLeftButton("", host.getClickListener());

        carNumEdit = (EditText) findView(R.id.car_num);
        registerDateText = (TextView) findView(R.id.car_register_date);
        moneyText = (TextView) findView(R.id.car_money);
        moneyDesText = (TextView) findView(R.id.moneyDes);
        orderDesText = (TextView) findView(R.id.orderDes);
        ownerNameText = (TextView) findView(R.id.car_ower_name);
        phoneText = (TextView) findView(R.id.car_ower_phone);
        TextView deposit = (TextView) findView(R.id.depositText);
        recommendNameText = (TextView) findView(R.id.car_recommend_name);
        agreementCheckBox = (CheckBox) findView(R.id.user_agreement_checkbox);
        pickCheckBox = (CheckBox) findView(R.id.pick_checkBox);
        submitButton = findView(R.id.submit);
        agreementText = (TextView) findView(R.id.user_agreement_text);

        // This is the default phone. Any non-null order passed to bindOrder replaces it.
        phoneText.setText(MainApplication.getProfile().getMobile());

        registerDateText.setOnClickListener(host.getClickListener());
        pickCheckBox.setOnClickListener(host.getClickListener());
        agreementText.setOnClickListener(host.getClickListener());
        submitButton.setOnClickListener(host.getClickListener());
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_group_appointment, null);
    }
}
