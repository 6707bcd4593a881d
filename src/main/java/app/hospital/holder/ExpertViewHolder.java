/*
 * Binds a doctor bean to a list row, writing its name and title and tagging the row with the bean
 * under the expert layout id.
 */
package app.hospital.holder;

import android.view.View;
import android.widget.TextView;

import com.hospital.response.ExpertBean;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.ui.holder.BaseViewHolder2;

public class ExpertViewHolder extends BaseViewHolder2<ExpertBean> {
    TextView nameView;
    TextView titleView;
    public ExpertViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        nameView = (TextView) itemView.findViewById(R.id.a_name);
        titleView = (TextView) itemView.findViewById(R.id.a_title);
    }

    @Override
    public void bindData(ExpertBean persion, int position) {
        // Only the name view is checked; the title view is assumed present with it.
        if (nameView != null) {
            nameView.setText(persion.getDoc_name());
            titleView.setText(persion.getDoc_title());
            itemView.setTag(R.layout.item_expert, persion);
        }
    }
}
