/*
 * Works the house screens. UserPropertyActivity lists the bound houses and, depending on its TYPE
 * extra, either opens a screen for the chosen house or returns that house as a result.
 * PropertyAddActivity binds or moves a house through community, building, unit and room pickers.
 * PropertyManagementActivity sets the default house and deletes houses, and
 * PropertyAddressActivity lists the communities of a city chosen in EstateCityIndexActivity.
 * Robolectric does not run a called activity by itself, so results between screens are passed by
 * hand with receiveResult, and changes are checked in the houses array of the shared state.
 */
package com.dortanor.estate.user;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortanor.estate.R;
import com.dortanor.estate.model.bean.user.UserPropertyAddressItemBean;
import com.dortanor.estate.model.bean.user.UserPropertyItemBean;
import com.dortanor.estate.module.common.activity.EstateCityIndexActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentIndexActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPreActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentPreManagementActivity;
import com.dortanor.estate.module.user.activity.PropertyAddActivity;
import com.dortanor.estate.module.user.activity.PropertyAddressActivity;
import com.dortanor.estate.module.user.activity.PropertyManagementActivity;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.dortanor.estate.property.EstateTestSupport;
import com.google.gson.JsonElement;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My houses, binding and editing one, managing them, community and city. */
@RunWith(RobolectricTestRunner.class)
public class HouseTest extends EstateTestSupport {

