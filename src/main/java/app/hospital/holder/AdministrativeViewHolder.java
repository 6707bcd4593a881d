/*
 * Binds a department bean to a list row: the name view is found once in the constructor and
 * refreshed on each bindData call.
 */
package app.hospital.holder;

import android.view.View;
import android.widget.TextView;

import com.hospital.response.AdministrativeBean;
import com.dorvolio.citycardcustomermanager.R;
import com.ralletor.ui.holder.BaseViewHolder2;

public class AdministrativeViewHolder extends BaseViewHolder2<AdministrativeBean> {
    TextView nameView;
    public AdministrativeViewHolder(View itemView, int viewType) {
        super(itemView, viewType);
        nameView = (TextView) itemView.findViewById(R.id.a_name);
    }

    @Override
    public void bindData(AdministrativeBean persion, int position) {
        if (nameView != null) {
            nameView.setText(persion.getDep_name());
            // Keyed by the item layout id, so the bean can be read back from the row with getTag
            // and the same key.
            itemView.setTag(R.layout.item_administrative, persion);
        }
    }
}
