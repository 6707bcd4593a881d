/*
 * Delivery request screen for one water ticket. It loads what the ticket can send, the delivery
 * time slots and the member's addresses, then lets the user pick goods, one time and an address
 * and hands them to the order confirmation screen. The ticket arrives as the "item" extra, and its
 * member_gift_id keys the send-info request. The address starts as the default entry from the list
 * reply and can be replaced by the address picker result. Goods live in selectedItems and the time
 * in selectedTimeButton, and submit reads both.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.HandSignedActor;
import com.dorvolio.citycardcustomermanager.page.WaterSendPresenter;
import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.dorvolio.citycardcustomermanager.response.MangeAddrResponse;
import com.dorvolio.citycardcustomermanager.response.WaterBuyResponse;
import com.dorvolio.citycardcustomermanager.response.WaterSendInfoResponse;
import com.dorvolio.citycardcustomermanager.response.WaterUserResponse;
import com.ralletor.model.BaseActor;

import java.util.ArrayList;
import java.util.List;

/**
 * 送水到家
 */
public class WaterSendToActivity extends BaseActivity<WaterSendPresenter> {

    HandSignedActor sendInfoActor;
    HandSignedActor sendTimesActor;
    HandSignedActor useGiftActor;

    /**
     * The single checked time button; its tag holds the SendTimeBean passed on at submit.
     */
    RadioButton selectedTimeButton;

    MangerAddrBean selectedAddress;
    /**
     * Receipt address id of the current choice, passed to the address picker; it stays empty until
     * an address is chosen.
     */
    String addressId = "";
    WaterBuyResponse.WaterTicketBean ticket;

    List<WaterSendInfoResponse.DataBean.SendInfoBean> selectedItems = new ArrayList<>();

    @Override
    public void createActors() {

        // The ticket and MainApplication.getProfile() are both used below without null checks, so
        // both must be present when this screen opens.
        ticket = (WaterBuyResponse.WaterTicketBean) getIntent().getSerializableExtra("item");//传递抵用券信息

        sendInfoActor = new HandSignedActor<WaterSendInfoResponse>(BaseActor.ModelOptions.buildModelOption("https://gift-api.example/api/giftvouche/send_info").setUseSplitPageEnable(false).setPostMethod());
        sendInfoActor.addParam("member_gift_id", ticket.getMember_gift_id());
        sendInfoActor.setmActorCall(sendInfoCallback);
        sendInfoActor.reExecute();

        useGiftActor = new HandSignedActor<WaterUserResponse>(BaseActor.ModelOptions.buildModelOption("https://gift-api.example/api/giftvouche/use_gift").setUseSplitPageEnable(false).setPostMethod());
        useGiftActor.addParam("member_gift_id", ticket.getMember_gift_id());
        useGiftActor.addParam("openid", MainApplication.getProfile().getOpenid());
        useGiftActor.setmActorCall(useGiftCallback);


        sendTimesActor = new HandSignedActor<MangeAddrResponse>(BaseActor.ModelOptions.buildModelOption("https://gift-api.example/api/giftvouche/gift_send_times").setUseSplitPageEnable(false).setPostMethod());
        sendTimesActor.setmActorCall(sendTimesCallback);
        sendTimesActor.reExecute();


        // The address list comes from the member service with paging enabled and local set to "1";
        // its reply only sets the starting address.
        BaseActor addrActor = new SignedActor<MangeAddrResponse>(BaseActor.ModelOptions.buildModelOption("https://member-api.example//api/order/address_list")
                .setUseSplitPageEnable(true).setPostMethod().setLenght(100));
        addrActor.addParam("member_id", MainApplication.getProfile().getMember_id());
        addrActor.addParam("local", "1");
        addrActor.setmActorCall(addressListCallback);
        addrActor.reExecute();
    }

