/*
 * Shows the member's address list with pull-to-refresh and no load-more. createActor builds a
 * paged, signed POST for the logged-in member, and that same actor is rerun by onResume and by
 * reload. As a result the list is refreshed whenever the user returns, for example after adding an
 * address in the edit screen.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.page.AddressManageView;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.response.MangeAddrResponse;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.ui.ListOptions;
import com.ralletor.model.BaseActor;

/**
 *
 * Des:地址管理
 */

public class MangeAddrActivity extends BaseListActivity<AddressManageView, MangeAddrResponse>
        implements ClickListenerProvider, View.OnClickListener {

    @Override
    public BaseActor createActor() {
        // Paging is enabled on the request, but createUI turns load-more off, so only the first
        // page is ever requested through the list.
        addressActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://server.example//api/order/address_list").setUseSplitPageEnable(true).setPostMethod());
        ProfileBean profile = MainApplication.getProfile();
        // Reads the profile without a null check, so this screen requires a logged-in member.
        addressActor.addParam("member_id", profile.getMember_id());
        addressActor.setmActorCall(this);
        return addressActor;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.add_view:
                // The "local" extra received by this activity is passed straight on to the
                // edit-address screen.
                ActivityNavigator.openEditAddr(this, getIntent().getStringExtra("local"));
                break;
            case R.id.btn_left_back:
                finish();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Relies on createActor having already assigned addressActor before the first onResume.
        addressActor.reExecute();
    }

    public void reload() {
        addressActor.reExecute();
    }


    SignedActor addressActor;


    @Override
    public AddressManageView createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions option = ListOptions.create();
        option.setListener(this);
        option.setRefreshEnabled(true);
        option.setLoadMoreEnabled(false);
        AddressManageView uiOption = new AddressManageView(this,
                option);
        return uiOption;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return this;
    }
}
