/*
 * Drives the home and service screens under Robolectric against ServerTest's server, with a member
 * logged in before each test. Most tests build MainActivity, reach a tab's presenter through
 * mContentUi.fragments, tap views and read the Intent the activity started next through
 * nextScreen. Results of child screens are handed back by hand with receiveResult. Because data
 * arrives asynchronously, views and adapters are waited for with await before they are read.
 * Helpers open the scanner, tap a home menu by title, and read titles or text sizes out of
 * adapters.
 */
package com.dorvolio.citycardcustomermanager;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dortanor.estate.module.main.activity.EstateMainActivity;
import com.dortanor.estate.module.main.activity.EstateMainTabActivity;
import com.dortanor.estate.utils.SpUtil;
import com.dorvolio.citycardcustomermanager.activity.ExpressCheckActivity;
import com.dorvolio.citycardcustomermanager.activity.HomeEditActivity;
import com.dorvolio.citycardcustomermanager.activity.LoginActivity;
import com.dorvolio.citycardcustomermanager.activity.MainActivity;
import com.dorvolio.citycardcustomermanager.activity.ManagerActivity;
import com.dorvolio.citycardcustomermanager.activity.OtherPartActivity;
import com.dorvolio.citycardcustomermanager.activity.TodayNewsActivity;
import com.dorvolio.citycardcustomermanager.activity.TodayNewsDetailsActivity;
import com.dorvolio.citycardcustomermanager.activity.WebInfoActivity;
import com.dorvolio.citycardcustomermanager.activity.WisdomBusActivity;
import com.dorvolio.citycardcustomermanager.entity.NewsBean;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.fragment.PartsTabFragment;
import com.dorvolio.citycardcustomermanager.page.HomePresenter;
import com.dorvolio.citycardcustomermanager.response.ImgLogBean;
import com.dorvolio.citycardcustomermanager.response.NavigationBean;
import com.dorvolio.citycardcustomermanager.ui.fragment.AllServiceFragment;
import com.dorvolio.citycardcustomermanager.ui.fragment.NewsFragment;
import com.dorvolio.citycardcustomermanager.view.MyAdGallery;
import com.jallefen.DragListener;
import com.jallefen.Item2;
import com.jx.paylib.ui.activity.PayInputActivity;
import com.ralletor.data.DbManager;
import com.ralletor.data.DensityUtil;
import com.zbar.ZbarScanActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** All services and search, the menu editor, the scan result, news channels, other services and the property entry. */
@RunWith(RobolectricTestRunner.class)
public class HomeServicesTest extends ServerTest {

    MainActivity activity;

    @Before
    public void loggedIn() {
        logInMember();
    }

    @After
    public void stopBanners() {
        if (activity != null) {
            stopBanners(activity.getWindow().getDecorView());
        }
    }

    AllServiceFragment allServices() {
        // setup() runs create, start and resume, so the tab fragments and their presenters exist.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 1 is the all-services tab; its content UI is an AllServiceFragment.
        AllServiceFragment ui = (AllServiceFragment) activity.mContentUi.fragments[1].mContentUi;
        // Categories load from the server, so the fragment is returned only once the navigation
        // adapter has rows.
        await(() -> ui.navAdapter.getItemCount() > 0);
        return ui;
    }

