/*
 * Binds one water delivery record: send code, order way, title, send status, and a full timestamp.
 * The whole row is clickable and opens the record's details by its send code. The record travels
 * from bind to the click listener through a view tag keyed by the item_water_use layout id.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ActivityNavigator;
import com.dorvolio.citycardcustomermanager.response.WaterUseListResponse;
import com.ralletor.ui.holder.BaseViewHolder2;

import java.text.SimpleDateFormat;
import java.util.Date;

public class WaterUseViewHolder extends BaseViewHolder2<WaterUseListResponse.WaterUseBean> {
    TextView orderNumber;
    TextView orderType;
    TextView time;
    TextView title;
    TextView status;

    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public WaterUseViewHolder(View view) {
        super(view);
    }

    /**
     * Reads the record from the item_water_use tag key set in bind, so the two must use the same
     * key.
     */
    View.OnClickListener clickListener = v -> {
        WaterUseListResponse.WaterUseBean use
                = (WaterUseListResponse.WaterUseBean) v.getTag(R.layout.item_water_use);
        ActivityNavigator.openWaterUseDetails(context, use.getSend_code());
    };

    public WaterUseViewHolder(View view, int viewType) {
        super(view, viewType);
        orderNumber = view.findViewById(R.id.item_order_number);
        orderType = view.findViewById(R.id.item_order_type);
        time = view.findViewById(R.id.item_time);
        title = view.findViewById(R.id.item_title);
        status = view.findViewById(R.id.item_status);
    }

    @Override
    public void bind(WaterUseListResponse.WaterUseBean data, int position) {
        // The views exist only when the two-argument constructor ran. A holder from the
        // one-argument constructor is left unbound.
        if (status != null) {
            // addtime holds seconds and is multiplied by 1000 for Date. It is shown with seconds
            // and a leading space, and a non-numeric value throws NumberFormatException.
            time.setText(" " + dateFormat.format(new Date(Long.parseLong(data.getAddtime()) * 1000)));
            orderNumber.setText(data.getSend_code());
            orderType.setText(data.getOrder_way());
            title.setText(data.getTitle());
            status.setText(data.getSend_status());
            // The tag is refreshed on every bind, so a recycled row opens the record it currently
            // shows.
            itemView.setTag(R.layout.item_water_use,data);
            itemView.setOnClickListener(clickListener);
        }
    }
}
