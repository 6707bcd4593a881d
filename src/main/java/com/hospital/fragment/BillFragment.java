/*
 * Shows a patient's clinic bills from a chosen start date and lets the user switch patient.
 * createActor builds one signed POST request carrying patid and start_date and fires it at once.
 * The first successful response lists the member's visits, from which resultFromNet picks a
 * patient (the only one, or the one flagged default) and refreshes. The date picker, search button
 * and patient dialog work by changing shared fields and calling onRefresh, which rewrites patid
 * and start_date on that same request before each reload. Tapping a bill adds the case number and
 * shown name to it, then opens its details.
 */
package com.hospital.fragment;

import android.app.FragmentManager;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.hospital.list.BillListFragment;

import com.hospital.activity.Navigator;
import com.hospital.response.BillInfoBean;
import com.hospital.response.BillResponse;
import com.hospital.response.VisitBean;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DateTimePickerFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.BaseContentFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.ui.BaseUI;
import com.ralletor.ui.ListOptions;

import java.util.List;

public class BillFragment extends BaseContentFragment<BillListFragment, BillResponse> implements ClickListenerProvider {
    /**
     * Empty until a patient is chosen; resultFromNet auto-selects only while it is still empty, so
     * later responses never override a manual switch.
     */
    String patientId = "";
    /**
     * Kept from the first successful response that has a visit list; the switch dialog is offered
     * only once it is set.
     */
    BillResponse billResponse;
    /**
     * Case number of the selected patient, copied into a bill before its details open.
     */
    String caseNo;

    DialogActionListener datePickerListener = new DialogActionListener() {

        @Override
        public void onDoneClick(BaseDialogFragment dialog) {
            if (dialog instanceof DateTimePickerFragment) {
                // Applies only when the last clicked view is the date field; the new date is
                // shown, but nothing reloads until search or refresh.
                if (dateView == mContentUi.dateView) {
                    mContentUi.calendar = ((DateTimePickerFragment) dialog).getSelectedDate();
                    mContentUi.dateView.setText(mContentUi.dateFormat.format(mContentUi.calendar.getTime()));
                }
            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialog) {

        }
    };

    public void resultFromNet(BillResponse response) {
        super.resultFromNet(response);
        // Runs only on status "y" and while no patient is picked yet; when onRefresh below
        // reissues the request with patid set, its response skips this block.
        if ("y".equals(response.getStatus()) && TextUtils.isEmpty(patientId)) {
            List<VisitBean> infoBeans = response.getData().getVisit();
            if (infoBeans != null) {
                billResponse = response;
                // With exactly one visit it is selected outright. With several, or with none, the
                // first flagged is_default == 1 wins, and if none is flagged patientId stays empty
                // and nothing is refetched.
                if (infoBeans.size() == 1) {
                    VisitBean visisInfo = infoBeans.get(0);
                    patientId = visisInfo.getPatid();
                    mContentUi.nameView.setText(visisInfo.getName());
                    mContentUi.codeView.setText("病历号：" + visisInfo.getCase_no());
                    caseNo = visisInfo.getCase_no();
                    mContentUi.codeView.setVisibility(View.VISIBLE);

                    onRefresh();
                } else {
                    // several patients: pick the default one
                    for (VisitBean info : infoBeans) {
                        if (info.getIs_default() == 1) {
                            patientId = info.getPatid();
                            mContentUi.nameView.setText(info.getName());
                            mContentUi.codeView.setText("病历号：" + info.getCase_no());
                            caseNo = info.getCase_no();
                            mContentUi.codeView.setVisibility(View.VISIBLE);
                            onRefresh();
                            return;
                        }
                    }
                }
            }

        }
    }

    @Override
    public BaseActor createActor() {
        // Built with DB caching and POST. mContentUi must already exist, because its date format
        // and calendar supply start_date. The request is fired immediately, with patid still empty
        // on a fresh fragment.
        BaseActor _actor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://hospital.example//api/hospital_clinic/clinic_bill")
                .setUseDBCacheEnable(true)
                .setPostMethod());
        _actor.setmActorCall(this);
        _actor.addParam("shop_openid", SignConfig.signKey);
        _actor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        _actor.addParam("patid", patientId);
        _actor.addParam("start_date", mContentUi.dateFormat.format(mContentUi.calendar.getTime()));
        _actor.reExecute();
        return _actor;
    }

    @Override
    public BaseUI createUI() {
        return createContentUi();
    }

    @Override
    public BillListFragment createContentUi() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);
        options.setHeaderEnabled(false);
        return new BillListFragment(this, options);
    }

    TextView dateView;

    /**
     * Preselects the current calendar only when the clicked view is the date field; dayOffset goes
     * straight to the picker.
     */
    BaseDialogFragment createDatePickerDialog(int dayOffset) {
        DateTimePickerFragment pickerDialog = DateTimePickerFragment.newInstance(dayOffset,
                datePickerListener);
        if (dateView == mContentUi.dateView) {
            pickerDialog.setSelectedDate(mContentUi.calendar);
        }
        return pickerDialog;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.to_day_1: {
                    dateView = (TextView) v;
                    // The picker is shown through the host's framework FragmentManager, so
                    // mContext must be a FragmentActivity or this cast throws.
                    FragmentManager fm = ((FragmentActivity) mContext).getFragmentManager();
                    createDatePickerDialog(0).show(fm, "dialog");
                    break;
                }
                case R.id.do_search: {
                    mContentUi.refreshLayout.setRefreshing(true);
                    onRefresh();
                    break;
                }
                case R.id.do_switch: {
                    // Does nothing on a tap before the first visit list has arrived.
                    if (billResponse != null) {
                        mContentUi.showVisitDialog(billResponse, patientId);
                    }
                    break;
                }
                case R.id.item:{
                    // The list row stores its bean under the R.layout.item_bill tag key. That bean
                    // object itself gets the current case number and displayed name, so the detail
                    // screen can show them.
                    BillInfoBean info =  (BillInfoBean) v.getTag(R.layout.item_bill);
                    info.setScode(caseNo);
                    info.setName(mContentUi.nameView.getText().toString());
                    Navigator.openBillDetails(mContext,info);
                   break;
                }
                case R.id.choise_item:
                case R.id.radio_btn:
                {
                    if (mContentUi.visitDialog != null) {
                        mContentUi.visitDialog.dismiss();
                    }
                    // Dialog rows carry their VisitBean as the plain tag; the chosen patient
                    // replaces the current one and the list reloads for them.
                    VisitBean visisInfo = (VisitBean) v.getTag();
                    patientId = visisInfo.getPatid();
                    mContentUi.nameView.setText(visisInfo.getName());
                    mContentUi.refreshLayout.setRefreshing(true);
                    mContentUi.codeView.setText("病历号：" +visisInfo.getCase_no());
                    mContentUi.codeView.setVisibility(View.VISIBLE);
                    caseNo = visisInfo.getCase_no();
                    onRefresh();
                }
                break;
            }

        }
    };

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }


    @Override
    public void onRefresh() {
        // Copies the current date and patient onto the request before the base reload, since
        // createActor captured only the values at that moment.
        mContentActor.addParam("start_date", mContentUi.dateFormat.format(mContentUi.calendar.getTime()));
        mContentActor.addParam("patid", patientId);

        super.onRefresh();
    }
}
