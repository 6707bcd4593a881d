/*
 * Shows the current member's payment records as a paged list through WaterUseAdapter. createActor
 * builds a signed, paged POST request keyed by the member's openid, starts the first load and
 * returns it as the fragment's content actor. Rows have no click action.
 */
package com.dorvolio.citycardcustomermanager.fragment;

import android.view.View;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.callback.HandSignedActor;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.response.WaterAllBuyResponse;
import com.dorvolio.citycardcustomermanager.ui.fragment.WaterUseAdapter;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.BaseContentFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

public class PayRecordFragment extends BaseContentFragment implements ClickListenerProvider {
   HandSignedActor payRecordActor;
    @Override
    public BaseActor createActor() {

        // Built as an empty anonymous subclass with WaterAllBuyResponse as its type argument,
        // while the fragment itself is declared without type arguments.
        payRecordActor=new HandSignedActor<WaterAllBuyResponse>(BaseActor.ModelOptions.buildModelOption("https://voucher.example/api/giftvouche/pay_record")
                .setPostMethod().setUseSplitPageEnable(true)) {};
        ProfileBean bean=MainApplication.getProfile();
        // Requires a logged-in profile, because its openid is what selects the records.
        payRecordActor.addParam("openid",bean.getOpenid());
        payRecordActor.setmActorCall(this);
        // The first page is requested at creation.
        payRecordActor.reExecute();
        return payRecordActor;
    }

    @Override
    public WaterUseAdapter createUI() {
        ListOptions options=ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(true);
        return new WaterUseAdapter(this, options);
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    /**
     * Empty listener: taps on rows do nothing.
     */
    View.OnClickListener clickListener=(v)->{

    };
}
