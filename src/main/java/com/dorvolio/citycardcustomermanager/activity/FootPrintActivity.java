/*
 * Shows the signed-in member's browsing footprint as a paged list. createActor builds the
 * footprint request with the member id, makes the activity its callback and starts it, then hands
 * the actor to the list base class. createUI sets up the list with refresh, load-more and sticky
 * headers, and the back button closes the screen.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.page.FootprintPage;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.dorvolio.citycardcustomermanager.response.FootPrintResponse;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class FootPrintActivity extends BaseListActivity<FootprintPage, FootPrintResponse> implements ClickListenerProvider, View.OnClickListener {


    @Override
    public void resultFromNet(FootPrintResponse responses) {
        // Only delegates; binding the rows is left to the base class.
        super.resultFromNet(responses);
    }


    SignedActor footPrintActor;

    @Override
    public BaseActor createActor() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);

        footPrintActor = new SignedActor(BaseActor.ModelOptions
                .buildModelOption("https://server.example//api/membercenter/footprint")
                .setUseSplitPageEnable(true)
                .setPostMethod());
        ProfileBean b = MainApplication.getProfile();
        // The member id comes from the current profile so the server returns that member's
        // records.
        footPrintActor.addParam("member_id",b.getMember_id());
        // The activity itself is the callback, so replies arrive in resultFromNet above.
        footPrintActor.setmActorCall(this);
        footPrintActor.reExecute();
        return footPrintActor;
    }

    @Override
    public void onClick(View v) {
        if (v.getId()==R.id.btn_left_back){
            finish();
        }
    }

    @Override
    public FootprintPage createUI() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setHeaderEnabled(false);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(true);
        options.setStickyHeaders(true);
        return new FootprintPage(this, options);
    }

    @Override
    public View.OnClickListener getClickListener() {
        // Returns this activity, so clicks handed out through the provider land in onClick, which
        // reacts only to the back button.
        return this;
    }
}
