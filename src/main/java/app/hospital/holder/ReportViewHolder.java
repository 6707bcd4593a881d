/*
 * Binds a report entry to a list row showing inspect time, name, department, type and title, and
 * sends row clicks to the listener from the provider passed in at construction. Time and title ids
 * come from the library's R; the other views and the tag key come from the app's.
 */
package app.hospital.holder;

import android.view.View;
import android.widget.TextView;

import com.hospital.response.ReportInfoBean;
import com.library.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.DecimalFormat;

public class ReportViewHolder extends BaseViewHolder2<ReportInfoBean> {
    DecimalFormat format = new DecimalFormat("0.00");
    TextView timeView;
    TextView titleView;
    TextView nameView;
    TextView typeNameView;
    TextView depNameView;

    ClickListenerProvider clickListener;

    public ReportViewHolder(View itemView, int viewType, ClickListenerProvider clickListener) {
        super(itemView, viewType);
        this.timeView = (TextView) itemView.findViewById(R.id.time);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.nameView = (TextView) itemView.findViewById(com.dorvolio.citycardcustomermanager.R.id.name);
        this.typeNameView = (TextView) itemView.findViewById(com.dorvolio.citycardcustomermanager.R.id.type_name);
        this.depNameView = (TextView) itemView.findViewById(com.dorvolio.citycardcustomermanager.R.id.dep_name);
        this.clickListener = clickListener;
    }

    @Override
    public void bindData(ReportInfoBean reportInfoBean, int position) {
        // Only the time view is checked; the name, department, type and title views are assumed
        // present with it.
        if(timeView != null){
            timeView.setText(reportInfoBean.getInspect_time());
            this.nameView.setText(reportInfoBean.getName());
            this.depNameView.setText(reportInfoBean.getSqksmc());

            itemView.setTag(com.dorvolio.citycardcustomermanager.R.layout.item_report, reportInfoBean);
            this.typeNameView.setText(reportInfoBean.getType());
            this.titleView.setText(reportInfoBean.getBblx());

            // The listener is fetched from the provider on each bind and can reach the row's bean
            // through the item_report tag set above.
            itemView.setOnClickListener(clickListener.getClickListener());

        }
    }
}
