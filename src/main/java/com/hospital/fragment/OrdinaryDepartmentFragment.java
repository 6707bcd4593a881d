/*
 * Lists the ordinary outpatient entries of one department and opens pre-ordering for a tapped
 * entry. createActor reads the department bean and patient details from the arguments. It builds a
 * signed, DB-cached POST to the same outpatient-type endpoint the expert list uses, parses it as
 * OrdinaryResponse and starts it at once. createUI supplies a NormalListFragment with refresh on
 * and load-more off, whose clicks come from getClickListener.
 */
package com.hospital.fragment;

import android.view.View;

import app.hospital.list.NormalListFragment;

import com.hospital.activity.Navigator;
import com.hospital.response.AdministrativeBean;
import com.hospital.response.OrdinaryBean;
import com.hospital.response.OrdinaryResponse;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.RefreshablePageFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class OrdinaryDepartmentFragment extends RefreshablePageFragment implements ClickListenerProvider {
    /**
     * Filled in createActor and later passed to openPreOrder, so it stays null until createActor
     * has run.
     */
    AdministrativeBean administrativeBean;

    @Override
    public BaseActor createActor() {
        BaseActor ordinaryActor = new SignedActor<OrdinaryResponse>(BaseActor.ModelOptions
                .buildModelOption("https://service.example//api/hospital/outpatient_type")
                .setUseDBCacheEnable(true)
                .setPostMethod()) {
        };
        ordinaryActor.setmActorCall(this);
         // The arguments must hold a Serializable AdministrativeBean under "item"; its dep_name
         // and dep_code become request params.
         administrativeBean = (AdministrativeBean)getArguments().getSerializable("item");
        ordinaryActor.addParam("shop_openid", SignConfig.signKey);
        ordinaryActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        ordinaryActor.addParam("is_subscribe", getArguments().getString("subscribetype"));
        ordinaryActor.addParam("patid", getArguments().getString("patid"));
        ordinaryActor.addParam("dep_name",administrativeBean.getDep_name());
        ordinaryActor.addParam("dep_code", administrativeBean.getDep_code());
        // The request starts here, before the actor is returned.
        ordinaryActor.reExecute();
        return ordinaryActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public NormalListFragment createUI() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);
        return new NormalListFragment(this, options);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.item:
                    // The row's OrdinaryBean is tagged under the item_normal layout id; a null tag
                    // makes the tap do nothing.
                    OrdinaryBean ordinaryBean = (OrdinaryBean) v.getTag(R.layout.item_normal);
                    if (ordinaryBean != null) {
                        // null fills the slot after the bean; the patid argument, the bean and the
                        // department bean are what go to pre-ordering.
                        Navigator.openPreOrder(mContext,getArguments().getString("patid"), ordinaryBean, null,administrativeBean);
                    }
                    break;
            }
        }
    };
}
