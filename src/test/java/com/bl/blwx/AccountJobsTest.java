/*
 * Drives the account screens (entry chooser, login, register, forgotten password, expired session)
 * by typing into their fields and clicking. Results are checked in the toast text, the screens
 * started and finished, SessionPrefs, and SERVER.state, which also supplies SMS codes and creates
 * or revokes accounts.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.next;
import static com.bl.blwx.AppTestSupport.serveDownloads;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.bl.blwx.activity.BLExcessiveActivity;
import com.bl.blwx.activity.BLForgetPWActivity;
import com.bl.blwx.activity.BLForgetPhoneActivity;
import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLLoginActivity;
import com.bl.blwx.activity.BLRegisterActivity;
import com.bl.blwx.customview.LoginRedirectDialog;
import com.bl.blwx.prefs.SessionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import stub.server.State;

/** The account jobs, each driven from its screen through presenter, API class and HTTP to the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /** A phone number no other test uses. */
    private static String freshPhone() {
        // Eleven digits: the nanosecond clock modulo 100000000, padded to eight; a remainder of 42
        // gives 13900000042.
        return "139" + String.format("%08d", System.nanoTime() % 100_000_000L);
    }

    private static Activity screen(Class<? extends Activity> type) {
        return start(new Intent(context(), type));
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void entryChooserOpensLoginRegisterGuestHomeAndTheAgreementPages() {
        Activity chooser = screen(BLExcessiveActivity.class);
        chooser.findViewById(R.id.excessive_login).performClick();
        assertTrue(next(chooser) instanceof BLLoginActivity);
        chooser.findViewById(R.id.excessive_regist).performClick();
        assertTrue(next(chooser) instanceof BLRegisterActivity);

        // Each row pairs the expected page title with the path the page must load after
        // SERVER.url() + "/web2/#/".
        String[][] pages = {{"用户协议", "agreement"}, {"隐私协议", "privacy"}};
        int[] links = {R.id.look_user_agreement, R.id.look_privacy_agreement};
        for (int i = 0; i < links.length; i++) {
            chooser.findViewById(links[i]).performClick();
            Activity page = next(chooser);
            assertEquals(pages[i][0], ((TextView) page.findViewById(R.id.tile_text)).getText().toString());
            String url = shadowOf((WebView) page.findViewById(R.id.agreement_webview)).getLastLoadedUrl();
            assertEquals(SERVER.url() + "/web2/#/" + pages[i][1], url);
        }

        // The guest entry is checked from a logged-out state.
        assertFalse(SessionPrefs.isLoggedIn());
        chooser.findViewById(R.id.excessive_look).performClick();
        assertTrue("a guest browses Home", next(chooser) instanceof BLHomeActivity);
        // Opening Home as a guest closes the chooser.
        assertTrue(chooser.isFinishing());
    }

    @Test
    public void registeredUserLogsInAndReachesHome() {
        serveDownloads();
        // The chooser is opened first so that its closing after login can be checked.
        Activity chooser = screen(BLExcessiveActivity.class);
        Activity login = screen(BLLoginActivity.class);
        type(login, R.id.ligon_phone, "13800000002");
        type(login, R.id.login_password, "123456");
        tap(login.findViewById(R.id.login_btn));
        Intent home = started(login, BLHomeActivity.class);

        assertEquals("登录成功", lastToast());
        assertTrue(SessionPrefs.isLoggedIn());
        // The saved token must resolve to this phone on the server, and the group and school ids
        // must match that account.
        State.Account account = SERVER.state.byToken(SessionPrefs.getToken());
        assertEquals("the stored token is the server's session", "13800000002", account.phone);
        assertEquals(account.member_id, SessionPrefs.getUserGroupId());
        assertEquals(account.school_admin_id, SessionPrefs.getSchoolAdminId());
        assertTrue("the chooser closes", chooser.isFinishing());
        assertTrue(login.isFinishing());
        assertTrue(start(home) instanceof BLHomeActivity);
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndClearsThePassword() {
        Activity login = screen(BLLoginActivity.class);
        type(login, R.id.ligon_phone, "13800000003");
        type(login, R.id.login_password, "654321");
        login.findViewById(R.id.login_btn).performClick();
        // The server's message for a wrong password must appear as the toast.
        waitUntil("the error toast", () -> "密码不正确".equals(lastToast()));

        // After the failure the password field is emptied while the login screen stays open.
        assertEquals("", ((EditText) login.findViewById(R.id.login_password)).getText().toString());
        assertFalse(SessionPrefs.isLoggedIn());
        assertFalse(login.isFinishing());
    }

    @Test
    public void newUserRegistersWithAnSmsCodeAndIsLoggedInToHome() {
        String phone = freshPhone();
        Activity register = screen(BLRegisterActivity.class);
        type(register, R.id.register_phone_hint, phone);
        TextView codeButton = register.findViewById(R.id.register_phonecode_btn);
        codeButton.performClick();
        waitUntil("the code is sent", () -> "验证码已发送".equals(lastToast()));
        // One second after the code is sent the button shows "59s" and can't be clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("59s", codeButton.getText().toString());
        assertFalse("no second code during the countdown", codeButton.isClickable());

        // The register screen is given the code of kind "0" that the server recorded for this
        // phone.
        type(register, R.id.register_phonecode_edi, SERVER.state.code(phone, "0"));
        // This screen's password entry is the view with the id ligon_phone.
        type(register, R.id.ligon_phone, "pass1234");
        register.findViewById(R.id.register_btn).performClick();
        started(register, BLHomeActivity.class);

        assertEquals("登录成功", lastToast());
        // The server must store the password as SessionPrefs.md5 of what was typed.
        assertEquals(SessionPrefs.md5("pass1234"), SERVER.state.account(phone).pwd);
        assertEquals(phone, SERVER.state.byToken(SessionPrefs.getToken()).phone);
        assertTrue(register.isFinishing());
    }

    @Test
    public void forgottenPasswordIsResetInTwoStepsAndTheNewOneLogsIn() {
        String phone = freshPhone();
        // The account exists on the server before the reset starts, with a known old password.
        SERVER.state.addAccount(phone, SessionPrefs.md5("old123"));

        Activity forgetPhone = screen(BLForgetPhoneActivity.class);
        type(forgetPhone, R.id.forget_phone_hint, phone);
        forgetPhone.findViewById(R.id.forget_phonecode_btn).performClick();
        // Waits until the server holds a code of kind "1" for this phone as well as for the toast.
        waitUntil("the code is sent", () -> SERVER.state.code(phone, "1") != null && "验证码已发送".equals(lastToast()));
        type(forgetPhone, R.id.forget_phonecode_edi, SERVER.state.code(phone, "1"));
        forgetPhone.findViewById(R.id.froget_next_btn).performClick();
        Activity reset = start(started(forgetPhone, BLForgetPWActivity.class));
        type(reset, R.id.forget_newpassword, "new456");
        type(reset, R.id.forget_confirmpassword, "new456");
        reset.findViewById(R.id.forget_resetpassword_btn).performClick();
        // A successful reset shows a LoginRedirectDialog; its button closes the reset screen and
        // opens login with the phone already filled in.
        waitUntil("the go-to-login dialog", () -> ShadowDialog.getLatestDialog() instanceof LoginRedirectDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.forget_succesd_login).performClick();
        assertTrue(reset.isFinishing());

        Activity login = next(reset);
        assertTrue(login instanceof BLLoginActivity);
        assertEquals("the phone is filled in", phone, ((EditText) login.findViewById(R.id.ligon_phone)).getText().toString());
        type(login, R.id.login_password, "new456");
        // Logging in with the new password must reach Home as the same phone.
        tap(login.findViewById(R.id.login_btn));
        started(login, BLHomeActivity.class);
        assertEquals(phone, SERVER.state.byToken(SessionPrefs.getToken()).phone);
    }

    @Test
    public void revokedSessionIsLoggedOutToTheLoginScreen() {
        State.Account account = SERVER.state.addAccount(freshPhone(), SessionPrefs.md5("123456"));
        // Starts logged in with a valid token, which the server then revokes before Home opens.
        SessionPrefs.setToken(SERVER.state.login(account));
        SessionPrefs.setSchoolAdminId(account.school_admin_id);
        SERVER.state.revoke(account);
        // Home is served its downloads as in the login test.
        serveDownloads();

        Activity home = screen(BLHomeActivity.class);
        started(home, BLLoginActivity.class);

        // The expired session shows the session-expired toast, clears the login and puts back the
        // guest token.
        assertEquals("登录身份已过期，请重新登录", lastToast());
        assertFalse(SessionPrefs.isLoggedIn());
        assertEquals(State.GUEST_TOKEN, SessionPrefs.getToken());
    }
}
