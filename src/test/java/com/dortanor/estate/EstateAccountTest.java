/*
 * Robolectric tests that drive the estate entry, both login screens, registration, password reset
 * and the tab screen against a StubServer started before each test. Each test checks what a user
 * would see (dialogs, toasts, the next activity, titles, the badge), what was saved in SpUtil
 * prefs, and what was sent, through the server's request log. Actions and checks are joined by
 * await, which idles the main looper so answers posted back from network threads are delivered.
 * SMS codes are read back from the server's own data, and the RxJava schedulers are restarted
 * after every test.
 */
package com.dortanor.estate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.dortanor.estate.module.common.activity.FindPasswordActivity;
import com.dortanor.estate.module.common.activity.LoginActivity;
import com.dortanor.estate.module.common.activity.RegisterActivity;
import com.dortanor.estate.module.common.fragment.LoginCodeFragment;
import com.dortanor.estate.module.common.fragment.LoginFragment;
import com.dortanor.estate.module.main.activity.EstateMainActivity;
import com.dortanor.estate.module.main.activity.EstateMainTabActivity;
import com.dortanor.estate.module.message.fragment.MessageCenterIndexFragment;
import com.dortanor.estate.utils.SpUtil;
import com.dortanor.estate.widgets.BottomNavigationViewEx;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import io.reactivex.schedulers.Schedulers;
import me.yokeyword.fragmentation.ISupportFragment;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class EstateAccountTest {

    /**
     * Replaced before every test and stopped after it. Tests read its request log and its JSON
     * data, and some edit that data before opening a screen.
     */
    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.startForApp();
    }

    @After
    public void stopServer() {
        server.stop();
        // The SMS code countdowns tick on RxJava's threads and post to the main looper: stop them
        // before the next test sets up its own.
        Schedulers.shutdown();
        // Brings the standard schedulers back so the next test's background work and countdowns
        // have threads to run on.
        Schedulers.start();
    }

    /** Idles the main looper until the value is there (5 s at most). */
    private <T> T await(Supplier<T> until) {
        // The deadline is five seconds from now. On expiry the last value is returned as is, so a
        // null or false reaches the caller's assertion and fails there.
        long end = System.currentTimeMillis() + 5000;
        while (true) {
            // Runs everything posted to the main looper so far, which is how network answers and
            // countdown ticks reach the screens.
            ShadowLooper.idleMainLooper();
            T value = until.get();
            // Serves both kinds of condition: a lookup ends on any non-null value, while a boolean
            // check ends only on true, because Boolean.FALSE is non-null. For example, await(() ->
            // count > 1) keeps polling while the count is 1 and returns Boolean.TRUE at 2.
            if ((value != null && !Boolean.FALSE.equals(value)) || System.currentTimeMillis() > end) {
                return value;
            }
            try {
                // A short pause lets background threads finish their requests before the next
                // idle.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // The interruption is rethrown unchecked so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The estate entry as the home menu's plate "20" opens it for the signed-in member. */
    private EstateMainActivity openEntry(String memberId) {
        // A null member id still sets the extra, with a null value; the no-member test relies on
        // this.
        Intent intent = new Intent().putExtra("ID", memberId);
        // setup() takes the activity through create, start and resume, so it is on screen and its
        // startup code has run.
        return Robolectric.buildActivity(EstateMainActivity.class, intent).setup().get();
    }

    private View row(RecyclerView list, int position) {
        // The adapter fills only after the server answers, so the count must exceed the position
        // before that row is asked for.
        await(() -> list.getAdapter().getItemCount() > position);
        // The list gets no layout pass of its own here. A fixed 1080 by 1920 measure and layout
        // makes it bind its first screenful of rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Only laid-out rows have a view holder, so a position below the first screen would give
        // null here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void entryChecksVersionAndListsCompanies() {
        // Member 1001 is expected to see two companies, and a version check is expected to have
        // been requested.
        EstateMainActivity activity = openEntry("1001");
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        View second = row(list, 1);
        assertEquals("金桥物业管理有限公司", ((TextView) second.findViewById(R.id.name)).getText().toString());
        assertEquals(2, list.getAdapter().getItemCount());
        // The log records the paths requested, so this proves the version check was made.
        assertTrue(server.log.contains("apiv2/app/view"));
    }

    @Test
    public void withoutAMemberTheEntryAsksNothingAndCloses() {
        EstateMainActivity activity = openEntry(null);
        // The no-member dialog comes up without any request, so it can be read at once, without
        // await.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.estate_member_empty), dialog.getContentView().getText().toString());
        // Confirming the dialog closes the entry.
        dialog.getActionButton(DialogAction.POSITIVE).performClick();
        assertTrue(activity.isFinishing());
        // An empty log shows the entry sent nothing at all, not even the version check.
        assertTrue(server.log.isEmpty());
    }

    @Test
    public void aVersionNumberedAMultipleOf99ClosesTheEntry() {
        // The edit goes into the server's data before the entry opens. 198 is 2 × 99, the case the
        // test name gives.
        server.data("estate").getAsJsonObject("app").addProperty("buildVersionNo", 198);
        EstateMainActivity activity = openEntry("1001");
        // Here the dialog follows the version answer, so the test has to wait for it.
        MaterialDialog dialog = await(() -> (MaterialDialog) ShadowDialog.getLatestDialog());
        assertEquals(activity.getString(R.string.estate_member_empty), dialog.getContentView().getText().toString());
        // After this version, the company list is never requested.
        assertFalse(server.log.contains("api/RegCompany/GeyWyList"));
    }

    @Test
    public void aMemberWithoutAnOwnerAccountIsToldSo() {
        // Member 1002 has a company list, but no owner account behind its first row.
        EstateMainActivity activity = openEntry("1002");
        row(activity.findViewById(R.id.recycler_view), 0).performClick();
        assertEquals("未找到该会员的业主信息", await(ShadowToast::getTextOfLatestToast));
        assertFalse(activity.isFinishing());
        // Nothing was signed in: user_id stays unset.
        assertEquals(null, SpUtil.getInstance().getString("user_id", null));
    }

    /**
     * Assumes the id names an EditText under root; setText fires any TextWatcher attached to it.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    /**
     * Looks among the fragments attached after setup and returns the view of the first fragment of
     * the wanted type. Throws an AssertionError naming the type when none is attached.
     */
    private View page(LoginActivity activity, Class<? extends Fragment> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Asks for an SMS code from the screen and reads the one the server sent to that number. */
    private String smsCode(View root, String mobile) {
        type(root, R.id.user_mobile, mobile);
        // The code button asks the server to send a code to the number typed above.
        root.findViewById(R.id.code_btn).performClick();
        // the answer reaches the screen after the server stored the code: its countdown starts then
        await(() -> !root.findViewById(R.id.code_btn).isEnabled());
        // The server keeps sent codes in its sms object, keyed by number. Returning null until the
        // entry exists keeps await polling.
        return await(() -> server.data("estate").getAsJsonObject("sms").has(mobile)
                ? server.data("estate").getAsJsonObject("sms").get(mobile).getAsString() : null);
    }

    /** Password login on the account tab; the login screen then hands over to the tabs. */
    private Activity passwordLogin(String mobile, String password) {
        // Returns as soon as the button is tapped; callers wait for the outcome themselves.
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = page(activity, LoginFragment.class);
        type(root, R.id.user_mobile, mobile);
        type(root, R.id.user_password, password);
        root.findViewById(R.id.login_btn).performClick();
        return activity;
    }

    @Test
    public void passwordLoginSavesTheOwnerAndOpensTheTabs() {
        Activity activity = passwordLogin("13800138000", "123456");
        // getNextStartedActivity is null until the login hands over, so await polls it.
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(EstateMainTabActivity.class.getName(), next.getComponent().getClassName());
        // 13800138000 is expected to sign in as owner u1001, with the number kept as account_name.
        assertEquals("u1001", SpUtil.getInstance().getString("user_id", null));
        assertEquals("13800138000", SpUtil.getInstance().getString("account_name", null));
        // The login screen closes itself once the tabs are started.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessage() {
        Activity activity = passwordLogin("13800138000", "654321");
        // The toast shows the server's message text unchanged.
        assertEquals("账号或密码错误", await(ShadowToast::getTextOfLatestToast));
        assertFalse(activity.isFinishing());
        // A refused login saves no user id.
        assertEquals(null, SpUtil.getInstance().getString("user_id", null));
    }

    @Test
    public void smsCodeLogin() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = page(activity, LoginCodeFragment.class);
        // 13700137000 is expected to sign in by code as owner u1003.
        String code = smsCode(root, "13700137000");
        // The code button stays disabled while its countdown runs.
        assertFalse(root.findViewById(R.id.code_btn).isEnabled());
        type(root, R.id.code, code);
        root.findViewById(R.id.login_btn).performClick();
        Intent next = await(() -> shadowOf(activity).getNextStartedActivity());
        assertEquals(EstateMainTabActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1003", SpUtil.getInstance().getString("user_id", null));
    }

    @Test
    public void aWrongSmsCodeIsRefused() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        View root = page(activity, LoginCodeFragment.class);
        String code = smsCode(root, "13700137000");
        // Picks a code sure to differ from the real one: 000000, or 111111 when 000000 is the real
        // code.
        type(root, R.id.code, code.equals("000000") ? "111111" : "000000");
        root.findViewById(R.id.login_btn).performClick();
        assertEquals("验证码错误", await(ShadowToast::getTextOfLatestToast));
        assertEquals(null, SpUtil.getInstance().getString("user_id", null));
    }

    @Test
    public void aNewAccountRegistersAndCanLogIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View root = register.getWindow().getDecorView();
        String code = smsCode(root, "13600136000");
        type(root, R.id.code, code);
        type(root, R.id.user_password, "abc12345");
        // The register button is expected to enable only once both code and password are filled.
        assertTrue(root.findViewById(R.id.register_btn).isEnabled());
        root.findViewById(R.id.register_btn).performClick();
        // await returns the Boolean from isFinishing, which is true once registration has gone
        // through.
        assertTrue(await(register::isFinishing));
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());

        // Logging in with the same number and password shows the account now exists on the server.
        Activity login = passwordLogin("13600136000", "abc12345");
        assertNotNull(await(() -> shadowOf(login).getNextStartedActivity()));
        // Logging in stores the mobile number under user_mobile.
        assertEquals("13600136000", SpUtil.getInstance().getString("user_mobile", null));
    }

    @Test
    public void aTakenNumberCannotRegisterAgain() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        View root = register.getWindow().getDecorView();
        // 13800138000 already belongs to the seed owner, so registering it again is refused even
        // with a valid code.
        type(root, R.id.code, smsCode(root, "13800138000"));
        type(root, R.id.user_password, "abc12345");
        root.findViewById(R.id.register_btn).performClick();
        assertEquals("该手机号已注册", await(ShadowToast::getTextOfLatestToast));
        // The register screen stays open after the refusal.
        assertFalse(register.isFinishing());
    }

    @Test
    public void aResetPasswordReplacesTheOldOne() {
        FindPasswordActivity reset = Robolectric.buildActivity(FindPasswordActivity.class).setup().get();
        View root = reset.getWindow().getDecorView();
        type(root, R.id.code, smsCode(root, "13800138000"));
        type(root, R.id.user_password, "newpass1");
        root.findViewById(R.id.reset_btn).performClick();
        // The reset screen closes once the server accepts the new password.
        assertTrue(await(reset::isFinishing));

        // Clears earlier toasts so the next await waits for this login's message instead of
        // matching an older one.
        ShadowToast.reset();
        // The old password must now be refused.
        passwordLogin("13800138000", "123456");
        assertEquals("账号或密码错误", await(ShadowToast::getTextOfLatestToast));
        // Only the new password signs in.
        Activity login = passwordLogin("13800138000", "newpass1");
        assertNotNull(await(() -> shadowOf(login).getNextStartedActivity()));
    }

    @Test
    public void theTabsSwitchAndShowTheUnreadCount() {
        // Saving a user id first lets the tab screen open as signed in, with no login.
        SpUtil.getInstance().putString("user_id", "u1001");
        EstateMainTabActivity tabs = Robolectric.buildActivity(EstateMainTabActivity.class).setup().get();
        BottomNavigationViewEx bar = tabs.findViewById(R.id.navigation);
        // The badge appears only after the unread count arrives; badge() returns null until then.
        TextView badge = await(() -> badge(bar));
        // Owner u1001 is expected to have two unread messages.
        assertEquals("2", badge.getText().toString());
        assertEquals(tabs.getString(R.string.estate_title_activity_main), tabs.getTitle().toString());

        // Selecting the message item retitles the activity and moves the bar to SECOND.
        bar.setSelectedItemId(R.id.navigation_message);
        assertEquals(tabs.getString(R.string.estate_title_tab_message_center), tabs.getTitle().toString());
        assertEquals(EstateMainTabActivity.SECOND, bar.getCurrentItem());
    }

    @Test
    public void aRecreatedTabScreenSwitchesItsRestoredTabs() {
        SpUtil.getInstance().putString("user_id", "u1001");
        // recreate() destroys and rebuilds the activity, so its tab fragments come back from saved
        // state before the switch.
        EstateMainTabActivity tabs = Robolectric.buildActivity(EstateMainTabActivity.class).setup().recreate().get();
        ((BottomNavigationViewEx) tabs.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_message);
        List<Fragment> tabFragments = new ArrayList<>();
        for (Fragment f : tabs.getSupportFragmentManager().getFragments()) {
            // Only fragments of the fragmentation library count as tabs; any other fragments the
            // manager holds are skipped.
            if (f instanceof ISupportFragment) {
                tabFragments.add(f);
            }
        }
        // Restoring must not add a second set, so exactly three tab fragments are expected.
        assertEquals(3, tabFragments.size());
        // The message tab, second of the three, is shown after the switch, which proves the
        // restored fragments are the ones being switched.
        assertFalse(tabFragments.get(1).isHidden());
        assertTrue(tabFragments.get(1) instanceof MessageCenterIndexFragment);
    }

    /** The count shown on the message item, once visible. */
    private static TextView badge(BottomNavigationViewEx bar) {
        // The bar's first child holds the items in order, and index 1 is the message item.
        ViewGroup messageItem = (ViewGroup) ((ViewGroup) bar.getChildAt(0)).getChildAt(1);
        // When a badge is added, it is the item's last child.
        View last = messageItem.getChildAt(messageItem.getChildCount() - 1);
        // Null unless that child is a visible TextView, so await keeps waiting while the badge is
        // missing or hidden.
        return last instanceof TextView && last.getVisibility() == View.VISIBLE ? (TextView) last : null;
    }
}
