/*
 * Exercises city service screens under Robolectric using CardTest's waits and its served and state
 * checks: parcel tracking, traffic violation lookup and the smart bus entry. openExpress and
 * openViolation bring their screens to a loaded state before a test types input and submits. The
 * tests then check either the intent that was started, the toast that was shown or the text that
 * was returned.
 */
package com.dorvolio.citycardcustomermanager.city;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.ExpressCheckActivity;
import com.dorvolio.citycardcustomermanager.activity.ViolationActivity;
import com.dorvolio.citycardcustomermanager.activity.WebInfoActivity;
import com.dorvolio.citycardcustomermanager.activity.WisdomBusActivity;
import com.dorvolio.citycardcustomermanager.card.CardTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CityServiceTest extends CardTest {

    /**
     * The supplier returns the text only when the latest toast equals it, so the wait ends once
     * that exact toast has appeared.
     */
    String toast(String text) {
        return await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
    }

    ExpressCheckActivity openExpress(int company, String number) {
        ExpressCheckActivity activity = Robolectric.buildActivity(ExpressCheckActivity.class).setup().get();
        Spinner companies = activity.findViewById(R.id.express);
        // The company list fills in after loading; the four entries must be present before a
        // company is chosen by index.
        assertEquals(4, (int) await(() -> companies.getCount() == 4 ? 4 : null));
        companies.setSelection(company);
        // The spinner's choice reaches the page's selectedExpress asynchronously, so the number is
        // typed only after that field is set.
        await(() -> activity.mContentUi.selectedExpress != null);
        ((TextView) activity.findViewById(R.id.express_number)).setText(number);
        activity.findViewById(R.id.submit).performClick();
        return activity;
    }

    @Test
    public void aParcelOfTheChosenCompanyOpensItsTracePage() {
        // Index 1 picks the company whose name and logistics code appear in the trace page's
        // extras.
        ExpressCheckActivity activity = openExpress(1, "SF1234567890");
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(WebInfoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("顺丰速运", next.getStringExtra("name"));
        assertTrue(next.getStringExtra("url").endsWith("logistics=shunfeng&number=SF1234567890"));
    }

    @Test
    public void aNumberThatTheCompanyDoesNotKnowOpensNothing() {
        ExpressCheckActivity activity = openExpress(2, "SF1234567890");
        // Waiting until the inquiry endpoint has been served makes sure its reply was handled
        // before the test asserts that no screen started.
        await(() -> served("api/civilianlife/expressinquiry"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    ViolationActivity openViolation() {
        ViolationActivity activity = Robolectric.buildActivity(ViolationActivity.class).setup().get();
        await(() -> activity.mContentUi.plateTypeSelector);
        // Exactly one captcha must have been issued, so the test can take the first key as the
        // answer.
        await(() -> state("city").getAsJsonObject("captchas").size() == 1);
        return activity;
    }

    @Test
    public void theViolationsOfAPlateAreShown() {
        ViolationActivity activity = openViolation();
        // The captcha's key in the state is the answer typed below, and its value is the image
        // address the screen must have requested.
        String captcha = state("city").getAsJsonObject("captchas").keySet().iterator().next();
        ImageView picture = activity.findViewById(R.id.captcha_image);
        assertTrue(await(() -> picture.getDrawable() instanceof GlideDrawable));
        assertTrue(served(state("city").getAsJsonObject("captchas").get(captcha).getAsString()));
        ((EditText) activity.findViewById(R.id.car_number)).setText("蒙A12345");
        ((EditText) activity.findViewById(R.id.engine_number)).setText("123456");
        ((EditText) activity.findViewById(R.id.captcha)).setText(captcha);
        activity.findViewById(R.id.submit).performClick();

        TextView result = activity.findViewById(R.id.result_text);
        // The result text stays empty until the query answers, and it must report two violations.
        String text = await(() -> result.getText().toString().isEmpty() ? null : result.getText().toString());
        assertTrue(text.startsWith("共2条违章"));
        assertTrue(text.contains("闯红灯"));
    }

    @Test
    public void aWrongCaptchaIsRefused() {
        ViolationActivity activity = openViolation();
        ((EditText) activity.findViewById(R.id.car_number)).setText("蒙A12345");
        ((EditText) activity.findViewById(R.id.engine_number)).setText("123456");
        ((EditText) activity.findViewById(R.id.captcha)).setText("wrong");
        activity.findViewById(R.id.submit).performClick();

        assertEquals("验证码错误", toast("验证码错误"));
    }

    @Test
    public void aMissingPlateNumberIsRefusedBeforeAnyQuery() {
        ViolationActivity activity = openViolation();
        activity.findViewById(R.id.submit).performClick();
        // No wait is needed, because a missing plate number is refused with a toast right after
        // the click.
        assertEquals("请输入车牌号", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void smartBusEntriesOpenTheirPages() {
        WisdomBusActivity activity = Robolectric.buildActivity(WisdomBusActivity.class).setup().get();
        // The entry gets a tag under item_car once it has loaded, and the tap only counts after
        // that.
        await(() -> activity.findViewById(R.id.bus_info_bg).getTag(R.id.item_car));
        activity.findViewById(R.id.bus_info_bg).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals("https://citycard.example/wxmember/bus/realtime", next.getStringExtra("url"));
    }
}
