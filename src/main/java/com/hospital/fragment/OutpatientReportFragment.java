/*
 * Lists outpatient reports for a chosen visit person and start date. The first request goes out
 * with an empty patid. Its response carries the visit list, which is kept in reportResponse and
 * used to pick a patient: the only entry, or else the first one marked default, each followed by a
 * reload. The do_switch button reopens that list as a dialog, and choosing an entry sets patid,
 * updates the name and reloads. The date field opens a DateTimePickerFragment that writes into the
 * ReportChoiceFragment's calendar, and every reload goes through onRefresh, which rewrites patid
 * and start_date on the existing actor.
 */
package com.hospital.fragment;

import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.hospital.list.ReportChoiceFragment;

import com.hospital.activity.Navigator;
import com.hospital.response.ReportInfoBean;
import com.hospital.response.ReportResponse;
import com.hospital.response.VisitBean;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DateTimePickerFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.RefreshablePageFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.ListOptions;

import java.util.List;

public class OutpatientReportFragment extends RefreshablePageFragment implements ClickListenerProvider {
    /**
     * Holds the first response that carried a visit list; do_switch uses it and does nothing while
     * it is null.
     */
    ReportResponse reportResponse;
    /**
     * Empty until a visit person is chosen; while it is empty, each successful response is
     * searched for one.
     */
    String patid = "";
    TextView dateView;

    public void resultFromNet(ReportResponse result) {
        super.resultFromNet(result);
        if ("y".equals(result.getStatus())) {
            // Once patid is set, later responses skip this selection step.
            if (TextUtils.isEmpty(patid)) {
                List<VisitBean> list = result.getData().getVisit();
                if (list != null) {
                    reportResponse = result;
                    // Example: with one visit, that person is chosen directly; with three where
                    // the second has is_default 1, the second is chosen; if none is default, patid
                    // stays empty and no reload starts.
                    if (list.size() == 1) {
                        VisitBean item = list.get(0);
                        patid = item.getPatid();
                        ((ReportChoiceFragment) mContentUi).nameView.setText(item.getName());
                        // The reload sends the chosen patid, and its response does not re-enter
                        // this selection because patid is no longer empty.
                        onRefresh();
                    }else {
                      for (VisitBean bean:list){
                          if (bean.getIs_default()==1){
                              patid =bean.getPatid();
                              ((ReportChoiceFragment) mContentUi).nameView.setText(bean.getName());
                              onRefresh();
                              // Returning at the first default entry means at most one reload is
                              // started.
                              return;
                          }
                      }
                    }
                }
            }
        }
    }

    // Routes the generic callback to the typed handler.
    @Override
    public void resultFromNet(BaseResponse result) {
        // Narrows the generic callback to the typed handler; results come from the ReportResponse
        // actor built below.
        resultFromNet((ReportResponse) result);
    }

    @Override
    public BaseActor createActor() {
        BaseActor reportActor = new SignedActor<ReportResponse>(BaseActor.ModelOptions
                .buildModelOption("https://service.example//api/hospital_clinic/report_query")
                .setUseDBCacheEnable(true)
                .setPostMethod()) {
        };
        reportActor.setmActorCall(this);
        reportActor.addParam("shop_openid", SignConfig.signKey);
        reportActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        reportActor.addParam("patid", patid);
        // The date is read from mContentUi, so the UI and its calendar must be built before
        // createActor runs.
        reportActor.addParam("start_date", ((ReportChoiceFragment) mContentUi).dateFormat.format(((ReportChoiceFragment) mContentUi).calendar.getTime()));
        reportActor.reExecute();
        return reportActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.choise_item:
                case R.id.radio_btn:
                    // Both the row and its radio button end the choice, and the dialog is closed
                    // if it is showing.
                    if (((ReportChoiceFragment) mContentUi).visitDialog != null) {
                        ((ReportChoiceFragment) mContentUi).visitDialog.dismiss();
                    }

                    // The VisitBean is the view's plain tag, while report rows use a tag keyed by
                    // their layout id.
                    VisitBean visitBean = (VisitBean) v.getTag();
                    patid = visitBean.getPatid();
                    ((ReportChoiceFragment) mContentUi).nameView.setText(visitBean.getName());
                    ((ReportChoiceFragment) mContentUi).refreshLayout.setRefreshing(true);
                    onRefresh();

                    break;
                case R.id.do_switch:
                    if (reportResponse != null) {
                        ((ReportChoiceFragment) mContentUi).showVisitDialog(reportResponse, patid);
                    }
                    break;

                case R.id.item:
                    ReportInfoBean info = (ReportInfoBean) v.getTag(R.layout.item_report);
                    // The detail screen gets the report's own inspect time as its start date, and
                    // intype is set to "0" before it opens.
                    info.setStart_date(info.getInspect_time());
                    info.setIntype("0");
                    Navigator.openReportDetails(mContext, info);
                    break;

                case R.id.do_search:
                    ((ReportChoiceFragment) mContentUi).refreshLayout.setRefreshing(true);
                    OutpatientReportFragment.this.onRefresh();
                    break;

                case R.id.to_day_1:
                    // Kept so the dialog and its callback can check whether the list's date field
                    // opened it.
                    dateView = (TextView) v;
                    BaseDialogFragment fragment = createDateDialog(0);
                    fragment.show(((FragmentActivity) mContext).getFragmentManager(), "dialog");
                    break;
            }
        }
    };

    @Override
    public ReportChoiceFragment createUI() {
        ListOptions options = ListOptions.create();
        options.setListener(OutpatientReportFragment.this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);
        options.setHeaderEnabled(false);
        return new ReportChoiceFragment(OutpatientReportFragment.this, options);
    }

    DialogActionListener dateDialogCallback = new DialogActionListener() {
        @Override
        public void onDoneClick(BaseDialogFragment dialog) {
            if (dialog instanceof DateTimePickerFragment) {
                // Only a pick from the list's date field changes the calendar and its label; the
                // next search or refresh uses the new date.
                if (dateView == ((ReportChoiceFragment) mContentUi).dateView) {
                    ((ReportChoiceFragment) mContentUi).calendar = ((DateTimePickerFragment) dialog).getSelectedDate();
                    ((ReportChoiceFragment) mContentUi).dateView.setText(((ReportChoiceFragment) mContentUi).dateFormat.format(((ReportChoiceFragment) mContentUi).calendar.getTime()));
                }
            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialog) {

        }
    };

    BaseDialogFragment createDateDialog(int flag) {
        DateTimePickerFragment fragment = DateTimePickerFragment.newInstance(flag, dateDialogCallback);
        // Opens the picker on the current calendar date when the list's date field is the source.
        if (dateView == ((ReportChoiceFragment) mContentUi).dateView) {
            fragment.setSelectedDate(((ReportChoiceFragment) mContentUi).calendar);
        }
        return fragment;
    }

    @Override
    public void onRefresh() {
        // The same keys are overwritten, so the reused actor sends the current date and patient
        // each time; super.onRefresh then runs the request again.
        mContentActor.addParam("start_date", ((ReportChoiceFragment) mContentUi).dateFormat.format(((ReportChoiceFragment) mContentUi).calendar.getTime()));
        mContentActor.addParam("patid", patid);
        super.onRefresh();
    }
}
