/*
 * Robolectric tests that drive the Me tab's profile, password, feedback and settings screens, plus
 * logging out and cancelling an account, against the shared stub server. Each test gets a fresh
 * account from newAccount, logs in and moves between screens by clicking views. Server replies
 * arrive asynchronously, so each test waits with waitUntil for a toast, a finishing screen or a
 * hidden progress view before it asserts. The checks then read the UI, SessionPrefs and the
 * server's account records in SERVER.state. The static account counter and the stub server are
 * shared by every test in the class; the one test that changes the server's seed puts it back in a
 * finally block.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.logIn;
import static com.bl.blwx.AppTestSupport.logInHome;
import static com.bl.blwx.AppTestSupport.next;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static com.bl.blwx.MeTabTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;

import com.bl.blwx.activity.BLCacheClarityActivity;
import com.bl.blwx.activity.BLFeedBackActivity;
import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLLoginActivity;
import com.bl.blwx.activity.BLMyChangePwActivity;
import com.bl.blwx.activity.BLNetWorkActivity;
import com.bl.blwx.activity.BLNotificationActivity;
import com.bl.blwx.activity.BLPersonalActivity;
import com.bl.blwx.activity.BLSettingActivity;
import com.bl.blwx.customview.BottomPhotoDialog;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.VersionUpdateDialog;
import com.bl.blwx.prefs.SessionPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.Random;

import stub.server.State;
import stub.server.StubServer;

/** Me's profile, password, feedback and settings screens (jobs 60-63), logging out and cancelling the account (7, 8). */
@RunWith(RobolectricTestRunner.class)
public class ProfileSettingsJobsTest {

    /**
     * Counts the accounts made so far. It is incremented before use, so the first phone is
     * 13912000001, the second 13912000002, and no two tests in a run share an account.
     */
    private static int accounts;

    /** A new account for one test (password 123456), so what it changes stays out of the other tests' way. */
    private static String newAccount() {
        // The %04d format zero-pads the counter to four digits, so a counter of 7 gives
        // "13912000007". The prefix differs from the one QuestionBankJobsTest uses, so the two
        // classes never create the same phone.
        String phone = String.format("1391200%04d", ++accounts);
        // The server keeps the MD5 of the password, not the password itself. Comparing an
        // account's pwd before and after a change therefore compares hashes.
        SERVER.state.addAccount(phone, StubServer.md5("123456"));
        return phone;
    }

    /** Me's gear: the settings of a new account. */
    private static Activity settings() {
        // Every call makes a new account, so a setting changed in one test can't leak into another
        // through the same login.
        Activity home = logIn(newAccount(), "123456");
        home.findViewById(R.id.home_my).performClick();
        // The Me tab is selected first, so the gear row is in the view hierarchy when open clicks
        // it.
        Activity settings = open(home, R.id.my_title_sz);
        assertTrue(settings instanceof BLSettingActivity);
        return settings;
    }

    /** The last dialog of that type shown and still showing (Home's own pop-ups may come later). */
    private static Dialog dialog(Class<? extends Dialog> type) {
        // Polls until a showing dialog of the type exists. The class's simple name labels the wait
        // in a timeout message.
        waitUntil(type.getSimpleName(), () -> HomeFeedTest.shownOrNull(type) != null);
        return HomeFeedTest.shown(type);
    }

    private static String shows(Dialog dialog, int id) {
        // A dialog's views live in its own window, not the activity's, so the text lookup starts
        // from the dialog's decor view.
        return text(dialog.getWindow().getDecorView(), id);
    }

    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    @Test
    public void job60_newNicknameAndSexShowOnMe() {
        String phone = newAccount();
        // The controller is kept rather than just the activity, so the same Home can be paused and
        // resumed after the profile is saved.
        ActivityController<BLHomeActivity> home = logInHome(phone, "123456");
        home.get().findViewById(R.id.home_my).performClick();
        Activity profile = open(home.get(), R.id.my_head_linearlayout);
        assertTrue(profile instanceof BLPersonalActivity);
        assertEquals(phone, text(profile, R.id.my_Account_text));
        type(profile, R.id.my_name_editext, "小青");
        // Picks the sex that the server record is later expected to hold as "女".
        profile.findViewById(R.id.my_nv_btn).performClick();
        tap(profile.findViewById(R.id.tile_baocun));
        // The profile screen finishes only after the save is acknowledged, so waiting for
        // isFinishing waits for the server's answer.
        waitUntil("the profile saved", profile::isFinishing);

        // Pausing and resuming Home makes the Me header read the name again; without it the header
        // could still show the old name.
        home.pause().resume();
        assertEquals("小青", text(home.get(), R.id.my_name_text));
        assertEquals("小青", SERVER.state.account(phone).uname);
        assertEquals("女", SERVER.state.account(phone).sex);
    }

