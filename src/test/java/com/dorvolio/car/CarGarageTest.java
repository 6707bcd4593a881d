/*
 * Drives the car module's screens in Robolectric against the server that CarTestSupport starts for
 * member 1001, and checks both what the screens show and what the server's car data holds
 * afterwards. Each test logs in or builds a bare host activity, takes the Intent that
 * CarNavManager started from that host's shadow, and builds the target activity from it. Network
 * answers reach the main looper later, so every read that depends on one goes through await. Form
 * tests reach widgets through the CarAddUi held in the activity's mContentUi. Stored results are
 * read back with find over the member's lists in the server data.
 */
package com.dorvolio.car;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvolio.car.activity.CarAddActivity;
import com.dorvolio.car.activity.CarLicenseActivity;
import com.dorvolio.car.activity.CarLincenseInfoActivity;
import com.dorvolio.car.activity.CarMainActivity;
import com.dorvolio.car.activity.CarModelActivity;
import com.dorvolio.car.activity.CarNavManager;
import com.dorvolio.car.actor.item.CarListResponse2;
import com.dorvolio.car.c.page.CarAddUi;
import com.dorvolio.car.adapter.CarListAdapter;
import com.dorvolio.car.c.page.CarMainPage;
import com.dorvolio.car.fragment.CarListFragment;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My cars, add / edit / delete a car, brand and model, driving licence. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h1600dp")
public class CarGarageTest extends CarTestSupport {

    /**
     * Builds the add or edit form from the started Intent and waits until both the car-type and
     * inspection-cycle texts are filled, so callers never touch fields while the form is still
     * loading.
     */
    private CarAddUi openForm(Activity host, Intent intent) {
        CarAddActivity add = start(CarAddActivity.class, intent);
        CarAddUi ui = (CarAddUi) add.mContentUi;
        await(() -> ui.carTypeText.length() > 0 && ui.checkCycleText.length() > 0);
        return ui;
    }

    /**
     * The form's context is its CarAddActivity, so a test can reach the finishing state and result
     * code from the UI object alone.
     */
    private CarAddActivity activity(CarAddUi ui) {
        return (CarAddActivity) ui.context;
    }

    @Test
    public void myCarsListsTheMembersCarsWithWhatEachMayDo() {
        // Page 1 of the main page holds the car list; member 1001's data gives three rows, the
        // first offering a booking and the third already booked.
        CarMainActivity main = login().get();
        ((CarMainPage) main.mContentUi).selectPage(1);
        View root = main.getWindow().getDecorView();
        // The rows come from an HTTP answer, so the count is awaited first; views collects only
        // shown views, so a row outside the window would not count.
        await(() -> views(root, R.id.car_item).size() == 3);
        List<View> rows = views(root, R.id.car_item);
        assertEquals("立即预约", ((TextView) rows.get(0).findViewById(R.id.tv_car_check_status)).getText().toString());
        assertEquals("已预约", ((TextView) rows.get(2).findViewById(R.id.tv_car_check_status)).getText().toString());
        // Tapping the second row opens the edit form for that car, with its id passed as the carid
        // string extra.
        rows.get(1).performClick();
        Intent edit = shadowOf(main).getNextStartedActivity();
        assertEquals(CarAddActivity.class.getName(), edit.getComponent().getClassName());
        assertEquals("2", edit.getStringExtra("carid"));
    }

