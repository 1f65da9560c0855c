/*
 * Robolectric tests that run the app's real DownloadService against files served by
 * AppTestSupport's SERVER. They cover adding lessons, handouts and replays, listing them in the
 * offline cache screens, pausing, resuming with an HTTP range, deleting, and playing a downloaded
 * lesson. Before each test the device is put on Wi-Fi and the AsyncTask executor is replaced, so
 * every transfer is appended to held instead of running; release() then runs the queued transfers
 * one by one and idles the main looper. Tests therefore decide when bytes move and can check each
 * screen in between. ShadowMediaPlayer reports a 100 s video and records each player the app
 * creates. Task rows are looked up in TaskDbManager by userGroupId-lessonId and the current column
 * id.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.fragmentView;
import static com.bl.blwx.AppTestSupport.next;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLDownHandoutTaskActivity;
import com.bl.blwx.activity.BLDownLoadPlayerActivity;
import com.bl.blwx.activity.BLDownManageActivity;
import com.bl.blwx.activity.BLDownSuccessListActivity;
import com.bl.blwx.activity.BLLiveBackDownTaskActivity;
import com.bl.blwx.download.BLDownloadActivity;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.DownloadTask;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.fragment.BLLiveBackDownChildeFragment;
import com.bl.blwx.fragment.BLLiveHandoutFragment;
import com.bl.blwx.fragment.BLLuBoDownFragment;
import com.bl.blwx.listener.download.DownloadCallback2;
import com.bl.blwx.prefs.SessionPrefs;
import com.gensee.entity.InitParam;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * A recorded lesson downloaded from the player's list (job 33); Me → 离线缓存: the offline cache
 * (job 42), downloads in progress (job 43) and playing a downloaded lesson (job 44), with the real
 * DownloadService fetching from the stand-in server. The other tests add lessons through the
 * service as the player adds them; transfers wait until the test lets them run, so each step is
 * seen as it happens.
 */
@RunWith(RobolectricTestRunner.class)
public class OfflineCacheJobsTest {

    /**
     * Server path of the SD video that addLesson downloads; served() reads the same path under
     * /www from the test resources so downloaded files can be compared byte for byte.
     */
    private static final String VIDEO = "/video/sample_sd.mp4";
    private static final String HANDOUT = "/files/handout_2001.pdf";
    private static final String LESSON = "第1讲 燃烧的条件";

    /** Transfers (the app's AsyncTasks) waiting to run. */
    private final List<Runnable> held = new ArrayList<>();
    /** The media player the app created last. */
    private final MediaPlayer[] created = new MediaPlayer[1];

    @Before
    public void onWifi_transfersHeld() {
        // Wi-Fi comes first because the app refuses to start a transfer on mobile data unless the
        // setting allows it, as playersDownload_onMobileDataNeedsTheSetting shows.
        network(ConnectivityManager.TYPE_WIFI);
        ShadowPausedAsyncTask.overrideExecutor(held::add);
        // MediaInfo(100_000, 0) gives every source a 100 000 ms duration and no preparation delay,
        // so one second watched is one percent of the video.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(100_000, 0));
        ShadowMediaPlayer.setCreateListener((p, shadow) -> created[0] = p);
    }

