/*
 * A BaseActivity typed to StubPage that overrides only createUI.
 */
package com.dorvolio.citycardcustomermanager.activity;

import com.dorvolio.citycardcustomermanager.page.StubPage;

/**
 * 更新密码界面
 */

public class PwdUpdateActivity extends BaseActivity<StubPage> {

    @Override
    public StubPage createUI() {
        return null;
    }
}
