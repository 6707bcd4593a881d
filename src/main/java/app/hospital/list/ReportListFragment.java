/*
 * Shows a refreshable report list with name, date, search and switch controls in its header, all
 * sending clicks to the host's one listener. It differs from ReportChoiceFragment in two ways: it
 * clears the switch label and has no patient-choice dialog. initViews must run before its public
 * view fields are read.
 */
package app.hospital.list;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.hospital.holder.ReportViewHolder;

import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class ReportListFragment extends BaseListUI<ReportViewHolder,ClickListenerProvider> {
    public TextView nameView,switchView,dateView,searchView,registerView;
    /**
     * Holds the time the object was built; initViews prints it into dateView as year-month-day.
     */
    public Calendar calendar = Calendar.getInstance();
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
    public ReportListFragment(ClickListenerProvider host, ListOptions options) {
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
        // Base setup runs first; recyclerView is read right after.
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
        // Clears whatever label the shared fragment_hs_list layout gives the switch control.
        switchView.setText("");

        // registerView is set only when an empty view is present, and it stays wired to the host
        // yet hidden; otherwise it remains null.
        if (recyclerView.getEmptyView()!=null){
            registerView = recyclerView.getEmptyView().findViewById(R.id.to_registration);
            TextView e_tips = recyclerView.getEmptyView().findViewById(R.id.e_tips);
            e_tips.setText("暂无缴费信息");
            registerView.setOnClickListener(host.getClickListener());
            registerView.setVisibility(View.GONE);
        }

    }

    @Override
    public ReportViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report,null);
        return new ReportViewHolder(view,0,host);
    }
}
