/*
 * Binds a schedule entry to a row with two explanation lines and a button showing its status text.
 * Only entries whose status is the booking label keep a bean tag on the row; any other status
 * clears it.
 */
package app.hospital.holder;

import android.view.View;
import android.widget.TextView;

import com.hospital.response.OrdinaryBean;
import com.library.R;
import com.ralletor.ui.holder.BaseViewHolder2;

public class SubscribeViewHolder extends BaseViewHolder2<OrdinaryBean> {
    TextView infoView;
    TextView subscribeBtn;

    public SubscribeViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        infoView = (TextView) itemView.findViewById(R.id.info);
        subscribeBtn = (TextView) itemView.findViewById(com.dorvolio.citycardcustomermanager.R.id.to_subscribe);
    }

    @Override
    public void bindData(OrdinaryBean ordinaryBean, int position) {
        if (infoView != null) {
            infoView.setText(ordinaryBean.getSch_explain1() + "\n" + ordinaryBean.getSch_explain2());
            subscribeBtn.setText(ordinaryBean.getStatus());
            // Constant-first equals keeps a null status from throwing and treats it as not
            // bookable.
            if ("预约".equals(ordinaryBean.getStatus())) {
                itemView.setTag(com.dorvolio.citycardcustomermanager.R.layout.item_normal, ordinaryBean);
            } else {
                // Clearing to null matters because rows are reused; without it a recycled row
                // would keep an earlier bookable bean.
                itemView.setTag(com.dorvolio.citycardcustomermanager.R.layout.item_normal, null);
            }
        }
    }
}
