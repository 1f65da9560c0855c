/*
 * Robolectric tests that report watching through LearnLogPresenter, as the players do, and then
 * check what the app's rows show from the server's state. They cover where a calendar replay
 * resumes, the Me tab's last live and last lesson, and the Home lives of a class whose term is
 * over. Each test creates its own account, so the server state it adds does not reach the other
 * tests.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.fragmentView;
import static com.bl.blwx.AppTestSupport.logIn;
import static com.bl.blwx.AppTestSupport.next;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLLookPlayerActivity;
import com.bl.blwx.activity.BLVodSeedingActivity;
import com.bl.blwx.fragment.BLStudyFragment;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.LearnLogPresenter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;

/**
 * What the rows of lives and of watching show from the server's state: where a replay resumes,
 * the last watched live or lesson on the Me tab (a calendar live, an open class's lesson), and a
 * bought class's lives on Home only while its term lasts.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchedRowsTest {

    @Before
    public void newProcess() {
        // The calendar's selected date is kept in static state by CalendarViewAdapter, so it is
        // reset before each test.
        CalendarViewAdapter.saveSelectedDate(new CalendarDate());
    }

    /**
     * Registers the phone with the MD5 of the password, as SessionPrefs hashes it, then logs in
     * with the plain password.
     */
    private static Activity newUsersHome(String phone) {
        SERVER.state.addAccount(phone, SessionPrefs.md5("123456"));
        return logIn(phone, "123456");
    }

    /** Reports watching as the players do (LearnLogPresenter), up to position seconds. */
    private static void watched(String id, String type, int position, String classId) {
        // A Screen that records its callbacks; the report must give exactly a success followed by
        // finish, and any other sequence fails the assertion.
        NetworkRulesTest.Screen player = new NetworkRulesTest.Screen();
        new LearnLogPresenter(player).uploadLearnLog(id, type, "0", position, classId, 1);
        waitUntil("the learning log", () -> player.calls.contains("onFinish"));
        assertEquals("[onSuccess 请求成功, onFinish]", player.calls.toString());
    }

    /** Taps the replay of the calendar live that ended 3.5 hours ago and gives what it starts. */
    private static Intent replay(Activity home) {
        View tab = LiveCalendarTest.liveTab(home);
        View row = LiveCalendarTest.rowTitled(LiveCalendarTest.showMonth(tab, LiveCalendarTest.startedAgo(300)), "防火分区");
        // Clears earlier starts so that started returns the activity this click opens.
        shadowOf(home).clearNextStartedActivities();
        row.performClick();
        return started(home, BLVodSeedingActivity.class);
    }

    @Test
    public void calendarReplay_resumesWhereTheUserLeftIt_andMeShowsItAsTheLastLive() {
        Activity home = newUsersHome("13600000131");
        // The default of -1 means that a 0 here proves last_time was sent as 0, not left out.
        assertEquals("nothing watched yet", 0, replay(home).getIntExtra("last_time", -1));

        watched("2002", "1", 600, "");
        // A new home screen, so the replay row reads the position reported above.
        Activity again = start(new Intent(context(), BLHomeActivity.class));
        // The reported 600 s comes back as 600,000 ms, and the Me card shows it as 10分00秒.
        assertEquals(600_000, replay(again).getIntExtra("last_time", -1));

        again.findViewById(R.id.home_my).performClick();
        View me = again.getWindow().getDecorView();
        waitUntil("the last live", () -> !text(me, R.id.my_zhibo_title).isEmpty());
        assertEquals("消防安全技术实务 月度直播：防火分区", text(me, R.id.my_zhibo_title));
        assertEquals("上次观看到：10分00秒", text(me, R.id.my_zhibo_time));
    }

    @Test
    public void openClassLesson_opensThePlayerWithItsClass_andMeShowsItAsTheLastLesson() {
        Activity home = newUsersHome("13600000132");
        HomeFeedTest.clickBanner(fragmentView(home, BLStudyFragment.class), 1);
        Activity train = next(home);
        waitUntil("the chapters", () -> train.findViewById(R.id.train_expandList) != null);
        ExpandableListView tree = train.findViewById(R.id.train_expandList);
        ExpandableListView sections = PlayerJobsTest.lessonsOf(tree, 0, 0);
        // Child 1 of the first chapter's sections; the player must open it with the lesson's id
        // and its class id 301.
        tap(sections.getChildAt(1).findViewById(R.id.child_group_linearlayout));
        Intent player = started(train, BLLookPlayerActivity.class);
        assertEquals("301111", player.getStringExtra("id"));
        assertEquals("301", player.getStringExtra("class_id"));

        // Type "0" is reported here for a lesson, where the live above used "1".
        watched(player.getStringExtra("id"), "0", 300, SessionPrefs.getBuyClassId());
        Activity again = start(new Intent(context(), BLHomeActivity.class));
        again.findViewById(R.id.home_my).performClick();
        View me = again.getWindow().getDecorView();
        waitUntil("the last lesson", () -> !text(me, R.id.my_lubo_title).isEmpty());
        assertEquals("消防设施概述", text(me, R.id.my_lubo_title));
    }

    @Test
    public void anExpiredClassesLivesAreNotOnHome() {
        // A buyer of class 104 in column 22; Home must show only the one public live of column 22
        // and none of that class's lives.
        String phone = CoursesTabTest.buyer("13600000133", "22", "104");
        View study = fragmentView(HomeFeedTest.loggedInHome(phone), BLStudyFragment.class);
        waitUntil("today's lives", () -> study.findViewById(R.id.study_zhibo_linearlayout).getVisibility() == View.VISIBLE);
        RecyclerView lives = study.findViewById(R.id.study_zhibo_recycleriview);
        assertEquals("column 22's public live only", 1, lives.getAdapter().getItemCount());
        assertEquals("二级消防 实操演练", text(lives.getChildAt(0), R.id.item_todaylive_title_text));
    }
}
