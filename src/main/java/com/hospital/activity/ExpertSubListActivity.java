/*
 * Lists the entries one expert has in one department. createActor reads the department ("item")
 * and doctor ("doc") from the intent and sends their names and codes, together with the patient id
 * and subscribe type, in a POST request. It also fills the list header and the title from those
 * beans. Tapping an entry opens the pre-order screen with the patient id, the entry, the doctor
 * and the department.
 */
package com.hospital.activity;

import android.view.View;

import app.hospital.ui.ExpertListPage;

import com.hospital.response.AdministrativeBean;
import com.hospital.response.ExpertBean;
import com.hospital.response.OrdinaryBean;
import com.hospital.response.SubExpertResponse;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class ExpertSubListActivity extends BaseListActivity<ExpertListPage, SubExpertResponse> implements ClickListenerProvider {
    /**
     * Set in createActor and read again by the click handler.
     */
    AdministrativeBean department;
    ExpertBean doctor;

    @Override
    public BaseActor createActor() {
        BaseActor<SubExpertResponse> actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://api.service.example//api/hospital/expert_bes_list").setUseDBCacheEnable(true).setPostMethod());
        actor.setmActorCall(this);
        // Both extras must be present; each is dereferenced below without a null check.
        department = (AdministrativeBean) getIntent().getSerializableExtra("item");
        doctor = (ExpertBean) getIntent().getSerializableExtra("doc");
        actor.addParam("shop_openid", SignConfig.signKey);
        actor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        actor.addParam("is_subscribe", getIntent().getStringExtra("subscribetype"));
        actor.addParam("patid", getIntent().getStringExtra("patid"));
        actor.addParam("dep_name", department.getDep_name());
        actor.addParam("dep_code", department.getDep_code());
        actor.addParam("doc_name", doctor.getDoc_name());
        actor.addParam("doc_code", doctor.getDoc_code());
        actor.reExecute();
        // Header and title come from intent data and are set right after the request starts.
        mContentUi.bindHeader(doctor, department);
        mContentUi.actionBar.setCenterTitle(doctor.getDoc_name());
        return actor;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item:
                    // Rows carry their OrdinaryBean under the tag key R.layout.item_normal; a view
                    // without that tag does nothing.
                    OrdinaryBean bean = (OrdinaryBean) v.getTag(R.layout.item_normal);
                    if (bean != null) {
                        Navigator.openPreOrder(mContext, getIntent().getStringExtra("patid"), bean, doctor, department);
                    }
                    break;

                case R.id.btn_left_back:
                    finish();
                    break;

            }
        }
    };

    @Override
    public View.OnClickListener getClickListener() {
        return this.clickListener;
    }


    @Override
    public ExpertListPage createUI() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);
        // The header is enabled so bindHeader has a header view to fill.
        options.setHeaderEnabled(true);
        return new ExpertListPage(this, options);
    }
}