    @Test
    public void allServicesListsEachCategoryWithItsMenusAndASearchOpensAFoundService() {
        AllServiceFragment ui = allServices();

        // Three categories give three navigation rows and three items, the first holding two
        // menus.
        assertEquals(3, ui.navAdapter.getItemCount());
        assertEquals(3, ui.items.size());
        NavigationBean first = (NavigationBean) ui.items.get(0);
        assertEquals("生活缴费", first.getName());
        assertEquals(2, first.getList().size());
        RecyclerView sections = activity.mContentUi.fragments[1].getView().findViewById(R.id.setion);
        // Clicking the second section marks it chosen; the sizes then read 14, 15, 14, with only
        // the chosen one larger.
        await(() -> sections.findViewHolderForAdapterPosition(1)).itemView.performClick();
        assertEquals(Arrays.asList(14f, 15f, 14f), sectionTextSizes(sections));

        ui.searchEdit.setText("查询");
        ui.searchButton.performClick();
        // menuDialog is created by the search answer, so the wait yields null until it exists and
        // then yields the grid tagged home_menu in its window.
        GridView found = await(() -> ui.menuDialog == null ? null : (GridView) ui.menuDialog.dialog.getWindow().getDecorView().findViewWithTag("home_menu"));
        assertEquals(2, found.getAdapter().getCount());
        View icon = found.getAdapter().getView(0, null, found).findViewById(R.id.item_menu_icon);
        // Result icons are 25dp wide, converted to pixels for this density.
        assertEquals(DensityUtil.dp2px(activity, 25), icon.getLayoutParams().width);

        // With a null view the click still reaches the grid's item listener for position 0;
        // choosing a result closes the dialog and opens that service.
        found.performItemClick(null, 0, 0);
        assertFalse(ui.menuDialog.dialog.isShowing());
        assertEquals(ExpressCheckActivity.class.getName(), nextScreen(activity).getComponent().getClassName());
    }

    @Test
    public void anEmptySearchSendsNothingAndOneWithoutMatchesShowsNoDialog() {
        AllServiceFragment ui = allServices();

        // A click while the field is still empty must not reach the server.
        ui.searchButton.performClick();
        ui.searchEdit.setText("火箭");
        // The bounded wait gives a request time to arrive before the assert checks that none was
        // served.
        await(() -> served("api/home/ajax_gettubiao"), 500);
        assertFalse(served("api/home/ajax_gettubiao"));

        // Now the non-matching text is sent; its answer has no services, so after a bounded wait
        // no dialog exists.
        ui.searchButton.performClick();
        await(() -> served("api/home/ajax_gettubiao"));
        await(() -> ui.menuDialog, 500);
        assertNull(ui.menuDialog);
    }

    @Test
    public void theMemberReordersDropsAndAddsHomeMenusAndTheHomeShowsTheSavedOrder() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        HomePresenter home = (HomePresenter) activity.mContentUi.fragments[0].mContentUi;
        GridView homeMenus = home.moveLayout.headerContainer.findViewWithTag("home_menu");
        await(() -> homeMenus.getAdapter() != null);
        home.moveLayout.headerContainer.findViewById(R.id.to_menu_edit).performClick();
        // The editor is built from the Intent the home started, so its result can be routed back
        // for that request below.
        Intent edit = nextScreen(activity);
        HomeEditActivity editor = Robolectric.buildActivity(HomeEditActivity.class, edit).setup().get();
        RecyclerView chosen = editor.findViewById(R.id.recyclerViewExist);
        RecyclerView all = editor.findViewById(R.id.recyclerViewAll);
        // await yields the supplier's first non-null value: here, the count once the member's six
        // chosen menus have loaded.
        assertEquals(Integer.valueOf(6), await(() -> chosen.getAdapter().getItemCount() > 0 ? chosen.getAdapter().getItemCount() : null));
        assertEquals(3 + 18, all.getAdapter().getItemCount());

        ((DragListener) chosen.getAdapter()).onItemMoved(null, 0, 3);
        tap(chosen, 2);
        tap(all, 6);
        assertEquals(Arrays.asList("公交充值", "示例医院", "送水服务", "智慧物业", "便民生活", "违章查询"), titles(editor.mContentUi.selectedItems));
        editor.findViewById(R.id.submit).performClick();

