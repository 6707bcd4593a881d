/*
 * Final confirmation step of a water-ticket delivery. It takes the chosen delivery time, address,
 * goods and gift id from the launching intent, shows them, and on submit sends one signed POST
 * that redeems the gift. createActors sets the fixed request parameters once, and submit adds the
 * per-order ones before re-executing the same actor. A successful reply reveals the success panel
 * and stores the returned order code as the tag of timeMessageView. The check_message button later
 * reads that tag to open the delivery details.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.HandSignedActor;
import com.dorvolio.citycardcustomermanager.page.WaterBuySurePresenter;
import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.dorvolio.citycardcustomermanager.response.WaterSendInfoResponse;
import com.dorvolio.citycardcustomermanager.response.WaterUserResponse;
import com.ralletor.model.BaseActor;

import java.util.List;

/**
 * 确认下单并使用抵用券
 */
public class WaterOrderSureActivity extends BaseActivity<WaterBuySurePresenter> {

    HandSignedActor useGiftActor;

    WaterSendInfoResponse.DataBean.SendTimeBean sendTime;

    MangerAddrBean address;

    List<WaterSendInfoResponse.DataBean.SendInfoBean> sendItems;

    @Override
    public void createActors() {
        // All four extras are read before anything else. sendTime and sendItems are used below
        // without null checks, so the launching screen must supply them.
        sendTime = (WaterSendInfoResponse.DataBean.SendTimeBean) getIntent().getSerializableExtra("time");
        address = (MangerAddrBean) getIntent().getSerializableExtra("address");
        sendItems = (List<WaterSendInfoResponse.DataBean.SendInfoBean>) getIntent().getSerializableExtra("items");
        String member_gift_id = getIntent().getStringExtra("member_gift_id");

        // Built once and reused: parameters added here persist, and submit only adds the fields
        // that depend on the address and goods.
        useGiftActor = new HandSignedActor<WaterUserResponse>(BaseActor.ModelOptions.buildModelOption("https://gift-api.example/api/giftvouche/use_gift").setUseSplitPageEnable(false).setPostMethod());
        useGiftActor.addParam("member_gift_id", member_gift_id);
        useGiftActor.addParam("openid", MainApplication.getProfile().getOpenid());
        useGiftActor.addParam("set_id", sendTime.getSet_id());
        useGiftActor.setmActorCall(useGiftCallback);

        for (WaterSendInfoResponse.DataBean.SendInfoBean sendItem : sendItems) {
            mContentUi.addSendInfo(sendItem);
        }
        mContentUi.showAddress(address);
    }

    @Override
    public void things(View view) {
        switch (view.getId()) {
            case R.id.submit:
                submit();
                break;
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.check_message:
                // The order code comes from the tag set in useGiftCallback, so this button is
                // meant for use after a successful submit; this screen closes after opening the
                // details.
                ActivityNavigator.openWaterUseDetails(mContext, mContentUi.timeMessageView.getTag() + "");
                finish();
                break;
        }
    }

    public void submit() {
        if (address == null) {
            mContentUi.showToastMessage("请选择送货地址");
            return;
        }
        if(sendItems == null || sendItems.size() == 0){
            mContentUi.showToastMessage("请选择商品");
            return;
        }
        // Joins each item's goods_xnums with commas, e.g. "3" and "5" give "3,5,", and the
        // substring below trims that to "3,5". The emptiness check above guarantees there is a
        // trailing comma to drop.
        String ids = "";
        for (WaterSendInfoResponse.DataBean.SendInfoBean sendItem : sendItems) {
            ids += sendItem.getGoods_xnums() + ",";
        }
        ids = ids.substring(0,ids.length() - 1);
        useGiftActor.addParam("goods_xnums",ids);
        useGiftActor.addParam("name", address.getName());
        useGiftActor.addParam("mobile", address.getTelphone());
        useGiftActor.addParam("address", address.getAddress());
        useGiftActor.reExecute();
    }

    EmptyActorCallBack useGiftCallback = new EmptyActorCallBack<WaterUserResponse>() {
        @Override
        public void resultFromNet(WaterUserResponse data) {
            super.resultFromNet(data);
            // Both branches toast the server message; only status "y" changes the layout and
            // records the order code.
            if ("y".equals(data.getStatus())) {
                mContentUi.showToastMessage(data.info);
                mContentUi.successTipsContent.setVisibility(View.VISIBLE);
                mContentUi.timeMessageView.setText("预计 " + data.getData().getEstimate() + " 前送达，请耐心等待");
                mContentUi.timeMessageView.setTag(data.getData().getOrder_code());
            } else {
                mContentUi.showToastMessage(data.info);
            }
        }
    };

    @Override
    public WaterBuySurePresenter createUI() {
        return new WaterBuySurePresenter(this);
    }
}
