/*
 * Hosts ProfileSettingPage with no requests of its own; its behaviour comes from the page and
 * BaseActivity.
 */
package com.dorvolio.citycardcustomermanager.activity;

import com.dorvolio.citycardcustomermanager.page.ProfileSettingPage;

/**
 * 个人信息设置Activity
 */

public class ProfileSettingActivity extends BaseActivity<ProfileSettingPage> {

    @Override
    public ProfileSettingPage createUI() {

        return new ProfileSettingPage(this);
    }
}
