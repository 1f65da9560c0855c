/*
 * Robolectric tests that drive the app's screens against the test server from AppTestSupport and
 * check what a user has watched and can open: the Me tab's last-watched card, the recorded and
 * live pages of the watch history, resuming at the saved position, the courseware tree and the
 * study materials tabs. The helpers openFromMe, rowsOf, history and page find a screen and its
 * list, and the tests assert on row texts and on the intents that taps start. The tests share the
 * static player from PlayerJobsTest, so it is set to null before the tests wait for a new player
 * to appear.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.logIn;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static com.bl.blwx.PlayerJobsTest.player;
import static com.bl.blwx.PlayerJobsTest.playing;
import static com.bl.blwx.PlayerJobsTest.watch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLAuditionPlayActivity;
import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLLookPlayerActivity;
import com.bl.blwx.activity.BLMyCoursewareActivity;
import com.bl.blwx.activity.BLMyInformationActivity;
import com.bl.blwx.activity.BLTsignWebView;
import com.bl.blwx.activity.BLVodSeedingActivity;
import com.bl.blwx.activity.BLWatchRecordActivity;
import com.bl.blwx.fragment.BLLuBoWatchFragment;
import com.bl.blwx.fragment.BLMyInformationFragment;
import com.bl.blwx.fragment.BLZhiBoWatchFragment;
import com.bl.blwx.prefs.ApiConfig;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/** What was watched (job 34: Me's last-watched cards, the watch history, resuming), courseware (35), study materials (36). */
@RunWith(RobolectricTestRunner.class)
public class WatchHistoryTest {

    @Before
    public void theDeviceKnowsTheSample() {
        // Runs PlayerJobsTest's setup on a new instance, so these tests start from the same seeded
        // device state as the player tests.
        new PlayerJobsTest().theDeviceKnowsTheSample();
    }

    /**
     * Shows the Me tab, taps the given row there, then starts and returns the activity of the
     * given type that the tap launched.
     */
    static Activity openFromMe(Activity home, int row, Class<? extends Activity> type) {
        MeTabTest.meTab(home);
        tap(home.findViewById(row));
        return start(started(home, type));
    }

