/*
 * Handles each tapped view that is a TextView, other than the back button: it opens the account
 * edit screen with that row's text as its "title" extra.
 */
package com.dorvolio.citycardcustomermanager.activity;

import android.view.View;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.page.AccountSafePage;

/**
 * 账号安全: each row opens the edit screen under the row's name.
 */
public class AccountSafeActivity extends BaseActivity<AccountSafePage> {

    @Override
    public AccountSafePage createUI() {
        return new AccountSafePage(this);
    }

    @Override
    public void things(View v) {
        super.things(v);
        if (v.getId() != R.id.btn_left_back && v instanceof TextView) {
            ActivityNavigator.openAccountEdit(this, ((TextView) v).getText().toString());
        }
    }
}
