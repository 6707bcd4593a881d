/*
 * Tests the main screen with a member logged in before each test: its five tabs and titles, the
 * update offer driven by the server's version, the home menu grid and news tabs, and a login-gated
 * menu for a guest. serverVersion writes into ServerTest's server data before the activity is
 * built, since the version is checked at start. Home content is reached through the HomePresenter
 * of fragments[0] and waited for, as it loads from the server.
 */
package com.dorvolio.citycardcustomermanager;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.activity.LoginActivity;
import com.dorvolio.citycardcustomermanager.activity.WebInfoActivity;
import com.dorvolio.citycardcustomermanager.activity.MainActivity;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.fragment.AllAbilityFragment;
import com.dorvolio.citycardcustomermanager.fragment.HomeFragment;
import com.dorvolio.citycardcustomermanager.fragment.MemberCenterFragment;
import com.dorvolio.citycardcustomermanager.fragment.NewsListFragment;
import com.dorvolio.citycardcustomermanager.page.HomePresenter;
import com.dorvolio.citycardcustomermanager.page.MainPresenter;
import com.dorvolio.citycardcustomermanager.response.ImgLogBean;
import com.dorvolio.citycardcustomermanager.ui.fragment.HomeNewsAdapter;
import com.ralletor.data.DbManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import cn.pedant.SweetAlert.SweetAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends ServerTest {

    /** The main screen is where a login leads: its tabs read the member. */
    @Before
    public void loggedIn() {
        logInMember();
    }

    MainActivity activity;

    @After
    public void stopBanners() {
        if (activity != null) {
            stopBanners(activity.getWindow().getDecorView());
        }
    }

    /**
     * Sets the server's app version to the installed versionCode plus the delta, as a string: with
     * code 3, a delta of 1 writes 4, a newer version, and a delta of 0 writes 3.
     */
    void serverVersion(int versionCodeDelta) throws Exception {
        int installed = RuntimeEnvironment.getApplication().getPackageManager()
                .getPackageInfo(RuntimeEnvironment.getApplication().getPackageName(), 0).versionCode;
        server.data("citycard").getAsJsonObject("app").addProperty("version", String.valueOf(installed + versionCodeDelta));
    }

    @Test
    public void startShowsFiveTabsSwitchesThemAndOffersANewerVersion() throws Exception {
        serverVersion(1);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        MainPresenter ui = activity.mContentUi;

        // Five pages: tab 0 is home, tab 1 is all services and tab 4 is the member centre; paging
        // changes the action bar title.
        assertEquals(5, ui.viewPager.getAdapter().getCount());
        assertTrue(ui.fragments[0] instanceof HomeFragment);
        assertTrue(ui.fragments[1] instanceof AllAbilityFragment);
        assertTrue(ui.fragments[4] instanceof MemberCenterFragment);
        ui.viewPager.setCurrentItem(4);
        assertEquals("个人中心", ui.actionBar.titleText.getText().toString());
        ui.viewPager.setCurrentItem(1);
        assertEquals("全部服务", ui.actionBar.titleText.getText().toString());

        // The wait returns the latest dialog only once it is a SweetAlertDialog.
        Dialog offer = await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog ? ShadowDialog.getLatestDialog() : null);
        assertTrue(offer.isShowing());
        assertTrue(served("api/youzan/configure"));
    }

    @Test
    public void noUpdateIsOfferedWhenTheServerHasNoNewerVersion() throws Exception {
        serverVersion(0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The version request must be served first; the bounded wait then gives a dialog time to
        // appear before asserting none did.
        await(() -> served("api/android_upd/index"));
        await(() -> ShadowDialog.getLatestDialog() instanceof SweetAlertDialog, 800);
        assertFalse(ShadowDialog.getLatestDialog() instanceof SweetAlertDialog);
    }

    @Test
    public void homeShowsTheMembersMenusAndNewsTabsAndMoreServicesOpensThatTab() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePresenter home = (HomePresenter) activity.mContentUi.fragments[0].mContentUi;
        GridView menus = home.moveLayout.headerContainer.findViewWithTag("home_menu");

        // Seven cells: the member's six menus and the trailing more-services cell.
        assertEquals(Integer.valueOf(7), await(() -> menus.getAdapter() == null ? null : menus.getAdapter().getCount()));
        // Three news tabs, counted once the pager adapter has its parts.
        assertEquals(Integer.valueOf(3), await(() -> home.moveLayout.pagerAdapter.parts == null ? null : home.moveLayout.pagerAdapter.getCount()));

        // Position 6 is the more-services cell, which switches the pager to tab 1.
        menus.performItemClick(null, 6, 6);
        assertEquals(1, activity.mContentUi.viewPager.getCurrentItem());
    }

    @Test
    public void aHomeNewsTabListsTheNewsOfItsTypeAndANewsOpensItsPage() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePresenter home = (HomePresenter) activity.mContentUi.fragments[0].mContentUi;
        // pages.get(1) is the second news tab; selecting it lets its fragment create its content.
        NewsListFragment local = await(() -> home.moveLayout.pages == null ? null : home.moveLayout.pages.get(1));
        home.moveLayout.viewPager.setCurrentItem(1);
        RecyclerView list = await(() -> local.mContentUi == null ? null : ((HomeNewsAdapter) local.mContentUi).recyclerView.mRecyclerView);
        // The adapter counts three rows for two news items, so row 0 is not a news row and the
        // first news item sits at position 1.
        await(() -> list.getAdapter() != null && list.getAdapter().getItemCount() >= 3);
        assertEquals(2, ((HomeNewsAdapter) local.mContentUi).items.size());
        // A tall exact layout makes the list bind its rows, so position 1 has a holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        View first = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("大召寺周边道路改造完工", ((TextView) first.findViewById(R.id.item_title)).getText().toString());
        assertEquals("430", ((TextView) first.findViewById(R.id.read)).getText().toString());

        first.performClick();
        Intent page = nextScreen(activity);
        assertEquals(WebInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example//wxnews/detail?id=21", page.getStringExtra("url"));
    }

    @Test
    public void aGuestStartsAndAMenuThatNeedsLoginOpensTheLoginScreenFirst() {
        MainApplication.setProfile(null);
        // Both the static and the stored profile are cleared, so the screen starts as a guest.
        DbManager.getInstance().delete(ProfileBean.class);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A menu bean built by hand, with menu_login set to 1, the flag this test treats as
        // login-gated.
        ImgLogBean water = new ImgLogBean();
        water.setMenu_id("15");
        water.setMenu_from("1");
        water.setMenu_login("1");
        water.setMenu_status("1");

        // openMenuItem is called directly, so the routing is tested without the home grid.
        HomePresenter.openMenuItem(water, activity, activity.mContentUi);

        assertEquals(LoginActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }
}
