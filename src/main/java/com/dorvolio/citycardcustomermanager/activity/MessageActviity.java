/*
 * Lists the member's pushed messages and opens each one in the message web page. createActor
 * builds a paged, signed POST and starts it at once, and the list is set to refresh with load-more
 * off. Tapping an item reads its XlistBean from the view tag. When the web page returns with
 * result 10001, the message it sends back is marked read in the list.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Intent;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.page.MessagePage;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.response.MessageResponse;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

/**
 *推送消息列表页面
 */
public class MessageActviity extends BaseListActivity<MessagePage, MessageResponse> implements ClickListenerProvider{


    @Override
    public BaseActor createActor() {
        // The actor is executed here, inside createActor, before it is returned to the base list
        // activity.
        BaseActor mActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/membercenter/message_notification").setPostMethod().setUseSplitPageEnable(true));
        mActor.setmActorCall(this);
        mActor.addParam("member_id", MainApplication.getProfile().member_id);
        mActor.reExecute();
        return mActor;
    }

    @Override
    public MessagePage createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions option = ListOptions.create();
        option.setListener(this);
        option.setLoadMoreEnabled(false);
        option.setRefreshEnabled(true);
        return new MessagePage(this, option);
    }

    @Override
    public View.OnClickListener getClickListener() {
        return itemClickListener;
    }

    View.OnClickListener itemClickListener = v -> {
        switch (v.getId()) {
            case R.id.btn_left_back:
                finish();
                break;
            case R.id.item_my_message:
                // The row's data is stored on the view under the key R.layout.item_my_message; a
                // row without that tag would give null here.
                MessageResponse.DataBean.XlistBean  item = (MessageResponse.DataBean.XlistBean) v.getTag(R.layout.item_my_message);
                ActivityNavigator.openMessageWeb(this, item);
                break;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // MessageWebInfoActivity.finish always returns 10001 with the message in "item", so
        // closing that page in any way marks its message read.
        if (resultCode == 10001 && data != null) {
            MessageResponse.DataBean.XlistBean mActorCall = (MessageResponse.DataBean.XlistBean) data.getSerializableExtra("item");
            mContentUi.markRead(mActorCall);
        }
    }


}
