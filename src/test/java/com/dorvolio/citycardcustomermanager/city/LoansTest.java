/*
 * Tests the small loan screens under Robolectric with CardTest's profile, server state and wait
 * helpers: the home screen for a member with a granted loan, the redirect for a member without
 * one, and the application form. fillApplication switches the profile to member 1002 and fills
 * every text field and spinner. uploadIdCard and sign then supply the two ID card pictures and the
 * signature, and the tests submit with or without the signature. The stored loan record, the
 * endpoints that were served and the toasts show the outcome.
 */
package com.dorvolio.citycardcustomermanager.city;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v4.app.DialogFragment;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.MainApplication;
import com.dorvolio.citycardcustomermanager.R;
import com.dorvolio.citycardcustomermanager.activity.LoansHomeActivity;
import com.dorvolio.citycardcustomermanager.activity.LoansRequestActivity;
import com.dorvolio.citycardcustomermanager.card.CardTest;
import com.dorvolio.citycardcustomermanager.dialog.SignatureDialog;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.page.LoanRequestPage;
import com.google.gson.JsonObject;
import com.ralletor.data.DbManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoansTest extends CardTest {

    @Test
    public void aGrantedLoanShowsItsLimitAndBalance() {
        LoansHomeActivity activity = Robolectric.buildActivity(LoansHomeActivity.class).setup().get();
        TextView limit = activity.findViewById(R.id.loans_money);
        // The default profile has a granted loan, so the screen shows a limit of 20000.00 and a
        // balance of 15000.00, each with two decimals.
        assertEquals("20000.00", await(() -> limit.getText().length() == 0 ? null : limit.getText().toString()));
        assertEquals("15000.00", ((TextView) activity.findViewById(R.id.balance_money)).getText().toString());
    }

    @Test
    public void aMemberWithoutALoanIsSentToTheApplication() {
        // Switching the shared profile to member 1002, who has no loan, makes the home screen
        // start the application form instead.
        MainApplication.getProfile().setMember_id("1002");
        MainApplication.getProfile().setOpenid("member_openid_1002");
        LoansHomeActivity activity = Robolectric.buildActivity(LoansHomeActivity.class).setup().get();
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(LoansRequestActivity.class.getName(), next.getComponent().getClassName());
    }

    /** The application form of member 1002, who has no loan yet, filled in but for the uploads. */
    LoansRequestActivity fillApplication() {
        MainApplication.getProfile().setMember_id("1002");
        MainApplication.getProfile().setOpenid("member_openid_1002");
        LoansRequestActivity activity = Robolectric.buildActivity(LoansRequestActivity.class).setup().get();
        LoanRequestPage form = activity.mContentUi;
        // The spinner adapters appear once the option lists have loaded, and the form is filled
        // only after that.
        await(() -> form.weddingSpinner.getAdapter());
        TextView[] fields = {form.nameView, form.idCardNumberView, form.addressView, form.companyNameView, form.companyAddressView,
                form.companyPhoneView, form.contactNameView, form.contactPhoneView, form.idCardExpirationView, form.jobNameView,
                form.jobPostView, form.jobIncomeView, form.phoneView, form.verifyCodeView};
        String[] values = {"李四", "150102199001011234", "新城区 2 号", "城市卡公司", "赛罕区 8 号", "04713334444", "李父",
                "13900139000", "2030-01-01", "职员", "主管", "80000", "13800138002", "123456"};
        // fields and values are paired by index, so both arrays must keep the same length and
        // order.
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(values[i]);
        }
        Spinner[] choices = {form.weddingSpinner, form.educationSpinner, form.relationSpinner, form.jobNatureSpinner, form.houseSituationSpinner};
        for (Spinner choice : choices) {
            // Index 0 is chosen on each spinner, so the relation spinner's tag then holds the
            // first relation, which the stored loan later shows as contactRelation.
            choice.setSelection(0);
        }
        // Waiting on that tag confirms the selection reached the form before the caller continues.
        await(() -> "父母".equals(form.relationSpinner.getTag()) ? true : null);
        return activity;
    }

    /** Picks a picture for an ID card view and waits until the screen shows the uploaded one. */
    void uploadIdCard(LoansRequestActivity activity, ImageView view) throws Exception {
        view.performClick();
        Intent pick = shadowOf(activity).getNextStartedActivity();
        File photo = File.createTempFile("idcard", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A small 8 by 5 JPEG is written so the upload has a real image file to send.
            Bitmap.createBitmap(8, 5, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        // The result carries the picked file paths under outputList, the extra the form reads
        // after the picker returns.
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("outputList", paths));
        // The view's tag is set once the upload has finished, which ends the wait.
        await(() -> view.getTag());
    }

    void sign(LoansRequestActivity activity) {
        activity.findViewById(R.id.check_img).performClick();
        // The signature dialog is found by the tag tips; its confirm button is searched among the
        // siblings of its title view.
        SignatureDialog dialog = await(() -> (SignatureDialog) activity.getSupportFragmentManager().findFragmentByTag("tips"));
        ViewGroup buttons = (ViewGroup) ((TextView) dialog.getView().findViewById(R.id.title)).getParent();
        assertTrue(clickText(buttons, "确定"));
        // The check image's tag becomes success once the signature is accepted.
        await(() -> "success".equals(activity.mContentUi.checkImage.getTag()));
    }

    @Test
    public void anApplicationWithBothIdCardsAndTheSignatureIsStoredForReview() throws Exception {
        LoansRequestActivity activity = fillApplication();
        // The uploads run as front card, back card, then signature; the stored addresses asserted
        // below follow that order, 500 for the first and 502 for the third.
        uploadIdCard(activity, activity.mContentUi.image1View);
        uploadIdCard(activity, activity.mContentUi.image2View);
        sign(activity);
        activity.findViewById(R.id.submit).performClick();

        // A successful submit closes the form, so the wait ends once the activity is finishing.
        assertTrue(await(() -> activity.isFinishing()));
        assertEquals("申请已提交，请等待审核", ShadowToast.getTextOfLatestToast());
        JsonObject loan = state("city").getAsJsonObject("loans").getAsJsonObject("1002");
        // The stored application has loan_status 2 and copies the chosen relation and the typed
        // job post.
        assertEquals(2, loan.get("loan_status").getAsInt());
        assertEquals("父母", loan.get("contactRelation").getAsString());
        assertEquals("主管", loan.get("position").getAsString());
        assertEquals("https://citycard.example/upload/500.jpg", loan.get("idcard_front").getAsString());
        assertEquals("https://citycard.example/upload/502.jpg", loan.get("autograph").getAsString());
    }

    @Test
    public void sendingTheSmsCodeKeepsTheMemberSignedIn() {
        LoansRequestActivity activity = fillApplication();
        activity.findViewById(R.id.send_v_code).performClick();
        // The send button is disabled after a code request; the test then checks that the profile
        // is still in the database.
        await(() -> !activity.mContentUi.sendVCodeView.isEnabled());
        assertNotNull(DbManager.getInstance().query(ProfileBean.class));
    }

    @Test
    public void anUnsignedApplicationIsNotSent() throws Exception {
        LoansRequestActivity activity = fillApplication();
        uploadIdCard(activity, activity.mContentUi.image1View);
        uploadIdCard(activity, activity.mContentUi.image2View);
        activity.findViewById(R.id.submit).performClick();

        // Without the signature the form is refused with a toast before the apply endpoint is
        // called, so no loan record exists for 1002.
        assertEquals("请同意并签署小贷卡领用合约", ShadowToast.getTextOfLatestToast());
        assertFalse(served("api/loans/apply"));
        assertNull(state("city").getAsJsonObject("loans").get("1002"));
    }
}
