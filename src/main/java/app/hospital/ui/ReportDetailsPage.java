/*
 * Shows the detail lines of one report. initViews finds the header fields and a scrolling
 * container and wires the back button. bindData clears the container and adds one inflated row per
 * ReportDetailBean, and createReportItem fills four text cells of each row from the bean. The
 * department, time and name fields are public and are not filled here, so the host sets them.
 */
package app.hospital.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hospital.response.ReportDetailBean;
import com.hospital.response.ReportDetailsResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.BaseUI;
import com.ralletor.view.CActionBar;

import java.util.List;

public class ReportDetailsPage extends BaseUI<ClickListenerProvider> {

    public ReportDetailsPage(ClickListenerProvider host) {
        super(host);
    }

    CActionBar actionBar;
    public TextView depNameView;
    public TextView timeView;
    public TextView nameView;
    LinearLayout reportContainer;

    /**
     * Clearing the container first means rebinding replaces the rows instead of appending. An
     * empty detail list leaves it blank, and a null list throws.
     */
    public void bindData(ReportDetailsResponse response) {
        List<ReportDetailBean> report_detail = response.getData().getReport_detail();
        reportContainer.removeAllViews();
        for (ReportDetailBean reportDetailBean:report_detail) {
            reportContainer.addView(createReportItem(reportDetailBean));
        }
    }

    @Override
    public void initViews() {
        actionBar = (CActionBar) findView(R.id.layout_action_bar);
        reportContainer = (LinearLayout) findView(R.id.scroll_content);
        actionBar.setCenterTitle("缴费单据");
        actionBar.setLeftButton("",host.getClickListener());
        depNameView = (TextView) findView(R.id.dep_name);
        // This id comes from the library's R class rather than the app's own.
        timeView = (TextView) findView(com.library.R.id.time);
        nameView = (TextView) findView(R.id.name);
    }

    @Override
    public View createView() {
        return LayoutInflater.from(context).inflate(R.layout.activity_hs_reportdetails, null);
    }

    @Override
    public void initData() {

    }

    /**
     * Fills the four cells in order from getJyzbxmmc, getJyjg, getYcbz and getRange. The row is
     * inflated without a parent, so the container's layout params apply when it is added.
     */
    public View createReportItem(ReportDetailBean response) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_report_details, null);
        TextView textView_1 = (TextView) view.findViewById(R.id.text_1);
        TextView textView_2 = (TextView) view.findViewById(R.id.text_2);
        TextView textView_3 = (TextView) view.findViewById(R.id.text_3);
        TextView textView_4 = (TextView) view.findViewById(R.id.text_4);

        textView_1.setText(response.getJyzbxmmc());
        textView_2.setText(response.getJyjg());
        textView_3.setText(response.getYcbz());
        textView_4.setText(response.getRange());

        return view;
    }
}
