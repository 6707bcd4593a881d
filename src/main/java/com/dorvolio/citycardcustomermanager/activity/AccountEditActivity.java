package com.dorvolio.citycardcustomermanager.activity;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.page.AccountEditView;

/**
 * Edits one account item, named by the "title" extra, for the logged-in member's phone.
 */
public class AccountEditActivity extends BaseActivity<AccountEditView> {

    @Override
    public AccountEditView createUI() {
        return new AccountEditView(this);
    }

    @Override
    public void createActors() {
        super.createActors();
        String title = getIntent().getStringExtra("title");
        mContentUi.actionBar.setCenterTitle(title);
        mContentUi.titleText.setText(title);
        if (MainApplication.getProfile() != null) {
            mContentUi.phoneText.setText(MainApplication.getProfile().getMobile());
        }
    }
}
