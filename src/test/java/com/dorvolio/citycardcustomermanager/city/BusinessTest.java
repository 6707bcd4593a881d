/*
 * Drives the city business screens under Robolectric using the helpers inherited from CardTest: a
 * trade area and its shop list, the finance and medical circles, an industry's list with its order
 * and type tabs, the circle's search, and a shop's detail with its call and map buttons. Each
 * opener builds an activity and stores it in screen, and the overridden await stops that screen's
 * banners each time before it checks the caller's condition. The device position is written to
 * preferences before each test, and the distances, shop orders and map addresses asserted here
 * follow from it. Lists are read through listOf and titles, which take the first fragment's list
 * UI and join its shop titles.
 */
package com.dorvolio.citycardcustomermanager.city;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.BusinessDetailsActivity;
import com.dorvolio.citycardcustomermanager.activity.BusinessSubTypeManagerActivity;
import com.dorvolio.citycardcustomermanager.activity.ManagerActivity;
import com.dorvolio.citycardcustomermanager.activity.SubTypesActivity;
import com.dorvolio.citycardcustomermanager.callback.SignConfig;
import com.dorvolio.citycardcustomermanager.card.CardTest;
import com.dorvolio.citycardcustomermanager.response.BusinessResponse;
import com.dorvolio.citycardcustomermanager.response.BusinessSubTypeResponse;
import com.dorvolio.citycardcustomermanager.response.SubHomeResponse;
import com.hospital.activity.HomeActivity;
import com.library.StickHeaderViewPager;
import com.ralletor.data.PreferenceHelper;
import com.ralletor.fragment.BaseContentFragment;
import com.ralletor.ui.BaseListUI;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.function.Supplier;