        // The editor finishes after the save is answered, so the test waits for that before
        // reading its result code.
        assertTrue(await(editor::isFinishing));
        assertEquals(10001, shadowOf(editor).getResultCode());
        // Robolectric does not deliver activity results by itself; this hands the editor's result
        // to the home as the answer to the edit request.
        shadowOf(activity).receiveResult(edit, 10001, shadowOf(editor).getResultIntent());
        GridView menus = home.moveLayout.headerContainer.findViewWithTag("home_menu");
        // The saved six return in the edited order, with the more-services cell appended as the
        // seventh.
        List<String> saved = Arrays.asList("公交充值", "示例医院", "送水服务", "智慧物业", "便民生活", "违章查询", "更多服务");
        await(() -> menus.getAdapter() != null && saved.equals(menuTitles(menus)));
        assertEquals(saved, menuTitles(menus));
    }

    @Test
    public void savingMenusWithoutAMemberShowsTheRefusalAndKeepsTheEditorOpen() {
        // Clears both the in-memory and the stored profile, so the editor finds no member.
        loggedOut();
        HomeEditActivity editor = Robolectric.buildActivity(HomeEditActivity.class).setup().get();
        RecyclerView chosen = editor.findViewById(R.id.recyclerViewExist);
        await(() -> chosen.getAdapter().getItemCount() > 0);

        editor.findViewById(R.id.submit).performClick();

        // The refusal comes as a toast, and the editor is not finished.
        assertEquals("请先登录", await(ShadowToast::getTextOfLatestToast));
        assertFalse(editor.isFinishing());
    }

    @Test
    public void theHomeShortcutsOpenTheCardThePayCodeAndTheECard() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        View header = ((HomePresenter) activity.mContentUi.fragments[0].mContentUi).moveLayout.headerContainer;
        List<String> opened = new ArrayList<>();
        for (int id : new int[]{R.id.to_card, R.id.to_my_qrbar, R.id.to_ecard}) {
            header.findViewById(id).performClick();
            // getShortClassName drops the package prefix, leaving the leading dot seen in the
            // expected names.
            opened.add(nextScreen(activity).getComponent().getShortClassName());
        }
        assertEquals(Arrays.asList(".activity.UCardInfoActivity", ".activity.CardActivity", ".activity.ECardInfoActivity"), opened);
    }

    /** The home's scan shortcut, and the code that the scanner hands back to the main screen. */
    Intent scan(String code, boolean guest) {
        // The main screen starts with the member; the guest is made only afterwards, so the scan
        // result is handled without one.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        if (guest) {
            loggedOut();
        }
        HomePresenter home = (HomePresenter) activity.mContentUi.fragments[0].mContentUi;
        home.moveLayout.headerContainer.findViewById(R.id.to_scan).performClick();
        Intent scanner = nextScreen(activity);
        assertEquals(ZbarScanActivity.class.getName(), scanner.getComponent().getClassName());
        // Answers the scanner's start request with result code 11001 and the code under the qrcode
        // extra; the screen the main activity opens for it is returned.
        shadowOf(activity).receiveResult(scanner, 11001, new Intent().putExtra("qrcode", code));
        return nextScreen(activity);
    }

    @Test
    public void aScannedPayCodeOpensThePaymentForTheMember() {
        // A pay link scanned by a member opens the payment input with the member's openid and the
        // full code.
        Intent pay = scan("https://pay.example//q?s=SHOP42", false);

        assertEquals(PayInputActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("member_openid_1001", pay.getStringExtra("PAY_USER_OEPN_ID_KEY"));
        assertEquals("https://pay.example//q?s=SHOP42", pay.getStringExtra("PAY_CODE_KEY"));
    }

    @Test
    public void aScannedPayCodeAsksAGuestToLogInAndAScannedAddressOpensTheWebPage() {
        assertEquals(LoginActivity.class.getName(), scan("https://pay.example//q?s=SHOP42", true).getComponent().getClassName());
        // scan replaces activity, and the @After hook stops only the last one, so this screen's
        // banners are stopped here.
        stopBanners(activity.getWindow().getDecorView());

        // Restores the member so the next main screen starts logged in; scan then logs out again,
        // so the address opens the web page for a guest.
        loggedIn();
        Intent web = scan("https://portal.example//notice/7", true);
        assertEquals(WebInfoActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://portal.example//notice/7", web.getStringExtra("url"));
    }

    @Test
    public void newsChannelsListTheChannelsNewsUnderItsBannerAndANewsOpensItsPage() {
        ManagerActivity channels = Robolectric.buildActivity(ManagerActivity.class).setup().get();
        PartsTabFragment tabs = (PartsTabFragment) channels.getSupportFragmentManager().findFragmentByTag("CouponPagerPresenter");
        ViewPager pager = tabs.getView().findViewById(R.id.pager);
        assertEquals(5, pager.getAdapter().getCount());
        assertEquals("今日林都", pager.getAdapter().getPageTitle(1));

        // Channel pages are cached under their position as a string.
        NewsFragment list = (NewsFragment) tabs.fragmentCache.get("0").mContentUi;
        await(() -> list.items.size() > 0);
        assertEquals(3, list.items.size());
        assertEquals("林都冬季旅游节开幕", ((NewsBean) list.items.get(0)).getTitle());
        // Adapter position 0 of a channel list is the banner row, holding one banner.
        MyAdGallery banner = await(() -> list.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(0)).itemView.findViewById(R.id.home_gallery);
        assertEquals(1, banner.getAdapter().getCount());
        NewsFragment next = (NewsFragment) tabs.fragmentCache.get("1").mContentUi;
        // The second channel's first row is awaited too, so its banner exists before the banners
        // in the window are stopped.
        await(() -> next.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(0));
        stopBanners(channels.getWindow().getDecorView());

        // Position 2 is a news row, since row 0 holds the banner; tapping it opens the news detail
        // page.
        await(() -> list.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(2)).itemView.performClick();
        Intent page = nextScreen(channels);
        assertEquals(WebInfoActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://portal.example//wxnews/detail?id=22", page.getStringExtra("url"));
    }

    @Test
    public void theOtherServicesMenuShowsTheirBannerAndLogosWhereSmartBusAndTodayNewsOpenAndAFillerCellNothing() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent opened = tapHomeMenu("便民生活");
        assertEquals(OtherPartActivity.class.getName(), opened.getComponent().getClassName());
        // The services screen is built from the Intent the menu tap started, along with its
        // extras.
        OtherPartActivity services = Robolectric.buildActivity(OtherPartActivity.class, opened).setup().get();
        GridView logos = services.findViewById(R.id.home_menu);
        await(() -> logos.getAdapter() != null);
        stopBanners(services.getWindow().getDecorView());

        assertEquals(6, logos.getAdapter().getCount());
        assertEquals(1, ((MyAdGallery) services.findViewById(R.id.home_gallery)).getAdapter().getCount());

        // Position 5 is a filler cell: tapping it starts nothing, so nextScreen gives null.
        logos.performItemClick(null, 5, 5);
        assertNull(nextScreen(services));
        logos.performItemClick(null, 2, 2);
        assertEquals(WisdomBusActivity.class.getName(), nextScreen(services).getComponent().getClassName());
        logos.performItemClick(null, 3, 3);
        assertEquals(TodayNewsActivity.class.getName(), nextScreen(services).getComponent().getClassName());
    }

    @Test
    public void thePropertyMenuListsTheCompaniesWhereTheMemberSignsOnToTheTabsAndAsksAGuestToLogIn() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Built from the Intent that the home's property menu started.
        EstateMainActivity companies = Robolectric.buildActivity(EstateMainActivity.class, tapHomeMenu("智慧物业")).setup().get();
        RecyclerView list = companies.findViewById(R.id.recycler_view);
        await(() -> list.getAdapter().getItemCount() == 2);
        // An exact 1080 by 1920 measure and layout make the list bind its rows, so a holder for
        // position 1 exists to click.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(1).itemView.performClick();

        // Choosing a company signs on through the server first, so the started tabs screen is
        // awaited.
        Intent tabs = await(() -> nextScreen(companies));
        assertEquals(EstateMainTabActivity.class.getName(), tabs.getComponent().getClassName());
        // The sign-on stores the member's user id and the chosen company id in SpUtil.
        assertEquals("u1001", SpUtil.getInstance().getString("user_id", null));
        assertEquals("wy02", SpUtil.getInstance().getString("company_id", null));
        assertTrue(companies.isFinishing());

        loggedOut();
        assertEquals(LoginActivity.class.getName(), tapHomeMenu("智慧物业").getComponent().getClassName());
    }

    @Test
    public void foundServicesOpenABusinessCircleTheMallAndThePointsMall() {
        AllServiceFragment ui = allServices();
        ui.searchEdit.setText("商");
        ui.searchButton.performClick();
        GridView found = await(() -> ui.menuDialog == null ? null : (GridView) ui.menuDialog.dialog.getWindow().getDecorView().findViewWithTag("home_menu"));

        List<String> opened = new ArrayList<>();
        for (int i = 1; i < 4; i++) {
            found.performItemClick(null, i, i);
            Intent next = nextScreen(activity);
            // Position 1 carries a title extra and the other two carry a managerType extra, so the
            // key read depends on i.
            opened.add(next.getComponent().getShortClassName() + " " + next.getStringExtra(i == 1 ? "title" : "managerType"));
        }
        assertEquals(Arrays.asList(".activity.SubTypesActivity 周边商圈", ".activity.ManagerActivity storeType",
                ".activity.ManagerActivity integralType"), opened);
    }

    /** Taps the home menu of that title on the main screen; the screen it opens. */
    Intent tapHomeMenu(String title) {
        GridView menus = ((HomePresenter) activity.mContentUi.fragments[0].mContentUi).moveLayout.headerContainer.findViewWithTag("home_menu");
        // activity must already be built; the grid gets its adapter once the menus load.
        await(() -> menus.getAdapter() != null);
        // The title must be among the home menus; its index is used as both the click position and
        // the id.
        int position = menuTitles(menus).indexOf(title);
        menus.performItemClick(null, position, position);
        return nextScreen(activity);
    }

    @Test
    public void todaysNewsShowsTheDayWithItsStoriesAndItsMenuLinks() {
        TodayNewsActivity news = Robolectric.buildActivity(TodayNewsActivity.class).setup().get();
        View day = await(() -> news.mContentUi.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(0)).itemView;
        assertEquals("2026-12-09", ((TextView) day.findViewById(R.id.news_time)).getText().toString());
        // Stories are child views of new_content in the day row; the third one maps to article id
        // 2.
        ViewGroup stories = day.findViewById(R.id.new_content);
        assertEquals("冬季供暖服务热线开通", ((TextView) stories.getChildAt(2).findViewById(R.id.item_title)).getText().toString());
        stories.getChildAt(2).performClick();
        Intent story = nextScreen(news);
        assertEquals(TodayNewsDetailsActivity.class.getName(), story.getComponent().getClassName());
        assertEquals("2", story.getStringExtra("aid"));

        ViewGroup tabs = news.findViewById(R.id.tab_content);
        assertEquals("城市", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Tapping the first tab shows its link menu, whose first link opens a web address.
        tabs.getChildAt(0).performClick();
        ViewGroup links = ((ViewGroup) news.findViewById(R.id.tab_menu_content)).getChildAt(0).findViewById(R.id.menu_content);
        links.getChildAt(0).performClick();
        assertEquals("https://portal.example//wxnews/city", nextScreen(news).getStringExtra("url"));
    }

    static void loggedOut() {
        // Both are cleared, because dropping only the static profile would leave the stored row
        // for getProfile to load back.
        MainApplication.setProfile(null);
        DbManager.getInstance().delete(ProfileBean.class);
    }

    /** Taps the add or delete button of a tile once the grid has laid it out. */
    void tap(RecyclerView grid, int position) {
        // Waits until the grid has laid out a holder at that position, then clicks the tile's btn.
        await(() -> grid.findViewHolderForAdapterPosition(position)).itemView.findViewById(R.id.btn).performClick();
    }

    static List<String> titles(List<Item2> items) {
        List<String> out = new ArrayList<>();
        for (Item2 item : items) {
            out.add(item.title);
        }
        return out;
    }

    /**
     * Each adapter item is read as an ImgLogBean, and its menu title is collected in grid order.
     */
    static List<String> menuTitles(GridView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            out.add(((ImgLogBean) grid.getAdapter().getItem(i)).getMenu_title());
        }
        return out;
    }

    /** The chosen section's name is drawn larger than the others. */
    List<Float> sectionTextSizes(RecyclerView sections) {
        // Waits until pending adapter updates are applied and row 2 is bound, so the sizes reflect
        // the last click.
        await(() -> !sections.hasPendingAdapterUpdates() && sections.findViewHolderForAdapterPosition(2) != null);
        List<Float> out = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            TextView name = sections.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.item_menu_title);
            // getTextSize is in pixels; dividing by scaledDensity gives sp, so 28px at a
            // scaledDensity of 2 reads as 14.
            out.add(name.getTextSize() / name.getResources().getDisplayMetrics().scaledDensity);
        }
        return out;
    }
}
