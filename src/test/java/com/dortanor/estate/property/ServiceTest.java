/*
 * Covers service requests against the server: the list split into tabs by state, filing a request
 * with a house, a type and a photo, and the detail screen for waiting, in-hand and finished
 * requests. Tests read and change the services array in the shared state, so a newly filed request
 * appears there as the fourth entry, and a cancel or a rating changes the matching entry's fields.
 * The in-hand request is paid through the payment library, which is why that test runs with
 * MainApplication and starts the main tab first.
 */
package com.dortanor.estate.property;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dortanor.estate.R;
import com.dortanor.estate.module.property.activity.ServiceCenterAddActivity;
import com.dortanor.estate.module.property.activity.ServiceCenterDetailActivity;
import com.dortanor.estate.module.property.activity.ServiceCenterIndexActivity;
import com.dortanor.estate.module.user.activity.UserPropertyActivity;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;
import com.dortanor.estate.module.main.activity.EstateMainTabActivity;
import com.dortanor.estate.module.property.activity.EstatePaymentSuccessActivity;
import com.dorvolio.citycardcustomermanager.MainApplication;
import com.jx.paylib.PaySupport;
import com.jx.paylib.http.model.PayBean;
import com.jx.paylib.ui.activity.PayMethodActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Service requests by state, filing one with a photo, tracking, cancelling, paying and rating. */
@RunWith(RobolectricTestRunner.class)
public class ServiceTest extends EstateTestSupport {