    @Test
    public void job33_aLessonDownloadedFromThePlayersList_showsInTheCacheAndPlaysFromItsFile() throws IOException {
        // The section list belongs to the home activity, so its context gives the screen that the
        // offline cache is later opened from.
        ExpandableListView sections = PlayerJobsTest.lessonsOfANewBuyer("13700003301");
        Activity home = (Activity) sections.getContext();
        Activity player = PlayerJobsTest.openLesson(sections, 2);
        View row = PlayerJobsTest.lessonList(player).getChildAt(0);
        assertEquals("燃烧的条件", text(row, R.id.item_chil));
        tap(row.findViewById(R.id.item_down_image));
        // Until release() runs the held transfer, the task is only queued: the row reads as
        // waiting and the player's badge counts one download.
        assertEquals("等待下载", text(row, R.id.item_down_text));
        assertEquals("1", text(player, R.id.down_number_text));

        release();
        waitUntil("the row downloaded", () -> "已下载".equals(text(PlayerJobsTest.lessonList(player).getChildAt(0), R.id.item_down_text)));
        String path = task("101111").getPath();
        // With no clarity set, the task fetched the SD file, so the saved bytes must equal that
        // resource exactly.
        assertArrayEquals("the SD video, as the default clarity picks", served("/video/sample_sd.mp4"), Files.readAllBytes(new File(path).toPath()));

        Activity cache = offlineCache(home).get();
        RecyclerView groups = fragmentView(cache, BLLuBoDownFragment.class).findViewById(R.id.down_manage_recyclerview);
        waitUntil("the course listed", () -> groups.getAdapter().getItemCount() == 1);
        assertEquals("1个视频", text(LiveCalendarTest.row(groups, 0), R.id.item_downmanage_number));
        tap(LiveCalendarTest.row(groups, 0));
        Activity lessons = screen(cache, BLDownSuccessListActivity.class).get();
        assertEquals("燃烧的条件", text(lessonRow(lessons), R.id.item_child_title));
        tap(lessonRow(lessons));
        assertTrue(next(lessons) instanceof BLDownLoadPlayerActivity);
        // playing() also checks that the player's data source is the downloaded file's path, not a
        // URL.
        assertTrue(playing(path).isPlaying());
    }

