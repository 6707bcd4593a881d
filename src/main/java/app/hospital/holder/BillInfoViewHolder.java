/*
 * Binds a bill record to a list row showing its serial, department, pay time and amount, and sends
 * row clicks to a listener from the provider passed in at construction. Views are looked up once
 * in the constructor, and bindData fills them for each position.
 */
package app.hospital.holder;

import android.view.View;
import android.widget.TextView;

import com.hospital.response.BillInfoBean;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

public class BillInfoViewHolder extends BaseViewHolder2<BillInfoBean>{
    TextView indexView;
    TextView depNameView;
    TextView payTimeView;
    TextView moneyView;
    TextView toDetailsView;

    /**
     * Source of the click listener; it is asked for the listener on every bind rather than cached.
     */
    ClickListenerProvider clickListener;

    public BillInfoViewHolder(View itemView, int viewType, ClickListenerProvider clickListener) {
        super(itemView, viewType);
        this.indexView = (TextView) itemView.findViewById(R.id.index);
        this.depNameView= (TextView) itemView.findViewById(R.id.dep_name);
        this.payTimeView= (TextView) itemView.findViewById(R.id.pay_time);
        this.moneyView = (TextView) itemView.findViewById(R.id.money);
        this.toDetailsView = (TextView) itemView.findViewById(R.id.to_details);
        this.clickListener = clickListener;
    }

    @Override
    public void bindData(BillInfoBean billInfoBean, int position) {
        // Only the detail view is checked; the other four views are assumed present whenever it
        // is.
        if(toDetailsView != null){
            indexView.setText(billInfoBean.getJssjh());
            depNameView.setText(billInfoBean.getDep_name());
            payTimeView.setText(billInfoBean.getPay_time());
            moneyView.setText(billInfoBean.getMoney());
            itemView.setTag(R.layout.item_bill, billInfoBean);

            itemView.setOnClickListener(clickListener.getClickListener());
        }
    }
}
