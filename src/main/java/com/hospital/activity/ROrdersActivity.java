/*
 * Lists a member's registration records for one patient between a start date and an end date,
 * fetched by a signed POST actor with DB caching enabled. A single click listener handles every
 * tap on the screen. The date fields open a picker, and its listener writes the chosen date back
 * into startCalendar or endCalendar and into the label. Choosing a patient or searching re-sends
 * patid and both dates through onRefresh. When the first successful response arrives with no patid
 * set, resultFromNet picks the only or the default visit patient and reloads; it also keeps that
 * response for the patient-switch dialog.
 */
package com.hospital.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.hospital.ui.RegistrationListAdapter;

import com.hospital.response.ROrderBean;
import com.hospital.response.ROrderResponse;
import com.hospital.response.VisitBean;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DateTimePickerFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.util.StatusBarUtil;
import com.ralletor.activity.BaseListActivity;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.ListOptions;

import java.util.List;

public class ROrdersActivity extends BaseListActivity<RegistrationListAdapter,ROrderResponse> implements ClickListenerProvider {
    /**
     * Patient id sent with every request; it starts empty, so the first request goes out without a
     * patient and resultFromNet fills it in.
     */
    String patid = "";
    /**
     * Set only in resultFromNet while patid is empty and a visit list exists; until then the
     * do_switch tap does nothing.
     */
    ROrderResponse lastResponse;

