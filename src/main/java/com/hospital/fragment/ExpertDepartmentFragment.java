/*
 * Shows the outpatient entries for one department. createActor reads the department bean and
 * patient details from the fragment arguments, builds a signed, DB-cached POST request to the
 * outpatient-type endpoint and starts it at once, with this fragment as the callback. createUI
 * supplies an ExpertListFragment with pull-to-refresh on and load-more off, and that list takes
 * its clicks from getClickListener. Tapping a row reads the ExpertBean tagged on the view and
 * opens that expert's sub-list, passing on the same subscribe type, patid and department bean.
 */
package com.hospital.fragment;

import android.view.View;

import app.hospital.list.ExpertListFragment;

import com.hospital.activity.Navigator;
import com.hospital.response.AdministrativeBean;
import com.hospital.response.ExpertBean;
import com.hospital.response.ExpertsResponse;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.RefreshablePageFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class ExpertDepartmentFragment extends RefreshablePageFragment implements ClickListenerProvider {
    /**
     * Set in createActor and read again by the click handler, so createActor must have run before
     * any row tap.
     */
    AdministrativeBean administrativeBean;

    @Override
    public BaseActor createActor() {
        BaseActor expertsActor = new SignedActor<ExpertsResponse>(BaseActor.ModelOptions
                .buildModelOption("https://service.example//api/hospital/outpatient_type")
                .setUseDBCacheEnable(true)
                .setPostMethod()) {
        };
        expertsActor.setmActorCall(this);
         // The arguments must hold a Serializable AdministrativeBean under "item"; dep_name and
         // dep_code below both come from it.
         administrativeBean = (AdministrativeBean)getArguments().getSerializable("item");
        expertsActor.addParam("shop_openid", SignConfig.signKey);
        expertsActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        // is_subscribe and patid are passed on from the arguments unchanged, and the click handler
        // reads the same keys again.
        expertsActor.addParam("is_subscribe", getArguments().getString("subscribetype"));
        expertsActor.addParam("patid", getArguments().getString("patid"));
        expertsActor.addParam("dep_name",administrativeBean.getDep_name());
        expertsActor.addParam("dep_code", administrativeBean.getDep_code());
        // reExecute fires the request right away, before the actor is handed back to the base
        // class.
        expertsActor.reExecute();
        return expertsActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public ExpertListFragment createUI() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);
        return new ExpertListFragment(this, options);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item:
                    // The bean is stored as a tag keyed by the item layout id; a row whose tag is
                    // null makes the tap do nothing.
                    ExpertBean expertBean = (ExpertBean) v.getTag(R.layout.item_expert);
                    if (expertBean != null) {
                        Navigator.openExpertSubList(mContext,
                                getArguments().getString("subscribetype"),
                                getArguments().getString("patid"),
                                expertBean,administrativeBean);
                    }
                    break;
            }
        }
    };
}
