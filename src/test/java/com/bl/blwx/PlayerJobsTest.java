/*
 * Robolectric tests that take a buyer from Home's chapter tree, My Courses, past years or course
 * details into the lesson and audition players, with the app talking to the stub server SERVER.
 * Before each test, a create listener starts storing the app's newest MediaPlayer in the static
 * player field. Tests wait for that field to become non-null, then read the player's source,
 * position and playing state. Playback only moves when watch advances the main looper's clock, so
 * tests call it after opening, tapping or seeking and before asserting. The helpers chain:
 * lessonsOfANewBuyer opens the Courses tab, lessonsOf expands a chapter and a section, and
 * playerOf or openLesson taps a lesson row and builds the player from the intent that tap fired.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.fragmentView;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.logIn;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLAuditionPlayActivity;
import com.bl.blwx.activity.BLDetailsClassActivity;
import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLLookPlayerActivity;
import com.bl.blwx.activity.BLMyBuyClassActivity;
import com.bl.blwx.activity.BLPastYearActivity;
import com.bl.blwx.activity.MyKechengActivity;
import com.bl.blwx.fragment.BLClassCatalogFragment;
import com.bl.blwx.prefs.SessionPrefs;
import com.google.android.material.tabs.TabLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import stub.server.State;
import stub.server.StubServer;

/** Recorded lessons: the chapter tree's lessons in the player (jobs 30, 31), audition clips (18), past years (32). */
@RunWith(RobolectricTestRunner.class)
public class PlayerJobsTest {

    /** The sample video the server ships for every lesson lasts 45 minutes. */
    static final int SAMPLE_MS = 2_700_000;
    /** The media player the app created last. */
    static MediaPlayer player;

