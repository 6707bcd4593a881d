/*
 * Extends BusinessHolder for rows with an item icon: it loads the bean's original image into that
 * icon and stores the bean on the row under the item_business key.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.view.View;
import android.widget.ImageView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.response.BusinessResponse;
import com.dorvolio.citycardcustomermanager.contract.InfoView;

public class BusinessItemHolder extends BusinessHolder {
    ImageView icon2;
    public BusinessItemHolder(View itemView, int viewType, InfoView infoView) {
        super(itemView, viewType, infoView);
        icon2 = itemView.findViewById(R.id.item_icon);
    }
    @Override
    public void bindData(BusinessResponse.BusinessItemBean data, int pos) {
        // Layouts without item_icon leave icon2 null, so nothing is bound.
        if(icon2 != null){
            loadImage(icon2, "https://shop.example/" + data.getImgs_original());
            itemView.setTag(R.id.item_business , data);
        }

    }
}
