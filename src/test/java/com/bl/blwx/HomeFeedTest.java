/*
 * Robolectric tests that drive the app's Home screen and its study tab against SERVER from
 * AppTestSupport, as a guest and as logged-in accounts. Each test reaches Home through guestHome
 * or loggedInHome. Both pass through feedOf, which waits until the study tab's course list and
 * banner pager have content. Tests then tap views, step the main looper and check pages, toasts,
 * dialogs and the intents Home started. ShadowDialog's list of shown dialogs is global, so a test
 * that checks a second Home's dialogs resets it first. One test changes the account state on
 * SERVER and undoes the change in a finally block.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.awaitReply;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.fragmentView;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.logIn;
import static com.bl.blwx.AppTestSupport.next;
import static com.bl.blwx.AppTestSupport.replies;
import static com.bl.blwx.AppTestSupport.serveDownloads;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bl.blwx.activity.BLClassificationActivity;
import com.bl.blwx.activity.BLCustomerActivity;
import com.bl.blwx.activity.BLEleventActivity;
import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLLoginActivity;
import com.bl.blwx.activity.BLSubmissionActivity;
import com.bl.blwx.activity.BLTrainActivity;
import com.bl.blwx.customview.ActivityDialog;
import com.bl.blwx.customview.CustomerServiceDialog;
import com.bl.blwx.customview.IosAlertDialog;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.SubmissionDialog;
import com.bl.blwx.fragment.BLKeChengFragment;
import com.bl.blwx.fragment.BLMyFragment;
import com.bl.blwx.fragment.BLStudyChapterFragment;
import com.bl.blwx.fragment.BLStudyFragment;
import com.bl.blwx.httpbean.BLLuckyDrawBean;
import com.bl.blwx.httpbean.BLSubmissionBean;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Arrays;
import java.util.List;

/** Home (four tabs, back twice) and the study feed's jobs 10-15, for a guest and a logged-in user. */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {

    /** The account that bought class 101 in column 21, with a lucky draw and materials due. */
    private static final String STUDENT = "13800000001";

    @Test
    public void homeShowsFourTabs_tabsSwitchPages_andBackTwiceExits() {
        Activity home = guestHome();
        ViewPager pager = home.findViewById(R.id.home_viewpager);
        int[] tabs = {R.id.home_study, R.id.home_kcheng, R.id.home_live, R.id.home_my};
        List<Class<? extends Fragment>> pages = Arrays.asList(BLStudyFragment.class, BLStudyChapterFragment.class, BLKeChengFragment.class, BLMyFragment.class);
        // Tabs are clicked from last to first. For each clicked tab i, page j must report a
        // visible global rect exactly when j equals i. For example, after tab 3 only
        // BLMyFragment's view is on screen.
        for (int i = 3; i >= 0; i--) {
            home.findViewById(tabs[i]).performClick();
            // Idling runs the page change the click posted before the pager's current item is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(i, pager.getCurrentItem());
            for (int j = 0; j < 4; j++) {
                assertEquals("tab " + i + ", page " + j + " on screen", i == j, fragmentView(home, pages.get(j)).getGlobalVisibleRect(new Rect()));
            }
        }
        back(home);
        assertEquals("再按一次退出程序", lastToast());
        assertFalse(home.isFinishing());
        // Moving the looper clock 2 seconds on lets the first press's window lapse, so the next
        // press counts as a new first press.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        back(home);
        assertFalse("a press more than 2 s later asks again", home.isFinishing());
        // This press comes right after the previous one without idling the clock, so it falls
        // inside the window and finishes Home.
        back(home);
        assertTrue(home.isFinishing());
    }

    @Test
    public void job10_pickAnotherClassType_titleFeedAndSavedColumnFollow() {
        try {
            // STUDENT has bought a class in column 21, so the class-type button starts out
            // visible.
            Activity home = loggedInHome(STUDENT);
            View study = fragmentView(home, BLStudyFragment.class);
            assertEquals(View.VISIBLE, study.findViewById(R.id.study_classtype_btn).getVisibility());
            tap(study.findViewById(R.id.tile_text));
            // The title tap only records the chooser intent in the shadow. start() runs that
            // intent as its own activity so the test can work the chooser.
            Intent choose = shadowOf(home).getNextStartedActivityForResult().intent;
            Activity chooser = start(choose);
            assertTrue(chooser instanceof BLClassificationActivity);
            ExpandableListView list = chooser.findViewById(R.id.activity_class_expandablelistview);
            waitUntil("the columns", () -> list.getCount() > 0);
            assertTrue(text(list).contains("一级消防工程师、二级消防工程师"));
            // The child rows exist only after the group is expanded and the looper has laid them
            // out, which childTitle needs.
            list.expandGroup(0);
            shadowOf(Looper.getMainLooper()).idle();
            childTitle(list, "二级消防工程师").performClick();
            // A logged-in choice finishes the chooser only after the server answers, so the test
            // waits instead of checking at once.
            waitUntil("typeChange's answer", chooser::isFinishing);
            // receiveResult passes the chooser's result code and intent to Home as the reply to
            // the original request.
            shadowOf(home).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
            waitUntil("the new feed", () -> text(study).contains("二级消防工程师 通关班"));
            assertEquals("消防工程师(二级消防工程师)", ((TextView) study.findViewById(R.id.tile_text)).getText().toString());
            assertFalse(text(study).contains("一级消防工程师 精品班"));
            assertEquals("no class bought in column 22", View.GONE, study.findViewById(R.id.study_classtype_btn).getVisibility());
            assertEquals("22", SessionPrefs.getColumnId());
            // Column 22 has no bought class, so the saved bought-class id is empty.
            assertEquals("", SessionPrefs.getBuyClassId());
        } finally {
            // SERVER keeps account state across tests, so the column_id saved on STUDENT is
            // removed here. Otherwise later logins of this account would start in column 22.
            SERVER.state.account(STUDENT).extra.remove("column_id");
        }
    }

    @Test
    public void job10_aGuestsChoiceNeedsNoServer_andReloadsTheGuestFeed() {
        Activity home = guestHome();
        View study = fragmentView(home, BLStudyFragment.class);
        tap(study.findViewById(R.id.tile_text));
        Intent choose = shadowOf(home).getNextStartedActivityForResult().intent;
        Activity chooser = start(choose);
        ExpandableListView list = chooser.findViewById(R.id.activity_class_expandablelistview);
        waitUntil("the columns", () -> list.getCount() > 0);
        list.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        childTitle(list, "一级建造师").performClick();
        // Unlike the logged-in case, the chooser is already finishing straight after the click,
        // with no wait for a reply.
        assertTrue("a guest's choice returns at once, without /api/lesson/typeChange", chooser.isFinishing());
        assertEquals("", shadowOf(chooser).getResultIntent().getStringExtra("buy_class_id"));
        shadowOf(home).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
        waitUntil("the column's courses", () -> text(study).contains("一级建造师 建设工程经济"));
        assertEquals("建造师(一级建造师)", ((TextView) study.findViewById(R.id.tile_text)).getText().toString());
        assertEquals("41", SessionPrefs.getColumnId());
    }

    @Test
    public void job11_guestFeed_bannersCoursesCountdownAndTheOneTimeNotice() {
        Activity home = guestHome();
        View study = fragmentView(home, BLStudyFragment.class);
        assertEquals("注册消防工程师(一级)", ((TextView) study.findViewById(R.id.tile_text)).getText().toString());
        // The pager holds one page per banner in its period, so three pages are expected.
        assertEquals("http, open class and month test; the 12.12 banner is out of its period", 3, bannerPages(study).getAdapter().getCount());
        IosAlertDialog notice = (IosAlertDialog) shown(IosAlertDialog.class);
        assertTrue(text(notice.getWindow().getDecorView()).contains("重要提示"));
        assertEquals(View.GONE, study.findViewById(R.id.study_zhibo_linearlayout).getVisibility());
        assertEquals(View.GONE, study.findViewById(R.id.study_classtype_btn).getVisibility());

        View onSale = course(study, "一级消防工程师 精品班");
        // The countdown sits exactly on a day boundary: 3 days 00:00:00.
        assertEquals("剩3天", text(onSale.findViewById(R.id.item_recomment_timeday_count_down)));
        assertEquals("00:00:00恢复原价", text(onSale.findViewById(R.id.item_recomment_time_count_down)));
        assertEquals("1980", text(onSale.findViewById(R.id.item_recomment_current)));
        assertEquals("原价：2980", text(onSale.findViewById(R.id.item_recomment_original)));
        // One second on the looper clock ticks the countdown from 3 days 00:00:00 to 2 days
        // 23:59:59, which shows as 剩2天 and 23:59:59.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View ticked = course(study, "一级消防工程师 精品班");
        assertEquals("剩2天", text(ticked.findViewById(R.id.item_recomment_timeday_count_down)));
        assertEquals("23:59:59恢复原价", text(ticked.findViewById(R.id.item_recomment_time_count_down)));

        // The next Home of the same guest does not show the notice again.
        ShadowDialog.reset();
        // feedOf lets the second Home's feed load before the notice is looked for.
        fragmentView(guestHome(), BLStudyFragment.class);
        assertNull(shownOrNull(IosAlertDialog.class));
    }

    @Test
    public void job11_loggedInFeed_livesStripInItsStates_andTheClassTypeButtonOpensCourses() {
        Activity home = loggedInHome(STUDENT);
        View study = fragmentView(home, BLStudyFragment.class);
        assertEquals("消防工程师(一级消防工程师)", text(study.findViewById(R.id.tile_text)));
        waitUntil("today's lives", () -> study.findViewById(R.id.study_zhibo_linearlayout).getVisibility() == View.VISIBLE);
        RecyclerView lives = study.findViewById(R.id.study_zhibo_recycleriview);
        // RecyclerView binds only the rows in view. Each position is scrolled to and the looper
        // idled before findViewByPosition reads the row.
        String[] states = new String[lives.getAdapter().getItemCount()];
        for (int i = 0; i < states.length; i++) {
            lives.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
            View item = lives.getLayoutManager().findViewByPosition(i);
            states[i] = text(item.findViewById(R.id.item_todaylive_title_text)) + ":" + text(item.findViewById(R.id.todaylive_study_zhibozhong));
        }
        assertEquals("live first, then upcoming (the bought class's), then finished",
                "消防安全技术实务 直播精讲:正在直播,消防安全案例分析 考点串讲（精品班）:直播未开始,综合能力 早间刷题:直播已结束",
                String.join(",", states));
        tap(study.findViewById(R.id.study_classtype_btn));
        // The class-type button switches Home's pager to page 1; the jinqi button below switches
        // it to page 2.
        assertEquals(1, ((ViewPager) home.findViewById(R.id.home_viewpager)).getCurrentItem());
        tap(study.findViewById(R.id.study_jinqi_btn));
        assertEquals(2, ((ViewPager) home.findViewById(R.id.home_viewpager)).getCurrentItem());
    }

    @Test
    public void job12_httpBannerOpensTheEventPageWithTheSessionCookies_andTheLuckyDrawPopUpOpensItsPage() {
        Activity home = loggedInHome(STUDENT);
        View study = fragmentView(home, BLStudyFragment.class);
        // Banner page 0 is the http banner, which opens its URL in BLEleventActivity.
        clickBanner(study, 0);
        Activity page = next(home);
        assertTrue(page instanceof BLEleventActivity);
        String url = SERVER.url() + "/web2/#/activity";
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.elevent_webview)).getLastLoadedUrl());
        assertEquals("限时特惠", text(page.findViewById(R.id.tile_text)));
        // CookieManager returns the cookies set for the event URL. Both the session token and
        // class 21 must be among them, and the message prints the full cookie string if they are
        // not.
        String cookies = CookieManager.getInstance().getCookie(url);
        assertTrue(cookies, cookies.contains("B-L-App-Token=" + SessionPrefs.getToken()) && cookies.contains("B-L-App-Class=21"));

        // The lucky-draw pop-up shows on Home on its own. Tapping its background opens the draw
        // page and dismisses the pop-up.
        ActivityDialog draw = (ActivityDialog) shown(ActivityDialog.class);
        draw.findViewById(R.id.dialog_activity_bg).performClick();
        Activity event = next(home);
        assertTrue(event instanceof BLEleventActivity);
        assertEquals(SERVER.url() + "/web2/#/lucky_draw", shadowOf((WebView) event.findViewById(R.id.elevent_webview)).getLastLoadedUrl());
        assertFalse(draw.isShowing());
    }

    @Test
    public void job13_openClassBannerShowsTheFreeClassChapterTree_andAGuestWatchesItsLessonWithoutBeingSentToLogin() {
        // PlayerJobsTest's theDeviceKnowsTheSample runs here as a setup step before the lesson
        // player opens.
        new PlayerJobsTest().theDeviceKnowsTheSample();
        Activity home = guestHome();
        clickBanner(fragmentView(home, BLStudyFragment.class), 1);
        Activity train = next(home);
        assertTrue(train instanceof BLTrainActivity);
        assertEquals("免费公开课：消防安全技术实务", text(train.findViewById(R.id.tile_text)));
        // The chapter list replaces an empty page once loaded, so the test waits for the view to
        // exist at all.
        waitUntil("the chapters in place of the empty page", () -> train.findViewById(R.id.train_expandList) != null);
        ExpandableListView tree = train.findViewById(R.id.train_expandList);
        tree.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(text(tree), text(tree).contains("公开课 第一讲"));

        // The player reports the learning log at 31 s, at once the log's start, then at 32 s: a
        // guest's reports are taken (code 100 would log it out to the login screen).
        serveDownloads();
        // The lesson at group 0, child 0 of the chapter tree is opened through PlayerJobsTest's
        // helpers.
        Activity player = PlayerJobsTest.openLesson(PlayerJobsTest.lessonsOf(tree, 0, 0), 1);
        waitUntil("the video", () -> PlayerJobsTest.player != null);
        PlayerJobsTest.watch(35);
        waitUntil("the lesson playing past the reports", () -> PlayerJobsTest.player.isPlaying() && PlayerJobsTest.player.getCurrentPosition() >= 35_000);
        // Drains every intent the player started. Each one must have no component, so no explicit
        // activity, such as the login screen, was opened for the guest.
        for (Intent i; (i = shadowOf(player).getNextStartedActivity()) != null; ) {
            assertNull("the guest stays on the player, yet " + i + " started", i.getComponent());
        }
        assertFalse(player.isFinishing());
    }

    @Test
    public void job14_customerServiceDialsTheHotlineOrOpensTheChatPage() {
        Activity home = guestHome();
        View study = fragmentView(home, BLStudyFragment.class);
        tap(study.findViewById(R.id.tile_image));
        // The customer-service dialog comes from tapping the title bar's image. Its online-answer
        // row must be visible.
        Dialog service = shown(CustomerServiceDialog.class);
        assertEquals(View.VISIBLE, service.findViewById(R.id.online_dayi_text).getVisibility());
        service.findViewById(R.id.telephone_LinearLayout).performClick();
        MessageDialog call = (MessageDialog) shown(MessageDialog.class);
        assertTrue(text(call.getWindow().getDecorView()).contains("4000000001"));
        call.findViewById(R.id.button_right).performClick();
        Intent dial = shadowOf(home).getNextStartedActivity();
        // The call button uses ACTION_DIAL with a tel: URI. This opens the dialer with the number
        // filled in rather than placing the call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000001", dial.getDataString());

        // The first dialog is gone after the call choice, so the title image is tapped again to
        // bring up a fresh service dialog.
        tap(study.findViewById(R.id.tile_image));
        shown(CustomerServiceDialog.class).findViewById(R.id.online_LinearLayout).performClick();
        Activity chat = next(home);
        assertTrue(chat instanceof BLCustomerActivity);
        assertEquals("在线客服", text(chat.findViewById(R.id.tile_text)));
        String loaded = shadowOf((WebView) chat.findViewById(R.id.cusomer_webview)).getLastLoadedUrl();
        // The chat URL must start with the chat page address and carry the group id parameter. The
        // message shows the loaded URL on failure.
        assertTrue(loaded, loaded.startsWith("http://live.easyliao.com/live/chat.do?") && loaded.contains("g=GROUP_ID_1"));
    }

    @Test
    public void job15_materialsPopUpOpensTheSignUpForm() {
        Activity home = loggedInHome(STUDENT);
        // STUDENT has materials due, so the materials pop-up appears on Home after login without
        // any tap.
        SubmissionDialog materials = (SubmissionDialog) shown(SubmissionDialog.class);
        materials.findViewById(R.id.submission_dialog_btn).performClick();
        Activity form = next(home);
        assertTrue(form instanceof BLSubmissionActivity);
        // The form URL is built from the web base, the id from the pop-up, the session token,
        // column 21 and style 1.
        assertEquals(ApiConfig.API_WEB_URL + "#/baoming?id=7&token=" + SessionPrefs.getToken() + "&column_son_id=21&style=1",
                shadowOf((WebView) form.findViewById(R.id.submission_webview)).getLastLoadedUrl());
        assertFalse(materials.isShowing());
        ((BLSubmissionActivity) form).H5CallBack("{\"state\":\"4\"}");
        // Passing state 4 through H5CallBack, as the page would, must finish the form activity.
        assertTrue("the form's \"sent\" answer closes it", form.isFinishing());
    }

    // ---- rules the jobs rest on

    @Test
    public void homeLeftBeforeTheNewColumnsFeedCame_loadsItOnReturn() {
        // Built through an ActivityController so the test can pause and resume Home itself.
        // setup() takes it through create, start and resume.
        ActivityController<BLHomeActivity> controller = Robolectric.buildActivity(BLHomeActivity.class, new Intent(context(), BLHomeActivity.class)).setup();
        View study = fragmentView(feedOf(controller.get()), BLStudyFragment.class);
        // chooseColumnAsGuest hands the result to Home but does not idle the main looper, so the
        // new feed's requests have not run yet.
        chooseColumnAsGuest(controller.get(), 1, "一级建造师");
        // Left before the main looper runs, so the new feed's requests are dropped at the pause.
        controller.pause().resume();
        // After the resume, column 41's feed must still arrive: two banner pages and its course.
        waitUntil("column 41's banners (sale, open class) and courses", () -> bannerPages(study).getAdapter().getCount() == 2
                && text(study).contains("一级建造师 建设工程经济"));
    }

    @Test
    public void guestSeesTheEventPopUpAtOnce_aLoggedInUserOnlyWithLuckyDrawsLeft() {
        guestHome();
        // A guest's event pop-up shows as soon as Home opens.
        assertTrue(shown(ActivityDialog.class).isShowing());
        ShadowDialog.reset();
        // Reply counts for both types are taken before the second login. The awaitReply calls
        // below then wait for replies that come after them, so the missing pop-ups are checked
        // only once their replies have arrived.
        int draws = replies(BLLuckyDrawBean.class), materials = replies(BLSubmissionBean.class);
        assertEquals("the logged-in feed", "消防工程师(一级消防工程师)", text(fragmentView(loggedInHome("13800000002"), BLStudyFragment.class).findViewById(R.id.tile_text)));
        awaitReply(BLLuckyDrawBean.class, draws);
        awaitReply(BLSubmissionBean.class, materials);
        assertNull("no lucky draw left, no pop-up", shownOrNull(ActivityDialog.class));
        assertNull("no materials due", shownOrNull(SubmissionDialog.class));
    }

    @Test
    public void theEventPageSendsAGuestToLoginWhenThePageAsks() {
        Activity home = guestHome();
        clickBanner(fragmentView(home, BLStudyFragment.class), 0);
        BLEleventActivity page = (BLEleventActivity) next(home);
        // State 100 from the page stands for a missing login. The page must open the login screen,
        // toast, and finish itself.
        page.H5CallBack("{\"state\":\"100\"}");
        assertTrue(next(page) instanceof BLLoginActivity);
        assertEquals("您还没有登录", lastToast());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCourseIsOnSaleOnlyInsideItsWindow() {
        Activity home = guestHome();
        View study = fragmentView(home, BLStudyFragment.class);
        View notYet = course(study, "一级消防工程师 全程班");
        // A course whose sale has not started shows no countdown row and shows its price in the
        // plain price view.
        assertEquals("starts tomorrow: plain price, no countdown", View.GONE, notYet.findViewById(R.id.item_recomment_timeday_linearlayout).getVisibility());
        assertEquals("4980", text(notYet.findViewById(R.id.item_recomment_current_visible)));
        assertEquals(View.GONE, notYet.findViewById(R.id.item_recommemd_activity).getVisibility());
        // Only the course inside its sale window shows the activity marker.
        assertEquals(View.VISIBLE, course(study, "一级消防工程师 精品班").findViewById(R.id.item_recommemd_activity).getVisibility());
    }

    @Test
    public void theGuestTokenIsNeverTurnedAwayByTheHomeEndpoints() {
        Activity home = guestHome();
        // Study is clicked last, so every other tab has sent its requests and Home ends back on
        // the study tab.
        for (int tab : new int[]{R.id.home_kcheng, R.id.home_live, R.id.home_my, R.id.home_study}) {
            home.findViewById(tab).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // This is a wall-clock second, not looper time, to let replies from network threads
        // arrive.
        long answered = System.currentTimeMillis() + 1000;
        waitUntil("every tab's answers", () -> System.currentTimeMillis() > answered);
        // lastToast must be null, so no toast at all appeared, including the forced-logout one for
        // code 100.
        assertNull("no code 100 (forced logout toast) for the guest", lastToast());
        assertFalse(home.isFinishing());
    }

    // ---- helpers

    private static Activity guestHome() {
        // start() opens Home as a fresh guest activity; feedOf returns it once the feed has
        // loaded.
        return feedOf(start(new Intent(context(), BLHomeActivity.class)));
    }

    /** The Home the login screen opens. */
    static Activity loggedInHome(String phone) {
        // All accounts used here log in with password 123456; logIn returns the Home the login
        // screen opened.
        return feedOf(logIn(phone, "123456"));
    }

    /** Home, once its feed has loaded (till then the loading state stands in the course list's place). */
    private static Activity feedOf(Activity home) {
        View study = fragmentView(home, BLStudyFragment.class);
        // The recycler view may not exist yet while the loading state is shown, so it is
        // null-checked before its children are counted.
        waitUntil("the feed", () -> study.findViewById(R.id.study_recommend_recyclerView) != null
                && ((RecyclerView) study.findViewById(R.id.study_recommend_recyclerView)).getChildCount() > 0
                && bannerPages(study).getAdapter().getCount() > 0);
        // A last idle runs tasks posted while the feed loaded, before the caller inspects Home.
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    private static void back(Activity activity) {
        // A down event and then an up event make one full back press. The idle lets any toast or
        // finish it posts take effect.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ViewPager bannerPages(View study) {
        // The banner's pager is taken to be the first child of the study_banner container.
        return (ViewPager) ((ViewGroup) study.findViewById(R.id.study_banner)).getChildAt(0);
    }

    /** Turns the banner to a page and taps the page shown. */
    static void clickBanner(View study, int page) {
        ViewPager pages = bannerPages(study);
        // The jump is made without smooth scrolling. ViewPager children are not kept in page
        // order, so the page shown is the child whose left edge equals the pager's scrollX. For
        // example, with 1080 px pages, page 1 sits at left 1080 when scrollX is 1080.
        pages.setCurrentItem(page, false);
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getLeft() == pages.getScrollX()) {
                pages.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("banner page " + page + " not shown");
    }

    /** The recommended course's row on the screen. */
    private static View course(View study, String title) {
        // Only attached children are searched, so the course must be laid out on screen.
        RecyclerView list = study.findViewById(R.id.study_recommend_recyclerView);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (title.equals(text(row.findViewById(R.id.item_recomment_title)))) {
                return row;
            }
        }
        throw new AssertionError("no course " + title + " in " + text(list));
    }

    /** A guest picks a column in the chooser that the study tab's title opens; Home gets the choice. */
    static void chooseColumnAsGuest(Activity home, int group, String column) {
        tap(fragmentView(home, BLStudyFragment.class).findViewById(R.id.tile_text));
        Intent choose = shadowOf(home).getNextStartedActivityForResult().intent;
        // Mirrors the guest flow of the job-10 test. The main looper is left un-idled after the
        // result so callers decide when Home handles it.
        Activity chooser = start(choose);
        ExpandableListView list = chooser.findViewById(R.id.activity_class_expandablelistview);
        waitUntil("the columns", () -> list.getCount() > 0);
        list.expandGroup(group);
        shadowOf(Looper.getMainLooper()).idle();
        childTitle(list, column).performClick();
        shadowOf(home).receiveResult(choose, shadowOf(chooser).getResultCode(), shadowOf(chooser).getResultIntent());
    }

    private static View childTitle(ExpandableListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // Group header rows have no item_child_title view, so a null view is skipped.
            TextView child = list.getChildAt(i).findViewById(R.id.item_child_title);
            if (child != null && title.equals(child.getText().toString())) {
                return child;
            }
        }
        throw new AssertionError("no " + title + " in " + text(list));
    }

    /** The dialog of that type, once it is up: a Home pop-up waits for the replies behind it (the lucky draw's for the event pop-up). */
    static Dialog shown(Class<? extends Dialog> type) {
        // Waits until a showing dialog of the type exists, then looks it up again to return it.
        waitUntil(type.getSimpleName() + " shown", () -> shownOrNull(type) != null);
        return shownOrNull(type);
    }

    static Dialog shownOrNull(Class<? extends Dialog> type) {
        Dialog found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // When several matching dialogs are showing, the last one in ShadowDialog's shown list
            // is returned.
            if (type.isInstance(d) && d.isShowing()) {
                found = d;
            }
        }
        return found;
    }
}
