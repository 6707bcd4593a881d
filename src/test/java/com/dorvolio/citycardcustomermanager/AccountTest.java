/*
 * Tests the member's account screens in Robolectric against the server that ServerTest provides.
 * They cover editing the profile with an uploaded avatar and an area, the client-side refusals
 * that stop a save before any request, the account-safety flow that changes the name after an SMS
 * code, and WeChat sign-in replies delivered through the SDK's message channel. The helpers sign
 * in, make WeChat's reply arrive, search view trees by type and label, and read the first user
 * record from the server's citycard data. The tests check results both on screen and in that
 * server data.
 */
package com.dorvolio.citycardcustomermanager;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.dorvolio.citycardcustomermanager.activity.AccountEditActivity;
import com.dorvolio.citycardcustomermanager.activity.AccountSafeActivity;
import com.dorvolio.citycardcustomermanager.activity.LoginActivity;
import com.dorvolio.citycardcustomermanager.activity.MyInfoActivity;
import com.dorvolio.citycardcustomermanager.activity.ProfileSettingActivity;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.dorvolio.citycardcustomermanager.page.PersonalInfoView;
import com.dorvolio.citycardcustomermanager.wxapi.WXEntryActivity;
import com.google.gson.JsonObject;
import com.image.view.ImageSelectorActivity;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member's own account: the profile, its settings and the WeChat sign-in's refusals. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest extends ServerTest {

    /**
     * Logs in through ServerTest, then sets the stored profile's sex and saves it back with
     * setProfile, so screens that read the profile see it.
     */
    void signIn() {
        logInMember();
        ProfileBean member = MainApplication.getProfile();
        member.setSex("男");
        MainApplication.setProfile(member);
    }

    /** WeChat (not on this device) answers a sign-in request with this code, through the SDK's channel. */
    static void answerFromWeChat(String code) {
        // Builds the reply WeChat would send: a SendAuth response carrying the code, written into
        // a Bundle.
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        MMessageActV2.Args args = new MMessageActV2.Args();
        // The SDK's send starts an activity in the target package, so naming this app's package
        // routes the reply back to this app, where the shadow captures it.
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.content = "weixin://sendresp?appid=";
        args.bundle = bundle;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
        // WXEntryActivity is built from the Intent the SDK started, with the SDK's message token
        // added so that it handles the Intent as a WeChat message.
        Intent answer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()
                .putExtra(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
    }

    /** The login screen after its WeChat button was tapped and WeChat answered with this code. */
    static LoginActivity signInWithWeChat(String code) {
        // The phone-state permission is granted up front so the login screen does not stop to ask
        // for it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.wx_sign_in_button).performClick();
        answerFromWeChat(code);
        return login;
    }

    /**
     * Depth-first search for the first view of the given type; with a null text any such view
     * matches, otherwise only a TextView whose text equals it. Returns null when nothing matches.
     */
    static <V extends View> V find(View root, Class<V> type, String text) {
        if (type.isInstance(root) && (text == null || root instanceof TextView && text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Waits until the latest toast has exactly this text, then returns that text.
     */
    String toast(String text) {
        return await(() -> text.equals(ShadowToast.getTextOfLatestToast()) ? text : null);
    }

    /**
     * The member is the first user in the server's citycard users array; tests read it after saves
     * to see what the server stored.
     */
    JsonObject member() {
        return server.data("citycard").getAsJsonArray("users").get(0).getAsJsonObject();
    }

    @Test
    public void editedProfileIsStoredWithTheUploadedAvatarAndShowsOnReload() throws Exception {
        signIn();
        // The avatar photo is written into the public Pictures directory, which needs the
        // write-storage permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "me.jpg");
        photo.getParentFile().mkdirs();
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        PersonalInfoView ui = info.mContentUi;
        // The VIP level arrives by request and addrPicker is set only after the area list loads,
        // so both are awaited before editing.
        assertEquals("金卡会员", await(() -> ui.vipText.length() > 0 ? ui.vipText.getText().toString() : null));
        await(() -> ReflectionHelpers.getField(info, "addrPicker"));

        // The right button switches the screen into edit mode and is relabelled 保存; a second tap
        // saves.
        ui.rightButton.performClick();
        await(() -> "保存".equals(ui.rightButton.getText().toString()));
        ui.nameEdit.setText("张小三");
        ui.womanText.performClick();
        ui.selAddrText.performClick();
        // Confirming the area dialog at its default choice fills the address text and later saves
        // dist_id 150102.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertEquals("内蒙古自治区 呼和浩特市 新城区", ui.addrText.getText().toString());
        ui.customAddrEdit.setText("新华大街1号");

        ui.headImage.performClick();
        Intent album = nextScreen(info);
        ImageSelectorActivity picker = Robolectric.buildActivity(ImageSelectorActivity.class, album).setup().get();
        // Picking the first item of the selector's list yields the photo's result, which is handed
        // to the info screen as if the selector had returned.
        find(picker.getWindow().getDecorView(), ListView.class, null).performItemClick(null, 0, 0);
        shadowOf(info).receiveResult(album, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        // headImgId is an empty string until the avatar upload answers; the server's id for the
        // upload is 500.
        assertEquals("500", await(() -> "".equals(ReflectionHelpers.getField(info, "headImgId")) ? null : ReflectionHelpers.getField(info, "headImgId")));

        ui.rightButton.performClick();
        assertEquals(Boolean.TRUE, await(info::isFinishing));
        assertEquals("张小三", member().get("name").getAsString());
        assertEquals("女", member().get("sex").getAsString());
        assertEquals("150102", member().get("dist_id").getAsString());
        assertEquals("500", member().get("head_img_id").getAsString());

        // A fresh screen reads the saved profile, so the values outlast the editing instance; the
        // address is read only once vipText is filled, which shows the load is done.
        PersonalInfoView reloaded = Robolectric.buildActivity(MyInfoActivity.class).setup().get().mContentUi;
        assertEquals("张小三", reloaded.nameText.getText().toString());
        assertEquals("女", reloaded.sexText.getText().toString());
        assertEquals("新华大街1号", await(() -> reloaded.vipText.length() > 0 ? reloaded.addrText.getText().toString() : null));
    }

    @Test
    public void profileWithoutAnAreaIsRefusedBeforeAnyRequest() {
        signIn();
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        // Enters edit mode, sets only a street address, then saves with no area chosen.
        info.mContentUi.rightButton.performClick();
        await(() -> "保存".equals(info.mContentUi.rightButton.getText().toString()));
        info.mContentUi.customAddrEdit.setText("新华大街1号");
        info.mContentUi.rightButton.performClick();

        assertEquals("请选择所在地区", toast("请选择所在地区"));
        assertFalse(info.isFinishing());
        // served tells whether the server received a request on this path; no save request may
        // have been sent.
        assertFalse(served("api/membercenter/modify_member_info"));
    }

    @Test
    public void theAreaSelectorDoesNothingWhileTheAreaListIsMissing() {
        signIn();
        // Making the area endpoint throw leaves the area list unloaded; tapping the area selector
        // must then neither fail nor close the screen.
        server.on("api/area/index", r -> {
            throw new IllegalStateException("no areas");
        });
        MyInfoActivity info = Robolectric.buildActivity(MyInfoActivity.class).setup().get();
        info.mContentUi.rightButton.performClick();
        await(() -> served("api/area/index"));
        info.mContentUi.selAddrText.performClick();
        assertFalse(info.isFinishing());
    }

    @Test
    public void aRefusedWeChatCodeClosesTheProgress() {
        // The server refuses this code at the access-token step, and the progress dialog must then
        // be dismissed.
        LoginActivity login = signInWithWeChat("wx_unknown");
        await(() -> served("sns/oauth2/access_token"));
        assertEquals(Boolean.TRUE, await(() -> !ShadowDialog.getLatestDialog().isShowing()));
    }

    @Test
    public void weChatBindWithAWrongCodeShowsTheServersMessageAndBindsNothing() {
        // This code signs in a WeChat account without a bound phone, so the screen asks for one; a
        // wrong SMS code must leave no profile, start no screen and add no user beyond the two
        // already stored.
        LoginActivity login = signInWithWeChat("wx_wx_union_new");
        toast("请绑定手机号");
        login.mContentUi.fastLoginName.setText("13600136000");
        login.mContentUi.fastSendVCode.performClick();
        // The send-code button disables itself once a code is requested.
        await(() -> !login.mContentUi.fastSendVCode.isEnabled());
        login.mContentUi.fastLoginPwd.setText("000000x");
        login.mContentUi.fastSignInButton.performClick();

        assertEquals("验证码错误", toast("验证码错误"));
        assertNull(nextScreen(login));
        assertNull(MainApplication.getProfile());
        assertEquals(2, server.data("citycard").getAsJsonArray("users").size());
    }

    @Test
    public void accountSafeRowEditsTheNameAfterTheCodeSentToThePhone() {
        signIn();
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        // Row a_view3 opens AccountEditActivity for the nickname, prefilled with the member's
        // phone.
        safe.findViewById(R.id.a_view3).performClick();
        Intent open = nextScreen(safe);
        assertEquals(AccountEditActivity.class.getName(), open.getComponent().getClassName());

        AccountEditActivity edit = Robolectric.buildActivity(AccountEditActivity.class, open).setup().get();
        assertEquals("昵称", edit.mContentUi.titleText.getText().toString());
        assertEquals("13800138000", edit.mContentUi.phoneText.getText().toString());
        edit.mContentUi.codeButton.performClick();
        await(() -> !edit.mContentUi.codeButton.isEnabled());
        // The server's issued code is read from its sms_codes table under the phone:login key, so
        // the test enters the real code.
        edit.mContentUi.codeEdit.setText(server.data("citycard").getAsJsonObject("sms_codes").get("13800138000:login").getAsString());
        edit.mContentUi.nameEdit.setText("三哥");
        edit.findViewById(R.id.btn_go).performClick();

        assertEquals(Boolean.TRUE, await(edit::isFinishing));
        assertEquals("三哥", member().get("name").getAsString());
        // Clearing the cached profile means the name read back cannot come from the object already
        // in memory.
        MainApplication.profile = null;
        assertEquals("三哥", MainApplication.getProfile().getName());
    }

    @Test
    public void accountEditWithoutACodeIsRefusedBeforeAnyRequest() {
        signIn();
        // Opened directly with only a title extra; with no code entered, the save stops at a toast
        // before the verification request, and the stored name stays as the server had it.
        AccountEditActivity edit = Robolectric.buildActivity(AccountEditActivity.class,
                new Intent().putExtra("title", "昵称")).setup().get();
        edit.mContentUi.nameEdit.setText("三哥");
        edit.findViewById(R.id.btn_go).performClick();

        assertEquals("请输入验证码", ShadowToast.getTextOfLatestToast());
        assertFalse(served("api/sms/captcha_verification"));
        assertEquals("张三", member().get("name").getAsString());
    }

    @Test
    public void profileSettingShowsItsTitleAndGoesBack() {
        // Needs no sign-in: the settings screen shows its title, and its back button finishes it.
        ProfileSettingActivity settings = Robolectric.buildActivity(ProfileSettingActivity.class).setup().get();
        assertEquals("个人设置", ((TextView) settings.findViewById(R.id.core__action_bar_title)).getText().toString());
        settings.findViewById(R.id.btn_left_back).performClick();
        assertTrue(settings.isFinishing());
    }
}
