/*
 * Robolectric tests for the user screens, driven against server data from the shared test support
 * and checked by reading that data back. Tests that need an account call signIn first, which
 * stores the first server user through SpUserUtil so the screens see it as signed in. Each test
 * works the views the way a user would, then waits on a toast, a finishing activity or a list size
 * before asserting. count() is the common check on how many server records a change left behind.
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
import com.dortanor.estate.model.bean.common.UserInfoBean;
import com.dortanor.estate.model.bean.user.UserVehicleItemBean;
import com.dortanor.estate.module.main.activity.EstateMainTabActivity;
import com.dortanor.estate.module.user.activity.FamilyMemberAddActivity;
import com.dortanor.estate.module.user.activity.FamilyMemberManagementActivity;
import com.dortanor.estate.module.user.activity.UserInfoActivity;
import com.dortanor.estate.module.user.activity.VehicleAddActivity;
import com.dortanor.estate.module.user.activity.VehicleEditActivity;
import com.dortanor.estate.module.user.activity.VehicleManagementActivity;
import com.dortanor.estate.module.user.util.SpUserUtil;
import com.dortanor.estate.property.EstateTestSupport;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The user tab, editing the profile, family members, vehicles. */
@RunWith(RobolectricTestRunner.class)
public class UserTest extends EstateTestSupport {

    /**
     * Explicit intent on the application context; callers add extras before starting the activity.
     */
    private static Intent with(Class<?> type) {
        return new Intent(RuntimeEnvironment.getApplication(), type);
    }

