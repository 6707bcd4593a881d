/*
 * Lists registration orders for one patient between a start date and an end date, on a
 * pull-to-refresh list. The start and end date labels, the search button, the switch-patient
 * button, the empty-state registration link and each row all report to the host's click listener.
 * showChoiceDialog builds a dialog with one checkable row per visit and ticks the current
 * patient's row, tagging each row with its VisitBean. The public calendars and date format let the
 * host change the range and redraw the labels.
 */
package app.hospital.ui;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.hospital.holder.ROrderViewHolder;
import com.hospital.response.ROrderResponse;
import com.hospital.response.VisitBean;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseListUI;
import com.ralletor.ui.ListOptions;
import com.ralletor.view.CActionBar;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class RegistrationListAdapter extends BaseListUI<ROrderViewHolder, ClickListenerProvider> {

    public RegistrationListAdapter(ClickListenerProvider host, ListOptions options) {
        super(host, options);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_hs_list_registration, null);
    }

    @Override
    public ROrderViewHolder createHolder(View view, int viewType) {
        return new ROrderViewHolder(view, 0);
    }

    CActionBar actionBar;
    public TextView nameView;
    public TextView doSwitchView;
    public TextView toDay1View;
    public TextView toDay2View;
    public TextView doSearchView;
    public TextView emptyRegisterView;


    /** The list's pull-to-refresh layout; the host shows it refreshing while it reloads. */
    public SwipeRefreshLayout refreshLayout;

    @Override
    public void initViews() {
        super.initViews();
        // Only valid after super.initViews, because recyclerView is set up by the base class.
        refreshLayout = recyclerView.mSwipeRefreshLayout;

        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        actionBar.setCenterTitle("挂号记录");
        actionBar.setLeftButton("",host.getClickListener());

        nameView = (TextView) findView(R.id.name);
        doSwitchView = (TextView) findView(R.id.do_switch);
        toDay1View = (TextView) findView(R.id.to_day_1);
        toDay2View = (TextView) findView(R.id.to_day_2);
        doSearchView = (TextView) findView(R.id.do_search);

        toDay2View.setOnClickListener(host.getClickListener());
        toDay1View.setOnClickListener(host.getClickListener());
        doSearchView.setOnClickListener(host.getClickListener());
        doSwitchView.setOnClickListener(host.getClickListener());

        // Both calendars are created when the object is, so both labels start on the same current
        // day in yyyy-MM-dd form. The host must set the text again after changing either calendar.
        toDay1View.setText(dateFormat.format(startCalendar.getTime()));
        toDay2View.setText(dateFormat.format(endCalendar.getTime()));

        // The empty view is optional. Here its registration link is wired and left visible, but it
        // stays null when no empty view exists.
        if (recyclerView.getEmptyView() != null) {
            emptyRegisterView = (TextView) recyclerView.getEmptyView().findViewById(R.id.to_registration);
            emptyRegisterView.setOnClickListener(host.getClickListener());
        }
    }

    //日历
    public Calendar startCalendar = Calendar.getInstance();

    //日历
    public Calendar endCalendar = Calendar.getInstance();

    //时间转换
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

    /**
     * Adds one row for each visit in response order. An empty list leaves the dialog with no rows.
     * Each call replaces choiceDialog, which the host uses to reach the current dialog.
     */
    public void showChoiceDialog(ROrderResponse response, String patId) {
        View dialogView = LayoutInflater.from(context).inflate(R.layout.alert_choise_layout, null);
        LinearLayout contentView = (LinearLayout) dialogView.findViewById(R.id.choise_content);
        for (VisitBean visitBean : response.getData().getVisit()) {
            contentView.addView(createVisitItem(visitBean, patId));

        }

        choiceDialog = new AlertInputDialog(context, dialogView, R.style.AlertDialogStyle);
        choiceDialog.setTitle("请选择就就诊人");
        choiceDialog.dialog.setCancelable(true);
        choiceDialog.clearAltFocusableIm();
    }

    public AlertInputDialog choiceDialog;


    public View createVisitItem(VisitBean visitBean, String patId) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.item_choise_persion, null);
        TextView nameView = (TextView) itemView.findViewById(R.id.a_name);
        CheckBox checkBox = (CheckBox) itemView.findViewById(R.id.radio_btn);

        checkBox.setOnClickListener(host.getClickListener());
        itemView.setOnClickListener(host.getClickListener());
        // A null getPatid throws here, while a null patId only leaves every box unchecked. Exactly
        // the matching visit starts checked, for example the one whose patid equals "P1" when
        // patId is "P1".
        if (visitBean.getPatid().equals(patId)) {
            checkBox.setChecked(true);
        } else {
            checkBox.setChecked(false);
        }
        // The row and its checkbox carry the same VisitBean, so the shared listener finds the
        // chosen visit from either.
        itemView.setTag(visitBean);
        checkBox.setTag(visitBean);
        nameView.setText(visitBean.getName());
        return itemView;

    }

    @Override
    public ROrderViewHolder createItemHolder(ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_rorder, null);
        // Order rows report clicks to the host, which reads the row from the clicked view.
        view.setOnClickListener(host.getClickListener());
        return new ROrderViewHolder(view, 0);
    }
}