    private static Intent with(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Returns the first services entry whose Id string equals id, or null when none does.
     */
    private JsonObject service(String id) {
        for (com.google.gson.JsonElement e : state().getAsJsonArray("services")) {
            if (id.equals(e.getAsJsonObject().get("Id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Opens the detail for request id and returns once the content text is non-empty. It then lets
     * pending work finish so that the state, the fee and the buttons are set before the test reads
     * them.
     */
    private ServiceCenterDetailActivity detail(String id) {
        ServiceCenterDetailActivity a = start(ServiceCenterDetailActivity.class, with(ServiceCenterDetailActivity.class).putExtra("ID", id));
        await(() -> ((TextView) a.findViewById(R.id.content)).length() > 0);
        settle();
        return a;
    }

    /**
     * The first tab must show at least three titles, one of them the kitchen-leak request. Moving
     * the pager to index 3 brings the list requests to at least four, and that tab's page, fetched
     * from the adapter, shows only the cleaning request. The leak row is found by its title's
     * position among all titles, and tapping its parent opens the detail with ID 11.
     */
    @Test
    public void requestsAreListedByStateTab() {
        ServiceCenterIndexActivity a = start(ServiceCenterIndexActivity.class, with(ServiceCenterIndexActivity.class));
        View root = a.getWindow().getDecorView();
        await(() -> texts(root, R.id.title).contains("厨房水管漏水") && texts(root, R.id.title).size() >= 3);
        ViewPager pager = a.findViewById(R.id.viewPager);
        pager.setCurrentItem(3);
        await(() -> server.log.stream().filter(p -> p.endsWith("GetUserFwList")).count() >= 4);
        View toRate = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(3).getView();
        await(() -> texts(toRate, R.id.title).size() == 1);
        assertEquals("全屋保洁", texts(toRate, R.id.title).get(0));
        ((View) views(root, R.id.title).get(texts(root, R.id.title).indexOf("厨房水管漏水")).getParent()).performClick();
        Intent open = shadowOf(a).getNextStartedActivity();
        assertEquals(ServiceCenterDetailActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("11", open.getStringExtra("ID"));
    }

    /**
     * Tapping the house row asks UserPropertyActivity for a result, which is answered here with
     * house C101. Submitting with an empty description shows the input toast and leaves three
     * services. The image list starts with one tile, and tapping it asks for photos, answered with
     * a 2048-byte temp file under the keyOfEasyPhotosResultPaths extra. The second submit uploads
     * the picture and files entry 3 with the description, type T1, price 50, the house's cell id,
     * the pending state and one picture.
     */
    @Test
    public void aRepairIsFiledWithItsPhotoAndAnEmptyDescriptionIsRefused() throws Exception {
        ServiceCenterAddActivity a = start(ServiceCenterAddActivity.class, with(ServiceCenterAddActivity.class));
        a.findViewById(R.id.house_layout).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(UserPropertyActivity.class.getName(), pick.getComponent().getClassName());
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("HOUSING_INFO", house("C101")));
        a.findViewById(R.id.type_layout).performClick();
        choose("水电维修");
        a.findViewById(R.id.add_btn).performClick();
        assertEquals(a.getString(R.string.estate_service_center_input), ShadowToast.getTextOfLatestToast());
        assertEquals(3, state().getAsJsonArray("services").size());

        View tiles = a.findViewById(R.id.image_list);
        await(() -> ((android.view.ViewGroup) tiles).getChildCount() == 1);
        ((android.view.ViewGroup) tiles).getChildAt(0).performClick();
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("leak", ".jpg");
        Files.write(photo.toPath(), new byte[2048]);
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("keyOfEasyPhotosResultPaths", new ArrayList<>(Arrays.asList(photo.getPath()))));
        Thread.sleep(1500); // the button takes one tap a second, timed on RxJava's own thread, which may run late
        ((EditText) a.findViewById(R.id.complaint)).setText("卫生间灯坏了");
        a.findViewById(R.id.add_btn).performClick();
        await(a::isFinishing);
        JsonObject filed = state().getAsJsonArray("services").get(3).getAsJsonObject();
        assertEquals("卫生间灯坏了", filed.get("Sqnr").getAsString());
        assertEquals("T1", filed.get("Fwlx").getAsString());
        assertEquals("50", filed.get("Fwdj").getAsString());
        assertEquals("C101", filed.get("CellId").getAsString());
        assertEquals("待审批", filed.get("Zt").getAsString());
        assertEquals(1, filed.getAsJsonArray("FwpicList").size());
        assertTrue(server.log.contains("api/Common/UpLoadPics"));
    }

    /**
     * Request 12 is waiting for payment, names its handler and has no cancel button, and its pay
     * button opens PayMethodActivity for 50.00. After payByBalance the screen finishes and opens
     * the success screen. A fresh detail then shows the paid state with no pay button.
     */
    @Test
    @Config(application = MainApplication.class)
    public void aRequestInHandShowsWhoHandlesItAndIsPaidThroughThePaymentMethods() throws Exception {
        start(EstateMainTabActivity.class, with(EstateMainTabActivity.class));
        ServiceCenterDetailActivity a = detail("12");
        assertEquals(a.getString(R.string.estate_service_center_state_wait_pay), ((TextView) a.findViewById(R.id.state_name)).getText().toString());
        assertEquals("李师傅", ((TextView) a.findViewById(R.id.service_person)).getText().toString());
        assertEquals(View.GONE, a.findViewById(R.id.cancel_btn).getVisibility());
        a.findViewById(R.id.pay_btn).performClick();
        await(() -> shadowOf(a).peekNextStartedActivity() != null);
        Intent method = shadowOf(a).getNextStartedActivity();
        assertEquals(PayMethodActivity.class.getName(), method.getComponent().getClassName());
        assertEquals("50.00", ((PayBean) method.getSerializableExtra("pay_info_bean_key")).getOrder_money());

        PaySupport.payByBalance(method);
        await(a::isFinishing);
        assertEquals(EstatePaymentSuccessActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        ServiceCenterDetailActivity paid = detail("12");
        assertEquals(a.getString(R.string.estate_service_center_state_already_pay), ((TextView) paid.findViewById(R.id.state_name)).getText().toString());
        assertEquals(View.GONE, paid.findViewById(R.id.pay_btn).getVisibility());
    }

    /**
     * Request 11 shows its fee formatted from 50. Cancelling it sets both the on-screen state and
     * the entry in state to the cancelled text, and hides the cancel button.
     */
    @Test
    public void aWaitingRequestIsCancelled() {
        ServiceCenterDetailActivity a = detail("11");
        assertEquals(a.getString(R.string.estate_money_format, "50"), ((TextView) a.findViewById(R.id.fee)).getText().toString());
        a.findViewById(R.id.cancel_btn).performClick();
        await(() -> "已取消".equals(((TextView) a.findViewById(R.id.state_name)).getText().toString()));
        assertEquals("已取消", service("11").get("Zt").getAsString());
        assertEquals(View.GONE, a.findViewById(R.id.cancel_btn).getVisibility());
    }

    /**
     * Rating request 13 with no comment only shows the satisfaction hint toast. With a comment,
     * the second tap marks the request completed, stores the comment in its yzpj field and shows
     * it as the result.
     */
    @Test
    public void aFinishedRequestIsRatedOnceItHasAComment() throws Exception {
        ServiceCenterDetailActivity a = detail("13");
        View rate = a.findViewById(R.id.evaluate_btn);
        rate.performClick();
        assertEquals(a.getString(R.string.estate_complaint_proposal_detail_satisfy_hint), ShadowToast.getTextOfLatestToast());
        Thread.sleep(1500); // the button takes one tap a second, timed on RxJava's own thread, which may run late
        ((EditText) a.findViewById(R.id.evaluate_content)).setText("很干净");
        rate.performClick();
        await(() -> a.getString(R.string.estate_service_center_state_completed).equals(((TextView) a.findViewById(R.id.state_name)).getText().toString()));
        assertEquals("很干净", service("13").get("yzpj").getAsString());
        assertEquals("很干净", ((TextView) a.findViewById(R.id.result)).getText().toString());
    }
}