    /** The account u1001 as the sign-in saved it. */
    private JsonObject signIn() {
        // The same JsonObject is returned, so the profile test can read the fields the server
        // wrote into it after a save.
        JsonObject user = server.data("estate").getAsJsonArray("users").get(0).getAsJsonObject();
        SpUserUtil.saveUserInfo(new Gson().fromJson(user, UserInfoBean.class));
        return user;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Records missing the key are skipped and values are compared as strings, so count("members",
     * "HouseholderId", "u1001") counts each member listed under that householder.
     */
    private int count(String list, String key, String value) {
        int n = 0;
        for (JsonElement e : state().getAsJsonArray(list)) {
            n += e.getAsJsonObject().has(key) && value.equals(e.getAsJsonObject().get(key).getAsString()) ? 1 : 0;
        }
        return n;
    }

    @Test
    public void theUserTabShowsTheSavedProfileOrInvitesToSignIn() {
        // Opened on POSITION 2 before any sign-in, the name slot shows the log-in prompt.
        EstateMainTabActivity guest = start(EstateMainTabActivity.class, with(EstateMainTabActivity.class).putExtra("POSITION", 2));
        assertEquals(guest.getString(R.string.estate_login), texts(guest.getWindow().getDecorView(), R.id.user_name).get(0));
        signIn();
        EstateMainTabActivity main = start(EstateMainTabActivity.class, with(EstateMainTabActivity.class).putExtra("POSITION", 2));
        View root = main.getWindow().getDecorView();
        assertEquals("张三", texts(root, R.id.user_name).get(0));
        // The mobile is shown masked, keeping only its first three and last four digits.
        assertEquals("138****8000", texts(root, R.id.user_mobile).get(0));
        views(root, R.id.user_avatar).get(0).performClick();
        assertEquals(UserInfoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theProfileIsSavedWithANewPhotoAndCardType() throws Exception {
        JsonObject user = signIn();
        UserInfoActivity a = start(UserInfoActivity.class, with(UserInfoActivity.class));
        assertEquals("身份证", text(a, R.id.user_card_type));
        // The avatar starts a picker for result; below, that result is faked with one file path
        // under the key the picker returns.
        a.findViewById(R.id.user_avatar).performClick();
        Intent album = shadowOf(a).getNextStartedActivityForResult().intent;
        File photo = File.createTempFile("face", ".jpg");
        // A small temporary file is enough for the upload; its contents are not checked.
        Files.write(photo.toPath(), new byte[2048]);
        shadowOf(a).receiveResult(album, Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("keyOfEasyPhotosResultPaths", new ArrayList<>(Arrays.asList(photo.getPath()))));
        // Save shows once something has changed: here, once the photo is uploaded.
        await(() -> !views(a.getWindow().getDecorView(), R.id.action_save).isEmpty());
        // The card type changes through a chooser, then the number is typed, so the save carries
        // both.
        a.findViewById(R.id.user_card_type).performClick();
        choose("护照");
        ((EditText) a.findViewById(R.id.user_card_no)).setText("E12345678");
        shadowOf(a).clickMenuItem(R.id.action_save);
        // The success toast marks the end of the save, after which the server's copy holds the new
        // card type, number and uploaded photo path.
        await(() -> a.getString(R.string.estate_user_info_save_success).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("护照", user.get("ZJLX").getAsString());
        assertEquals("E12345678", user.get("ZJHM").getAsString());
        assertTrue(user.get("ZPURL").getAsString().contains("/upload/1/"));
    }

    @Test
    public void familyMembersAreAddedWithTheCodeSentToTheirPhoneAndDeleted() throws Exception {
        FamilyMemberAddActivity add = start(FamilyMemberAddActivity.class, with(FamilyMemberAddActivity.class));
        ((EditText) add.findViewById(R.id.name)).setText("张小红");
        add.findViewById(R.id.relationship).performClick();
        choose("子女");
        ((EditText) add.findViewById(R.id.mobile)).setText("13900139000");
        add.findViewById(R.id.code_btn).performClick();
        // A disabled code button shows the request went out and the countdown began; the server
        // keeps the sent code under the phone number.
        await(() -> !add.findViewById(R.id.code_btn).isEnabled());
        String code = server.data("estate").getAsJsonObject("sms").get("13900139000").getAsString();
        ((EditText) add.findViewById(R.id.code)).setText(code.equals("000000") ? "111111" : "000000");
        await(() -> add.findViewById(R.id.add_btn).isEnabled());
        add.findViewById(R.id.add_btn).performClick();
        // The server rejects the wrong code with this toast and adds nothing.
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        Thread.sleep(1500); // the button takes one tap a second, timed on RxJava's own thread, which may run late
        ((EditText) add.findViewById(R.id.code)).setText(code);
        add.findViewById(R.id.add_btn).performClick();
        await(add::isFinishing);
        // Three members now belong to u1001, the new one included.
        assertEquals(3, count("members", "HouseholderId", "u1001"));

        FamilyMemberManagementActivity list = start(FamilyMemberManagementActivity.class, with(FamilyMemberManagementActivity.class));
        View rows = list.findViewById(R.id.recycler_view);
        await(() -> listed(list.getWindow().getDecorView()) == 3);
        // Deleting the first row asks for confirmation; only the positive button sends the delete,
        // and the row removed is FM1.
        views(rows, R.id.del_btn).get(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> listed(list.getWindow().getDecorView()) == 2);
        assertEquals(0, count("members", "Id", "FM1"));
    }

    @Test
    public void vehiclesAreAddedEditedAndDeleted() {
        VehicleAddActivity add = start(VehicleAddActivity.class, with(VehicleAddActivity.class));
        ((EditText) add.findViewById(R.id.license)).setText("京A12345");
        ((EditText) add.findViewById(R.id.spec)).setText("轿车");
        add.findViewById(R.id.add_btn).performClick();
        // The plate is already in the server data, so adding it again is refused with a toast.
        await(() -> "该车辆已登记".equals(ShadowToast.getTextOfLatestToast()));

        VehicleManagementActivity list = start(VehicleManagementActivity.class, with(VehicleManagementActivity.class));
        View rows = list.findViewById(R.id.recycler_view);
        await(() -> views(rows, R.id.edit_btn).size() == 2);
        // Editing the second row passes that vehicle as the parcelable BEAN extra, and that intent
        // then starts the edit screen directly.
        views(rows, R.id.edit_btn).get(1).performClick();
        Intent edit = shadowOf(list).getNextStartedActivity();
        assertEquals("V2", ((UserVehicleItemBean) edit.getParcelableExtra("BEAN")).Id);
        VehicleEditActivity e = start(VehicleEditActivity.class, edit);
        assertEquals("京B67890", text(e, R.id.license));
        ((EditText) e.findViewById(R.id.parking)).setText("P-208");
        // Saving sends the new parking number and closes the edit screen.
        e.findViewById(R.id.add_btn).performClick();
        await(e::isFinishing);
        assertEquals(1, count("vehicles", "Pnum", "P-208"));
        // The list screen is still alive, so its first row's delete is confirmed there, leaving
        // one vehicle for u1001.
        views(rows, R.id.del_btn).get(0).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        await(() -> count("vehicles", "YzId", "u1001") == 1);
    }
}
