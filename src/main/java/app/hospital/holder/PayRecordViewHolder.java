/*
 * Binds one bill entry nested in the pay-record response to a list row, filling the type-name,
 * money, method and time views.
 */
package app.hospital.holder;

import android.view.View;
import android.widget.TextView;

import com.hospital.response.HsInPayRecordResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

public class PayRecordViewHolder extends BaseViewHolder2<HsInPayRecordResponse.DataBean.BillInfoBean> {
    TextView typeNameView;
    TextView payMoneyView;
    TextView payMethodView;
    TextView payTimeView;

    public PayRecordViewHolder(View itemView, int viewType, ClickListenerProvider clickListener) {
        super(itemView, viewType);
        this.typeNameView = (TextView) itemView.findViewById(R.id.type_name);
        this.payMoneyView = (TextView) itemView.findViewById(R.id.pay_moeny);
        this.payMethodView = (TextView) itemView.findViewById(R.id.pay_method);
        this.payTimeView = (TextView) itemView.findViewById(R.id.pay_time);

    }

    @Override
    public void bindData(HsInPayRecordResponse.DataBean.BillInfoBean in, int position) {
        if(payMethodView !=null){
            // Appending an empty string turns whatever each getter returns, including a number or
            // null, into its string form.
            typeNameView.setText(in.getCzlb()+"");
            payMoneyView.setText(in.getYjje()+"");
            payMethodView.setText(in.getZffs()+"");
            payTimeView.setText(in.getJfrq()+"");
        }
    }
}
