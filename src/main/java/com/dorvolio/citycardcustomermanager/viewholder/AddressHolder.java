/*
 * Binds one saved delivery address into a list row and wires its row actions to the server and to
 * the edit screen. The constructor looks up the row's views once. bind fills them from a
 * MangerAddrBean and installs fresh click listeners that capture that bean. Setting the default,
 * or confirming a delete, posts a signed request carrying the address id; both requests share
 * refreshCallback, which on success asks the hosting MangeAddrActivity to reload. Editing instead
 * opens EditAddrActivity with the bean as an extra.
 */
package com.dorvolio.citycardcustomermanager.viewholder;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.EditAddrActivity;
import com.dorvolio.citycardcustomermanager.activity.MangeAddrActivity;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.entity.CityBean;
import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.holder.BaseViewHolder2;

import cn.pedant.SweetAlert.SweetAlertDialog;

public class AddressHolder extends BaseViewHolder2<MangerAddrBean> {

    TextView name;
    TextView phone;
    TextView address;
    TextView deleteButton;
    TextView editButton;
    TextView defaultButton;

    /**
     * Row clicks go to the provider's shared listener rather than one made here, and the six views
     * are looked up once and reused on every later bind.
     */
    public AddressHolder(final View itemView, final int holderType, ClickListenerProvider clickProvider) {
        super(itemView, holderType);
        itemView.setOnClickListener(clickProvider.getClickListener());
        name = (TextView)itemView.findViewById(R.id.a_name);
        phone = (TextView)itemView.findViewById(R.id.a_phone);
        address = (TextView)itemView.findViewById(R.id.a_addr);
        editButton = (TextView)itemView.findViewById(R.id.a_edit);
        deleteButton = (TextView)itemView.findViewById(R.id.a_del);
        defaultButton = (TextView)itemView.findViewById(R.id.defult_btn);

    }

    @Override
    public void bind(final MangerAddrBean responseData, int viewTypeForPager) {
        name.setText(responseData.getName());
        phone.setText(responseData.getTelphone());
        address.setText(responseData.getProv()+"->->"+responseData.getCity()+responseData.getAddress());
        // Only the exact string "1" marks the address as default; the else branch clears the
        // selected state a recycled row may still carry from an earlier item.
        if (responseData.getIs_default().equals("1")){
            defaultButton.setSelected(true);
        }else {
            defaultButton.setSelected(false);
        }

        defaultButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the address that is already default sends nothing. This listener never
                // changes the selected state itself; that is set only in bind.
                if (defaultButton.isSelected()){
                    return;
                }
                BaseActor baseActor = new SignedActor<CityBean>(BaseActor.ModelOptions
                        .buildModelOption("https://api.cityservice.example//api/order/address_default")
                        .setUseSplitPageEnable(true)
                        .setPostMethod()
                );
                // The request names both the signed-in member and the address to promote.
                baseActor.addParam("member_id", MainApplication.getProfile().getMember_id());
                baseActor.addParam("receipt_address_id", responseData.getReceipt_address_id());
                // Nothing is changed locally before the reply; the row's state is updated only
                // through the reload that the callback triggers on success.
                baseActor.setmActorCall(refreshCallback);
                baseActor.reExecute();
            }
        });
        editButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The whole bean is handed over under the key "bean", so the edit screen starts
                // from the values shown in this row.
                context.startActivity(new Intent(context, EditAddrActivity.class).putExtra("bean",responseData));
            }
        });

        deleteButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SweetAlertDialog dialog = new SweetAlertDialog(context, SweetAlertDialog.NORMAL_TYPE);
                dialog.d("确认删除？");
                dialog.a("取消");
                dialog.b("确认");
                dialog.a(true);
                dialog.a(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // Dismisses the dialog without sending anything.
                        sweetAlertDialog.cancel();
                    }
                });
                dialog.b(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        // The dialog is closed before the request is started. The delete request
                        // sends only the address id, not the member id.
                        sweetAlertDialog.cancel();
                        BaseActor baseActor = new SignedActor<CityBean>(BaseActor.ModelOptions
                                .buildModelOption("https://api.cityservice.example//api/order/address_del")
                                .setUseSplitPageEnable(true)
                                .setPostMethod()
                        );
                        MainApplication.getProfile();
                        baseActor.addParam("receipt_address_id", responseData.getReceipt_address_id());
                        baseActor.setmActorCall(refreshCallback);
                        baseActor.reExecute();
                    }
                });
                dialog.show();
            }
        });
    }

    /**
     * Shared by the default and delete requests. On a successful reply it casts the holder's
     * context to MangeAddrActivity, so this holder must be shown inside that activity or the cast
     * throws ClassCastException.
     */
    EmptyActorCallBack<CityBean> refreshCallback = new EmptyActorCallBack<CityBean>(){

        @Override
        public void resultFromNet(CityBean content) {
            super.resultFromNet(content);
            ((MangeAddrActivity)context).reload();
        }
    };
}
