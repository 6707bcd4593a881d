/*
 * Shows one address as a choice in a picker list and marks which one is currently chosen. The host
 * supplies both the row click listener and the chosen address id. bind compares each row with that
 * id and stores the bean on the row view, so code holding the view can read which address it
 * shows.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.listener.SelectIdProvider;
import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.ralletor.ui.holder.BaseViewHolder2;

public class AddressSelectHolder extends BaseViewHolder2<MangerAddrBean> {

    TextView name;
    TextView phone;
    TextView address;
    ImageView picture;

    SelectIdProvider host;

    public AddressSelectHolder(final View itemView, final int holderType, SelectIdProvider clickProvider) {
        super(itemView, holderType);
        host = clickProvider;
        itemView.setOnClickListener(clickProvider.getClickListener());
        name = (TextView)itemView.findViewById(R.id.a_name);
        phone = (TextView)itemView.findViewById(R.id.a_phone);
        address = (TextView)itemView.findViewById(R.id.a_addr);
        picture = (ImageView)itemView.findViewById(R.id.a_pic);

    }

    @Override
    public void bind(MangerAddrBean responseData, int viewTypeForPager) {
        // With no chosen id yet (null or empty), the address flagged default with "1" is shown as
        // chosen. Otherwise only the row whose receipt id equals the host's id is selected, and
        // every other row is cleared.
        if (TextUtils.isEmpty(host.getSelectId())){
            if (responseData.getIs_default().equals("1")){
                picture.setSelected(true);
            }else {
                picture.setSelected(false);
            }
        } else if (responseData.getReceipt_address_id().equals(host.getSelectId())){
            picture.setSelected(true);
        }else {
            picture.setSelected(false);
        }

        name.setText(responseData.getName());
        phone.setText(responseData.getTelphone());
        // Province, city and street are joined with no separator between them.
        address.setText(responseData.getProv()+responseData.getCity()+responseData.getAddress());
        // Stored under R.id.select_address, so the shared click listener's code can get the bound
        // address from the tapped row view.
        itemView.setTag(R.id.select_address,responseData);
    }
}
