/*
 * Binds a payment entry to a list row showing its time, amount, getCfxh value and a labelled
 * project name, with a pay button wired to the listener from the provider given at construction.
 * View ids come from two R classes: the library's for time and title, the app's for money, pay
 * number and the button.
 */
package app.hospital.holder;

import android.view.View;
import android.widget.TextView;

import com.hospital.response.PayInfoBean;
import com.library.R;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.DecimalFormat;

public class OnlinePayViewHolder extends BaseViewHolder2<PayInfoBean> {
    DecimalFormat format = new DecimalFormat("0.00");
    TextView timeView;
    TextView moneyView;
    TextView titleView;
    TextView payNumberView;
    TextView toPayBtn;

    ClickListenerProvider clickListener;

    public OnlinePayViewHolder(View itemView, int viewType, ClickListenerProvider clickListener) {
        super(itemView, viewType);
        this.timeView = (TextView) itemView.findViewById(R.id.time);
        this.moneyView = (TextView) itemView.findViewById(com.dorvolio.citycardcustomermanager.R.id.money);
        this.titleView = (TextView) itemView.findViewById(R.id.title);
        this.payNumberView = (TextView) itemView.findViewById(com.dorvolio.citycardcustomermanager.R.id.pay_number);
        this.toPayBtn = (TextView) itemView.findViewById(com.dorvolio.citycardcustomermanager.R.id.to_pay);
        this.clickListener = clickListener;
    }

    @Override
    public void bindData(PayInfoBean payInfoBean, int position) {
        // Only the pay button is checked before binding; the other views are assumed present with
        // it.
        if(toPayBtn != null){
            timeView.setText(payInfoBean.getKfsj());
            moneyView.setText(payInfoBean.getMoney());
            itemView.setTag(com.dorvolio.citycardcustomermanager.R.layout.item_onlinepay, payInfoBean);
            this.payNumberView.setText(payInfoBean.getCfxh());
            this.titleView.setText("项目：" + payInfoBean.getProject());

            this.toPayBtn.setOnClickListener(clickListener.getClickListener());
            // The button carries the bean as its plain tag while the row uses a keyed tag, so each
            // can be read back separately.
            this.toPayBtn.setTag(payInfoBean);
        }
    }
}
