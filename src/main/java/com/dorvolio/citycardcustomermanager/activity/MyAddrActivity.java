/*
 * Shows the signed-in member's address list, loaded by a signed POST request, and lets the user
 * pick one address to hand back to the caller. createActor builds the request with the member id
 * and, when the launching intent carries "local", forwards that value too. The actor is kept in a
 * field so onResume can reload the list after the user returns from the address-management screen.
 * Clicks from the title bar and from list items all go to onClick, which either closes the screen,
 * opens address management, or returns the tapped address.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.content.Intent;
import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.listener.SelectIdProvider;
import com.dorvolio.citycardcustomermanager.page.AddressListPresenter;
import com.dorvolio.citycardcustomermanager.entity.MangerAddrBean;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.response.MangeAddrResponse;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

/**
 * 我的地址
 */

public class MyAddrActivity extends BaseListActivity<AddressListPresenter, MangeAddrResponse>
        implements SelectIdProvider, View.OnClickListener {
    /**
     * Kept so onResume can run the same request again with the params already added in
     * createActor.
     */
    SignedActor actor;

    @Override
    public BaseActor createActor() {

        actor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/order/address_list")
                .setUseSplitPageEnable(true)
                .setPostMethod());

        ProfileBean profileBean = MainApplication.getProfile();

        // The profile is used without a null check, so a member must be signed in before this
        // screen opens; member_id scopes the list to that member.
        actor.addParam("member_id", profileBean.getMember_id());
        if (getIntent().hasExtra("local")) {
            actor.addParam("local", getIntent().getStringExtra("local"));
        }
        actor.setmActorCall(this);
        return actor;
    }

    @Override
    public String getSelectId() {

        // Null when the caller passed no "selectId" extra.
        return getIntent().getStringExtra("selectId");
    }

    @Override
    public AddressListPresenter createUI() {
        ListOptions listOptions = ListOptions.create();
        listOptions.setListener(this);
        listOptions.setRefreshEnabled(true);
        // Load-more is off, so the list shows only what a refresh returns.
        listOptions.setLoadMoreEnabled(false);  //分页
        return new AddressListPresenter(this, listOptions);
    }

    /**
     * 处理item 事件
     */
    @Override
    public View.OnClickListener getClickListener() {

        return this;
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.btn_left_back:
                finish();
                break;


            case R.id.btn_right_1:
                // Passes the same "local" value on, so the management screen is opened with the
                // same scope as this list.
                ActivityNavigator.openMangeAddrLocal(this, getIntent().getStringExtra("local"));
                break;

            case R.id.select_address:

                //选择地址
                MangerAddrBean addr = (MangerAddrBean) v.getTag(R.id.select_address);
                // The address comes from the view tag set by the presenter; with no tag nothing is
                // returned and the screen stays open.
                if (addr != null) {
                    Intent intent = new Intent();
                    intent.putExtra("select", addr);
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so changes made in the management screen appear when the user
        // comes back.
        actor.reExecute();
    }
}
