package com.dorvolio.citycardcustomermanager;

import android.widget.GridView;

import com.dorvolio.citycardcustomermanager.activity.ExpressCheckActivity;
import com.dorvolio.citycardcustomermanager.activity.MainActivity;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.response.NavigationBean;
import com.dorvolio.citycardcustomermanager.ui.fragment.AllServiceFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

/** All services and search, the menu editor, the scan result, news channels and other services. */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest extends ServerTest {

    MainActivity activity;

    @Before
    public void loggedIn() {
        ProfileBean profile = new ProfileBean();
        profile.member_id = "1001";
        profile.openid = "member_openid_1001";
        profile.mobile = "13800138000";
        MainApplication.setProfile(profile);
    }

    @After
    public void stopBanners() {
        if (activity != null) {
            stopBanners(activity.getWindow().getDecorView());
        }
    }

    AllServiceFragment allServices() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AllServiceFragment ui = (AllServiceFragment) activity.mContentUi.fragments[1].mContentUi;
        await(() -> ui.navAdapter.getItemCount() > 0);
        return ui;
    }

    @Test
    public void allServicesListsEachCategoryWithItsMenusAndASearchOpensAFoundService() {
        AllServiceFragment ui = allServices();

        assertEquals(3, ui.navAdapter.getItemCount());
        assertEquals(3, ui.items.size());
        NavigationBean first = (NavigationBean) ui.items.get(0);
        assertEquals("生活缴费", first.getName());
        assertEquals(2, first.getList().size());

        ui.searchEdit.setText("查询");
        ui.searchButton.performClick();
        GridView found = await(() -> ui.menuDialog == null ? null : (GridView) ui.menuDialog.dialog.getWindow().getDecorView().findViewWithTag("home_menu"));
        assertEquals(2, found.getAdapter().getCount());

        found.performItemClick(null, 0, 0);
        assertFalse(ui.menuDialog.dialog.isShowing());
        assertEquals(ExpressCheckActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void anEmptySearchSendsNothingAndOneWithoutMatchesShowsNoDialog() {
        AllServiceFragment ui = allServices();

        ui.searchButton.performClick();
        ui.searchEdit.setText("火箭");
        await(() -> served("api/home/ajax_gettubiao"), 500);
        assertFalse(served("api/home/ajax_gettubiao"));

        ui.searchButton.performClick();
        await(() -> served("api/home/ajax_gettubiao"));
        await(() -> ui.menuDialog, 500);
        assertNull(ui.menuDialog);
    }
}