    @Test
    public void aNewCarIsAddedWithItsNextInspectionDate() {
        CarMainActivity main = login().get();
        // Without a car id, CarNavManager opens the form in add mode.
        CarNavManager.toAddCarAdd(main);
        CarAddUi ui = openForm(main, shadowOf(main).getNextStartedActivity());
        // The car type is already filled before any input.
        assertEquals("小型汽车", ui.carTypeText.getText().toString());
        ui.plateNumberEdit.setText("d12345");
        ui.registerDateText.setText("2022-03-01");
        // Checking vid_2 marks the car as having had an accident, which the server stores as
        // accident 1 and which changes the next-inspection message; the message is recomputed
        // after the change, hence the wait.
        ui.accidentGroup.check(R.id.vid_2);
        await(() -> ui.nextCheckMsgText.getText().toString().contains("事故"));
        // The date is checked by length only: a value in the same form as 2022-03-01 has 10
        // characters.
        assertEquals(10, ui.nextCheckDateText.length());
        ui.ownerEdit.setText("王五");
        ui.phoneEdit.setText("13900000002");
        // Submitting sends the car and, once the server accepts it, finishes the form with result
        // code 10001.
        ui.submitButton.performClick();
        await(() -> activity(ui).isFinishing());
        assertEquals(10001, shadowOf(activity(ui)).getResultCode());
        // The plate was typed in lower case without a province, yet it is stored in upper case
        // behind the form's province character, so the lookup uses that full value.
        JsonObject car = find("cars", "carlicenseplatenumber", "浙D12345");
        assertEquals("王五", car.get("carowner").getAsString());
        assertEquals(1, car.get("accident").getAsInt());
    }

    @Test
    public void anEmptyPlateIsRefusedBeforeAnythingIsSent() {
        CarMainActivity main = login().get();
        CarNavManager.toAddCarAdd(main);
        CarAddUi ui = openForm(main, shadowOf(main).getNextStartedActivity());
        // With an empty plate, submit stops at the client check: the toast appears without a wait,
        // and the server log holds no addCar request.
        ui.submitButton.performClick();
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
        assertFalse(server.log.contains("api/car/addCar"));
    }

    @Test
    public void aCarIsEditedAndDeleted() {
        CarMainActivity main = login().get();
        // Passing car id 2 opens the form in edit mode, which loads that car and labels the submit
        // button 保存.
        CarNavManager.toAddCarAdd(main, "2");
        CarAddUi ui = openForm(main, shadowOf(main).getNextStartedActivity());
        // The plate field is filled from the server's copy of car 2 without its province
        // character; waiting for it makes sure the loaded values cannot overwrite the owner typed
        // next.
        await(() -> "B67890".contentEquals(ui.plateNumberEdit.getText()));
        assertEquals("保存", ui.submitButton.getText().toString());
        ui.ownerEdit.setText("李四");
        ui.submitButton.performClick();
        await(() -> activity(ui).isFinishing());
        assertEquals("李四", find("cars", "carid", "2").get("carowner").getAsString());

        // A fresh form is opened for the delete step because the first one has finished.
        CarNavManager.toAddCarAdd(main, "2");
        CarAddUi again = openForm(main, shadowOf(main).getNextStartedActivity());
        // Delete asks for confirmation in a dialog; clickDialog taps its button by label and idles
        // the looper for a second so the request goes out.
        again.deleteButton.performClick();
        clickDialog("确定");
        await(() -> activity(again).isFinishing());
        assertNull(find("cars", "carid", "2"));
    }

