/*
 * Picks which page to show from the intent's "type" extra. "report" gives the outpatient report,
 * "inreport" the inpatient report, "bill" the outpatient bill and "onlinepay" the outpatient
 * payment page.
 */
package com.hospital.activity;

import app.hospital.ui.InpatientReportPage;
import app.hospital.ui.OutpatientBillPage;
import app.hospital.ui.OutpatientPayPage;
import app.hospital.ui.OutpatientReportPage;

import com.dorvolio.citycardcustomermanager.activity.BaseActivity;
import com.ralletor.activity.FragmentContainerUi;

public class HManagerActivity extends BaseActivity<FragmentContainerUi> {
    @Override
    public FragmentContainerUi createUI() {
        String type = getIntent().getStringExtra("type");
        if ("report".equals(type)){
            return new OutpatientReportPage(this);
        }else if ("inreport".equals(type)) {
            return new InpatientReportPage(this);
        }
        if ("bill".equals(type)) {
            return new OutpatientBillPage(this);
        }else if ("onlinepay".equals(type)) {
            return new OutpatientPayPage(this);
        }
        // Any other value, including a missing extra, falls back to the outpatient bill page.
        return new OutpatientBillPage(this);
    }
}
