/*
 * A list screen for choosing an inpatient. BaseListUI supplies the list itself, this class
 * inflates the screen layout and the row layout, and it builds InPersonViewHolder rows that hold
 * the host. Every click, from the back button, the submit button or a row, goes to the host's one
 * shared click listener.
 */
package app.hospital.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.hospital.HospitalView;
import app.hospital.holder.InPersonViewHolder;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

public class InpatientSelectAdapter extends BaseListUI<InPersonViewHolder, HospitalView> {

    public InpatientSelectAdapter(HospitalView host, ListOptions options) {
        super(host, options);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_hs_list_person, null);
    }

    @Override
    public InPersonViewHolder createHolder(View view, int viewType) {
        // Header and other non-item holders reuse InPersonViewHolder with type 0.
        return new InPersonViewHolder(view, 0 ,host);
    }

    CActionBar actionBar;
    TextView submitView;

    @Override
    public void initViews() {
        // Runs the base setup first so the list views exist before the action bar and submit view
        // are looked up.
        super.initViews();
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setLeftButton("",host.getClickListener());
        actionBar.setCenterTitle("选择住院人");
        submitView = (TextView) findView(R.id.to_submit);
        submitView.setOnClickListener(host.getClickListener());
        // The bottom button is relabelled here to add a new inpatient, so the text set in the
        // layout is replaced.
        submitView.setText("新增住院人");
    }

    @Override
    public InPersonViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_inselect_person, null);
        // Each row reports clicks to the host listener, and the host tells rows apart by the
        // clicked view.
        view.setOnClickListener(host.getClickListener());
        return new InPersonViewHolder(view, 0, host);
    }
}
