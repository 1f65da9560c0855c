/*
 * Robolectric tests drive the app through its live-class flows: joining a running live from Home's
 * today's-lives strip, playing an ended live's replay with chapter seek, speed and a comment, and
 * downloading a replay and a handout from the live calendar, then the gates and room answers those
 * flows depend on. Each test logs in with a phone that account() first registers on SERVER's
 * state, walks screens with AppTestSupport and LiveCalendarTest helpers, and polls toasts, dialogs
 * or adapter counts with waitUntil because the answers arrive asynchronously. The static helpers
 * at the end find views, build a room intent and send a question.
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
import static com.bl.blwx.LiveCalendarTest.liveTab;
import static com.bl.blwx.LiveCalendarTest.row;
import static com.bl.blwx.LiveCalendarTest.rowTitled;
import static com.bl.blwx.LiveCalendarTest.showMonth;
import static com.bl.blwx.LiveCalendarTest.startedAgo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLLookhandoutActivity;
import com.bl.blwx.activity.BLNetWorkActivity;
import com.bl.blwx.activity.BLSeedingActivity;
import com.bl.blwx.activity.BLVodSeedingActivity;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.fragment.BLLiveBackDownChildeFragment;
import com.bl.blwx.fragment.BLStudyFragment;
import com.bl.blwx.prefs.SessionPrefs;
import com.google.android.material.tabs.TabLayout;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * Live classes (jobs 38-41): joining a live from Home's today's lives, an ended live's replay, and
 * downloading the replay and the handout from the live calendar; then the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveClassJobsTest {

    /**
     * account() stores the MD5 of this value on the server and logIn sends it, so the two must
     * stay the same string.
     */
    private static final String PASSWORD = "123456";

    @Before
    public void newProcess() {
        // The selected calendar date is held statically on CalendarViewAdapter, so a month chosen
        // by showMonth in one test could otherwise carry into the next; each test starts from a
        // fresh CalendarDate.
        CalendarViewAdapter.saveSelectedDate(new CalendarDate());
    }

    @Test
    public void job38_memberJoinsARunningLiveFromTodaysLives_andAQuestionSentShowsInTheQaTab() {
        Activity home = logIn(account("13700000391"), PASSWORD);
        // Position 0 of the strip must be the running live; findViewByPosition gives null for a
        // row that is not laid out.
        View live = todaysLives(home).getLayoutManager().findViewByPosition(0);
        assertEquals("正在直播", text(live, R.id.todaylive_study_zhibozhong));
        tap(live);
        // started checks that the tap asked for BLSeedingActivity, and start then builds that
        // screen from the intent.
        Activity room = start(started(home, BLSeedingActivity.class));
        waitUntil("the room joined", () -> "加入成功".equals(lastToast()));
        assertEquals("the cover gives way to the room", View.GONE, room.findViewById(R.id.gs_doc_image_view).getVisibility());
        assertEquals("问答", ((TabLayout) room.findViewById(R.id.seeding_tablayout)).getTabAt(0).getText());

        String name = ask(room, "防火分区面积怎么计算？");
        // The asker sees their own row named with a "(我)" prefix and the nickname suffixed by
        // their group id; another member sees the bare nickname.
        assertEquals("(我)示例学员_" + SessionPrefs.getUserGroupId(), name);
    }

    @Test
    public void job39_memberWatchesAnEndedLivesReplay_chaptersSpeedSeekAndAComment() {
        // Class 214 is the only class whose members see the comment row; the gates test below
        // checks that an account outside it does not.
        String phone = CoursesTabTest.buyer("13700000392", "21", "214");   // comments are open to class 214 alone
        Activity home = logIn(phone, PASSWORD);
        View ended = rowTitled(showMonth(liveTab(home), startedAgo(300)), "防火分区");
        // The row's time must be a start-end range such as 09:00-10:30; the failure message
        // carries the text actually shown.
        assertTrue(text(ended, R.id.item_jinqi_time_text), text(ended, R.id.item_jinqi_time_text).matches("\\d\\d:\\d\\d-\\d\\d:\\d\\d"));
        tap(ended);
        Activity vod = start(started(home, BLVodSeedingActivity.class));
        View screen = vod.getWindow().getDecorView();
        RecyclerView chapters = vod.findViewById(R.id.vod_recyclerview);
        // The chapter list fills asynchronously, so the wait is for exactly 4 rows.
        waitUntil("the replay's chapters", () -> chapters.getAdapter().getItemCount() == 4);
        assertEquals("01:30:00", text(screen, R.id.app_video_endTime));
        View third = row(chapters, 2);
        assertEquals("例题解析", text(third, R.id.item_vod_title));
        assertEquals("00:45:00", text(third, R.id.item_vod_time));

        // Tapping the third chapter seeks to its 00:45:00 start, so the current-time label shows
        // that value and the row turns the theme colour.
        tap(third);
        assertEquals("00:45:00", text(screen, R.id.app_video_currentTime));
        assertEquals(ContextCompat.getColor(vod, R.color.colorTheme), ((TextView) row(chapters, 2).findViewById(R.id.item_vod_title)).getCurrentTextColor());

        tap(vod.findViewById(R.id.view_jky_play_iv_beisu));
        // The speed menu is a PopupWindow, so it is reached through the application's shadow as
        // the latest one shown.
        PopupWindow speeds = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        find(speeds.getContentView(), TextView.class, "x1.50").performClick();
        assertEquals("x1.50", text(screen, R.id.view_jky_play_iv_beisu));

        tap(vod.findViewById(R.id.layout_comments));
        Dialog comment = ShadowDialog.getLatestDialog();
        ((EditText) comment.findViewById(R.id.et_input_message)).setText("讲得很清楚");
        tap(comment.findViewById(R.id.ll_tv));
        // Posting is asynchronous; only the success toast shows the comment reached the server.
        waitUntil("the comment posted", () -> "留言成功！".equals(lastToast()));
    }

    @Test
    public void job40_memberDownloadsAnEndedLivesReplayFromTheCalendar() {
        Activity home = logIn(account("13700000393"), PASSWORD);
        // Wi-Fi lets the download start straight away; on a mobile network the gates test shows a
        // dialog instead.
        OfflineCacheJobsTest.network(ConnectivityManager.TYPE_WIFI);
        RecyclerView list = showMonth(liveTab(home), startedAgo(300));
        tap(rowTitled(list, "防火分区").findViewById(R.id.kecheng_shipin_relativelayout));
        assertEquals("已加入队列", lastToast());
        // The button text turns to 已缓存 when the replay is fully cached; the row is looked up again
        // on each poll.
        waitUntil("the replay cached", () -> "已缓存".equals(text(rowTitled(list, "防火分区"), R.id.kecheng_shipin_btn)));
        // The task's row keeps where the replay file went (its "path" column, read back as domain).
        File file = new File(TaskDbManager.getInstance(home).queryLiveBackTask("2002", SessionPrefs.getColumnId()).getDomain());
        // A row alone is not enough; a non-empty file shows bytes were actually written.
        assertTrue(file + " downloaded", file.length() > 0);

        // Me → 离线缓存 → 直播: the downloaded replay opens from its file.
        Activity cache = OfflineCacheJobsTest.offlineCache(home).get();
        OfflineCacheJobsTest.liveTab(cache);
        RecyclerView replays = OfflineCacheJobsTest.childFragmentView(cache, BLLiveBackDownChildeFragment.class)
                .findViewById(R.id.down_manage_recyclerview);
        waitUntil("the replay listed", () -> replays.getAdapter().getItemCount() == 1);
        tap(row(replays, 0));
        Intent opened = started(cache, BLVodSeedingActivity.class);
        // The offline list hands the player the same path the download task recorded.
        assertEquals(file.getPath(), opened.getStringExtra("path"));
        RecyclerView chapters = start(opened).findViewById(R.id.vod_recyclerview);
        // Playing from the local file still gives the same 4 chapters.
        waitUntil("the replay's chapters", () -> chapters.getAdapter().getItemCount() == 4);
    }

    @Test
    public void job41_memberDownloadsAHandoutFromTheCalendar_andReadsItInTheViewer() {
        Activity home = logIn(account("13700000394"), PASSWORD);
        OfflineCacheJobsTest.network(ConnectivityManager.TYPE_WIFI);
        RecyclerView list = showMonth(liveTab(home), startedAgo(30));
        tap(rowTitled(list, "建筑防火").findViewById(R.id.kecheng_jiangyi_relativelayout));
        // Once the handout is on disk the same button reads 查看讲义, and tapping it again opens the
        // viewer instead of downloading.
        waitUntil("the handout downloaded", () -> "查看讲义".equals(text(rowTitled(list, "建筑防火"), R.id.kecheng_jiangyi_btn)));
        File file = new File(TaskDbManager.getInstance(home).queryHandoutTask("2001", SessionPrefs.getColumnId()).getDocPath());
        assertTrue(file + " downloaded", file.length() > 0);

        tap(rowTitled(list, "建筑防火").findViewById(R.id.kecheng_jiangyi_relativelayout));
        Activity viewer = start(started(home, BLLookhandoutActivity.class));
        // The viewer page is given the handout's server URL, encoded with Uri.encode, as its file
        // parameter.
        assertEquals("file:///android_asset/minified/web/viewer.html?file=" + Uri.encode(SERVER.url() + "/files/handout_2001.pdf"),
                shadowOf((WebView) viewer.findViewById(R.id.pdfViewerWeb)).getLastLoadedUrl());
    }

    @Test
    public void liveRoom_saysWhenALiveIsNotOn_refusesAWrongPassword_andPassesQuestionsToOthersInIt() {
        logIn(account("13700000395"), PASSWORD);
        Activity notOn = start(roomIntent("wc1006", "123456", "示例学员_1"));   // two days from now
        // The room answers asynchronously, so the test waits for any dialog before reading its
        // message.
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("直播还未开始!!!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_prompt_message));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_prompt_determine));
        // Confirming the prompt finishes the room screen.
        assertTrue("confirming leaves the room", notOn.isFinishing());

        // Clearing the latest dialog lets the next wait see only the wrong-password dialog;
        // otherwise the earlier one would satisfy it at once.
        ShadowDialog.reset();
        start(roomIntent("wc2001", "000000", "示例学员_1"));
        waitUntil("the answer", () -> ShadowDialog.getLatestDialog() != null);
        assertEquals("口令错误!!!", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.dialog_prompt_message));

        // The correct password joins the same webcast that refused 000000.
        Activity asker = start(roomIntent("wc2001", "123456", "示例学员_1"));
        waitUntil("joined", () -> "加入成功".equals(lastToast()));
        ask(asker, "自动喷水灭火系统的分类？");
        // A second member with another nickname must see the first member's question as the last
        // row of their own Q&A list.
        Activity other = start(roomIntent("wc2001", "123456", "示例学员_2"));
        ListView qa = other.findViewById(R.id.list_view_chat);
        waitUntil("the room's questions", () -> qa.getCount() > 0
                && "自动喷水灭火系统的分类？".equals(text(qa.getAdapter().getView(qa.getCount() - 1, null, qa), R.id.item_wen_message)));
        assertEquals("示例学员_1", text(qa.getAdapter().getView(qa.getCount() - 1, null, qa), R.id.item_wen_name));
    }

    @Test
    public void gates_timeOnTodaysLives_mobileNetworkOnDownloads_class214OnReplayComments() {
        Activity home = logIn(account("13700000396"), PASSWORD);
        RecyclerView lives = todaysLives(home);
        // Scrolling to the last row and idling the main looper lays that row out, so
        // findViewByPosition finds it; the last live of the day has ended.
        lives.scrollToPosition(lives.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idle();
        View ended = lives.getLayoutManager().findViewByPosition(lives.getAdapter().getItemCount() - 1);
        assertEquals("直播已结束", text(ended, R.id.todaylive_study_zhibozhong));
        // Clearing queued starts means the null check below sees only what this tap starts.
        shadowOf(home).clearNextStartedActivities();
        tap(ended);
        assertEquals("直播已结束", lastToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // On a mobile network, with caching there not allowed in the settings, neither download starts.
        RecyclerView list = showMonth(liveTab(home), startedAgo(300));
        tap(rowTitled(list, "防火分区").findViewById(R.id.kecheng_shipin_relativelayout));
        Dialog gate = ShadowDialog.getLatestDialog();
        assertTrue(find(gate.getWindow().getDecorView(), TextView.class, "运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启") != null);
        // The dialog's 去设置 button opens the network settings screen.
        tap(find(gate.getWindow().getDecorView(), TextView.class, "去设置"));
        started(home, BLNetWorkActivity.class);
        // Reset so the next assertion reads the dialog from the handout tap, not the one from the
        // replay tap.
        ShadowDialog.reset();
        tap(rowTitled(list, "防火分区").findViewById(R.id.kecheng_jiangyi_relativelayout));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // No task row exists for live 2002, so neither the replay nor the handout download began.
        assertNull(TaskDbManager.getInstance(home).queryLiveBackTask("2002", SessionPrefs.getColumnId()));
        assertNull(TaskDbManager.getInstance(home).queryHandoutTask("2002", SessionPrefs.getColumnId()));

        tap(rowTitled(list, "防火分区"));
        Activity vod = start(started(home, BLVodSeedingActivity.class));
        // This account is not in class 214, so the comment row is hidden.
        assertEquals("no comments outside class 214", View.GONE, vod.findViewById(R.id.layout_comments).getVisibility());
    }

    /** Home's strip of today's lives, once it shows. */
    static RecyclerView todaysLives(Activity home) {
        View study = fragmentView(home, BLStudyFragment.class);
        // The strip's container turns visible only once the lives arrive; the recycler is returned
        // after that.
        waitUntil("today's lives", () -> study.findViewById(R.id.study_zhibo_linearlayout).getVisibility() == View.VISIBLE);
        return study.findViewById(R.id.study_zhibo_recycleriview);
    }

    /** Asks a question in the room's input; gives the name its row in the Q&A list shows. */
    static String ask(Activity room, String question) {
        ViewGroup input = room.findViewById(R.id.emotion_edit_text);
        // The first EditText under the input takes the question, and the TextView labelled 发送
        // sends it.
        find(input, EditText.class, null).setText(question);
        tap(find(input, TextView.class, "发送"));
        ListView qa = room.findViewById(R.id.list_view_chat);
        // getView with a null convert view builds a fresh row for the last entry, which must be
        // the question just sent; this checks straight away, so the list must update on the send
        // tap itself.
        View asked = qa.getAdapter().getView(qa.getCount() - 1, null, qa);
        assertEquals(question, text(asked, R.id.item_wen_message));
        return text(asked, R.id.item_wen_name);
    }

    /** A live room's intent as the live lists build it, for a webcast on the stand-in's Gensee site. */
    static Intent roomIntent(String webcastId, String password, String nickName) {
        // Domain points the room at the test SERVER's URL; Num is the webcast id and JoinPwd its
        // password.
        return new Intent(context(), BLSeedingActivity.class).putExtra("ServiceType", "webcast").putExtra("id", "0")
                .putExtra("NickName", nickName).putExtra("Num", webcastId).putExtra("JoinPwd", password)
                .putExtra("Domain", SERVER.url()).putExtra("LiveClassName", "直播课堂");
    }

    /** The first view of that type under parent (with that text, when given). */
    static <V extends View> V find(View parent, Class<V> type, String text) {
        // Depth-first, parent before children; a non-null text casts the view to TextView, so text
        // may be given only when type is TextView or a subclass.
        if (type.isInstance(parent) && (text == null || text.equals(((TextView) parent).getText().toString()))) {
            return type.cast(parent);
        }
        // A leaf view is not a ViewGroup, so the loop does not run for it.
        for (int i = 0; parent instanceof ViewGroup && i < ((ViewGroup) parent).getChildCount(); i++) {
            V found = find(((ViewGroup) parent).getChildAt(i), type, text);
            if (found != null) {
                return found;
            }
        }
        // No match anywhere under parent gives null, which the gates test checks with assertTrue.
        return null;
    }

    static String account(String phone) {
        // Registers only when the phone is absent, so repeated calls for one phone add a single
        // account with the password's MD5.
        if (SERVER.state.account(phone) == null) {
            SERVER.state.addAccount(phone, SessionPrefs.md5(PASSWORD));
        }
        return phone;
    }
}
