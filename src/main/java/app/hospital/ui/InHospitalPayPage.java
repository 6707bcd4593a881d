/*
 * Shows a patient's inpatient deposit summary. initViews finds every labelled field and wires the
 * back button and the add-entry view, and initData then wires the submit and switch buttons.
 * bindData fills the fields from an InHospitalPayResponse. The empty-state views are public and
 * start hidden, so the host decides when to show them. moneyView is public but is never written
 * here.
 */
package app.hospital.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hospital.response.InHospitalPayResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class InHospitalPayPage extends BaseUI<ClickListenerProvider> {

    public InHospitalPayPage(ClickListenerProvider host) {
        super(host);
    }

    CActionBar actionBar;

    TextView nameView; //姓名
    TextView doSwitchView; //切换
    TextView codeView;
    TextView sCodeView;
    TextView depNameView; //科室
    TextView aDepNameView; //病区
    TextView docNameView; //医生
    TextView totalMoneyView; //预交金额累计充值
    TextView userMoneyView; //已发生费用总金额
    TextView leftMoneyView; //预交金余额
    TextView statusView; //住院状态
    public TextView moneyView;

    TextView submitView;

    //空项目
    public TextView emptyTxtView;
    public View emptyView;
    public View toAddView;


    /**
     * Uses submitView and doSwitchView, which stay null until initViews has run, so this must be
     * called after it.
     */
    @Override
    public void initData() {
        submitView.setOnClickListener(host.getClickListener());
        doSwitchView.setOnClickListener(host.getClickListener());
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("住院金预缴");
        actionBar.setLeftButton("",host.getClickListener());

        nameView = (TextView) findView(R.id.name);
        doSwitchView = (TextView) findView(R.id.do_switch);
        codeView = (TextView) findView(R.id.code);
        sCodeView = (TextView) findView(R.id.s_code);
        depNameView = (TextView) findView(R.id.dep_name);
        aDepNameView = (TextView) findView(R.id.a_dep_name);
        docNameView = (TextView) findView(R.id.doc_name);
        totalMoneyView = (TextView) findView(R.id.total_money);
        userMoneyView = (TextView) findView(R.id.user_money);
        leftMoneyView = (TextView) findView(R.id.left_money);
        statusView = (TextView) findView(R.id.status);
        moneyView = (TextView) findView(R.id.money);
        submitView = (TextView) findView(R.id.submit);

        emptyTxtView = (TextView) findView(R.id.empty_txt);
        emptyView = findView(R.id.empty_view);
        toAddView = findView(R.id.to_add);

        // The empty state starts hidden. Only the host shows it, for example when no inpatient
        // record comes back.
        emptyView.setVisibility(View.GONE);
        toAddView.setOnClickListener(host.getClickListener());
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_inhospiatalpay, null);
    }

    /**
     * Needs initViews to have run. It also expects the response to carry data with basic, cost and
     * status sections, because any of them being null throws a NullPointerException. Repeated
     * calls overwrite every bound field.
     */
    public void bindData(InHospitalPayResponse response) {
        InHospitalPayResponse.DataBean.BasicInfoBean basic_info = response.getData().getBasic_info();
        InHospitalPayResponse.DataBean.CostInfoBean cost_info = response.getData().getCost_info();
        nameView.setText(basic_info.getName());
        // codeView receives the getRyrq value and sCodeView receives the case number, whatever the
        // view names suggest.
        codeView.setText(basic_info.getRyrq());
        sCodeView.setText(basic_info.getCase_no());
        depNameView.setText(basic_info.getRyksmc());
        aDepNameView.setText(basic_info.getRybqmc());
        docNameView.setText("医生名称："+basic_info.getDoc_name());

        // The three cost lines each get a fixed Chinese label in front of the raw value. A value
        // of 500 appears after its label as 500, with no formatting or unit.
        totalMoneyView.setText("预交金额累计充值："+cost_info.getYjjlj());
        userMoneyView.setText("已发生费用总金额："+cost_info.getYfszje());
        leftMoneyView.setText("预交金余额："+cost_info.getYjjye());
        statusView.setText(response.getData().getStatus_info().getStatus());
    }
}