    EmptyActorCallBack<MangeAddrResponse> addressListCallback = new EmptyActorCallBack<MangeAddrResponse>() {
        @Override
        public void resultFromNet(MangeAddrResponse data) {
            List<MangerAddrBean> addrList = data.getData();

            // Each entry with is_default "1" is applied in order, so if several are marked the
            // last one wins. With none, selectedAddress stays null and submit asks for an address.
            for (MangerAddrBean mangerAddrBean : addrList) {//如果默认地址存在默认地址
                if ("1".equals(mangerAddrBean.getIs_default())) {
                    selectedAddress = mangerAddrBean;
                    addressId = mangerAddrBean.getReceipt_address_id();
                    mContentUi.showAddress(selectedAddress);
                }
            }
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The address picker's result comes back under request code 10002. Its "select" bean
        // replaces both the shown address and addressId.
        if (requestCode == 10002 && resultCode == RESULT_OK) {
            MangerAddrBean selectAddr = (MangerAddrBean) data.getSerializableExtra("select");
            selectedAddress = selectAddr;
            addressId = selectAddr.getReceipt_address_id();
            mContentUi.showAddress(selectAddr);
        }
    }


    EmptyActorCallBack<MangeAddrResponse> sendTimesCallback = new EmptyActorCallBack<MangeAddrResponse>() {
        @Override
        public void resultFromNet(MangeAddrResponse data) {

        }
    };

    EmptyActorCallBack useGiftCallback = new EmptyActorCallBack<WaterUserResponse>() {
        @Override
        public void resultFromNet(WaterUserResponse data) {
            super.resultFromNet(data);
            if ("y".equals(data.getStatus())) {
                mContentUi.showToastMessage(data.info);
                finish();
            } else {
                mContentUi.showToastMessage(data.info);
            }
        }
    };

    EmptyActorCallBack sendInfoCallback = new EmptyActorCallBack<WaterSendInfoResponse>() {
        @Override
        public void resultFromNet(WaterSendInfoResponse data) {
            super.resultFromNet(data);
            if ("y".equals(data.getStatus())) {
                // A status "y" reply is handed whole to the page, which renders the goods and time
                // choices the click handlers below read.
                mContentUi.showTicketInfo(data);
            } else {
                mContentUi.showToastMessage(data.info);
            }
        }
    };


    @Override
    public void things(View view) {
        switch (view.getId()) {
            case R.id.check_item:
                // Each goods row carries its SendInfoBean as tag. A click toggles the bean in
                // selectedItems and swaps the check image; contains and remove rely on the bean's
                // equals.
                WaterSendInfoResponse.DataBean.SendInfoBean item = (WaterSendInfoResponse.DataBean.SendInfoBean) view.getTag();
                ImageView check = (ImageView) view.findViewById(R.id.item_check);
                if (selectedItems.contains(item)) {
                    selectedItems.remove(item);
                    check.setImageResource(R.drawable.water_check_1);
                } else {
                    selectedItems.add(item);
                    check.setImageResource(R.drawable.water_check_2);
                }
                break;
            case R.id.item_time_check:
                // Time buttons are managed by hand: the previous one is unchecked before the new
                // one is checked, so at most one stays selected.
                if (selectedTimeButton != null) {
                    selectedTimeButton.setChecked(false);
                }
                selectedTimeButton = (RadioButton) view;
                selectedTimeButton.setChecked(true);
                break;
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.address:
                ActivityNavigator.openMyAddrWithLocal(WaterSendToActivity.this, addressId, "1");
                break;
        }
    }

    public void submit() {
        if (selectedAddress == null) {
            mContentUi.showToastMessage("请选择送货地址");
            return;
        }
        if (selectedItems.size() == 0) {
            mContentUi.showToastMessage("请选择商品");
            return;
        }
        // With no time chosen, submit returns without a message, unlike the address and goods
        // checks.
        if (selectedTimeButton == null) {
            return;
        }

        WaterSendInfoResponse.DataBean.SendTimeBean time = (WaterSendInfoResponse.DataBean.SendTimeBean) selectedTimeButton.getTag();
        // Forwards the address, selected goods, the ticket's gift id and the chosen time to the
        // confirmation screen, which performs the actual gift use.
        ActivityNavigator.openWaterOrderSure(WaterSendToActivity.this, selectedAddress, selectedItems, ticket.getMember_gift_id(), time);
    }

    @Override
    public WaterSendPresenter createUI() {
        return new WaterSendPresenter(this);
    }
}