import detail.tabs.FragmentFactory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BusinessTest extends CardTest {

    /**
     * Stores the position as strings before each test, latitude 40.8400 and longitude 111.7500;
     * the nearest-first orders, the shown distances and the from-point of the web map address
     * asserted below all depend on these two values.
     */
    @Before
    public void standInTheCityCentre() {
        PreferenceHelper.putString("latitude", "40.8400");
        PreferenceHelper.putString("longitude", "111.7500");
    }

    /** The screen under test; its banners are stopped on every turn of a wait (their fling never ends on the paused clock). */
    FragmentActivity screen;

    /**
     * screen stays null until an opener assigns it, so a wait that runs before any screen exists
     * skips the banners and only evaluates the condition.
     */
    @Override
    protected <T> T await(Supplier<T> until) {
        return super.await(() -> {
            if (screen != null) {
                stopBanners(screen.getWindow().getDecorView());
            }
            return until.get();
        });
    }

    static BaseListUI listOf(FragmentActivity activity) {
        // Expects the first fragment to be a BaseContentFragment whose content UI is a BaseListUI;
        // any other layout fails with a ClassCastException, and an activity with no fragments
        // fails on get(0).
        BaseContentFragment page = (BaseContentFragment) activity.getSupportFragmentManager().getFragments().get(0);
        return (BaseListUI) page.mContentUi;
    }

    /** The titles of the shops that the list holds, in order. */
    static String titles(BaseListUI list) {
        StringBuilder out = new StringBuilder();
        // Items that have not loaded yet are read as an empty list, so the result is an empty
        // string rather than an exception; each item is cast to BusinessItemBean.
        for (Object shop : list.items == null ? Collections.emptyList() : list.items) {
            // The comma goes before every title except the first, so two shops give "A,B" with no
            // trailing comma.
            out.append(out.length() > 0 ? "," : "").append(((BusinessResponse.BusinessItemBean) shop).getTitle());
        }
        return out.toString();
    }

    /** The titles once the list begins with the given ones. */
    String titles(BaseListUI list, String first) {
        // The supplier answers null until the joined titles start with first, so the wait
        // continues while the list is empty or still in an earlier order; the value passed back is
        // the whole joined list, which lets callers assert the full order.
        return await(() -> titles(list).startsWith(first) ? titles(list) : null);
    }

    SubTypesActivity openCircle() {
        return openCircle("商圈", "");
    }

    SubTypesActivity openCircle(String title, String kind) {
        // type is fixed at "1" for every circle; title and subtypemanagerType pick the circle,
        // with an empty kind for the trade area and "financial" or "medical" for the others.
        Intent intent = new Intent().putExtra("type", "1").putExtra("title", title).putExtra("subtypemanagerType", kind);
        SubTypesActivity activity = Robolectric.buildActivity(SubTypesActivity.class, intent).setup().get();
        screen = activity;
        return activity;
    }

    @Test
    public void theTradeAreaShowsItsIndustriesAndTheShopsNearestFirst() {
        SubTypesActivity activity = openCircle();
        BaseListUI list = listOf(activity);
        // Four shops in distance order from the stored position; waiting on the first title keeps
        // the assertion from reading a half-loaded list.
        assertEquals("快乐快餐,老城火锅,美丽沙龙,星光城影院", titles(list, "快乐快餐"));
        assertEquals("曝光量: 12.5万次 \u00a0\u00a0\u00a0已入驻: 4家", ((TextView) activity.findViewById(R.id.sub_type_info)).getText().toString());
        View industries = activity.findViewById(R.id.types_adgallery);
        assertEquals("休闲娱乐", ((TextView) industries.findViewWithTag("text_2")).getText().toString());

        // Tapping the gallery cell tagged layout_1 starts the industry screen, and the circle's
        // title travels with it as cName.
        industries.findViewWithTag("layout_1").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessSubTypeManagerActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("商圈", next.getStringExtra("cName"));
    }

    @Test
    public void theFinanceCircleShowsItsIndustryLogosAndBanks() {
        SubTypesActivity activity = openCircle("金融保险", "financial");
        BaseListUI list = listOf(activity);
        assertEquals("城市银行新城支行,安心保险", titles(list, "城市银行"));
        // The industry icons exist only after loading, so the test waits until findViewById
        // returns icon_2 instead of reading it at once.
        View insurance = await(() -> activity.findViewById(R.id.icon_2));
        insurance.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        // The tapped industry is passed whole as a serializable item, and the circle's kind is
        // forwarded along with it.
        assertEquals("保险", ((SubHomeResponse.DataBean.IndustryBean) next.getSerializableExtra("item")).getIndustry_name());
        assertEquals("financial", next.getStringExtra("subtypemanagerType"));
    }

    @Test
    public void aBankRowOfTheFinanceCircleShowsItsPictureAndOpensTheBank() {
        SubTypesActivity activity = openCircle("金融保险", "financial");
        titles(listOf(activity), "城市银行");
        RecyclerView list = listOf(activity).recyclerView.mRecyclerView;
        // A RecyclerView creates its row views only during layout, so the list is measured and
        // laid out at 1080 by 8000 pixels, tall enough for both rows; without this the holder
        // lookup below finds nothing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        // Adapter position 1 holds the first shop, as the asserted title shows, so position 0 is
        // not a shop row.
        View bank = list.findViewHolderForAdapterPosition(1).itemView;
        assertTrue(bank.findViewById(R.id.item_icon).isShown());
        bank.performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BusinessDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The detail screen receives the whole item bean under the shop_id key, not an id string.
        assertEquals("城市银行新城支行", ((BusinessResponse.BusinessItemBean) next.getSerializableExtra("shop_id")).getTitle());
    }

    @Test
    public void aHospitalOfTheMedicalCircleOpensTheHospitalModuleWithItsKey() {
        SubTypesActivity activity = openCircle("医疗服务", "medical");
        BaseListUI list = listOf(activity);
        titles(list, "市第一医院");
        // There is no manual layout here; the wait polls until position 1 has a holder and then
        // taps its row.
        await(() -> list.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(1)).itemView.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        // The tap sets the static SignConfig.signKey, which the test reads straight after the
        // click.
        assertEquals("s4007", SignConfig.signKey);
    }

    /**
     * Builds the industry screen as a tap in the trade area's gallery would, with a hand-made
     * IndustryBean for the food industry and an empty circle kind.
     */
    BusinessSubTypeManagerActivity openFood() {
        SubHomeResponse.DataBean.IndustryBean food = new SubHomeResponse.DataBean.IndustryBean();
        food.industry_id = "11";
        food.industry_name = "美食";
        Intent intent = new Intent().putExtra("item", food).putExtra("cName", "商圈").putExtra("subtypemanagerType", "");
        BusinessSubTypeManagerActivity activity = Robolectric.buildActivity(BusinessSubTypeManagerActivity.class, intent).setup().get();
        screen = activity;
        return activity;
    }

    @Test
    public void anIndustryListsTheShopsOfItsSubIndustriesAndSortsThemNearestFirst() {
        BusinessSubTypeManagerActivity activity = openFood();
        BaseListUI list = listOf(activity);
        // Before any sorting the two food shops come in the default order, with the hot pot shop
        // first.
        assertEquals("老城火锅,快乐快餐", titles(list, "老城火锅,快乐快餐"));

        // The order tab fills store_type_content with options; item position 1 is the
        // nearest-first option, and its label then replaces the tab's text.
        activity.findViewById(R.id.store_choise_order_content).performClick();
        ListView orders = activity.findViewById(R.id.store_type_content);
        orders.performItemClick(null, 1, 1);
        assertEquals("离我最近", ((TextView) activity.findViewById(R.id.store_choise_order)).getText().toString());
        // After sorting, the fast-food shop moves to the front, so the wait targets its title
        // rather than the earlier order.
        assertEquals("快乐快餐,老城火锅", titles(list, "快乐快餐"));
        View nearest = await(() -> list.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(1)).itemView;
        // The nearest row gives its distance in metres, 139m, while the detail screen gives the
        // hot pot shop's distance in kilometres.
        assertEquals("139m", ((TextView) nearest.findViewById(R.id.item_distance)).getText().toString());
    }

    @Test
    public void theTypeTabOfAnIndustryOpensTheCirclesIndustries() {
        BusinessSubTypeManagerActivity activity = openFood();
        titles(listOf(activity), "老城火锅,快乐快餐");

        // The type tab reuses the same store_type_content ListView that the order tab filled, now
        // with three industry entries.
        activity.findViewById(R.id.store_choise_type_content).performClick();
        ListView types = activity.findViewById(R.id.store_type_content);
        assertTrue(activity.findViewById(R.id.store_content).isShown());
        assertEquals(3, types.getAdapter().getCount());
        // Entry 1 is the same industry the trade area's gallery shows under text_2, which shows
        // that the tab lists the circle's industries.
        assertEquals("休闲娱乐", ((BusinessSubTypeResponse.DataBean.IndustryListBean) types.getAdapter().getItem(1)).industry_name);
    }

    @Test
    public void theCirclesSearchFindsItsShopsByKeyword() {
        SubTypesActivity circle = openCircle();
        titles(listOf(circle), "快乐快餐");
        // The button only starts an intent; the search screen is built from that intent here,
        // since Robolectric records started activities without launching them.
        circle.findViewById(R.id.sub_type_search_btn).performClick();
        Intent next = shadowOf(circle).getNextStartedActivity();
        ManagerActivity activity = Robolectric.buildActivity(ManagerActivity.class, next).setup().get();
        screen = activity;
        activity.findViewById(R.id.search_btn).performClick();
        assertEquals("请输入关键字", ShadowToast.getTextOfLatestToast());

        // the search screen's list loads a first page on its own (all the circle's shops); let it land first
        await(() -> listOf(activity).items);
        ((TextView) activity.findViewById(R.id.search_text)).setText("城");
        activity.findViewById(R.id.search_btn).performClick();
        // The keyword is one character found in two titles, so only those two shops remain, in the
        // same order they had on the circle.
        assertEquals("老城火锅,星光城影院", titles(listOf(activity), "老城火锅"));
        // Each searched term is saved to this preference between # marks, giving "#城#" after a
        // single search.
        assertEquals("#城#", PreferenceHelper.getString("search_history_tagbusiness"));
    }

    /** Opens the shop detail from the first food shop's row, as a tap on it does. */
    BusinessDetailsActivity openHotPot() {
        BusinessSubTypeManagerActivity industry = openFood();
        BaseListUI list = listOf(industry);
        titles(list, "老城火锅");
        // With the default order, the row at adapter position 1 is the hot pot shop.
        await(() -> list.recyclerView.mRecyclerView.findViewHolderForAdapterPosition(1)).itemView.performClick();
        Intent next = shadowOf(industry).getNextStartedActivity();
        BusinessDetailsActivity activity = Robolectric.buildActivity(BusinessDetailsActivity.class, next).setup().get();
        screen = activity;
        return activity;
    }

    @Test
    public void aShopShowsItsDetailsTabsAndReviews() {
        BusinessDetailsActivity activity = openHotPot();
        TextView name = activity.findViewById(R.id.business_name);
        // The name is filled in once the detail loads; the supplier answers null while the text is
        // still empty.
        assertEquals("老城火锅", await(() -> name.getText().length() > 0 ? name.getText().toString() : null));
        assertEquals("营业时间：09:00-21:00", ((TextView) activity.findViewById(R.id.business_time)).getText().toString());
        assertEquals("浏览：101", ((TextView) activity.findViewById(R.id.business_look)).getText().toString());
        // The detail gives the distance in kilometres with two decimals, 1.39 for this shop.
        assertEquals("距离1.39千米", ((TextView) activity.findViewById(R.id.business_distance)).getText().toString());
        ViewPager tabs = ((StickHeaderViewPager) activity.findViewById(R.id.shvp_content)).getViewPager();
        assertEquals(3, tabs.getAdapter().getCount());
        assertEquals("评论", tabs.getAdapter().getPageTitle(2).toString());
        // getItem(2) is cast to ShopFragment to reach rows, the layout that receives one child
        // view per review.
        LinearLayout reviews = ((FragmentFactory.ShopFragment) ((FragmentPagerAdapter) tabs.getAdapter()).getItem(2)).rows;
        await(() -> reviews.getChildCount() == 2);
        assertEquals("人有点多", ((TextView) reviews.getChildAt(0).findViewById(R.id.comment_user_message)).getText().toString());
        assertEquals("张三", ((TextView) reviews.getChildAt(1).findViewById(R.id.comment_user_name)).getText().toString());
    }

    @Test
    public void theCallAndMapButtonsHandTheShopToTheDialerAndAMapApp() {
        BusinessDetailsActivity activity = openHotPot();
        TextView name = activity.findViewById(R.id.business_name);
        // The buttons act on the loaded shop data, so the test waits for the name first.
        await(() -> name.getText().length() > 0);
        activity.findViewById(R.id.business_phone).performClick();
        Intent dial = shadowOf(activity).getNextStartedActivity();
        // The call button hands the number to the dialer with ACTION_DIAL and a tel: URI rather
        // than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:04710004001", dial.getDataString());

        // no map app: the web map, from here to the shop
        activity.findViewById(R.id.address_pos).performClick();
        // With no map app installed, tapping the address shows a failure toast and then opens the
        // web map.
        assertEquals("地图调用失败", ShadowToast.getTextOfLatestToast());
        // The web map address puts longitude first: from=111.7500,40.8400 is the stored position,
        // and to=111.7600,40.8500 is the shop.
        assertTrue(shadowOf(activity).getNextStartedActivity().getDataString()
                .startsWith("http://uri.amap.com/navigation?from=111.7500,40.8400,当前位置&to=111.7600,40.8500,"));

        PackageInfo baidu = new PackageInfo();
        baidu.packageName = "com.baidu.BaiduMap";
        // Registering a package under that name in the shadow package manager makes the same tap
        // target that map app.
        shadowOf(activity.getPackageManager()).installPackage(baidu);
        activity.findViewById(R.id.address_pos).performClick();
        Intent map = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", map.getPackage());
        // This URI puts latitude first, so the shop appears as 40.8500,111.7600, the reverse of
        // the web map's order.
        assertTrue(map.getDataString().startsWith("baidumap://map/direction?destination=latlng:40.8500,111.7600"));
    }
}