    /**
     * Remembers which date label opened the picker, so the picker preset and the result handler
     * both know which calendar to use.
     */
    TextView selectedDateView;
    DialogActionListener pickerListener = new DialogActionListener(){

        @Override
        public void onDoneClick(BaseDialogFragment baseDialogFragment) {
            if(baseDialogFragment instanceof DateTimePickerFragment){
                // Identity check against toDay1View; any other view, including toDay2View, updates
                // the end date.
                if(ROrdersActivity.this.selectedDateView == ROrdersActivity.this.mContentUi.toDay1View){
                    mContentUi.startCalendar =((DateTimePickerFragment) baseDialogFragment).getSelectedDate();
                    mContentUi.toDay1View.setText(mContentUi.dateFormat.format(mContentUi.startCalendar.getTime()));
                }else {
                    mContentUi.endCalendar =((DateTimePickerFragment) baseDialogFragment).getSelectedDate();
                    mContentUi.toDay2View.setText(mContentUi.dateFormat.format(mContentUi.endCalendar.getTime()));
                }
            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment baseDialogFragment) {

        }
    };

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.do_switch:
                    if(lastResponse != null){
                        ROrdersActivity.this.mContentUi.showChoiceDialog(lastResponse,patid);
                    }
                    break;
                case R.id.radio_btn:
                case R.id.choise_item:
                    // Closes the patient choice dialog, if it was created, before the list
                    // reloads.
                    if(ROrdersActivity.this.mContentUi.choiceDialog != null){
                        mContentUi.choiceDialog.dismiss();
                    }
                    // The tapped row or radio button carries its VisitBean as the view tag; a tag
                    // of another type fails the cast.
                    VisitBean item = (VisitBean) v.getTag();
                    patid = item.getPatid();
                    ROrdersActivity.this.mContentUi.nameView.setText(item.getName());
                    // Shows the refresh indicator first, because this reload is started from code
                    // rather than by a swipe.
                    ROrdersActivity.this.mContentUi.refreshLayout.setRefreshing(true);
                    ROrdersActivity.this.onRefresh();
                    break;
                case R.id.do_search:
                    ROrdersActivity.this.mContentUi.refreshLayout.setRefreshing(true);
                    ROrdersActivity.this.onRefresh();
                    break;
                case R.id.to_day_1:
                    // Both date fields request picker type 0; only selectedDateView tells them
                    // apart.
                    ROrdersActivity.this.selectedDateView= (TextView) v;
                    ROrdersActivity.this.choosePicker(0).show(getFragmentManager(),"dialog");
                    break;
                case R.id.to_day_2:
                    ROrdersActivity.this.selectedDateView= (TextView) v;
                    ROrdersActivity.this.choosePicker(0).show(getFragmentManager(),"dialog");
                    break;
                case R.id.to_subscribe:
                    // Finishing after navigation keeps this list out of the back stack.
                    Navigator.openRegistration(ROrdersActivity.this.mContext);
                    ROrdersActivity.this.finish();
                    break;
                case R.id.to_registration:
                    Navigator.openRegistration(ROrdersActivity.this.mContext);
                    ROrdersActivity.this.finish();
                    break;
                case R.id.btn_left_back:
                    finish();
                    break;
                case R.id.item_persion:
                    // Order rows store their ROrderBean under the key R.layout.item_rorder, not as
                    // the plain tag.
                    ROrderBean bean = (ROrderBean) v.getTag(R.layout.item_rorder);
                    Navigator.openRegDetails(mContext,bean);
                    break;
            }
        }
    };

    // Opens the date picker preset with the date of the field that was tapped
    BaseDialogFragment choosePicker(int type){
        DateTimePickerFragment dialogFragment = DateTimePickerFragment.newInstance(type, pickerListener);
        if(this.selectedDateView == this.mContentUi.toDay1View){
            dialogFragment.setSelectedDate(mContentUi.startCalendar);
        }else {
            dialogFragment.setSelectedDate(mContentUi.endCalendar);
        }
        return dialogFragment;
    }

    @Override
    public BaseActor createActor() {
        // The first request uses the current patid (empty at first) and the current date range,
        // and is sent immediately by reExecute.
        BaseActor actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://clinic-api.example//api/hospital_clinic/registered_record").setUseDBCacheEnable(true)
                .setPostMethod());
        actor.setmActorCall(this);
        actor.addParam("shop_openid", SignConfig.signKey);
        actor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        actor.addParam("patid",patid);
        actor.addParam("start_date",mContentUi.dateFormat.format(mContentUi.startCalendar.getTime()));
        actor.addParam("end_date",mContentUi.dateFormat.format(mContentUi.endCalendar.getTime()));
        actor.reExecute();
        return actor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public void onRefresh() {

        // Re-adds the dates and patid to the existing actor before the base reload, so dates
        // picked or a patient chosen after createActor reach the request.
        mContentActor.addParam("start_date",mContentUi.dateFormat.format(mContentUi.startCalendar.getTime()));
        mContentActor.addParam("end_date",mContentUi.dateFormat.format(mContentUi.endCalendar.getTime()));
        mContentActor.addParam("patid",patid);
        super.onRefresh();
    }

    @Override
    public void resultFromNet(ROrderResponse response) {
        // The base handler runs first for every response; the patient selection below only adds to
        // it.
        super.resultFromNet(response);
        if("y".equals(response.getStatus())){
            // No patient chosen yet: take the only one or the default one and reload
            if(TextUtils.isEmpty(patid)){
                List<VisitBean> list = response.getData().getVisit();
                if(list != null){
                    lastResponse =response;
                    // A single visit is used whether or not it is flagged as default. With three
                    // visits where only the second has is_default 1, the second is chosen. If none
                    // is flagged, patid stays empty and there is no reload, so the user has to
                    // pick a patient from the switch dialog.
                    if(list.size() == 1){
                        VisitBean item = list.get(0);
                        patid = item.getPatid();
                        mContentUi.nameView.setText(item.getName());
                        // Returning here stops further handling; the reload issued by onRefresh
                        // produces the list for the chosen patient.
                        onRefresh();
                        return;
                    }
                    for(VisitBean bean:list){
                        if(bean.getIs_default() == 1){
                            patid = bean.getPatid();
                            mContentUi.nameView.setText(bean.getName());
                            onRefresh();
                            return;
                        }
                    }

                }
            }




        }
    }

    @Override
    public RegistrationListAdapter createUI() {
        StatusBarUtil.setStatusBarColor(this, R.color.colorPrimary);
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        // Refresh is on, load-more is off and the header is off, so the whole list comes from a
        // single request.
        options.setLoadMoreEnabled(false);
        options.setHeaderEnabled(false);
        return new RegistrationListAdapter(this, options);
    }

}
