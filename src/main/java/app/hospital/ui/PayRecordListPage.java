/*
 * Lists payment records on a BaseListUI with PayRecordViewHolder rows. It adds a name field and a
 * switch button whose clicks go to the host. When the list has an empty view, it sets a no-payment
 * hint there and hides the empty view's registration button. Each holder gets the host so rows can
 * send back their own actions.
 */
package app.hospital.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.hospital.holder.PayRecordViewHolder;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PayRecordListPage extends BaseListUI<PayRecordViewHolder, ClickListenerProvider> {


    public PayRecordListPage(ClickListenerProvider ui, ListOptions options) {
        super(ui, options);
        Calendar.getInstance();
        new SimpleDateFormat("yyyy-MM-dd");
    }


    @Override
    public View createView() {

        return LayoutInflater.from(context).inflate(R.layout.activity_hs_pay_record_list, null);
    }


    @Override
    public PayRecordViewHolder createHolder(View view, int position) {
        // Both holder factories pass the host and always use position 0.
        return new PayRecordViewHolder(view, 0,host);
    }

    CActionBar actionBar;

    public TextView nameView;
    public TextView switchView;

    @Override
    public void initViews() {
        // Runs first so recyclerView exists before its empty view is read below.
        super.initViews();

        TextView codeView = (TextView) findView(R.id.code);
        nameView = (TextView) findView(R.id.name);
        switchView = (TextView) findView(R.id.do_switch);

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("", host.getClickListener());
        actionBar.setCenterTitle("住院费用明细查询");
        switchView.setOnClickListener(host.getClickListener());


        // The empty view is optional, so its hint and button are set only when the base setup
        // provided one.
        if (recyclerView.getEmptyView() != null) {

            toRegistrationView = (TextView) recyclerView.getEmptyView().findViewById(R.id.to_registration);
            TextView hint = (TextView) recyclerView.getEmptyView().findViewById(R.id.e_tips);
            hint.setText("暂无缴费信息");
            toRegistrationView.setOnClickListener(host.getClickListener());

            // The listener is attached even though the button is hidden, so showing it later needs
            // only a visibility change.
            toRegistrationView.setVisibility(View.GONE);

        }
    }


    /**
     * Stays null when the list has no empty view, so callers must check for null before using it.
     */
    public TextView toRegistrationView;

    @Override
    public PayRecordViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_is_bill, null);
        return new PayRecordViewHolder(view, 0,host);
    }
}