    /**
     * Starts type with the house-list mode in the TYPE extra; these tests use 8193 to 8196 and -1.
     */
    private <T extends Activity> T open(Class<T> type, int houseType) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("TYPE", houseType));
    }

    /**
     * Returns the CellName of each house in state order, for example [101, 301] before any change.
     */
    private List<String> houseNames() {
        List<String> out = new ArrayList<>();
        for (JsonElement h : state().getAsJsonArray("houses")) {
            out.add(h.getAsJsonObject().get("CellName").getAsString());
        }
        return out;
    }

    /**
     * With TYPE 8193, tapping the second house, C301, opens its unpaid-fee list with that house
     * parcelled as BEAN.
     */
    @Test
    public void myHousesListAndAChosenOneOpensItsFees() {
        UserPropertyActivity a = open(UserPropertyActivity.class, 8193);
        View list = a.findViewById(R.id.recycler_view);
        await(() -> views(list, R.id.address).size() == 2);
        ((View) views(list, R.id.name).get(1).getParent()).performClick();
        Intent fees = shadowOf(a).getNextStartedActivity();
        assertEquals(EstatePaymentIndexActivity.class.getName(), fees.getComponent().getClassName());
        assertEquals("C301", ((UserPropertyItemBean) fees.getParcelableExtra("BEAN")).CellId);
    }

    /**
     * Types 8194, 8195 and 8196 each open a fresh list, and tapping the first house must open, in
     * turn, prepaying, the add screen and the prepaid statement. The expected screen is picked by
     * indexing screens with type - 8194.
     */
    @Test
    public void eachOtherTypeOpensItsScreenForTheChosenHouse() {
        Class<?>[] screens = {EstatePaymentPreActivity.class, PropertyAddActivity.class, EstatePaymentPreManagementActivity.class};
        for (int type = 8194; type <= 8196; type++) {
            UserPropertyActivity a = open(UserPropertyActivity.class, type);
            View list = a.findViewById(R.id.recycler_view);
            await(() -> views(list, R.id.address).size() == 2);
            ((View) views(list, R.id.name).get(0).getParent()).performClick();
            assertEquals(screens[type - 8194].getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        }
    }

    /**
     * TYPE -1 makes the list a picker. Tapping the first house finishes the list with RESULT_OK
     * and returns that house, ZFID Z1, under HOUSING_INFO.
     */
    @Test
    public void aPickerCallerGetsTheChosenHouseBack() {
        UserPropertyActivity a = open(UserPropertyActivity.class, -1);
        View list = a.findViewById(R.id.recycler_view);
        await(() -> views(list, R.id.address).size() == 2);
        ((View) views(list, R.id.name).get(0).getParent()).performClick();
        assertTrue(a.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("Z1", ((UserPropertyItemBean) shadowOf(a).getResultIntent().getParcelableExtra("HOUSING_INFO")).ZFID);
    }

    /**
     * The community comes back as a result with bsId X1. Each later picker lists what the previous
     * choice loads, so settle runs between choices. The first owner name is refused with the
     * mismatch toast and nothing is bound, leaving two houses. The second name binds room 103,
     * which is added after the existing two, and the screen still shows the chosen community,
     * building and unit.
     */
    @Test
    public void aRoomIsBoundOnceItsOwnersNameMatches() {
        PropertyAddActivity a = start(PropertyAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), PropertyAddActivity.class));
        a.findViewById(R.id.property_community).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(PropertyAddressActivity.class.getName(), pick.getComponent().getClassName());
        UserPropertyAddressItemBean community = new UserPropertyAddressItemBean();
        community.bsId = "X1";
        community.bsName = "阳光花园";
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("HOUSING_INFO", community));
        settle();
        a.findViewById(R.id.property_building).performClick();
        choose("1号楼");
        settle();
        a.findViewById(R.id.property_unit).performClick();
        choose("1单元");
        settle();
        a.findViewById(R.id.property_room).performClick();
        choose("103");
        settle();
        ((EditText) a.findViewById(R.id.property_owner_name)).setText("张三");
        a.findViewById(R.id.property_submit).performClick();
        await(() -> "业主姓名与房屋登记不符".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, houseNames().size());
        ((EditText) a.findViewById(R.id.property_owner_name)).setText("王五");
        a.findViewById(R.id.property_submit).performClick();
        await(a::isFinishing);
        assertEquals("[101, 301, 103]", houseNames().toString());
        assertEquals("阳光花园1号楼1单元", ((TextView) a.findViewById(R.id.property_community)).getText() + "" + ((TextView) a.findViewById(R.id.property_building)).getText() + ((TextView) a.findViewById(R.id.property_unit)).getText());
    }

    /**
     * Opening the add screen with house C101 edits that house. Picking room 102 and submitting
     * replaces 101 in place, giving [102, 301], and the moved house, now cell C102, keeps ZFID Z1.
     */
    @Test
    public void aBoundHouseIsMovedToAnotherRoom() {
        PropertyAddActivity a = start(PropertyAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), PropertyAddActivity.class)
                .putExtra("HOUSING_INFO", house("C101")));
        settle();
        // The rooms reach the screen after their request is logged: tap until their list opens.
        await(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing()
                || !a.findViewById(R.id.property_room).performClick());
        choose("102");
        settle();
        a.findViewById(R.id.property_submit).performClick();
        await(a::isFinishing);
        assertEquals("[102, 301]", houseNames().toString());
        assertEquals("C102", house("C102").CellId);
        assertEquals("Z1", house("C102").ZFID);
    }

    /**
     * Submitting with only an owner name shows the room-empty toast. The server log stays empty,
     * so the screen made no request at all.
     */
    @Test
    public void aRoomWithNothingChosenIsNotSent() {
        PropertyAddActivity a = start(PropertyAddActivity.class, new Intent(RuntimeEnvironment.getApplication(), PropertyAddActivity.class));
        ((EditText) a.findViewById(R.id.property_owner_name)).setText("张三");
        a.findViewById(R.id.property_submit).performClick();
        assertEquals(a.getString(R.string.estate_property_room_empty), ShadowToast.getTextOfLatestToast());
        assertTrue(server.log.isEmpty());
    }

    /**
     * The manage menu item on the house list starts the management screen. There the first house
     * starts as the default. Tapping the second house's check makes it the default and reloads the
     * list, which is the third GetUserFcListContainBind request. Deleting the first house needs
     * the confirming dialog's positive button, after which only 301 remains, both in state and on
     * screen.
     */
    @Test
    public void housesAreManagedFromTheListsMenuAndDeletedAfterConfirming() {
        UserPropertyActivity houses = open(UserPropertyActivity.class, 8195);
        shadowOf(houses).clickMenuItem(R.id.action_manage);
        assertEquals(PropertyManagementActivity.class.getName(), shadowOf(houses).getNextStartedActivity().getComponent().getClassName());
        PropertyManagementActivity a = start(PropertyManagementActivity.class, new Intent(RuntimeEnvironment.getApplication(), PropertyManagementActivity.class));
        View list = a.findViewById(R.id.recycler_view);
        await(() -> views(list, R.id.del_btn).size() == 2);
        assertEquals(true, ((android.widget.Checkable) views(list, R.id.cb).get(0)).isChecked());
        views(list, R.id.cb).get(1).performClick();
        // Setting the default reloads the list; wait for it before deleting.
        android.support.v4.widget.SwipeRefreshLayout refresh = a.findViewById(R.id.swipe_refresh_layout);
        await(() -> server.log.stream().filter(p -> p.endsWith("GetUserFcListContainBind")).count() == 3 && !refresh.isRefreshing());
        await(() -> ((android.widget.Checkable) views(list, R.id.cb).get(1)).isChecked());
        assertEquals(false, ((android.widget.Checkable) views(list, R.id.cb).get(0)).isChecked());
        views(list, R.id.del_btn).get(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> houseNames().size() == 1);
        await(() -> views(list, R.id.del_btn).size() == 1);
        assertEquals("[301]", houseNames().toString());
    }

    /**
     * For city id 1 the list shows a single community. The city menu asks EstateCityIndexActivity
     * for a result, and tapping the 上海市 row there sets that screen's result, which is then handed
     * back by hand. The list reloads with that city's communities, and tapping the first one
     * returns bsId X2.
     */
    @Test
    public void aCommunityIsPickedFromTheChosenCity() {
        PropertyAddressActivity a = start(PropertyAddressActivity.class, new Intent(RuntimeEnvironment.getApplication(), PropertyAddressActivity.class)
                .putExtra("CITY_NAME", "北京市").putExtra("CITY_ID", 1));
        View list = a.findViewById(R.id.recycler_view);
        await(() -> texts(list, R.id.content).contains("阳光花园"));
        assertEquals(1, views(list, R.id.content).size());
        shadowOf(a).clickMenuItem(R.id.action_city);
        Intent cityPick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(EstateCityIndexActivity.class.getName(), cityPick.getComponent().getClassName());
        EstateCityIndexActivity cities = start(EstateCityIndexActivity.class, cityPick);
        View cityList = cities.findViewById(R.id.recycler_view);
        await(() -> texts(cityList, R.id.content).contains("上海市"));
        ((View) views(cityList, R.id.content).get(texts(cityList, R.id.content).indexOf("上海市")).getParent()).performClick();
        shadowOf(a).receiveResult(cityPick, Activity.RESULT_OK, shadowOf(cities).getResultIntent());
        await(() -> texts(list, R.id.content).contains("翠湖苑"));
        ((View) views(list, R.id.content).get(0).getParent()).performClick();
        assertEquals("X2", ((UserPropertyAddressItemBean) shadowOf(a).getResultIntent().getParcelableExtra("HOUSING_INFO")).bsId);
    }
}
