/*
 * Shows an inpatient bill starting from a chosen date. On creation it puts the page calendar's
 * date in the date label and sends inpatient_bill with that date as start_date. Picking a date
 * changes the calendar, the label and the start_date parameter but sends nothing; the search
 * button sends the request. Switching person opens a selection screen, and coming back with the
 * expected result codes sends the request again.
 */
package com.hospital.activity;

import android.content.Intent;
import android.view.View;

import app.hospital.ui.InpatientBillPage;

import com.hospital.response.HsInBillResponse;
import com.dorvolio.car.view.dialog.BaseDialogFragment;
import com.dorvolio.car.view.dialog.DateTimePickerFragment;
import com.dorvolio.car.view.dialog.DialogActionListener;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.callback.EmptyActorCallBack;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.callback.SignedActor;
import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.ralletor.model.BaseActor;

public class InHpMoneyDetailsActivity extends BaseActivity<InpatientBillPage> {

    SignedActor detailsActor;

    @Override
    public void createActors() {
        super.createActors();

        detailsActor = new SignedActor<>(BaseActor.ModelOptions.buildModelOption("https://service.example/" + "/api/hospital_ization/inpatient_bill")
                .setPostMethod());


        // The label and the first start_date are both formatted from the same calendar with the
        // same format, so they match.
        mContentUi.toDayView.setText(mContentUi.dateFormat.format(mContentUi.calendar.getTime()));

        detailsActor.setmActorCall(billCallback);
        detailsActor.addParam("shop_openid", SignConfig.signKey);
        detailsActor.addParam("member_openid", MainApplication.getProfile().getOpenid());
        detailsActor.addParam("start_date", mContentUi.dateFormat.format(mContentUi.calendar.getTime()));
        detailsActor.reExecute();
    }

    EmptyActorCallBack<HsInBillResponse> billCallback = new EmptyActorCallBack<HsInBillResponse>() {
        @Override
        public void resultFromNet(HsInBillResponse result) {
            super.resultFromNet(result);
            // The bill is shown only for status "y". The patient name is set whenever the reply
            // has data, whatever the status.
            if ("y".equals(result.getStatus())) {

                mContentUi.showBill(result);

            }
            if (result.getData() != null)
                mContentUi.nameView.setText(result.getData().getName());
        }
    };

    /**
     * The int is passed straight to newInstance. The picker opens on the page's current calendar
     * date.
     */
    BaseDialogFragment choosePicker(int v) {
        DateTimePickerFragment datePickerDialog = DateTimePickerFragment.newInstance(v, pickerCallback);
        datePickerDialog.setSelectedDate(mContentUi.calendar);
        return datePickerDialog;
    }

    DialogActionListener pickerCallback = new DialogActionListener() {
        @Override
        public void onDoneClick(BaseDialogFragment dialog) {
            if (dialog instanceof DateTimePickerFragment) {
                // The calendar object from the picker replaces the page's calendar, so the next
                // picker opens on this date.
                mContentUi.calendar = ((DateTimePickerFragment) dialog).getSelectedDate();
                mContentUi.toDayView.setText(mContentUi.dateFormat.format(mContentUi.calendar.getTime()));
                // start_date is read back from the label, so the parameter matches what is
                // displayed. The request waits for do_search.
                detailsActor.addParam("start_date", mContentUi.toDayView.getText().toString());

            }
        }

        @Override
        public void onCancelClick(BaseDialogFragment dialog) {

        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 10001 together with result code 10002 sends the bill request again;
        // any other result is ignored.
        if (10001 == requestCode) {
            if (resultCode == 10002) {
                detailsActor.reExecute();
            }
        }
    }

    @Override
    public void things(View v) {
        super.things(v);

        switch (v.getId()) {
            case R.id.to_day_1:
                choosePicker(0).show(getFragmentManager(), "dialog");
                break;
            case R.id.do_search:

                detailsActor.reExecute();

                break;
            case R.id.do_switch:
                // The name shown now is passed to the selection screen.
                Navigator.openSelectPersonForResult(this, mContentUi.nameView.getText().toString());

                break;
        }
    }

    @Override
    public InpatientBillPage createUI() {
        return new InpatientBillPage(this);
    }
}