    @Test
    public void aCarWithAnOpenBookingIsNotDeleted() {
        CarMainActivity main = login().get();
        // The server refuses to delete car 3, which has an open booking, so the form shows a
        // failure toast and the car stays in the data.
        CarNavManager.toAddCarAdd(main, "3");
        CarAddUi ui = openForm(main, shadowOf(main).getNextStartedActivity());
        ui.deleteButton.performClick();
        clickDialog("确定");
        await(() -> "删除失败".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(find("cars", "carid", "3"));
    }

    @Test
    public void brandThenModelIsPickedFromTheIndexedLists() {
        // The model picker needs no login, so a bare Activity serves as the host that starts it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CarNavManager.toCarModel(host);
        CarModelActivity models = start(CarModelActivity.class, shadowOf(host).getNextStartedActivity());
        ListView brands = models.findViewById(R.id.lv_search);
        // The adapter stays null until the server's five brands are bound.
        await(() -> brands.getAdapter() != null && brands.getAdapter().getCount() == 5);
        // Expected order of the grouped index list; item 2 must also carry the section label B.
        String[] order = {"奥迪", "宝马", "比亚迪", "大众", "Smart"};
        for (int i = 0; i < order.length; i++) {
            assertEquals(order[i], ((CarListResponse2.CarCategory) brands.getAdapter().getItem(i)).getName());
        }
        assertEquals("B", ((CarListResponse2.CarCategory) brands.getAdapter().getItem(2)).getLabel());
        // Clicking position 1 (the second brand) opens its series list; with a null view, the
        // click only reaches the item-click listener.
        brands.performItemClick(null, 1, 1);
        ListView series = models.findViewById(R.id.lv_search_level2);
        await(() -> series.getVisibility() == View.VISIBLE && series.getAdapter().getCount() == 2);
        // Picking a series closes the picker at once, with result code 1001 and the chosen entry
        // (id 212) as the Serializable item extra; the immediate asserts show that this step needs
        // no wait.
        series.performItemClick(null, 1, 1);
        assertTrue(models.isFinishing());
        assertEquals(1001, shadowOf(models).getResultCode());
        CarListResponse2.CarCategory model = (CarListResponse2.CarCategory) shadowOf(models).getResultIntent().getSerializableExtra("item");
        assertEquals("212", model.getId());
    }

    @Test
    public void brandsOpenedAgainFromTheCacheAreListedOnce() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        CarNavManager.toCarModel(host);
        Intent open = shadowOf(host).getNextStartedActivity();
        // The first open fills the cache that the second open reads.
        ListView first = start(CarModelActivity.class, open).findViewById(R.id.lv_search);
        await(() -> first.getAdapter() != null && first.getAdapter().getCount() == 5);
        // created only, so the looper has not yet run the network answer: the list shows the cache
        ListView brands = Robolectric.buildActivity(CarModelActivity.class, open).create().get().findViewById(R.id.lv_search);
        // Keeps the adapter bound from the cache, so the wait can tell when the network answer
        // replaces it.
        ListAdapter cached = brands.getAdapter();
        await(() -> brands.getAdapter() != cached);
        // Still five after the fresh answer replaces the cached list: cached and fresh brands are
        // not added together.
        assertEquals(5, brands.getAdapter().getCount());
    }

    @Test
    public void aLicencePhotoIsReadAndFillsTheCarForm() throws Exception {
        CarMainActivity main = login().get();
        CarNavManager.toAddCarAdd(main);
        // The form is kept as a controller so that the licence screens' result can later be
        // delivered to it through newIntent.
        ActivityController<CarAddActivity> form = Robolectric.buildActivity(CarAddActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        CarAddUi ui = (CarAddUi) form.get().mContentUi;
        await(() -> ui.carTypeText.length() > 0);

        // The licence screen is started on its own with an empty Intent; submitting before a photo
        // is chosen only shows a toast.
        CarLicenseActivity license = start(CarLicenseActivity.class, new Intent());
        license.findViewById(R.id.submit_license).performClick();
        assertEquals("请选择行驶证", ShadowToast.getTextOfLatestToast());
        // The choose button starts the image selector; its answer is fed back with the photo path
        // in the outputList extra.
        license.findViewById(R.id.to_license_btn).performClick();
        File photo = File.createTempFile("license", ".jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        ArrayList<String> chosen = new ArrayList<>();
        chosen.add(photo.getPath());
        shadowOf(license).receiveResult(shadowOf(license).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra("outputList", chosen));
        license.findViewById(R.id.submit_license).performClick();
        // Recognition goes over the network, so the test waits until the licence screen starts the
        // info screen.
        await(() -> shadowOf(license).peekNextStartedActivity() != null);

        CarLincenseInfoActivity info = start(CarLincenseInfoActivity.class, shadowOf(license).getNextStartedActivity());
        // The info screen shows the recognised plate, including its province character.
        assertEquals("浙A88888", ((TextView) info.findViewById(R.id.plate_number)).getText().toString());
        info.findViewById(R.id.submit_license).performClick();
        // Its submit starts the form again; delivering that Intent through newIntent fills the
        // existing form, splitting the plate into the province text and the rest.
        form.newIntent(shadowOf(info).getNextStartedActivity());
        assertEquals("A88888", ui.plateNumberEdit.getText().toString());
        assertEquals("浙", ui.provinceText.getText().toString());
        assertEquals("张三", ui.ownerEdit.getText().toString());
        assertEquals("小型汽车", ui.carTypeText.getText().toString());
        assertEquals("2019-05-20", ui.registerDateText.getText().toString());
    }
}
