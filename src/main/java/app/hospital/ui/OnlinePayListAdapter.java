/*
 * Lists online payment records for one patient on a pull-to-refresh list, with a date picker
 * label, a search button and a button to switch patient. All of these report to the host's click
 * listener. showChoiceDialog builds a dialog with one checkable row per visit in a response and
 * ticks the row whose patid matches the current patient. Each row carries its VisitBean as a tag
 * for the host to read. calendar and dateFormat are public so the host can change the chosen day
 * and reformat the label.
 */
package app.hospital.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.hospital.holder.OnlinePayViewHolder;
import com.hospital.response.OnlinePayInfoResponse;
import com.hospital.response.VisitBean;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class OnlinePayListAdapter extends BaseListUI<OnlinePayViewHolder, ClickListenerProvider> {

    public OnlinePayListAdapter(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_hs_list_onlinepay, null);
    }

    @Override
    public OnlinePayViewHolder createHolder(View view, int viewType) {
        return new OnlinePayViewHolder(view, 0, host);
    }


    public TextView nameView;
    public TextView doSwitchView;
    public TextView toDay1View;
    public TextView doSearchView;

    public TextView emptyRegisterView;

    /** The list's pull-to-refresh layout; the host shows it refreshing while it reloads. */
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void initViews() {
        super.initViews();
        // Only valid after super.initViews, because recyclerView is set up by the base class.
        refreshLayout = recyclerView.mSwipeRefreshLayout;
        nameView = (TextView) findView(R.id.name);
        doSwitchView = (TextView) findView(R.id.do_switch);
        toDay1View = (TextView) findView(R.id.to_day_1);
        doSearchView = (TextView) findView(R.id.do_search);

        toDay1View.setOnClickListener(host.getClickListener());
        doSearchView.setOnClickListener(host.getClickListener());
        doSwitchView.setOnClickListener(host.getClickListener());
        // The date label starts as the calendar's current day in yyyy-MM-dd form. Later changes to
        // calendar do not update it unless the host sets the text again.
        toDay1View.setText(dateFormat.format(calendar.getTime()));
        // The empty view is optional. Without one, emptyRegisterView stays null and callers must
        // check it.
        if (recyclerView.getEmptyView() != null) {
            emptyRegisterView = (TextView) recyclerView.getEmptyView().findViewById(R.id.to_registration);
            TextView tips = (TextView) recyclerView.getEmptyView().findViewById(R.id.e_tips);
            tips.setText("暂无缴费信息");
            emptyRegisterView.setOnClickListener(host.getClickListener());
            // The registration link in the empty state is wired but hidden, so only the
            // no-payments tip shows.
            emptyRegisterView.setVisibility(View.GONE);
        }
    }

    //日历
    public Calendar calendar = Calendar.getInstance();
    //时间转换
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Builds one row for each visit, in response order. An empty visit list gives a dialog with no
     * rows. The dialog is stored in choiceDialog, replacing any earlier one, so the host can reach
     * it when a row is clicked.
     */
    public void showChoiceDialog(OnlinePayInfoResponse response, String patId) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.alert_choise_layout, null);
        LinearLayout contentView = (LinearLayout) dialogView.findViewById(R.id.choise_content);
        for (VisitBean visitBean : response.getData().getVisit()) {
            contentView.addView(createVisitItem(visitBean, patId));
        }

        choiceDialog = new AlertInputDialog(context, dialogView, R.style.AlertDialogStyle);
        choiceDialog.dialog.setCancelable(true);
        choiceDialog.setTitle("请选择就就诊人");
        choiceDialog.clearAltFocusableIm();
    }

    public AlertInputDialog choiceDialog;


    public View createVisitItem(VisitBean visitBean, String patId) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_choise_persion, null);
        TextView nameView = (TextView) itemView.findViewById(R.id.a_name);
        CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.radio_btn);

        checkBox.setOnClickListener(host.getClickListener());
        itemView.setOnClickListener(host.getClickListener());
        // getPatid must not be null, or this throws. A null patId leaves every box unchecked. For
        // example, with patId "P1" only the visit whose patid is "P1" starts checked.
        if (visitBean.getPatid().equals(patId)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // Both the row and its checkbox carry the VisitBean, so the shared listener gets the
        // chosen visit whichever of the two was tapped.
        itemView.setTag(visitBean);
        checkBox.setTag(visitBean);
        nameView.setText(visitBean.getName());
        return itemView;

    }

    @Override
    public OnlinePayViewHolder createItemHolder(ViewGroup parent) {
        // Unlike the other lists, payment rows get no click listener here. Any row interaction is
        // left to OnlinePayViewHolder, which holds the host.
        View view = LayoutInflater.from(context).inflate(R.layout.item_onlinepay, null);
        return new OnlinePayViewHolder(view, 0, host);
    }
}
