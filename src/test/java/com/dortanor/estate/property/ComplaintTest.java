/*
 * Robolectric tests of the complaint and proposal screens, run against the server's
 * estate-property data with the seed owner signed in by EstateTestSupport. Each test drives a
 * screen the way a user would: picking a house through an activity result, choosing a type in a
 * list dialog, attaching a photo from the album result, and tapping submit, cancel or evaluate. It
 * then checks either the screen's texts and toasts or the complaints array the server holds. Tests
 * that tap one button twice sleep in between, because the button accepts only one tap a second.
 */
package com.dortanor.estate.property;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.dortanor.estate.R;
import com.dortanor.estate.module.common.activity.CommonImagePreviewActivity;
import com.dortanor.estate.module.property.activity.ComplaintProposalAddActivity;
import com.dortanor.estate.module.property.activity.ComplaintProposalDetailActivity;
import com.dortanor.estate.module.property.activity.ComplaintProposalIndexActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.ogaclejapan.smarttablayout.utils.v4.FragmentPagerItemAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Complaints by state, filing one, tracking each state, cancelling, evaluating, attachments. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintTest extends EstateTestSupport {

    /**
     * Builds an explicit intent for the given activity class in the test application.
     */
    private static Intent with(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /**
     * Reads the server's current data, so changes made by earlier requests are visible. Returns
     * null when no complaint has that Id.
     */
    private JsonObject complaint(String id) {
        for (JsonElement e : state().getAsJsonArray("complaints")) {
            if (id.equals(e.getAsJsonObject().get("Id").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private ComplaintProposalDetailActivity detail(String id) {
        // The detail screen gets the complaint id as the ID extra.
        ComplaintProposalDetailActivity a = start(ComplaintProposalDetailActivity.class, with(ComplaintProposalDetailActivity.class).putExtra("ID", id));
        // The content text appears only once the detail answer is shown. settle then waits for the
        // loading dialog to close.
        await(() -> ((TextView) a.findViewById(R.id.content)).length() > 0);
        settle();
        return a;
    }

    /**
     * Assumes the id names a TextView in the activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void complaintsAreListedByStateTab() {
        ComplaintProposalIndexActivity a = start(ComplaintProposalIndexActivity.class, with(ComplaintProposalIndexActivity.class));
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Page 0 lists all complaints, and the seed data holds four.
        View all = ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(0).getView();
        await(() -> listed(all) == 4);
        // Moving to page 5 makes the pager create that page. getPage returns null until then,
        // hence the null check inside await.
        pager.setCurrentItem(5);
        await(() -> ((FragmentPagerItemAdapter) pager.getAdapter()).getPage(5) != null
                && texts(((FragmentPagerItemAdapter) pager.getAdapter()).getPage(5).getView(), R.id.title).size() == 1);
        // Exactly one complaint, with this title, is expected under that tab.
        assertEquals("邻居装修", texts(((FragmentPagerItemAdapter) pager.getAdapter()).getPage(5).getView(), R.id.title).get(0));
    }

    @Test
    public void aSuggestionIsFiledWithAPhoto() throws Exception {
        ComplaintProposalAddActivity a = start(ComplaintProposalAddActivity.class, with(ComplaintProposalAddActivity.class));
        // Choosing the house starts a picker for a result. receiveResult hands back seed house
        // C101 under HOUSING_INFO, the way the picker returns it.
        a.findViewById(R.id.house_layout).performClick();
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("HOUSING_INFO", house("C101")));
        a.findViewById(R.id.type_layout).performClick();
        // The type is picked from a list dialog by its row text.
        choose("建议");
        ((EditText) a.findViewById(R.id.complaint)).setText("建议增设充电桩");
        ViewGroup tiles = a.findViewById(R.id.image_list);
        // The image list starts with one tile, and tapping it opens the album picker.
        await(() -> tiles.getChildCount() == 1);
        tiles.getChildAt(0).performClick();
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        // A temporary .jpg of 2048 bytes is handed back by path, under the album picker's result
        // key.
        File photo = File.createTempFile("site", ".jpg");
        Files.write(photo.toPath(), new byte[2048]);
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("keyOfEasyPhotosResultPaths", new ArrayList<>(Arrays.asList(photo.getPath()))));
        a.findViewById(R.id.add_btn).performClick();
        await(a::isFinishing);
        // The new complaint is appended after the four seed ones, at index 4.
        JsonObject filed = state().getAsJsonArray("complaints").get(4).getAsJsonObject();
        assertEquals("建议", filed.get("TsLb").getAsString());
        assertEquals("建议增设充电桩", filed.get("TsContent").getAsString());
        // Filing with house C101 is expected to record ZFID Z1.
        assertEquals("Z1", filed.get("ZFID").getAsString());
        // A newly filed complaint starts at TsStatus 1.
        assertEquals(1, filed.get("TsStatus").getAsInt());
        // One picture was uploaded with it.
        assertEquals(1, filed.getAsJsonArray("TsPicList").size());
    }

    @Test
    public void thePhotoStaysWhenTheFirstSubmitLacksTheText() throws Exception {
        ComplaintProposalAddActivity a = start(ComplaintProposalAddActivity.class, with(ComplaintProposalAddActivity.class));
        a.findViewById(R.id.house_layout).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("HOUSING_INFO", house("C101")));
        a.findViewById(R.id.type_layout).performClick();
        choose("建议");
        ViewGroup tiles = a.findViewById(R.id.image_list);
        await(() -> tiles.getChildCount() == 1);
        tiles.getChildAt(0).performClick();
        File photo = File.createTempFile("site", ".jpg");
        Files.write(photo.toPath(), new byte[2048]);
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("keyOfEasyPhotosResultPaths", new ArrayList<>(Arrays.asList(photo.getPath()))));
        a.findViewById(R.id.add_btn).performClick();
        // The first submit, with no text, only shows the input prompt.
        await(() -> a.getString(R.string.estate_complaint_proposal_input).equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(1500); // the button takes one tap a second
        ((EditText) a.findViewById(R.id.complaint)).setText("建议增设充电桩");
        // The second submit, now with text, sends the complaint.
        a.findViewById(R.id.add_btn).performClick();
        await(a::isFinishing);
        // The photo attached before the refused first submit is still sent.
        assertEquals(1, state().getAsJsonArray("complaints").get(4).getAsJsonObject().getAsJsonArray("TsPicList").size());
    }

    @Test
    public void aComplaintWithoutTypeIsNotSent() {
        ComplaintProposalAddActivity a = start(ComplaintProposalAddActivity.class, with(ComplaintProposalAddActivity.class));
        a.findViewById(R.id.house_layout).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putExtra("HOUSING_INFO", house("C101")));
        ((EditText) a.findViewById(R.id.complaint)).setText("电梯异响");
        // The form has a house and text, but no type.
        a.findViewById(R.id.add_btn).performClick();
        // Checked without await, because the prompt is shown at once, before any request.
        assertEquals(a.getString(R.string.estate_complaint_proposal_type_hint), ShadowToast.getTextOfLatestToast());
        // Still only the four seed complaints.
        assertEquals(4, state().getAsJsonArray("complaints").size());
    }

    @Test
    public void eachStateShowsItsPart() {
        // Complaint 23 is in the accepted state and shows who handles it.
        ComplaintProposalDetailActivity accepted = detail("23");
        assertEquals(accepted.getString(R.string.estate_complaint_proposal_state_admissibility), text(accepted, R.id.state_name));
        assertEquals("客服小王", text(accepted, R.id.responsible_name));
        // Complaint 24 was refused and shows the reason.
        ComplaintProposalDetailActivity refused = detail("24");
        assertEquals(refused.getString(R.string.estate_complaint_proposal_state_refused), text(refused, R.id.state_name));
        assertEquals("不属于物业管理范围", text(refused, R.id.refuse_text));
    }

    @Test
    public void aWaitingComplaintIsCancelledButAnAcceptedOneIsNot() throws Exception {
        // Complaint 21 is waiting to be handled, so it can be cancelled.
        ComplaintProposalDetailActivity a = detail("21");
        assertEquals(a.getString(R.string.estate_complaint_proposal_state_to_be_treated), text(a, R.id.state_name));
        a.findViewById(R.id.cancel_btn).performClick();
        await(() -> a.getString(R.string.estate_complaint_proposal_state_cancel).equals(text(a, R.id.state_name)));
        // The server records the cancel as TsStatus 40.
        assertEquals(40, complaint("21").get("TsStatus").getAsInt());
        assertEquals(View.GONE, a.findViewById(R.id.cancel_btn).getVisibility());
        // Sets the server's copy to status 2 directly, so the next cancel meets an accepted
        // complaint.
        complaint("21").addProperty("TsStatus", 2);
        Thread.sleep(1500); // the button takes one tap a second, timed on RxJava's own thread, which may run late
        // performClick runs the listener even though the button is gone, so the request reaches
        // the server and is refused.
        a.findViewById(R.id.cancel_btn).performClick();
        await(() -> "投诉已受理，不能取消".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void aHandledComplaintIsEvaluatedAndItsPhotosOpenFullScreen() {
        // Complaint 22 has been handled, is waiting for an evaluation, and carries two photos.
        ComplaintProposalDetailActivity a = detail("22");
        assertEquals(a.getString(R.string.estate_complaint_proposal_state_to_be_evaluated), text(a, R.id.state_name));
        ViewGroup photos = a.findViewById(R.id.image_list);
        await(() -> photos.getChildCount() == 2);
        // Tapping the second photo starts the preview.
        photos.getChildAt(1).performClick();
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(CommonImagePreviewActivity.class.getName(), preview.getComponent().getClassName());
        // The preview is started with that same intent, to see where it opens.
        CommonImagePreviewActivity p = start(CommonImagePreviewActivity.class, preview);
        // The tip formats the index and the count, here 2 of 2, so the preview opens at the photo
        // that was tapped.
        assertEquals(String.format(p.getString(R.string.estate_image_index), 2, 2), text(p, R.id.tv_tip));

        ((EditText) a.findViewById(R.id.evaluate_content)).setText("处理及时");
        // Sending the evaluation moves the complaint to completed.
        a.findViewById(R.id.evaluate_btn).performClick();
        await(() -> a.getString(R.string.estate_complaint_proposal_state_completed).equals(text(a, R.id.state_name)));
        // Both flags are expected to be 2 after this evaluation.
        assertEquals(2, complaint("22").get("IsEvaluate").getAsInt());
        assertEquals(2, complaint("22").get("IsSatisfied").getAsInt());
        // The evaluation text is shown as the result.
        assertEquals("处理及时", text(a, R.id.result));
    }
}
