/*
 * Lists inpatient reports for one patient from a chosen start date. patid starts empty. The first
 * successful response fills it and the shown name, and later it can be replaced by picking a
 * person on another screen, which returns through onActivityResult. The start date lives in the
 * ReportListFragment's calendar and changes through a DateTimePickerFragment opened from the date
 * view. Pull, search and a new person all reload through onRefresh, which rewrites patid and
 * start_date on the existing actor first. Row taps copy the shown date into the report info and
 * open its details.
 */
package com.hospital.fragment;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import app.hospital.list.ReportListFragment;

import com.hospital.activity.Navigator;
import com.hospital.response.InPersion;
import com.hospital.response.ReportInfoBean;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DateTimePickerFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.response.InReportRecordResponse;
import com.ralletor.base.ClickListenerProvider;
import com.ralletor.fragment.RefreshablePageFragment;
import com.ralletor.model.BaseActor;
import com.ralletor.model.entitys.BaseResponse;
import com.ralletor.ui.ListOptions;

public class InpatientReportFragment extends RefreshablePageFragment implements ClickListenerProvider {
    /**
     * Empty means no patient is chosen yet; the first request then goes out with an empty patid,
     * and the response supplies one.
     */
    String patid = "";
    /**
     * Remembers which view opened the date dialog, so the dialog code can check whether it is the
     * list's date field.
     */
    TextView dateView;

    public void resultFromNet(InReportRecordResponse result) {
        super.resultFromNet(result);
        if ("y".equals(result.getStatus())) {
            // Only the first response fills patid and the name; once patid is set, later responses
            // leave the chosen patient alone.
            if (TextUtils.isEmpty(patid)) {
                patid = result.getData().getPatid();
                ((ReportListFragment) mContentUi).nameView.setText(result.getData().getName());
            }
        }
    }

    // Routes the generic callback to the typed handler.
    @Override
    public void resultFromNet(BaseResponse result) {
        // The cast relies on the actor built in createActor, which is typed to
        // InReportRecordResponse, being the source of results.
        resultFromNet((InReportRecordResponse) result);
    }

    @Override
    public BaseActor createActor() {
        BaseActor reportActor = new SignedActor<InReportRecordResponse>(BaseActor.ModelOptions
                .buildModelOption("https://service.example//api/hospital_ization/inpatient_report")
                .setUseDBCacheEnable(true)
                .setPostMethod()) {
        };
        reportActor.setmActorCall(this);
        reportActor.addParam("shop_openid", SignConfig.signKey);
        reportActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        reportActor.addParam("patid", patid);
        // mContentUi is read here, so the UI with its calendar and dateFormat must already exist
        // when createActor runs.
        reportActor.addParam("start_date", ((ReportListFragment) mContentUi).dateFormat.format(((ReportListFragment) mContentUi).calendar.getTime()));
        reportActor.reExecute();
        return reportActor;
    }

    @Override
    public View.OnClickListener getClickListener() {
        return clickListener;
    }

    @Override
    public ReportListFragment createUI() {
        ListOptions options = ListOptions.create();
        options.setListener(this);
        options.setRefreshEnabled(true);
        options.setLoadMoreEnabled(false);
        options.setHeaderEnabled(false);
        return new ReportListFragment(this, options);
    }

    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.do_switch:
                    // The current name is passed to the person picker; the choice comes back in
                    // onActivityResult.
                    Navigator.openSelectPersonFromFragment(InpatientReportFragment.this,((ReportListFragment) mContentUi).nameView.getText().toString());
                    break;

                case R.id.item:
                    ReportInfoBean info = (ReportInfoBean) v.getTag(R.layout.item_report);
                    // The detail screen gets the date as shown in the date field, not a date taken
                    // from the report.
                    info.setStart_date(((ReportListFragment) mContentUi).dateView.getText().toString());
                    Navigator.openReportDetails(mContext, info);
                    break;
                // Shows the spinner first, then reloads with the current date and patient through
                // onRefresh.
                case R.id.do_search:
                    ((ReportListFragment) mContentUi).refreshLayout.setRefreshing(true);
                    InpatientReportFragment.this.onRefresh();
                    break;

                case R.id.to_day_1:
                    // Storing the tapped view lets createDateDialog and onDoneClick compare it
                    // with the list's date field.
                    dateView = (TextView) v;
                    BaseDialogFragment fragment = createDateDialog(0);
                    fragment.show(((FragmentActivity) mContext).getFragmentManager(), "dialog");
                    break;
            }
        }
    };

    DialogActionListener dateDialogCallback = new DialogActionListener() {
        @Override
        public void onDoneClick(BaseDialogFragment dialog) {
            if (dialog instanceof DateTimePickerFragment) {
                // Only a pick from the list's date field updates the calendar and its label; the
                // new date is used by the next refresh, not fetched here.
                if (dateView == ((ReportListFragment) mContentUi).dateView) {
                    ((ReportListFragment) mContentUi).calendar = ((DateTimePickerFragment) dialog).getSelectedDate();
                    ((ReportListFragment) mContentUi).dateView.setText(((ReportListFragment) mContentUi).dateFormat.format(((ReportListFragment) mContentUi).calendar.getTime()));
                }
            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialog) {

        }
    };

    /**
     * Opens the picker on the current calendar date when the list's date field is the source.
     */
    BaseDialogFragment createDateDialog(int flag) {
        DateTimePickerFragment fragment = DateTimePickerFragment.newInstance(flag, dateDialogCallback);
        if (dateView == ((ReportListFragment) mContentUi).dateView) {
            fragment.setSelectedDate(((ReportListFragment) mContentUi).calendar);
        }
        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The picker must return result code 10002 with an intent; any other code or a null intent
        // leaves the patient unchanged.
        if (resultCode == 10002 && data != null) {
            InPersion item = (InPersion) data.getSerializableExtra("item");
            patid = item.getPatid();
            ((ReportListFragment) mContentUi).nameView.setText(item.getName());
            // Reloads at once so the list shows the newly chosen patient.
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // The same keys are set again, so the reused actor sends the current date and patient;
        // super.onRefresh then runs the request again.
        mContentActor.addParam("start_date", ((ReportListFragment) mContentUi).dateFormat.format(((ReportListFragment) mContentUi).calendar.getTime()));
        mContentActor.addParam("patid", patid);
        super.onRefresh();
    }
}