    /**
     * NATIVE graphics makes Bitmap pixels and PNG compression real, so the file has a real size
     * for the app's compression to beat.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void job60_aPickedPhotoIsCompressedUploadedAndBecomesTheHeadImage() throws Exception {
        String phone = newAccount();
        logIn(phone, "123456");
        File photo = new File(context().getFilesDir(), "photo.png");
        // 1600x1200 pixels of random colour compress badly as PNG. The photo file is therefore
        // large, and the stored JPEG must come out smaller than it.
        Bitmap noise = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        int[] pixels = new int[1600 * 1200];
        // A fixed seed gives the same pixels, and so the same file, on every run.
        Random random = new Random(1);
        for (int i = 0; i < pixels.length; i++) {
            // OR-ing 0xFF000000 makes every pixel opaque; nextInt(0x1000000) supplies a random
            // 24-bit RGB value.
            pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
        }
        noise.setPixels(pixels, 0, 1600, 0, 0, 1600, 1200);
        try (OutputStream out = new FileOutputStream(photo)) {
            noise.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // With the permission already granted, tapping the album opens the picker directly instead
        // of first asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);

        Activity profile = start(new Intent(context(), BLPersonalActivity.class));
        tap(profile.findViewById(R.id.my_title_image));
        dialog(BottomPhotoDialog.class).findViewById(R.id.flt_amble_upload).performClick();
        // The picker intent the profile screen started for a result. Its action is checked, and
        // the same intent is used to send the reply.
        Intent pick = shadowOf(profile).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // Answers the picker as if the user chose the PNG, giving its file Uri as the result data.
        shadowOf(profile).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        State.Account account = SERVER.state.account(phone);
        // Both conditions are needed: the server has stored a head image path, and the upload
        // progress view has been hidden again.
        waitUntil("the upload answered", () -> !account.head_img.isEmpty()
                && profile.findViewById(R.id.fl_circle_progress).getVisibility() == View.GONE);
        byte[] stored;
        // Fetches the stored image back from the stub server, using the path the account now
        // holds.
        try (InputStream in = new URL(SERVER.url() + account.head_img).openStream()) {
            stored = in.readAllBytes();
        }
        // 0xFF 0xD8 is the JPEG start-of-image marker. The check shows the upload was re-encoded
        // as JPEG and is shorter in bytes than the PNG on disk.
        assertTrue("a JPEG, smaller than the photo", stored[0] == (byte) 0xFF && stored[1] == (byte) 0xD8 && stored.length < photo.length());

        tap(profile.findViewById(R.id.tile_baocun));
        waitUntil("the profile saved", profile::isFinishing);
        // The image path only reaches SessionPrefs once the profile is saved, not when the upload
        // finishes.
        assertEquals(account.head_img, SessionPrefs.getHeadImg());
    }

    @Test
    public void job61_changedPasswordLogsIn_andTheOldOneNoLongerDoes() {
        String phone = newAccount();
        Activity home = logIn(phone, "123456");
        home.findViewById(R.id.home_my).performClick();
        // The password screen is reached through the profile screen, not straight from Me.
        Activity change = open(open(home, R.id.my_head_linearlayout), R.id.my_password_RelativeLayout);
        assertTrue(change instanceof BLMyChangePwActivity);
        type(change, R.id.original_password, "123456");
        type(change, R.id.original_newpassword, "654321");
        type(change, R.id.original_stay_newpassword, "654321");
        // The button must be on screen for tap to reach it.
        assertTrue("提交 shows", change.findViewById(R.id.tile_baocun).isShown());
        tap(change.findViewById(R.id.tile_baocun));
        waitUntil("the change answered", change::isFinishing);
        assertEquals("密码修改成功", lastToast());

        // A fresh login screen, so the old password is tried without the session from the change.
        Activity login = start(new Intent(context(), BLLoginActivity.class));
        type(login, R.id.ligon_phone, phone);
        type(login, R.id.login_password, "123456");
        tap(login.findViewById(R.id.login_btn));
        // The login reply is asynchronous, so the test polls for the refusal toast instead of
        // reading it straight after the tap.
        waitUntil("the refusal", () -> "密码不正确".equals(lastToast()));
        // The new password logs in and reaches Home.
        assertTrue(logIn(phone, "654321") instanceof BLHomeActivity);
    }

    @Test
    public void changePassword_twoDifferentNewOnesStopInTheApp_aWrongOldOneIsRefusedByTheServer() {
        String phone = newAccount();
        logIn(phone, "123456");
        // The stored hash is kept so the final assertion can show that neither refused attempt
        // changed it.
        String stored = SERVER.state.account(phone).pwd;
        Activity change = start(new Intent(context(), BLMyChangePwActivity.class));
        type(change, R.id.original_password, "123456");
        type(change, R.id.original_newpassword, "654321");
        type(change, R.id.original_stay_newpassword, "654322");
        tap(change.findViewById(R.id.tile_baocun));
        // Read straight after the tap with no wait: the mismatch is caught in the app before any
        // request is sent.
        assertEquals("两次密码不一致", lastToast());

        // The confirmation is corrected while the old password is made wrong, so this attempt
        // passes the app's check and reaches the server.
        type(change, R.id.original_password, "111111");
        type(change, R.id.original_stay_newpassword, "654321");
        tap(change.findViewById(R.id.tile_baocun));
        waitUntil("the refusal", () -> "原密码错误".equals(lastToast()));
        // A refused change leaves the screen open for another try.
        assertFalse(change.isFinishing());
        assertEquals(stored, SERVER.state.account(phone).pwd);
    }

    @Test
    public void job61_anEmptyOldPasswordStopsInTheApp() {
        String phone = newAccount();
        logIn(phone, "123456");
        // The hash from before the attempt, compared at the end to show the password was not
        // changed.
        String stored = SERVER.state.account(phone).pwd;
        Activity change = start(new Intent(context(), BLMyChangePwActivity.class));
        type(change, R.id.original_newpassword, "654321");
        type(change, R.id.original_stay_newpassword, "654321");
        tap(change.findViewById(R.id.tile_baocun));
        // An empty old password is refused at once in the app, with no wait for a reply.
        assertEquals("密码不能为空", lastToast());
        assertFalse(change.isFinishing());
        assertEquals(stored, SERVER.state.account(phone).pwd);
    }

    @Test
    public void job62_feedbackIsSentAndKept_anEmptyOneIsRefusedByTheApp() {
        Activity feedback = open(settings(), R.id.my_fankui_RelativeLayout);
        assertTrue(feedback instanceof BLFeedBackActivity);
        // Only spaces count as empty: the app refuses this before sending anything.
        type(feedback, R.id.activity_feed_et, "   ");
        assertTrue("提交 shows", feedback.findViewById(R.id.tile_baocun).isShown());
        tap(feedback.findViewById(R.id.tile_baocun));
        assertEquals("请输入反馈内容", lastToast());

        type(feedback, R.id.activity_feed_et, "希望增加夜间模式");
        tap(feedback.findViewById(R.id.tile_baocun));
        waitUntil("the answer", () -> "提交成功，感谢您的反馈".equals(lastToast()));
        // The server keeps each piece of feedback in a "feedback" array in the account's extra
        // data. The account is found through the phone of the current session.
        JsonArray kept = SERVER.state.account(SessionPrefs.getPhone()).extra.getAsJsonArray("feedback");
        assertEquals(1, kept.size());
        JsonObject sent = kept.get(0).getAsJsonObject();
        assertEquals("希望增加夜间模式", sent.get("content").getAsString());
        // The feedback is kept with type "0".
        assertEquals("0", sent.get("type").getAsString());
    }

    @Test
    public void job63_clarityMobileNetworkAndBackgroundPlayAreKept_andTheVersionShows() {
        Activity screen = settings();
        assertEquals("2.6.8", text(screen, R.id.my_banben_text));
        // Before anything is changed, a new account shows the default clarity label "标清".
        assertEquals("标清", text(screen, R.id.my_cache_clarity_text));

        Activity clarity = open(screen, R.id.my_cache_clarity_RelativeLayout);
        assertTrue(clarity instanceof BLCacheClarityActivity);
        // Tapping this row alone sets the stored clarity to 2, which the settings screen later
        // shows as "高清".
        tap(clarity.findViewById(R.id.my_cacheclarity_gq_relativeLayout));
        assertEquals(2, SessionPrefs.getCacheClarity());
        Activity network = open(screen, R.id.my_network_RelativeLayout);
        assertTrue(network instanceof BLNetWorkActivity);
        // The mobile-network switch is on its own screen, while the background-play switch is on
        // settings itself.
        network.findViewById(R.id.my_network_notification).performClick();
        assertTrue(SessionPrefs.isNetwork());
        screen.findViewById(R.id.my_backstage_notification).performClick();
        assertTrue(SessionPrefs.isBackstage());

        // New screens are started, so their state must come from SessionPrefs and not from the
        // views changed above.
        Activity again = start(new Intent(context(), BLSettingActivity.class));
        assertEquals("高清", text(again, R.id.my_cache_clarity_text));
        assertTrue(((CompoundButton) again.findViewById(R.id.my_backstage_notification)).isChecked());
        assertTrue(((CompoundButton) start(new Intent(context(), BLNetWorkActivity.class)).findViewById(R.id.my_network_notification)).isChecked());
    }

    @Test
    public void job63_clearCacheEmptiesTheCacheFolder() throws Exception {
        // 4096 bytes are written into the cache folder before settings opens, so the size it shows
        // can't be "0K".
        try (OutputStream out = new FileOutputStream(new File(context().getCacheDir(), "cached.bin"))) {
            out.write(new byte[4096]);
        }
        Activity settings = settings();
        String size = text(settings, R.id.my_huancun_text);
        // The size shown is used as the failure message, so a failed run reports what was read.
        assertFalse(size, "0K".equals(size));
        tap(settings.findViewById(R.id.my_qingchu_RelativeLayout));
        // The toast repeats the size read before clearing. For example, a reading of "4K" would
        // give "已清除4K缓存".
        assertEquals("已清除" + size + "缓存", lastToast());
        assertEquals("0K", text(settings, R.id.my_huancun_text));
        assertFalse(new File(context().getCacheDir(), "cached.bin").exists());
    }

    @Test
    public void job63_rateTheAppOpensTheMarket_withNeitherMarketNorBrowserItSaysSo() {
        Activity settings = settings();
        tap(settings.findViewById(R.id.my_haoping_RelativeLayout));
        // With nothing installed to handle the market link or a browser link, the app shows this
        // toast and starts nothing.
        assertEquals("天啊，您没安装应用市场，连浏览器也没有，您买个手机干啥？", lastToast());

        // Registers a resolver for exactly this market intent, so the app's next try finds a
        // market and starts it.
        Intent market = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.bl.blwx"));
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = new android.content.pm.ActivityInfo();
        store.activityInfo.packageName = "market.app";
        store.activityInfo.name = "market.app.Details";
        shadowOf(context().getPackageManager()).addResolveInfoForIntent(market, store);
        tap(settings.findViewById(R.id.my_haoping_RelativeLayout));
        // The started intent carries the same market Uri the resolver was registered for.
        assertEquals(market.getData(), shadowOf(settings).getNextStartedActivity().getData());
    }

    /**
     * Under Robolectric the downloaded APK's certificates can't be read (getPackageArchiveInfo with
     * GET_SIGNATURES gives null: the framework's jar reader has no native zip under the JVM) and the
     * installed app has no signatures, so the check the code keeps refuses the package.
     */
    @Test
    public void job63_updateCheckDownloadsTheNewerApk_andRefusesOneItCannotVerify() {
        Activity settings = settings();
        // Storage permissions granted ahead, so the download can write its file without a
        // permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Allows package installs, so the flow goes on to verify the downloaded APK.
        shadowOf(context().getPackageManager()).setCanRequestPackageInstalls(true);
        tap(settings.findViewById(R.id.my_banben_RelativeLayout));
        VersionUpdateDialog update = (VersionUpdateDialog) dialog(VersionUpdateDialog.class);
        // The dialog shows the newer version the server offers.
        assertEquals("V2.7.0", shows(update, R.id.version_update_edition));
        update.findViewById(R.id.version_update_determinebt).performClick();
        // The dialog closes once the download is done, and only then does the check run.
        waitUntil("the download", () -> !update.isShowing());
        waitUntil("the check", () -> "安装包校验失败".equals(lastToast()));
        // The download itself worked: a non-empty BLWX.apk sits in the app's external Downloads
        // folder.
        assertTrue(new File(context().getExternalFilesDir(android.os.Environment.DIRECTORY_DOWNLOADS), "BLWX.apk").length() > 0);
        Intent started;
        // Drains every started intent; none may be the installer for an APK.
        while ((started = shadowOf(settings).getNextStartedActivity()) != null) {
            assertFalse("no installer", "application/vnd.android.package-archive".equals(started.getType()));
        }
    }

