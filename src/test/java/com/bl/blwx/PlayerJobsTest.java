package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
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

import com.bl.blwx.activity.BLLookPlayerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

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
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(SAMPLE_MS, 0));
        ShadowMediaPlayer.setCreateListener((p, shadow) -> player = p);
        player = null;
    }

    /** The address the player plays, once the server has been seen to serve it. */
    static String playing() throws IOException {
        String url = shadowOf(player).getSourceUri().toString();
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(url + " served", 200, c.getResponseCode());
        c.disconnect();
        return url.substring(SERVER.url().length());
    }

    /**
     * Lets the video play on for some seconds, a second at a time; each answer of the server arrives
     * before the next second, as on a device (the calls run at once instead of on the I/O threads).
     */
    static void watch(int seconds) {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        try {
            for (int i = 0; i < seconds; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            }
        } finally {
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
    }

    /** Home's Courses tab of a new buyer of class 101, its chapter tree opened at 第一章's lessons. */
    static ExpandableListView firstChapterLessons(Activity home) {
        View tab = CoursesTabTest.coursesTab(home);
        ExpandableListView tree = CoursesTabTest.shown(tab, R.id.studychapter_expandList);
        tree.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView sections = (ExpandableListView) tree.getChildAt(1);
        sections.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        return sections;
    }

    /** Taps a lesson row of the tree and starts the player it opens. */
    static Activity openLesson(ExpandableListView sections, int row) {
        tap(sections.getChildAt(row).findViewById(R.id.child_group_linearlayout));
        return start(started((Activity) sections.getContext(), BLLookPlayerActivity.class));
    }

    static RecyclerView lessonList(Activity player) {
        RecyclerView list = player.findViewById(R.id.free_recycle);
        waitUntil("the lessons", () -> list.getChildCount() > 0);
        return list;
    }

    static String see(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    /** A new buyer of class 101 on Home, its Courses tab opened at 第一章's lessons. */
    static ExpandableListView lessonsOfANewBuyer(String phone) {
        return firstChapterLessons(CoursesTabTest.homeOf(CoursesTabTest.buyer(phone, "21", "101"), "101").get());
    }

    @Test
    public void job30_31_lessonTappedInTheCoursesTab_playsInThePlayerWithItsSection() throws IOException {
        ExpandableListView sections = lessonsOfANewBuyer("13700008001");
        assertEquals("燃烧的类型与特点", text(sections.getChildAt(3), R.id.chide_title_text));
        Activity screen = openLesson(sections, 3);

        RecyclerView list = lessonList(screen);
        assertEquals("第一章 燃烧基础知识", see(screen, R.id.title_auditions));
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals("燃烧的条件", text(list.getChildAt(0), R.id.item_chil));
        waitUntil("the video", () -> player != null);
        watch(1);
        assertEquals("SD first", "/video/101112_sd.mp4", playing());
        assertTrue(player.isPlaying());
        assertEquals("燃烧的类型与特点", see(screen, R.id.player_title));
        assertEquals("标清", see(screen, R.id.player_clarity));
        assertEquals(1, player.getCurrentPosition() / 1000);

        // A tap on the other lesson of the list plays it.
        tap(list.getChildAt(0));
        watch(1);
        assertEquals("/video/101111_sd.mp4", playing());
        assertEquals("燃烧的条件", see(screen, R.id.player_title));
    }

    @Test
    public void job31_theLessonsCommentsShowNewestFirst_andAPostedOneJoinsThem() {
        Activity screen = openLesson(lessonsOfANewBuyer("13700008002"), 2);
        RecyclerView comments = screen.findViewById(R.id.playercomments_recycleview);
        waitUntil("the comments", () -> comments.getChildCount() == 2);
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals("链式反应这部分还要再听一遍", text(comments.getChildAt(0), R.id.item_comments_message));
        assertEquals("学员0003", text(comments.getChildAt(0), R.id.item_comments_name));

        tap(screen.findViewById(R.id.playercomments_writing_comments));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_input_message)).setText("  老师讲得好  ");
        tap(dialog.findViewById(R.id.ll_tv));
        waitUntil("the comments again", () -> comments.getAdapter().getItemCount() == 3);
        assertEquals("留言成功！", lastToast());
        assertEquals("老师讲得好", text(comments.getChildAt(0), R.id.item_comments_message));
        assertEquals("学员8002", text(comments.getChildAt(0), R.id.item_comments_name));
    }
}
