/*
 * Shows the user's message list from a paged POST and opens the linked page or order when a
 * message is tapped. Messages of type 1 open a web page built from the message's other field.
 * Other messages open an order screen chosen by that same field, are marked read in the list at
 * once, and send the read state to the server. A successful read reply sets a read flag in
 * preferences.
 */
package com.dorvolio.car.activity;

import android.view.View;

import com.dorvolio.car.actor.CarDataActor;
import com.dorvolio.car.c.page.MessagePage;
import com.dorvolio.car.entity.MessageBean;
import com.dorvolio.car.response.CarMessageResponse;
import com.dorvolio.car.response.ResultResponse;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class CarMessageActviity extends BaseListActivity<MessagePage, CarMessageResponse> implements ClickListenerProvider {
    boolean aBoolean;

    View.OnClickListener clickListener = view -> {
        if (view.getId() == R.id.btn_left_back) {
            finish();
        }
        else if(view.getId() == R.id.select_item)
        {
            // Each item view carries its bean as a tag keyed by the item layout id.
            MessageBean messageBean = (MessageBean) view.getTag(R.layout.car_message_item);
            if(messageBean.getMsgtype() == 1){
                CarNavManager.toCarWeb(mContext, "https://api.carcheck.example" + messageBean.getOther(),"","");
            }else {
                // "3" opens the single-order screen and any other value the group order screen,
                // both with fromWay "orderlist", so CarGroupOrderActivity shows its button row.
                if("3".equals(messageBean.getOther()))
                {
                    CarNavManager.toCarOrder(mContext,messageBean.getSorderid(),"orderlist");
                }else {
                    CarNavManager.toCarGroupOrder(mContext,messageBean.getSorderid(),"orderlist");
                }
                // The row is marked read before the server answers, so a failed request still
                // leaves it shown as read.
                messageBean.setIsread(2);
                mContentUi.adapter.notifyDataSetChanged();
                sendRead(messageBean);
            }

        }
    };


    @Override
    public BaseActor createActor() {
        BaseActor baseActor = new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://api.carcheck.example/api/messageLog/list")
                .setPostMethod().setUseSplitPageEnable(true));
        baseActor.setmActorCall(this);
        // The actor is executed as it is created, so the first page loads without a separate call.
        baseActor.reExecute();
        return baseActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    EmptyActorCallBack<ResultResponse> readcall = new EmptyActorCallBack<ResultResponse>(){
        @Override
        public void resultFromNet(ResultResponse response) {
            super.resultFromNet(response);
            if(response!= null && response.getCode() == 0){
                // The flag is set only on code zero; a null reply or any other code leaves it as
                // it was.
                PreferenceHelper.putBoolean2("readResult",true);
            }
        }
    };

    public void sendRead(MessageBean messageBean){
        // A new actor per tap, so each read request carries only its own message id.
        BaseActor actor =  new CarDataActor<>(BaseActor.ModelOptions.buildModelOption("https://api.carcheck.example/api/messageLog/isRead")
                .setPostMethod().setUseSplitPageEnable(false));
        actor.setmActorCall(readcall);
        actor.addParam("messageId",messageBean.getId());
        actor.reExecute();
        aBoolean = true;
    }



    @Override
    public MessagePage createUI() {
        // 修改状态栏颜色
        StatusBarUtil.setStatusBarColor(this,R.color.colorPrimary);
        ListOptions options = ListOptions.create();
        options.setListener(this);
        // Paging is enabled on the actor while the list turns load-more off and keeps
        // pull-to-refresh.
        options.setLoadMoreEnabled(false);
        options.setRefreshEnabled(true);
        return new MessagePage(this,options);
    }
}