    @Test
    public void job63_updateCheckWithTheSameVersionOnTheServerSaysItIsTheLatest() {
        // The seed lives in the shared server state, so changing it here would affect later tests
        // unless it is put back.
        JsonObject member = SERVER.state.seed.getAsJsonObject("member");
        JsonArray versions = member.getAsJsonArray("versions");
        try {
            JsonArray same = new JsonArray();
            // Only the seed's first version entry is kept, so the server has nothing newer to
            // offer.
            same.add(versions.get(0));
            member.add("versions", same);
            Activity settings = settings();
            tap(settings.findViewById(R.id.my_banben_RelativeLayout));
            waitUntil("the answer", () -> "已是最新版本".equals(lastToast()));
            assertNull(ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof VersionUpdateDialog).findFirst().orElse(null));
        } finally {
            // Runs even when an assertion fails, so the next test sees the original list of
            // versions.
            member.add("versions", versions);
        }
    }

    @Test
    public void job7_logOutClearsTheSessionAndShowsLogin_thenMeRowsSendToLogin() {
        Activity settings = settings();
        tap(settings.findViewById(R.id.my_tuichu_btn));
        Dialog ask = dialog(MessageDialog.class);
        assertEquals("确定要退出登录？", shows(ask, R.id.message));
        // The left button confirms the logout.
        ask.findViewById(R.id.button_left).performClick();
        // next gives the screen settings started, which must be the login screen.
        assertTrue(next(settings) instanceof BLLoginActivity);
        assertTrue(settings.isFinishing());
        assertFalse(SessionPrefs.isLoggedIn());

        // A fresh Home after logout, reading the cleared session.
        Activity home = start(new Intent(context(), BLHomeActivity.class));
        home.findViewById(R.id.home_my).performClick();
        assertEquals("未登录", text(home, R.id.my_name_text));
        // While logged out, the Me header row leads to the login screen instead of the profile.
        assertTrue(open(home, R.id.my_head_linearlayout) instanceof BLLoginActivity);
    }

    @Test
    public void job8_cancelAccountShowsLogin_itsTokenIsRefused_andItCanNoLongerLogIn() {
        Activity settings = settings();
        String phone = SessionPrefs.getPhone();
        tap(settings.findViewById(R.id.my_offs_RelativeLayout));
        Dialog ask = dialog(MessageDialog.class);
        assertEquals("注销账号后,账号将无法登录！", shows(ask, R.id.message));
        // Here the right button confirms, unlike the logout dialog.
        ask.findViewById(R.id.button_right).performClick();
        started(settings, BLLoginActivity.class);
        assertEquals("注销成功", lastToast());
        assertTrue(settings.isFinishing());
        // The server has removed the account record altogether.
        assertNull(SERVER.state.account(phone));

        // The notifications screen's request still carries the token left after cancelling. The
        // server refuses it, and the app clears the session and starts login.
        Activity messages = start(new Intent(context(), BLNotificationActivity.class));
        started(messages, BLLoginActivity.class);
        assertFalse("code 100 ends the session the cancellation left", SessionPrefs.isLoggedIn());

        // Logging in again with the same phone fails because the account no longer exists on the
        // server.
        Activity login = start(new Intent(context(), BLLoginActivity.class));
        type(login, R.id.ligon_phone, phone);
        type(login, R.id.login_password, "123456");
        tap(login.findViewById(R.id.login_btn));
        waitUntil("the refusal", () -> "该手机号未注册".equals(lastToast()));
    }
}
