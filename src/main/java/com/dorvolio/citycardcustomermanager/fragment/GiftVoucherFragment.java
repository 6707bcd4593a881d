/*
 * Lists the current member's gift vouchers page by page and lets the user request a refund for one
 * of them. createActor builds the paged list request with the member's openid and starts the first
 * load at once. It also prepares a separate, non-paged refund request whose result goes only to
 * refundCallback. Tapping an item_back view opens a dialog with a reason spinner and a description
 * field, and confirming fills the refund request from the chosen voucher and sends it.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Spinner;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.HandSignedActor;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.response.CBaseResponse;
import com.dorvolio.citycardcustomermanager.response.WaterBuyResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.WaterBuyAdapter;
import com.dorvolio.citycardcustomermanager.view.AlertInputDialog;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.BaseContentFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class GiftVoucherFragment extends BaseContentFragment<WaterBuyAdapter,WaterBuyResponse> implements ClickListenerProvider {
   /**
    * Two independent requests: the list one reports to this fragment, while the refund one reports
    * to refundCallback.
    */
   HandSignedActor giftListActor,refundActor;
    /**
     * Shows the server's info text for a refund as a toast; the voucher list is not reloaded here.
     */
    EmptyActorCallBack<CBaseResponse> refundCallback=new EmptyActorCallBack<CBaseResponse>(){
        @Override
        public void resultFromNet(CBaseResponse response) {
            super.resultFromNet(response);
            mContentUi.showToast(response.getInfo());
        }
    };
    @Override
    public BaseActor createActor() {

        giftListActor=new HandSignedActor<>(BaseActor.ModelOptions.buildModelOption("https://voucher.example/api/giftvouche/member_gift_list")
                                .setPostMethod().setUseSplitPageEnable(true));
        // Requires a logged-in profile, because its openid is what selects the member's vouchers.
        ProfileBean bean=MainApplication.getProfile();
        giftListActor.addParam("openid",bean.getOpenid());
        giftListActor.setmActorCall(this);
        // The first page is requested as soon as the actor is built, before the fragment returns
        // it.
        giftListActor.reExecute();

        // Paging is off because a refund is a single request with no list to page through.
        refundActor=new HandSignedActor<>(BaseActor.ModelOptions.buildModelOption("https://voucher.example/api/giftvouche/gift_refund")
                .setPostMethod().setUseSplitPageEnable(false));
        // Routing the refund result to its own callback keeps it out of the list handling of this
        // fragment.
        refundActor.setmActorCall(refundCallback);

        return giftListActor;
    }

    @Override
    public WaterBuyAdapter createUI() {
        ListOptions options=ListOptions.create();
        // The fragment is the listener, so the adapter can reach the click listener through
        // getClickListener.
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(true);
        return new WaterBuyAdapter(this, options);
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    View.OnClickListener clickListener=(v)->{

        // Only the item_back view is handled; its tag must hold the WaterTicketBean of the row
        // being refunded.
        if(v.getId()==R.id.item_back){
            showRefundDialog((WaterBuyResponse.WaterTicketBean)v.getTag());
        }


    };

    private void showRefundDialog(WaterBuyResponse.WaterTicketBean date){
        View view = LayoutInflater.from(mContext).inflate(R.layout.alert_water_back_layout, null);
        // The spinner's choices come from the reasons carried by the voucher itself.
        final com.dorvolio.citycardcustomermanager.page.ExpressCheckPage.ExpressSpinnerAdapter expressSpinnerAdapter= new  com.dorvolio.citycardcustomermanager.page.ExpressCheckPage.ExpressSpinnerAdapter(mContext,date.getReason());

        Spinner resionEdit=(Spinner)view.findViewById(R.id.resion);
        final EditText editContent=(EditText)view.findViewById(R.id.editconent);
        // Focuses the description field and raises the soft keyboard as soon as the dialog is
        // built.
        if(editContent!=null){
            editContent.setFocusable(true);
            editContent.setFocusableInTouchMode(true);
            editContent.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) editContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.showSoftInput(editContent, 0);
        }
        resionEdit.setAdapter(expressSpinnerAdapter);
        final AlertInputDialog dialog=new AlertInputDialog(getContext(),view);
        dialog.setTitle("退货申请");
        // The first button only hides the keyboard and closes the dialog, and sends nothing.
        dialog.addPositiveButton("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager)editContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editContent.getWindowToken(),0); //强制隐藏键盘

                dialog.dismiss();

            }
        });



        // The second button hides the keyboard, closes the dialog, and then sends order_code, the
        // selected spinner item as reason and the typed text as refund_describe through the shared
        // refund actor.
        dialog.addPositiveButton("确定",new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                InputMethodManager imm = (InputMethodManager)editContent.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(editContent.getWindowToken(),0); //强制隐藏键盘

                dialog.dismiss();
                refundActor.addParam("order_code",date.getOrder_code());
                refundActor.addParam("reason",resionEdit.getSelectedItem());
                refundActor.addParam("refund_describe",editContent.getText().toString());
                refundActor.execute();
            }
        });



    }
}
