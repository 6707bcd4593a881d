/*
 * Binds an order bean to a list row: serial, department, time, amount in yuan with two decimals,
 * status, and an optional doctor block. The time view id comes from the library's R while every
 * other id comes from the app's.
 */
package app.hospital.holder;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.hospital.response.ROrderBean;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.DecimalFormat;

public class ROrderViewHolder extends BaseViewHolder2<ROrderBean> {
    /**
     * Pattern 0.00 prints two decimals and at least one integer digit, e.g. 12.5 becomes 12.50 and
     * 0.3 becomes 0.30.
     */
    DecimalFormat moneyFormat = new DecimalFormat("0.00");
    TextView indexView;
    TextView depNameView;
    TextView docNameView;
    TextView timeView;
    TextView moneyView;
    TextView statusView;
    TextView toDetailsView;
    View docContentView;

    public ROrderViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        this.indexView = (TextView) itemView.findViewById(R.id.index);
        this.depNameView = (TextView) itemView.findViewById(R.id.dep_name);
        this.docNameView = (TextView) itemView.findViewById(R.id.doc_name);
        this.timeView = (TextView) itemView.findViewById(com.library.R.id.time);
        this.moneyView = (TextView) itemView.findViewById(R.id.money);
        this.statusView = (TextView) itemView.findViewById(R.id.status);
        this.toDetailsView = (TextView) itemView.findViewById(R.id.to_details);
        this.docContentView = itemView.findViewById(R.id.doc_content);
    }

    @Override
    public void bindData(ROrderBean rOrderBean, int position) {
        if (toDetailsView != null) {
            // Prefixing an empty string converts the serial to text whatever its type.
            indexView.setText("" + rOrderBean.getRes_serial());
            depNameView.setText(rOrderBean.getDepartment());
            timeView.setText(rOrderBean.getBes_time());
            moneyView.setText(moneyFormat.format(rOrderBean.getMoney()) + " 元");
            // Visibility is set on both branches so a recycled row never keeps a previous doctor's
            // block shown, and a row with a doctor is never left hidden.
            if (TextUtils.isEmpty(rOrderBean.getDoctor())) {
                docContentView.setVisibility(View.GONE);
            } else {
                docContentView.setVisibility(View.VISIBLE);
                docNameView.setText(rOrderBean.getDoctor());
            }
            this.statusView.setText(rOrderBean.getStatus());

            itemView.setTag(R.layout.item_rorder, rOrderBean);
        }
    }
}
