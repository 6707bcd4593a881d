/*
 * Shows an order summary before registration is confirmed. The view is inflated and its text views
 * and submit button are looked up, and the submit is wired to the host's shared click listener.
 * showOrder then fills the department, schedule, fee and patient fields from an HPerOrderResponse.
 * The host handles the actual confirmation click.
 */
package app.hospital.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.hospital.response.HPerOrderResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

public class ConfirmRegistrationPage extends BaseUI<ClickListenerProvider> {


    public ConfirmRegistrationPage(ClickListenerProvider ui) {
        super(ui);
    }

    CActionBar actionBar;

    @Override
    public void initData() {
        // Depends on submitView being set by initViews first.
        submitView.setOnClickListener(host.getClickListener());
    }


    TextView nameView;
    TextView idNumberView;
    TextView phoneView;
    TextView subTimeView;
    TextView depNameView;
    TextView depTypeView;
    TextView subMoneyView;
    TextView submitView;
    TextView typeLabelView;

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("确认挂号");
        actionBar.setLeftButton("", host.getClickListener());
        depNameView = (TextView) findView(R.id.dep_name);
        depTypeView = (TextView) findView(R.id.dep_type);
        subTimeView = (TextView) findView(R.id.sub_time);
        subMoneyView = (TextView) findView(R.id.sub_money);
        nameView = (TextView) findView(R.id.name);
        idNumberView = (TextView) findView(R.id.id_number);
        phoneView = (TextView) findView(R.id.phone);
        typeLabelView = (TextView) findView(R.id.type_lable);
        submitView = (TextView) findView(R.id.to_submit);

    }


    @Override
    public View createView() {

        return LayoutInflater.from(context).inflate(R.layout.activity_hpreorder, null);
    }


    /**
     * Reads both the visit and the outpatient sections from response.getData(), so both must be
     * present.
     */
    public void showOrder(HPerOrderResponse response) {
        HPerOrderResponse.DataBean.VisitBean visit = response.getData().getVisit();
        HPerOrderResponse.DataBean.OutpatientBean outpatient = response.getData().getOutpatient();

        depNameView.setText(outpatient.getDep_name());
        // The label changes to the doctor wording only when the subscription info differs from the
        // ordinary-number text. Otherwise it keeps whatever the layout or an earlier call set.
        if (!"普通号".equals(outpatient.getSubscribe_info())) {
            typeLabelView.setText("预约医生");
        }
        depTypeView.setText(outpatient.getSubscribe_info());
        subTimeView.setText(outpatient.getBes_time());
        // Appends the currency unit after a space, so a cost of 10 shows as "10 元".
        subMoneyView.setText(outpatient.getReg_cost() + " 元");

        nameView.setText(visit.getName());
        idNumberView.setText(visit.getId_no());
        phoneView.setText(visit.getTel());
    }


}
