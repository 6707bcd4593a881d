/*
 * Department list for one patient. createActor reads the Person passed as intent extra "item" and
 * builds a POST request from the shop and member openids, the "subscribetype" extra and the
 * patient id. It starts the request and hands the actor to the list base class. Tapping a
 * department row opens the department detail screen with the same subscribe type, that patient id
 * and the row's bean.
 */
package com.hospital.activity;

import android.view.View;

import app.hospital.ui.DepartmentListPage;

import com.hospital.response.AdministrativeBean;
import com.hospital.response.AdministrativeResponse;
import com.hospital.response.Person;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class AdministrativeActivity extends BaseListActivity<DepartmentListPage, AdministrativeResponse> implements ClickListenerProvider {

    /**
     * Stays null until createActor runs; the click handler checks it before use.
     */
    Person person = null;

    @Override
    public BaseActor createActor() {

        SignedActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://api.service.example//api/hospital/department").setUseDBCacheEnable(true).setPostMethod());
        actor.setmActorCall(this);
        // The intent must carry a Person under "item", since getPatid is called on it below
        // without a null check.
        person = (Person) getIntent().getSerializableExtra("item");
        actor.addParam("shop_openid", SignConfig.signKey);
        actor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        actor.addParam("is_subscribe", getIntent().getStringExtra("subscribetype"));
        actor.addParam("patid", person.getPatid());
        // dbexecute is called before reExecute on the same actor.
        actor.dbexecute();
        actor.reExecute();
        return actor;
    }

    /**
     * Each row stores its AdministrativeBean under the tag key R.layout.item_administrative.
     */
    View.OnClickListener clickListener = v -> {
        switch (v.getId()) {
            case R.id.item_administrative:
                AdministrativeBean bean = (AdministrativeBean) v.getTag(R.layout.item_administrative);
                if (person != null){
                    Navigator.openAdministrativeInfo(mContext, getIntent().getStringExtra("subscribetype"), person.getPatid(), bean);
                }
                break;

            case R.id.btn_left_back:
                finish();
                break;

        }
    };

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }


    @Override
    public DepartmentListPage createUI() {
        // Sets the status bar color while the page is being built.
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        // Pull-to-refresh is on and load-more is off, so the list is whatever one response
        // returns.
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);
        return new DepartmentListPage(this, options);
    }

}