    /** Robolectric's MediaPlayer decodes nothing: it is told the sample's length, and plays on the looper's clock. */
    @Before
    public void theDeviceKnowsTheSample() {
        // Every source the app sets gets the same 45-minute length, so the end-of-lesson test can
        // seek to SAMPLE_MS minus 2 s on any lesson.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SAMPLE_MS, 0));
        // Replaced on each new MediaPlayer, so after a lesson or clarity switch the field points
        // at the newest one; assertSame relies on this to show that no player was created.
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player = p);
        // The field is static and outlives a test, so without this reset each wait for player !=
        // null would pass at once on the previous test's player.
        player = null;
    }

    /** The address the player plays, once the server has been seen to serve it. */
    static String playing() throws IOException {
        // The URI the app handed to setDataSource.
        String url = shadowOf(player).getSourceUri().toString();
        WatchHistoryTest.assertServed(url);
        // Drops the server's base URL, so tests compare paths such as /video/101112_sd.mp4
        // whatever port the server uses.
        return url.substring(SERVER.url().length());
    }

    /**
     * Lets the video play on for some seconds, a second at a time; each answer of the server arrives
     * before the next second, as on a device (the calls run at once instead of on the I/O threads).
     */
    static void watch(int seconds) {
        // Swaps the I/O scheduler for trampoline, so calls subscribed on Schedulers.io() run on
        // the calling thread inside the current one-second step.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            for (int i = 0; i < seconds; i++) {
                // One second per step, instead of one long idleFor, lets callbacks that playback
                // schedules run at their own times, e.g. the learn-log reports at 31, 32 and 63 s.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        } finally {
            // Restores the default in finally, so a failing callback does not leave the next
            // test's I/O synchronous.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** Home's Courses tab of a new buyer of class 101, its chapter tree opened at 第一章's lessons. */
    static ExpandableListView firstChapterLessons(Activity home) {
        View tab = CoursesTabTest.coursesTab(home);
        // Chapter index 0 and section index 1 select the second section of the first chapter.
        return lessonsOf(CoursesTabTest.shown(tab, R.id.studychapter_expandList), 0, 1);
    }

    /** A chapter tree's chapter opened, then its section: the list of the section's lessons. */
    static ExpandableListView lessonsOf(ExpandableListView tree, int chapter, int section) {
        // expandGroup only queues the change; idling the looper lays out the new child rows before
        // getChildAt reads them.
        tree.expandGroup(chapter);
        shadowOf(Looper.getMainLooper()).idle();
        // Expects the chapter's sections to be one nested list in the row just under its header,
        // with no earlier chapter expanded: chapter 1 gives getChildAt(2).
        ExpandableListView sections = (ExpandableListView) tree.getChildAt(chapter + 1);
        // In the nested list, the section headers come before the expanded lessons: with section 1
        // open, rows 0 and 1 are headers and lessons sit at rows 2 and 3; with section 0 open, the
        // first lesson is row 1.
        sections.expandGroup(section);
        shadowOf(Looper.getMainLooper()).idle();
        return sections;
    }

    /** Taps a lesson row of the tree and starts the player it opens. */
    static Activity openLesson(ExpandableListView sections, int row) {
        // The controller is dropped, so the returned screen cannot be paused or destroyed later.
        return playerOf(sections, row).get();
    }

    /** As openLesson, for a test that closes the player. */
    static ActivityController<BLLookPlayerActivity> playerOf(ExpandableListView sections, int row) {
        tap(sections.getChildAt(row).findViewById(R.id.child_group_linearlayout));
        // The player is built from the very intent the tap fired, so it gets the same extras the
        // app would pass.
        Intent lesson = started((Activity) sections.getContext(), BLLookPlayerActivity.class);
        // setup drives the activity through create, start and resume, so the screen is live when
        // returned.
        return Robolectric.buildActivity(BLLookPlayerActivity.class, lesson).setup();
    }

    /** A list of the view, once it has rows (an empty state stands in its place until then). */
    static RecyclerView rows(View parent, int id) {
        // The lookup is repeated on each poll because the list view may only appear once its data
        // arrives.
        waitUntil("the rows", () -> parent.findViewById(id) != null && ((RecyclerView) parent.findViewById(id)).getChildCount() > 0);
        return parent.findViewById(id);
    }

    /**
     * Lesson list of the player screen, waited on until rows are laid out; after recreate it must
     * be read from the new instance.
     */
    static RecyclerView lessonList(Activity player) {
        RecyclerView list = player.findViewById(R.id.free_recycle);
        waitUntil("the lessons", () -> list.getChildCount() > 0);
        return list;
    }

    /** A new buyer of class 101 on Home, its Courses tab opened at 第一章's lessons. */
    static ExpandableListView lessonsOfANewBuyer(String phone) {
        // Each test passes its own phone number, so each gets its own buyer account.
        return firstChapterLessons(CoursesTabTest.homeOf(CoursesTabTest.buyer(phone, "21", "101"), "101").get());
    }

    @Test
    public void job30_31_lessonTappedInTheCoursesTab_playsInThePlayerWithItsSection() throws IOException {
        // Rows 0 and 1 are section headers, so row 3 is the section's second lesson.
        ExpandableListView sections = lessonsOfANewBuyer("13700008001");
        assertEquals("燃烧的类型与特点", text(sections.getChildAt(3), R.id.chide_title_text));
        Activity screen = openLesson(sections, 3);

        RecyclerView list = lessonList(screen);
        assertEquals("第一章 燃烧基础知识", text(screen, R.id.title_auditions));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("燃烧的条件", text(list.getChildAt(0), R.id.item_chil));
        waitUntil("the video", () -> player != null);
        // Position is checked after one watched second: 1000–1999 ms divided by 1000 gives 1.
        watch(1);
        // The standard-definition address, with the _sd suffix, is played first.
        assertEquals("SD first", "/video/101112_sd.mp4", playing());
        assertTrue(player.isPlaying());
        assertEquals("燃烧的类型与特点", text(screen, R.id.player_title));
        assertEquals("标清", text(screen, R.id.player_clarity));
        assertEquals(1, player.getCurrentPosition() / 1000);

        // A tap on the other lesson of the list plays it.
        tap(list.getChildAt(0));
        watch(1);
        assertEquals("/video/101111_sd.mp4", playing());
        assertEquals("燃烧的条件", text(screen, R.id.player_title));
    }

    @Test
    public void job31_theLessonsCommentsShowNewestFirst_andAPostedOneJoinsThem() {
        // Row 2 is the section's first lesson, 101111.
        Activity screen = openLesson(lessonsOfANewBuyer("13700008002"), 2);
        RecyclerView comments = rows(screen.getWindow().getDecorView(), R.id.playercomments_recycleview);
        // Waits on laid-out rows, then checks that the adapter holds no more than those two.
        waitUntil("the comments", () -> comments.getChildCount() == 2);
        assertEquals(2, comments.getAdapter().getItemCount());
        // Row 0 is the newest comment.
        assertEquals("链式反应这部分还要再听一遍", text(comments.getChildAt(0), R.id.item_comments_message));
        assertEquals("学员0003", text(comments.getChildAt(0), R.id.item_comments_name));

        tap(screen.findViewById(R.id.playercomments_writing_comments));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_message)).setText("  老师讲得好  ");
        tap(dialog.findViewById(R.id.ll_tv));
        // Waits on the adapter count rather than on child views, which may lag behind the data.
        waitUntil("the comments again", () -> comments.getAdapter().getItemCount() == 3);
        assertEquals("留言成功！", lastToast());
        assertEquals("老师讲得好", text(comments.getChildAt(0), R.id.item_comments_message));
        assertEquals("学员8002", text(comments.getChildAt(0), R.id.item_comments_name));
    }

    @Test
    public void theLessonScreenRebuiltByTheSystem_listsItsLessonsAgain() {
        ActivityController<BLLookPlayerActivity> screen = playerOf(lessonsOfANewBuyer("13700008010"), 2);
        lessonList(screen.get());
        // recreate destroys the activity and builds a new one, as on a configuration change;
        // screen.get() then returns the new instance.
        screen.recreate();
        assertEquals(2, lessonList(screen.get()).getAdapter().getItemCount());
    }

    @Test
    public void job31_theClarityButtonSwitchesToHdWhereTheVideoWas() throws IOException {
        Activity screen = openLesson(lessonsOfANewBuyer("13700008005"), 2);
        waitUntil("the video", () -> player != null);
        // Five seconds in before switching clarity.
        watch(5);
        tap(screen.findViewById(R.id.player_clarity));
        watch(1);
        // The HD address drops the _sd suffix.
        assertEquals("/video/101111.mp4", playing());
        assertEquals("高清", text(screen, R.id.player_clarity));
        // The HD video starts where SD was (5 s) and then plays one watched second: 6.
        assertEquals(6, player.getCurrentPosition() / 1000);
        assertTrue(player.isPlaying());
    }

    @Test
    public void watchingWritesTheLearnLog_andTheLessonOpenedAgainResumesThere() throws IOException {
        ExpandableListView sections = lessonsOfANewBuyer("13700008003");
        ActivityController<BLLookPlayerActivity> screen = playerOf(sections, 2);
        waitUntil("the video", () -> player != null);
        // The player reports at 31 s (a new log), at once the log's start, then every 30 s: 32 s, 63 s.
        watch(70);
        // Closing the screen after the last report, which was at 63 s.
        screen.pause().stop().destroy();
        openLesson(sections, 2);
        // Waits for prepare too, so the position read below reflects the resume seek.
        waitUntil("the video", () -> player != null && shadowOf(player).isPrepared());
        watch(1);
        assertEquals("/video/101111_sd.mp4", playing());
        // Resumes at the last reported 63 s, plus one watched second: 64.
        assertEquals(64, player.getCurrentPosition() / 1000);
    }

    @Test
    public void aLessonPlayedToItsEnd_movesOnToTheNext_andTheLastOneStops() throws IOException {
        Activity screen = openLesson(lessonsOfANewBuyer("13700008004"), 2);
        waitUntil("the video", () -> player != null);
        watch(1);
        // Two seconds before the end; watching three more passes completion.
        player.seekTo(SAMPLE_MS - 2000);
        watch(3);
        assertEquals("/video/101112_sd.mp4", playing());
        assertEquals("燃烧的类型与特点", text(screen, R.id.player_title));
        TextView second = lessonList(screen).getChildAt(1).findViewById(R.id.item_chil);
        // The row of the lesson now playing is drawn in the theme colour.
        assertEquals(screen.getColor(R.color.colorTheme), second.getCurrentTextColor());
        assertTrue(player.isPlaying());

        // Keeps the current player; when the last lesson ends no new player should appear.
        MediaPlayer last = player;
        player.seekTo(SAMPLE_MS - 2000);
        watch(3);
        assertSame("no lesson after the last", last, player);
        assertFalse(player.isPlaying());
    }

    @Test
    public void backgroundPlay_leavingTheScreenPausesTheLesson_unlessTheSettingIsOn() {
        ExpandableListView sections = lessonsOfANewBuyer("13700008006");
        ActivityController<BLLookPlayerActivity> screen = playerOf(sections, 2);
        // Kept so the same lesson can be reopened after the setting changes.
        Intent lesson = screen.getIntent();
        waitUntil("the video", () -> player != null);
        watch(1);
        screen.pause();
        // With the setting off, pausing the screen pauses the video.
        assertFalse(player.isPlaying());
        screen.resume();
        assertTrue(player.isPlaying());

        // What the settings' background-play switch stores.
        SessionPrefs.setBackstage(true);
        screen.pause().stop().destroy();
        // Cleared so the next wait sees the rebuilt screen's player, not the destroyed one's.
        player = null;
        screen = Robolectric.buildActivity(BLLookPlayerActivity.class, lesson).setup();
        waitUntil("the video", () -> player != null);
        watch(1);
        screen.pause();
        // A second after pausing, the video still plays with the setting on.
        watch(1);
        assertTrue(player.isPlaying());
    }

    @Test
    public void job18_theCourseDetailsAuditionClips_playTheFreeClip() throws IOException {
        // Home opened directly, with no buyer set up first.
        Activity home = start(new Intent(context(), BLHomeActivity.class));
        View tab = CoursesTabTest.coursesTab(home);
        RecyclerView courses = CoursesTabTest.shown(tab, R.id.studychapter_recyclerview);
        waitUntil("the courses", () -> courses.getChildCount() > 0);
        tap(courses.getChildAt(0));
        Activity details = start(started(home, BLDetailsClassActivity.class));
        TabLayout tabs = details.findViewById(R.id.detailsclass_tablayout);
        // The third tab, index 2, is the catalog of audition clips.
        assertEquals("课程目录", tabs.getTabAt(2).getText().toString());
        tabs.getTabAt(2).select();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView clips = rows(fragmentView(details, BLClassCatalogFragment.class), R.id.class_catalog_recyclerview);
        assertEquals(2, clips.getAdapter().getItemCount());
        // Row 1 is the second of the two clips, a1012.
        assertEquals("试听：燃烧的条件", text(clips.getChildAt(1), R.id.item_audition_title));

        tap(clips.getChildAt(1));
        Activity audition = start(started(details, BLAuditionPlayActivity.class));
        watch(1);
        assertEquals("/video/a1012.mp4", playing());
        assertEquals("试听：燃烧的条件", text(audition, R.id.player_title));
        // The episodes button shows because there is more than one clip to choose from.
        assertEquals("two clips to choose from", View.VISIBLE, audition.findViewById(R.id.player_episodes).getVisibility());
        assertTrue(player.isPlaying());
    }

    @Test
    public void anUnboughtClassGivesNoChapterTree_andItsLessonsAreRefused() {
        // Account with a column_id but no bought class.
        State.Account a = SERVER.state.addAccount("13700008009", StubServer.md5("123456"));
        a.extra.addProperty("column_id", "21");
        Activity home = logIn("13700008009", "123456");
        // Opens My Courses as the go-study path does, with my_gostudy set to 1.
        Activity mine = start(new Intent(home, MyKechengActivity.class).putExtra("my_gostudy", 1));
        waitUntil("the refusal", () -> "您还没有购买班型".equals(lastToast()));
        // Without a bought class, the page shows its empty state.
        assertEquals("暂无数据", text(mine, R.id.TextView));

        // The lesson as the bought class's tree would open it.
        start(new Intent(home, BLLookPlayerActivity.class).putExtra("id", "101111").putExtra("section_id", "10111")
                .putExtra("title", "第一章 燃烧基础知识").putExtra("type", 1));
        // The server refuses the lesson, so the player never sets a data source.
        waitUntil("the refusal", () -> "您还没有购买该课程".equals(lastToast()));
        // Still null from the reset in the before method: no MediaPlayer was created.
        assertNull("nothing plays", player);
    }

    @Test
    public void job32_pastYearCourses_yearTabsAndTheirLessonsPlay() throws IOException {
        Activity home = CoursesTabTest.homeOf(CoursesTabTest.buyer("13700008007", "21", "101"), "101").get();
        View tab = CoursesTabTest.coursesTab(home);
        // Waits for the chapter tree before tapping the go-study button on the same tab.
        CoursesTabTest.shown(tab, R.id.studychapter_expandList);
        tap(tab.findViewById(R.id.studychapter_go_study));
        Activity years = start(started(home, BLPastYearActivity.class));
        TabLayout tabs = years.findViewById(R.id.pastyear_tablayout);
        // Both the tab count and the title text are polled until each shows its expected value.
        waitUntil("the years", () -> tabs.getTabCount() == 2 && "往年课程(1)".equals(text(years, R.id.tile_text)));
        assertEquals("2019年", tabs.getTabAt(0).getText().toString());
        assertEquals("2018年", tabs.getTabAt(1).getText().toString());

        // The year tab's tree is looked up until it has been added to the screen.
        waitUntil("the tree", () -> years.findViewById(R.id.pastyear_expandList) != null);
        ExpandableListView tree = years.findViewById(R.id.pastyear_expandList);
        // Chapter 0, section 0: the first lesson is row 1.
        ExpandableListView sections = lessonsOf(tree, 0, 0);
        assertEquals("燃烧的条件（2019）", text(sections.getChildAt(1), R.id.chide_title_text));
        Activity screen = openLesson(sections, 1);
        waitUntil("the video", () -> player != null);
        watch(1);
        assertEquals("/video/101911_sd.mp4", playing());
        assertEquals("燃烧的条件（2019）", text(screen, R.id.player_title));
    }

    @Test
    public void job30_myCoursesGoStudy_showsTheChapterTreeWhoseLessonsPlay() throws IOException {
        Activity home = CoursesTabTest.homeOf(CoursesTabTest.buyer("13700008008", "21", "101"), "101").get();
        home.findViewById(R.id.home_my).performClick();
        tap(home.findViewById(R.id.my_buyclass_RelativeLayout));
        Activity classes = start(started(home, BLMyBuyClassActivity.class));
        RecyclerView bought = rows(classes.getWindow().getDecorView(), R.id.my_buyclass_recyclerView);
        // The price view of the first bought class opens that class's chapter tree.
        tap(bought.getChildAt(0).findViewById(R.id.item_recomment_price));
        Activity mine = start(started(classes, MyKechengActivity.class));
        waitUntil("the tree", () -> "我的课程(6)".equals(text(mine, R.id.tile_text)));
        ExpandableListView tree = mine.findViewById(R.id.mychapter_expandList);
        // Chapter 1, section 0: the section list sits at tree row 2, and the lesson opened is row
        // 1.
        ExpandableListView sections = lessonsOf(tree, 1, 0);
        Activity screen = openLesson(sections, 1);
        waitUntil("the video", () -> player != null);
        watch(1);
        assertEquals("/video/101211_sd.mp4", playing());
        assertEquals("厂房防火案例", text(screen, R.id.player_title));
    }
}
