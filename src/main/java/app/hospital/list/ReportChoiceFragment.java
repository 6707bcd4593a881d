/*
 * Shows a refreshable report list with header controls for name, date, search and a switch, and
 * can open a dialog for choosing whose reports to view. All controls, dialog rows and the hidden
 * empty-state registration link send clicks to the host's single listener. Dialog rows carry their
 * VisitBean as a tag. initViews must run before the public view fields are used, and each
 * showVisitDialog call builds a fresh visitDialog from a ReportResponse.
 */
package app.hospital.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.hospital.holder.ReportViewHolder;

import com.hospital.response.ReportResponse;
import com.hospital.response.VisitBean;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

public class ReportChoiceFragment extends BaseListUI<ReportViewHolder,ClickListenerProvider> {
    public TextView nameView,switchView,dateView,searchView,registerView;
    /**
     * Set to the time the fragment object is built; initViews shows it in dateView via dateFormat.
     */
    public Calendar calendar = Calendar.getInstance();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public ReportChoiceFragment(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.fragment_hs_list,null);
    }

    @Override
    public ReportViewHolder createHolder(View v, int position) {
        return new ReportViewHolder(v,0,host);
    }

    /** The list's pull-to-refresh layout; the host shows it refreshing while it reloads. */
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void initViews() {
        // Runs the base setup before recyclerView and its empty view are read.
        super.initViews();
        refreshLayout = recyclerView.mSwipeRefreshLayout;
        nameView = findView(R.id.name);
        switchView = findView(R.id.do_switch);
        dateView = findView(R.id.to_day_1);
        searchView = findView(R.id.do_search);

        dateView.setOnClickListener(host.getClickListener());
        searchView.setOnClickListener(host.getClickListener());
        switchView.setOnClickListener(host.getClickListener());

        dateView.setText(dateFormat.format(calendar.getTime()));

        if (recyclerView.getEmptyView()!=null){
            registerView = recyclerView.getEmptyView().findViewById(R.id.to_registration);
            TextView e_tips = recyclerView.getEmptyView().findViewById(R.id.e_tips);
            // The empty-state tip is set only if an empty view exists; otherwise registerView
            // stays null.
            e_tips.setText("暂无缴费信息");
            registerView.setOnClickListener(host.getClickListener());
            registerView.setVisibility(View.GONE);
        }

    }

    public AlertInputDialog visitDialog;
    /**
     * Row order follows the response's visit list; the dialog is cancelable and is stored in
     * visitDialog, replacing any previous one.
     */
    public void showVisitDialog(ReportResponse result, String patid){
        View view = LayoutInflater.from(context).inflate(R.layout.alert_choise_layout,null);
        LinearLayout contentLayout = view.findViewById(R.id.choise_content);
        List<VisitBean> visitBeans = result.getData().getVisit();
        for (VisitBean visitBean : visitBeans) {
            contentLayout.addView(buildVisitItem(visitBean,patid));
        }
        visitDialog = new AlertInputDialog(context, view, R.style.AlertDialogStyle);
        visitDialog.dialog.setCancelable(true);
        visitDialog.setTitle("请选择就就诊人");
        visitDialog.clearAltFocusableIm();
    }
    public View buildVisitItem(VisitBean visitBean, String patid) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choise_persion,null);
        TextView titleView = view.findViewById(R.id.a_name);
        CheckBox radioButton = view.findViewById(R.id.radio_btn);
        radioButton.setOnClickListener(host.getClickListener());
        view.setOnClickListener(host.getClickListener());
        // Rows whose patient id equals patid start checked; a null patid leaves all of them
        // unchecked.
        if (visitBean.getPatid().equals(patid)){
            radioButton.setChecked(true);
        } else {
            radioButton.setChecked(false);
        }
        // Tagging both the row and its check box lets the shared listener read the VisitBean no
        // matter which one is tapped.
        view.setTag(visitBean);
        radioButton.setTag(visitBean);
        titleView.setText(visitBean.getName());
        return view;
    }

    @Override
    public ReportViewHolder createItemHolder(ViewGroup parent) {
        // Rows use item_report, and the holder receives the host, unlike the expert and normal
        // lists.
        View view = LayoutInflater.from(context).inflate(R.layout.item_report,null);
        return new ReportViewHolder(view,0,host);
    }
}
