/*
 * Exercises the login screen against ServerTest's server: password login, SMS-code login,
 * registration followed by login, and a wx sign-in that has to bind a phone. Each test starts a
 * fresh LoginActivity with phone-state permission granted, fills fields on its presenter
 * mContentUi, clicks, and waits for the next started Intent or a toast. SMS codes are never
 * guessed; the tests read them from the server's stored sms_codes, keyed by phone and a suffix.
 */
package com.dorvolio.citycardcustomermanager;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.dorvolio.citycardcustomermanager.activity.LoginActivity;
import com.dorvolio.citycardcustomermanager.activity.MainActivity;
import com.dorvolio.citycardcustomermanager.activity.RegisterActivity;
import com.dorvolio.citycardcustomermanager.entity.ProfileBean;
import com.ralletor.data.DbManager;
import com.ralletor.data.PreferenceHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends ServerTest {

    LoginActivity activity;

    @Before
    public void openLogin() {
        // Granted before the activity is built, since building it runs its start-up.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    Intent nextStarted() {
        // Logins answer asynchronously, so this waits until the activity has started a screen and
        // returns that Intent.
        return await(() -> nextScreen(activity));
    }

    @Test
    public void passwordLoginStoresTheProfileAndOpensTheMainScreen() {
        activity.mContentUi.loginNameField.setText("13800138000");
        activity.mContentUi.passwordField.setText("pass1234");
        activity.mContentUi.signInButton.performClick();

        Intent next = nextStarted();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1001", MainApplication.getProfile().getMember_id());
        // The phone used for the login is remembered in preferences.
        assertEquals("13800138000", PreferenceHelper.getString("login_phone"));
        // With the cached profile cleared, the openid is checked on the row stored in DbManager.
        MainApplication.profile = null;
        assertEquals("member_openid_1001", DbManager.getInstance().query(ProfileBean.class).getOpenid());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        activity.mContentUi.loginNameField.setText("13800138000");
        activity.mContentUi.passwordField.setText("wrong");
        activity.mContentUi.signInButton.performClick();

        // The supplier returns the toast only once it is this message, so an earlier toast cannot
        // satisfy the wait.
        assertEquals("用户名或密码错误", await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()) ? ShadowToast.getTextOfLatestToast() : null));
        assertNull(nextScreen(activity));
        assertNull(MainApplication.getProfile());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() {
        activity.mContentUi.loginNameField.setText("13800138000");
        activity.mContentUi.signInButton.performClick();

        // Checked right away with no wait: the empty password is refused on the client, and no
        // login request reaches the server.
        assertEquals("请输入用户名和密码", ShadowToast.getTextOfLatestToast());
        assertFalse(served("api/member_login/index"));
    }

    @Test
    public void smsLoginWithTheSentCodeOpensTheMainScreen() {
        activity.mContentUi.fastLoginNameAlt.setText("13900139000");
        activity.mContentUi.fastSendVCodeAlt.performClick();
        // The code is read from the server's data under the phone plus :login; the wait ends once
        // the send request has stored it.
        String code = await(() -> server.data("citycard").getAsJsonObject("sms_codes").has("13900139000:login")
                ? server.data("citycard").getAsJsonObject("sms_codes").get("13900139000:login").getAsString() : null);
        assertNotNull(code);

        activity.mContentUi.fastLoginPwdAlt.setText(code);
        activity.mContentUi.fastSignInButtonAlt.performClick();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("1002", MainApplication.getProfile().getMember_id());
    }

    @Test
    public void smsLoginWithAWrongCodeShowsTheServersMessage() {
        activity.mContentUi.fastLoginNameAlt.setText("13900139000");
        activity.mContentUi.fastSendVCodeAlt.performClick();
        await(() -> server.data("citycard").getAsJsonObject("sms_codes").has("13900139000:login"));
        activity.mContentUi.fastLoginPwdAlt.setText("000000x");
        activity.mContentUi.fastSignInButtonAlt.performClick();

        assertEquals("验证码错误", await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()) ? "验证码错误" : null));
        // A wrong code is answered before the quick-login request, which is never served.
        assertFalse(served("api/member_login/quick_login"));
    }

    @Test
    public void registeredAccountCanLogIn() {
        // The action bar's right button opens registration.
        activity.mContentUi.actionBar.findViewById(R.id.btn_right_1).performClick();
        Intent open = nextStarted();
        assertEquals(RegisterActivity.class.getName(), open.getComponent().getClassName());

        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class, open).setup().get();
        register.mContentUi.nameInput.setText("13700137000");
        register.mContentUi.sendCodeView.performClick();
        // The registration code is keyed with a :1 suffix rather than :login.
        String code = await(() -> server.data("citycard").getAsJsonObject("sms_codes").has("13700137000:1")
                ? server.data("citycard").getAsJsonObject("sms_codes").get("13700137000:1").getAsString() : null);
        // The answer reaches the screen after the server stored the code: wait for its countdown.
        await(() -> register.mContentUi.sendCodeView.getText().toString().startsWith("请"));
        register.mContentUi.vCodeView.setText(code);
        register.mContentUi.pwdView.setText("newpass1");
        // An existing member's phone given as the invite makes that member the new user's
        // referrer, which is checked on the server's users list below.
        register.mContentUi.inviteInput.setText("13800138000");
        register.findViewById(R.id.register_in_button).performClick();

        assertEquals(Boolean.TRUE, await(register::isFinishing));
        assertEquals(10001, shadowOf(register).getResultCode());
        // Hands the finished registration's result to the login screen, which fills the phone
        // field from it, grouped 3-4-4.
        shadowOf(activity).receiveResult(open, 10001, shadowOf(register).getResultIntent());
        assertEquals("137 0013 7000", activity.mContentUi.loginNameField.getText().toString());

        activity.mContentUi.passwordField.setText("newpass1");
        activity.mContentUi.signInButton.performClick();
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13700137000", MainApplication.getProfile().getMobile());
        // The new user is the third entry in the server's users, referred by member 1001.
        assertEquals("1001", server.data("citycard").getAsJsonArray("users").get(2).getAsJsonObject().get("ref_member_id").getAsString());
    }

    @Test
    public void weChatUserWithoutMemberBindsAPhoneAndOpensTheMainScreen() {
        activity.findViewById(R.id.wx_sign_in_button).performClick();
        AccountTest.answerFromWeChat("wx_wx_union_new");

        // An account with no member makes the fast-login form visible; the toast is read only once
        // that happens.
        assertEquals("请绑定手机号", await(() -> activity.mContentUi.fastLoginContent.getVisibility() == View.VISIBLE ? ShadowToast.getTextOfLatestToast() : null));
        activity.mContentUi.fastLoginName.setText("13600136000");
        activity.mContentUi.fastSendVCode.performClick();
        // The send button turns disabled once the code request has been answered, after which the
        // stored code can be read directly.
        await(() -> !activity.mContentUi.fastSendVCode.isEnabled());
        activity.mContentUi.fastLoginPwd.setText(server.data("citycard").getAsJsonObject("sms_codes").get("13600136000:login").getAsString());
        activity.mContentUi.fastSignInButton.performClick();

        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals("13600136000", MainApplication.getProfile().getMobile());
        // The wx openid is saved on the new third user.
        assertEquals("wx_openid_new", server.data("citycard").getAsJsonArray("users").get(2).getAsJsonObject().get("wxopenid").getAsString());
    }
}
