/*
 * Shows a blank page and defines no requests or click handling itself.
 */
package com.hospital.activity;

import app.hospital.ui.BlankPage;

import com.dorvolio.citycardcustomermanager.activity.BaseActivity;

public class ManTriageActivity extends BaseActivity<BlankPage> {

    @Override
    public BlankPage createUI() {
        return new  BlankPage(this);
    }
}