    /** The list of a screen's page (the page-th fragment of that type), once it has rows. */
    static RecyclerView rowsOf(Activity screen, Class<? extends Fragment> type, int page, int list) {
        // Fragments are kept in the order the support fragment manager lists them, so page counts
        // in that order; a page past the last one makes List.get throw IndexOutOfBoundsException.
        List<Fragment> pages = new ArrayList<>();
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                pages.add(f);
            }
        }
        return PlayerJobsTest.rows(pages.get(page).getView(), list);
    }

    /** The recorded (0) or live (1) rows of the watch history. */
    static RecyclerView history(Activity record, int page) {
        // Only 1 selects the live page, by clicking its switch first; any other value, 2 included,
        // gives the recorded rows.
        if (page == 1) {
            record.findViewById(R.id.watch_quanbucollection).performClick();
            return rowsOf(record, BLZhiBoWatchFragment.class, 0, R.id.watch_listview);
        }
        return rowsOf(record, BLLuBoWatchFragment.class, 0, R.id.watch_listview);
    }

    /**
     * Opens a real HTTP connection and fails the test unless the response is 200; an unreachable
     * host throws IOException, which also fails the test.
     */
    static void assertServed(String url) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url + " served", 200, c.getResponseCode());
        c.disconnect();
    }

    @Test
    public void job34_aWatchedLessonShowsOnMeAndInTheHistory_andBothContinueWhereItWas() throws IOException {
        // The home screen of a new buyer account; the player is then opened on lesson index 3 of
        // the first chapter.
        ActivityController<BLHomeActivity> controller = CoursesTabTest.homeOf(CoursesTabTest.buyer("13700008101", "21", "101"), "101");
        Activity home = controller.get();
        ActivityController<BLLookPlayerActivity> screen = PlayerJobsTest.playerOf(PlayerJobsTest.firstChapterLessons(home), 3);
        waitUntil("the video", () -> player != null);
        watch(40);
        // The player is destroyed and home is paused and resumed before the Me tab is checked.
        screen.pause().stop().destroy();
        controller.pause().resume();

        MeTabTest.meTab(home);
        // The Me card fills in asynchronously, so the test polls the decor view until the lesson
        // title appears.
        waitUntil("the last watched", () -> "燃烧的类型与特点".equals(text(home.getWindow().getDecorView(), R.id.my_lubo_title)));
        // The saved position is 32 s even though watch was given 40.
        assertEquals("上次观看到：00分32秒", text(home, R.id.my_lubo_time));
        tap(home.findViewById(R.id.my_lubo_layout));
        // Built through a controller, unlike start(), so that this player can be paused, stopped
        // and destroyed below before the history is opened.
        ActivityController<BLAuditionPlayActivity> resumed = Robolectric.buildActivity(BLAuditionPlayActivity.class, started(home, BLAuditionPlayActivity.class)).setup();
        waitUntil("the video", () -> player != null && shadowOf(player).isPrepared());
        assertEquals("/video/101112_sd.mp4", playing());
        // getCurrentPosition is in milliseconds and the division truncates, so any position from
        // 32000 to 32999 passes.
        assertEquals(32, player.getCurrentPosition() / 1000);
        assertEquals("燃烧的类型与特点", text(resumed.get(), R.id.player_title));
        resumed.pause().stop().destroy();

        tap(home.findViewById(R.id.my_jilu));
        Activity record = start(started(home, BLWatchRecordActivity.class));
        RecyclerView rows = history(record, 0);
        assertEquals(1, rows.getAdapter().getItemCount());
        assertEquals("燃烧的类型与特点", text(rows.getChildAt(0), R.id.item_watch_title));
        // The history writes the same 32 s as "32秒", while the Me card wrote "00分32秒".
        assertEquals("观 看 至：32秒", text(rows.getChildAt(0), R.id.item_watch_look));
        // Cleared so that the wait below sees the player this tap opens, not the one checked
        // above.
        player = null;
        tap(rows.getChildAt(0).findViewById(R.id.item_watch_continue));
        start(started(record, BLAuditionPlayActivity.class));
        waitUntil("the video", () -> player != null && shadowOf(player).isPrepared());
        assertEquals("/video/101112_sd.mp4", playing());
        assertEquals(32, player.getCurrentPosition() / 1000);
    }

    @Test
    public void job34_theLiveHistoryContinuesTheReplayWhereItWas() {
        Activity record = openFromMe(logIn("13800000001", "123456"), R.id.my_jilu, BLWatchRecordActivity.class);
        RecyclerView rows = history(record, 1);
        assertEquals("综合能力 早间刷题", text(rows.getChildAt(0), R.id.item_watch_title));
        // 20分30秒 is 20 × 60 + 30 = 1230 s, which the replay intent carries as 1,230,000 ms in
        // last_time.
        assertEquals("观 看 至：20分30秒", text(rows.getChildAt(0), R.id.item_watch_look));
        tap(rows.getChildAt(0).findViewById(R.id.item_watch_continue));
        Intent replay = started(record, BLVodSeedingActivity.class);
        assertEquals(1_230_000, replay.getIntExtra("last_time", 0));
        assertEquals("综合能力 早间刷题", replay.getStringExtra("LiveClassName"));
    }

    @Test
    public void freeOpenClassLessonsKeepTheirPositionButCountNoStudyTime() {
        ActivityController<BLHomeActivity> controller = CoursesTabTest.homeOf(CoursesTabTest.buyer("13700008102", "21", "101"), "101");
        Activity home = controller.get();
        ActivityController<BLLookPlayerActivity> bought = PlayerJobsTest.playerOf(PlayerJobsTest.firstChapterLessons(home), 2);
        waitUntil("the video", () -> player != null);
        watchWithASecondBetweenReports();
        bought.pause().stop().destroy();
        // An open-class lesson, as the free class's chapter tree opens it.
        player = null;
        start(new Intent(home, BLLookPlayerActivity.class).putExtra("id", "301111").putExtra("section_id", "30111")
                .putExtra("title", "公开课 第一讲").putExtra("type", 3));
        waitUntil("the video", () -> player != null);
        watchWithASecondBetweenReports();

        Activity record = openFromMe(home, R.id.my_jilu, BLWatchRecordActivity.class);
        RecyclerView rows = history(record, 0);
        assertEquals(2, rows.getAdapter().getItemCount());
        // Row 0 is the open-class lesson: 40 + 23 = 63 s, which the history shows as 1分3秒.
        assertEquals("观 看 至：1分3秒", text(rows.getChildAt(0), R.id.item_watch_look));
        assertEquals("学习时长：0秒", text(rows.getChildAt(0), R.id.item_watch_time));
        assertEquals("燃烧的条件", text(rows.getChildAt(1), R.id.item_watch_title));
        // Row 1 is the bought lesson; only it has a nonzero study time.
        assertNotEquals("学习时长：0秒", text(rows.getChildAt(1), R.id.item_watch_time));
    }

    /** Plays 63 s; the server counts no more time between two reports than passed between them. */
    private static void watchWithASecondBetweenReports() {
        // Two reports 1.5 s apart. If the sleep is interrupted, the interrupt flag is set again
        // and the second watch still runs.
        watch(40);
        try {
            Thread.sleep(1500);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        watch(23);
    }

    @Test
    public void job35_courseware_theBoughtClassesTreeOpensEachFile_aGuestHasNone() throws IOException {
        // A home screen started without logging in, so the courseware count must be 0.
        Activity guestWare = openFromMe(start(new Intent(context(), BLHomeActivity.class)), R.id.my_courseware_RelativeLayout, BLMyCoursewareActivity.class);
        waitUntil("the guest's courseware", () -> "我的课件(0)".equals(text(guestWare, R.id.tile_text)));

        Activity ware = openFromMe(logIn("13800000001", "123456"), R.id.my_courseware_RelativeLayout, BLMyCoursewareActivity.class);
        waitUntil("the courseware", () -> "我的课件(4)".equals(text(ware, R.id.tile_text)));
        ExpandableListView tree = ware.findViewById(R.id.my_courseware_expandList);
        assertEquals("消防安全技术实务", text(tree.getChildAt(0), R.id.group_title_text));
        // Opens the inner list of group 0, child 0 of the tree; its child 1 is the handout row
        // tapped below.
        ExpandableListView chapters = PlayerJobsTest.lessonsOf(tree, 0, 0);
        assertEquals("燃烧的条件 讲义", text(chapters.getChildAt(1), R.id.chide_title_text));
        tap(chapters.getChildAt(1).findViewById(R.id.child_linearlayout));
        Intent viewer = started(ware, BLTsignWebView.class);
        // The viewer URL is built on the test server's address, so assertServed below fetches it
        // from that server.
        assertEquals(SERVER.url() + "/files/courseware/101111.pdf", viewer.getStringExtra("url"));
        assertEquals("燃烧的条件 讲义", viewer.getStringExtra("title"));
        assertEquals(3, viewer.getIntExtra("sign", 0));
        assertServed(viewer.getStringExtra("url"));
    }

    @Test
    public void job36_studyMaterialsBySubject_aPdfOpens_anythingElseIsRefused() throws IOException {
        Activity materials = openFromMe(logIn("13800000001", "123456"), R.id.my_lnformation_RelativeLayout, BLMyInformationActivity.class);
        TabLayout tabs = materials.findViewById(R.id.information_tablayout);
        waitUntil("the subjects", () -> tabs.getTabCount() == 2);
        assertEquals("考试大纲", tabs.getTabAt(0).getText().toString());
        assertEquals("法规标准", tabs.getTabAt(1).getText().toString());
        // page selects the tab and returns that tab's list, so the first and second pages are read
        // one after the other.
        RecyclerView first = page(materials, 0);
        assertEquals("一级消防工程师考试大纲", text(first.getChildAt(0), R.id.item_data_download_title));
        tap(first.getChildAt(0).findViewById(R.id.item_data_download_btn));
        Intent viewer = started(materials, BLTsignWebView.class);
        // This URL is built on ApiConfig.WWW_BASE_URL, while the courseware test builds on
        // SERVER.url(); assertServed requires it to answer 200.
        assertEquals(ApiConfig.WWW_BASE_URL + "/files/materials/outline_21.pdf", viewer.getStringExtra("url"));
        assertServed(viewer.getStringExtra("url"));

        RecyclerView second = page(materials, 1);
        assertEquals(2, second.getAdapter().getItemCount());
        assertEquals("消防法条文图解", text(second.getChildAt(1), R.id.item_data_download_title));
        tap(second.getChildAt(1).findViewById(R.id.item_data_download_btn));
        // The second material of the second subject is refused with a toast instead of opening a
        // viewer.
        assertEquals("资料地址有误", lastToast());
    }

    @Test
    public void job36_aSubjectFirstWithoutMaterials_listsThemAfterAPullDown() {
        // Edits the shared server seed: the first material gets downtype_id 9, so the first
        // subject starts with no materials.
        JsonObject outline = SERVER.state.seed.getAsJsonObject("player").getAsJsonArray("materials").get(0).getAsJsonObject();
        outline.addProperty("downtype_id", "9");
        View page;
        try {
            Activity materials = openFromMe(logIn("13800000001", "123456"), R.id.my_lnformation_RelativeLayout, BLMyInformationActivity.class);
            waitUntil("the subjects", () -> ((TabLayout) materials.findViewById(R.id.information_tablayout)).getTabCount() == 2);
            FragmentManager fragments = ((FragmentActivity) materials).getSupportFragmentManager();
            waitUntil("the first page", () -> fragments.getFragments().stream().anyMatch(BLMyInformationFragment.class::isInstance));
            page = fragments.getFragments().stream().filter(BLMyInformationFragment.class::isInstance).findFirst().get().getView();
            waitUntil("the empty page", () -> text(page).contains(materials.getString(R.string.strNoData)));
        } finally {
            // Restored in finally, so later tests see the original seed even if a wait above
            // fails; it is restored before the pull-down, so the refresh fetches the listed
            // material.
            outline.addProperty("downtype_id", "1");
        }
        ((PtrFrameLayout) page.findViewById(R.id.Information_refreshlayout)).autoRefresh(true, 0);
        RecyclerView list = PlayerJobsTest.rows(page, R.id.Information_listView);
        assertEquals("一级消防工程师考试大纲", text(list.getChildAt(0), R.id.item_data_download_title));
    }

    /**
     * The same index picks both the tab and the fragment, so fragments must be listed in tab
     * order.
     */
    private static RecyclerView page(Activity materials, int index) {
        ((TabLayout) materials.findViewById(R.id.information_tablayout)).getTabAt(index).select();
        // Runs the pending main-looper work so the selected tab's fragment exists before its list
        // is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return rowsOf(materials, BLMyInformationFragment.class, index, R.id.Information_listView);
    }
}
