/*
 * Lists the persons available for a visit, filtered by the "subscribetype" extra, which is sent as
 * is_subscribe on a signed POST actor with DB caching. The same extra is passed on to the
 * add-person screen and the administrative screen, so later screens keep the same type. Tapping a
 * row opens the administrative screen for that Person. The list reloads on every resume after the
 * first.
 */
package com.hospital.activity;

import android.content.Context;
import android.view.View;

import app.hospital.ui.PersonSelectAdapter;

import com.hospital.response.Person;
import com.hospital.response.PersonsResponse;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class SelectPersionActivity extends BaseListActivity<PersonSelectAdapter,PersonsResponse> implements ClickListenerProvider {
    @Override
    public BaseActor createActor() {
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://clinic-api.example//api/hospital/choice_visit").setUseDBCacheEnable(true)
                .setPostMethod());
        actor.setmActorCall(this);
        actor.addParam("shop_openid", SignConfig.signKey);
        actor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        // The extra is read again wherever it is needed rather than stored; a missing extra is
        // sent as null.
        actor.addParam("is_subscribe",getIntent().getStringExtra("subscribetype"));
        actor.reExecute();
        return actor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.to_submit:
                    // Opens add-person with the same subscribe type; the reload on resume then
                    // shows the new entry.
                    Navigator.openAddPerson((Context) mContext, getIntent().getStringExtra("subscribetype"));
                    break;
                case R.id.btn_left_back:
                    finish();
                    break;


                case R.id.item_persion:
                    // Rows store their Person under the key R.layout.item_person.
                    Person p = (Person) v.getTag(R.layout.item_person);
                    Navigator.openAdministrative(mContext, getIntent().getStringExtra("subscribetype"), p);
                    break;
            }
        }
    };
    /**
     * False until the first onResume completes, so the first resume does not repeat the request
     * from createActor.
     */
    boolean resumed = false;
    // Reload the list when returning to this screen, not on the first resume
    @Override
    protected void onResume() {
        super.onResume();
        if(resumed){
            onRefresh();
        }
        resumed = true;
    }

    @Override
    public PersonSelectAdapter createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);
        // Refresh is enabled and load-more is off, so onRefresh reloads the whole list.
        return new PersonSelectAdapter(this, options);
    }


}