    @Test
    public void playersDownload_onMobileDataNeedsTheSetting_andTheClaritySettingPicksTheHdFile() throws IOException {
        Activity player = PlayerJobsTest.openLesson(PlayerJobsTest.lessonsOfANewBuyer("13700003302"), 2);
        View download = PlayerJobsTest.lessonList(player).getChildAt(0).findViewById(R.id.item_down_image);
        network(ConnectivityManager.TYPE_MOBILE);
        // On mobile data with the setting off, the tap shows a dialog and neither queues a
        // transfer nor writes a task row, which the next three asserts check.
        tap(download);
        assertEquals("运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.message).getRootView(), R.id.message));
        assertTrue("nothing started", held.isEmpty());
        assertNull(task("101111"));

        // What the settings store: caching on mobile data allowed, HD.
        SessionPrefs.setNetwork(true);
        SessionPrefs.setCacheClarity(2);
        tap(download);
        release();
        assertArrayEquals(served("/video/sample_hd.mp4"), Files.readAllBytes(new File(task("101111").getPath()).toPath()));
    }

    @Test
    public void offlineCache_fromMe_listsTheLessonOnceDownloaded_editSelectAllDeleteRemovesItAndItsFile() {
        Activity home = MeTabTest.loggedInHome().get();
        // The lesson is added before the cache opens and is not yet released, so the recorded tab
        // shows only its in-progress bar with the lesson's name and an empty list.
        addLesson(downloads(), "3101", LESSON);
        Activity cache = offlineCache(home).get();
        View recorded = fragmentView(cache, BLLuBoDownFragment.class);
        assertEquals(View.VISIBLE, recorded.findViewById(R.id.down_manage_relativelayou).getVisibility());
        assertEquals(LESSON, text(recorded, R.id.down_name));
        assertEquals("暂无视频", text(recorded, R.id.TextView));

        // Once the transfer has run, the course group appears and the in-progress bar is hidden.
        release();
        RecyclerView groups = recorded.findViewById(R.id.down_manage_recyclerview);
        waitUntil("the course listed", () -> groups.getAdapter().getItemCount() == 1);
        assertEquals(View.GONE, recorded.findViewById(R.id.down_manage_relativelayou).getVisibility());
        View group = LiveCalendarTest.row(groups, 0);
        assertEquals("消防安全技术实务", text(group, R.id.item_downmanage_title));
        assertEquals("1个视频", text(group, R.id.item_downmanage_number));
        File file = new File(task("3101").getPath());
        assertTrue(file.exists());

        // Edit mode turns the button into 取消 and hides down_manage_relativelayout, a different
        // view from the fragment's down_manage_relativelayou bar.
        tap(cache.findViewById(R.id.down_manage_bianji));
        assertEquals("取消", text(cache, R.id.down_manage_bianji));
        assertEquals(View.GONE, cache.findViewById(R.id.down_manage_relativelayout).getVisibility());
        tap(recorded.findViewById(R.id.my_download_all_election));
        assertEquals("取消全选", text(recorded, R.id.my_download_all_election));
        LiveCalendarTest.row(groups, 0); // the row redrawn reports the selection
        assertEquals("删除(1)", text(recorded, R.id.my_download_cancel_selection));
        tap(recorded.findViewById(R.id.my_download_cancel_selection));
        assertEquals("编辑", text(cache, R.id.down_manage_bianji));
        assertEquals(0, groups.getAdapter().getItemCount());
        assertEquals("暂无视频", text(recorded, R.id.TextView));
        // Deleting removes the downloaded file as well as the task row, so both the file and the
        // query are checked.
        assertFalse(file.exists());
        assertNull(task("3101"));
    }

    @Test
    public void downloadsInProgress_pauseAllStopsTheTransfer_startingItAgainResumesFromTheBytesWritten() throws IOException {
        Activity home = MeTabTest.loggedInHome().get();
        // SERVER.files.ranges records the Range header the server last got for a path; clearing it
        // first means the later assert sees only the resumed request.
        SERVER.files.ranges.remove(VIDEO);
        addLesson(downloads(), "3102", LESSON);
        Activity cache = offlineCache(home).get();
        View recorded = fragmentView(cache, BLLuBoDownFragment.class);
        tap(recorded.findViewById(R.id.down_manage_relativelayou));
        Activity list = next(cache);
        assertTrue(list instanceof BLDownloadActivity);
        waitUntil("the task listed", () -> "正在缓存(1)".equals(text(list, R.id.tile_text)));
        RecyclerView rows = list.findViewById(R.id.down_recyclerview);
        assertEquals(LESSON, text(LiveCalendarTest.row(rows, 0), R.id.file_name));

        // Pause is tapped while the transfer is still held, so when release() runs it the task
        // stops after writing part of the file, which the following asserts measure.
        tap(list.findViewById(R.id.my_download_pause));
        release();
        assertEquals("已暂停", text(LiveCalendarTest.row(rows, 0), R.id.progress_text));
        File file = new File(task("3102").getPath());
        long written = file.length();
        byte[] whole = served(VIDEO);
        assertTrue("part of the video written: " + written, written > 0 && written < whole.length);
        assertEquals(DownloadService.STATE_PAUSED, task("3102").getStatus());
        // Idling the looper for a second lets the row refresh its length text, which ends with the
        // video's total size.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(text(LiveCalendarTest.row(rows, 0), R.id.length_text).endsWith("/38.7KB"));

        // Tapping the paused row starts it again, and the server must then get a Range starting at
        // the bytes already written, so the transfer appends to the part file.
        tap(LiveCalendarTest.row(rows, 0));
        release();
        assertEquals("bytes=" + written + "-", SERVER.files.ranges.get(VIDEO));
        waitUntil("the task done", () -> "正在缓存(0)".equals(text(list, R.id.tile_text)));
        // The finished file equals the served video only if the resumed bytes were appended at the
        // right offset.
        assertArrayEquals(whole, Files.readAllBytes(file.toPath()));
        assertEquals(DownloadService.STATE_FINISHED, task("3102").getStatus());
    }

    @Test
    public void downloadedLesson_playsFromItsFile_andResumesWhereTheViewerLeftIt() throws IOException {
        Activity home = MeTabTest.loggedInHome().get();
        addLesson(downloads(), "3103", LESSON);
        // The transfer is released before the cache opens, so the lesson is already downloaded
        // when the lessons screen first loads.
        release();
        Activity cache = offlineCache(home).get();
        RecyclerView groups = fragmentView(cache, BLLuBoDownFragment.class).findViewById(R.id.down_manage_recyclerview);
        waitUntil("the course listed", () -> groups.getAdapter().getItemCount() == 1);
        tap(LiveCalendarTest.row(groups, 0));
        ActivityController<BLDownSuccessListActivity> lessonsScreen = screen(cache, BLDownSuccessListActivity.class);
        Activity lessons = lessonsScreen.get();
        assertEquals("录播课", text(lessons, R.id.tile_text));
        View lesson = lessonRow(lessons);
        assertEquals(LESSON, text(lesson, R.id.item_child_title));
        assertEquals("未观看", text(lesson, R.id.item_child_time));

        tap(lesson);
        // The lessons screen is paused as the player covers it, so resuming it later makes it
        // reload the saved watch progress.
        lessonsScreen.pause();
        Activity player = next(lessons);
        assertTrue(player instanceof BLDownLoadPlayerActivity);
        String path = task("3103").getPath();
        assertTrue(new File(path).exists());
        // The video plays from its file; the viewer drags to 6 s and watches on for 30 s.
        MediaPlayer video = playing(path);
        // The seek is to 6 000 ms; idling for 30 s advances the shadow player on the looper's
        // clock, and the app saves the watch time in seconds.
        video.seekTo(6_000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // Saved in seconds and percent (of 100 s, so the same number), past the point dragged to.
        int saved = task("3103").getWatchTime();
        assertTrue(saved + " s", saved > 6);
        // With a 100 s video, seconds watched and percent watched are the same number: for example
        // a saved 36 gives progress "36" and the row text 以观看36%.
        assertEquals(String.valueOf(saved), task("3103").getWatchProgress());
        player.finish();

        lessonsScreen.resume();
        assertEquals("以观看" + saved + "%", text(lessonRow(lessons), R.id.item_child_time));
        tap(lessonRow(lessons));
        next(lessons);
        // The player reopens at the saved position in milliseconds, saved × 1000.
        assertEquals(saved * 1000, playing(path).getCurrentPosition());
    }

    @Test
    public void handouts_controlledFromTheLiveTab_listedOnceDownloaded_andDeleted() {
        Activity home = MeTabTest.loggedInHome().get();
        // The handout task is keyed as userGroupId-2001, the id used again below to find its file.
        String taskId = SessionPrefs.getUserGroupId() + "-2001";
        // As the live calendar's 下载讲义 adds a handout.
        downloads().addDocTask(SERVER.url() + HANDOUT, taskId, "建筑防火 讲义", "/covers/live_2001.png", 1);
        ActivityController<BLDownManageActivity> cacheScreen = offlineCache(home);
        Activity cache = cacheScreen.get();
        liveTab(cache);
        View handouts = childFragmentView(cache, BLLiveHandoutFragment.class);
        assertEquals("暂无讲义", text(handouts, R.id.TextView));
        assertEquals("建筑防火 讲义", text(handouts, R.id.down_name));
        tap(handouts.findViewById(R.id.down_manage_relativelayou));
        Activity list = next(cache);
        // The cache screen is paused while the handout list covers it, and resumed later so the
        // handouts page reloads its finished list.
        cacheScreen.pause();
        assertTrue(list instanceof BLDownHandoutTaskActivity);
        waitUntil("the handout listed", () -> "正在缓存(1)".equals(text(list, R.id.tile_text)));
        assertEquals("等待中", text(LiveCalendarTest.row(list.findViewById(R.id.down_recyclerview), 0), R.id.progress_text));

        // my_download_star starts the waiting handout, queuing one transfer that release() then
        // runs.
        tap(list.findViewById(R.id.my_download_star));
        release();
        waitUntil("the handout done", () -> "正在缓存(0)".equals(text(list, R.id.tile_text)));
        list.finish();
        cacheScreen.resume();

        // After the resume, the handouts page replaces its empty layout with a list, so the wait
        // is for that list view to exist.
        waitUntil("the handout listed as done", () -> handouts.findViewById(R.id.down_manage_recyclerview) != null);
        RecyclerView done = handouts.findViewById(R.id.down_manage_recyclerview);
        assertEquals(1, done.getAdapter().getItemCount());
        assertEquals("建筑防火 讲义", text(LiveCalendarTest.row(done, 0), R.id.item_child_title));
        // The handout's file path comes from its task row, looked up by task id and the current
        // column id.
        File file = new File(TaskDbManager.getInstance(context()).queryHandoutTask(taskId, SessionPrefs.getColumnId()).getDocPath());
        assertTrue(file.exists());
        tap(cache.findViewById(R.id.down_manage_bianji));
        tap(handouts.findViewById(R.id.my_download_all_election));
        tap(handouts.findViewById(R.id.my_download_cancel_selection));
        assertEquals(0, done.getAdapter().getItemCount());
        assertEquals("暂无讲义", text(handouts, R.id.TextView));
        assertFalse(file.exists());
    }

    @Test
    public void replayDownloads_listedFromTheLiveTab_andDeletedFromTheirTaskScreen() {
        Activity home = MeTabTest.loggedInHome().get();
        // As the live calendar's 视频下载 adds a replay (on a site that can't be reached here, so it stays unfinished).
        downloads().addLessonTask("", SessionPrefs.getUserGroupId() + "-2002", "防火分区 回放", 0, new InitParam(),
                "webcast", "live.learning.example", "wc2002", "123456", "0", "/covers/live_2002.png");
        Activity cache = offlineCache(home).get();
        liveTab(cache);
        View replays = childFragmentView(cache, BLLiveBackDownChildeFragment.class);
        assertEquals("暂无视频", text(replays, R.id.TextView));
        assertEquals("防火分区 回放", text(replays, R.id.down_name));
        tap(replays.findViewById(R.id.down_manage_relativelayou));
        Activity list = next(cache);
        assertTrue(list instanceof BLLiveBackDownTaskActivity);
        waitUntil("the replay listed", () -> "正在缓存(1)".equals(text(list, R.id.tile_text)));

        // tile_baocun switches the task screen into edit mode; select-all then delete empties the
        // list and removes the replay's task row.
        tap(list.findViewById(R.id.tile_baocun));
        tap(list.findViewById(R.id.my_download_all_election));
        tap(list.findViewById(R.id.my_download_cancel_selection));
        assertEquals("正在缓存(0)", text(list, R.id.tile_text));
        assertNull(TaskDbManager.getInstance(context()).queryLiveBackTask(SessionPrefs.getUserGroupId() + "-2002", SessionPrefs.getColumnId()));
    }

    @Test
    public void mobileData_pausesTheDownload_startingNeedsTheSetting_wifiResumesIt() {
        Activity home = MeTabTest.loggedInHome().get();
        DownloadService.DownloadBinder binder = downloads();
        binder.setVideoListener(new DownloadCallback2() {
        });
        SERVER.files.ranges.remove(VIDEO);
        addLesson(binder, "3104", LESSON);
        // The switch to mobile data is announced before the held transfer runs, so it pauses the
        // task, and written records what reached the file.
        network(ConnectivityManager.TYPE_MOBILE);
        release();
        long written = new File(task("3104").getPath()).length();
        assertEquals(DownloadService.STATE_PAUSED, task("3104").getStatus());

        Activity cache = offlineCache(home).get();
        tap(fragmentView(cache, BLLuBoDownFragment.class).findViewById(R.id.down_manage_relativelayou));
        Activity list = next(cache);
        waitUntil("the task listed", () -> "正在缓存(1)".equals(text(list, R.id.tile_text)));
        RecyclerView rows = list.findViewById(R.id.down_recyclerview);
        assertEquals("运营商网络下暂停", text(LiveCalendarTest.row(rows, 0), R.id.progress_text));
        // Starting on mobile data with the setting off shows the dialog and queues nothing.
        tap(list.findViewById(R.id.my_download_star));
        assertEquals("运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启",
                text(ShadowDialog.getLatestDialog().findViewById(R.id.message).getRootView(), R.id.message));
        assertTrue("nothing started", held.isEmpty());

        // Returning to Wi-Fi resumes the task by itself, queuing a transfer whose request carries
        // a Range from the bytes already written.
        network(ConnectivityManager.TYPE_WIFI);
        release();
        assertEquals("bytes=" + written + "-", SERVER.files.ranges.get(VIDEO));
        waitUntil("the task done", () -> "正在缓存(0)".equals(text(list, R.id.tile_text)));
    }

    @Test
    public void lessonList_deletingAChaptersOnlyLesson_keepsTheCoursesOtherChapter() {
        Activity home = MeTabTest.loggedInHome().get();
        DownloadService.DownloadBinder binder = downloads();
        addLesson(binder, "3105", LESSON);
        String group = SessionPrefs.getUserGroupId();
        // The second lesson uses a different query string so its URL differs, a second chapter key
        // (312) and the same course name, so the cache groups both lessons under one course as
        // 2个视频.
        binder.addVideoTask(SERVER.url() + VIDEO + "?lesson=3106", group + "-3106", "第2讲 灭火的原理", "消防安全技术实务",
                "第二章 灭火", "31-1", group + "-312", SessionPrefs.getBuyClassId(), 0, 0, 1, 1);
        release();
        ActivityController<BLDownManageActivity> cacheScreen = offlineCache(home);
        Activity cache = cacheScreen.get();
        RecyclerView groups = fragmentView(cache, BLLuBoDownFragment.class).findViewById(R.id.down_manage_recyclerview);
        assertEquals("2个视频", text(LiveCalendarTest.row(groups, 0), R.id.item_downmanage_number));
        tap(LiveCalendarTest.row(groups, 0));
        // The cache is paused while the lessons screen covers it, so its resume below reloads the
        // group's count.
        cacheScreen.pause();
        Activity lessons = screen(cache, BLDownSuccessListActivity.class).get();
        RecyclerView chapters = lessons.findViewById(R.id.downsuccess_recyclerview);
        assertEquals(2, chapters.getAdapter().getItemCount());

        // In edit mode, ticking chapter one's only lesson and deleting it removes that chapter
        // entirely, leaving only 第二章 in the list.
        tap(lessons.findViewById(R.id.tile_baocun));
        tap(lessonRow(lessons));
        assertEquals("删除(1)", text(lessons, R.id.my_download_cancel_selection));
        tap(lessons.findViewById(R.id.my_download_cancel_selection));
        assertEquals(1, chapters.getAdapter().getItemCount());
        assertEquals("第二章 灭火", text(LiveCalendarTest.row(chapters, 0), R.id.item_successdown_title));
        assertNull(task("3105"));
        lessons.finish();
        cacheScreen.resume();
        assertEquals("1个视频", text(LiveCalendarTest.row(groups, 0), R.id.item_downmanage_number));
    }

    @Test
    public void deletingAPausedDownload_removesItsRowItsPartFileAndItsTaskRow() {
        Activity home = MeTabTest.loggedInHome().get();
        addLesson(downloads(), "3107", LESSON);
        Activity cache = offlineCache(home).get();
        tap(fragmentView(cache, BLLuBoDownFragment.class).findViewById(R.id.down_manage_relativelayou));
        Activity list = next(cache);
        waitUntil("the task listed", () -> "正在缓存(1)".equals(text(list, R.id.tile_text)));
        // Pausing before release() leaves a part file and a paused task row, which the delete
        // below must both remove.
        tap(list.findViewById(R.id.my_download_pause));
        release();
        File part = new File(task("3107").getPath());
        assertTrue(part.exists());

        tap(list.findViewById(R.id.tile_baocun));
        assertEquals("取消", text(list, R.id.tile_baocun));
        tap(LiveCalendarTest.row(list.findViewById(R.id.down_recyclerview), 0));
        assertEquals("删除(1)", text(list, R.id.my_download_cancel_selection));
        tap(list.findViewById(R.id.my_download_cancel_selection));
        assertEquals("正在缓存(0)", text(list, R.id.tile_text));
        assertEquals("编辑", text(list, R.id.tile_baocun));
        assertFalse(part.exists());
        assertNull(task("3107"));
    }

    /** The network the device is on now, as the system announces it. */
    static void network(int type) {
        // The shadow ConnectivityManager is given a connected network of that type, then
        // CONNECTIVITY_ACTION is broadcast and the looper idled, so the app's receivers have
        // reacted before this returns.
        ConnectivityManager cm = context().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, 0, true, NetworkInfo.State.CONNECTED));
        context().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the waiting transfers run, then their results reach the screens. */
    private void release() {
        // held is checked again after each run, so transfers queued while an earlier one runs or
        // its results are delivered are run as well.
        while (!held.isEmpty()) {
            held.remove(0).run();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The download service, bound as the screens bind it. */
    private static DownloadService.DownloadBinder downloads() {
        // The array lets the anonymous connection store the binder for the method to return.
        DownloadService.DownloadBinder[] binder = new DownloadService.DownloadBinder[1];
        context().bindService(new Intent(context(), DownloadService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                binder[0] = (DownloadService.DownloadBinder) service;
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        // onServiceConnected is delivered on the main looper, so without this idle binder[0] would
        // still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return binder[0];
    }

    /** A lesson of chapter 31 added as the player's download icon adds it (task key userGroupId-lessonId). */
    private static void addLesson(DownloadService.DownloadBinder binder, String lessonId, String title) {
        // Every lesson is added with chapter key 31-1 and group id userGroupId-311, under the same
        // course and chapter names, so added lessons share one course group.
        String group = SessionPrefs.getUserGroupId();
        binder.addVideoTask(SERVER.url() + VIDEO, group + "-" + lessonId, title, "消防安全技术实务", "第一章 燃烧",
                "31-1", group + "-311", SessionPrefs.getBuyClassId(), 0, 0, 0, 1);
    }

    private static DownloadTask task(String lessonId) {
        // Returns null when no row exists, which the asserts after each deletion rely on.
        return TaskDbManager.getInstance(context()).queryTaskById(SessionPrefs.getUserGroupId() + "-" + lessonId,
                SessionPrefs.getColumnId());
    }

    /** Me → 离线缓存. */
    static ActivityController<BLDownManageActivity> offlineCache(Activity home) {
        // home_my switches home to the Me tab; the cache entry's tap only records the intent,
        // which screen() then builds into a running activity.
        home.findViewById(R.id.home_my).performClick();
        tap(home.findViewById(R.id.my_huancun_RelativeLayout));
        return screen(home, BLDownManageActivity.class);
    }

    /** The screen of that type that from opened, kept to be paused and resumed as the user leaves and comes back. */
    static <T extends Activity> ActivityController<T> screen(Activity from, Class<T> type) {
        // started() supplies the intent from that started an activity of this type, and setup()
        // takes the activity through create, start and resume.
        return Robolectric.buildActivity(type, started(from, type)).setup();
    }

    private static View lessonRow(Activity lessons) {
        RecyclerView groups = lessons.findViewById(R.id.downsuccess_recyclerview);
        // Takes the first chapter row, then the first lesson inside that row's nested
        // item_successdown_list.
        return LiveCalendarTest.row(LiveCalendarTest.row(groups, 0).findViewById(R.id.item_successdown_list), 0);
    }

    /**
     * The media player the app created last, once it has its file and is playing (Robolectric's
     * MediaPlayer decodes nothing: it is told the video lasts 100 s and plays on the looper's clock).
     */
    private MediaPlayer playing(String path) {
        // Idling lets the player screen create its MediaPlayer and set the source before the
        // checks below.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(DataSource.toDataSource(path), shadowOf(created[0]).getDataSource());
        waitUntil("the video playing", () -> created[0].isPlaying());
        return created[0];
    }

    /** The 直播 tab of the cache (replay videos and handouts). */
    static void liveTab(Activity cache) {
        // study_quanbucollection is the button for the cache's 直播 tab; idling lets its child
        // fragments attach before they are searched.
        cache.findViewById(R.id.study_quanbucollection).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static byte[] served(String path) throws IOException {
        // The resource is the same /www file the tests compare downloads against.
        try (InputStream in = OfflineCacheJobsTest.class.getResourceAsStream("/www" + path)) {
            return in.readAllBytes();
        }
    }

    /** The view of a fragment that a fragment of the activity holds (the live tab's two pages). */
    static View childFragmentView(Activity activity, Class<? extends Fragment> type) {
        // Searches only one level of child fragments and returns the first match, failing the test
        // if none is found.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            for (Fragment child : f.getChildFragmentManager().getFragments()) {
                if (type.isInstance(child)) {
                    return child.getView();
                }
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
