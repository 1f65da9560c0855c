/*
 * Robolectric tests of Home's live tab, where a month calendar sits above a list of lives, for a
 * guest and for a logged-in member. Tests open the tab with liveTab, wait with listsMonth until
 * the list holds only the month shown, and page months with showMonth, which taps the title
 * arrows. Rows are read by binding fresh view holders in row, so rows out of view can still be
 * checked. page and cell find calendar cells on the pager's current page, and marksByLastLive
 * checks each day's marker against the state of that day's last live. The @Before step resets the
 * library's static selected date, so every test starts on today.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.fragmentView;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.logIn;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLSeedingActivity;
import com.bl.blwx.activity.BLVodSeedingActivity;
import com.bl.blwx.fragment.BLKeChengFragment;
import com.bl.blwx.prefs.SessionPrefs;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Home tab 2: the live calendar (job 37) and the rules its rows rest on. */
@RunWith(RobolectricTestRunner.class)
public class LiveCalendarTest {

    /**
     * The member account is created on SERVER on first use, with its password stored as an md5
     * hash.
     */
    private static final String PHONE = "13700000370";
    private static final String PASSWORD = "123456";

    @Before
    public void newProcess() {
        // The calendar keeps the selected day in a static, as the library does: a new process starts on today.
        CalendarViewAdapter.saveSelectedDate(new CalendarDate());
    }

    @Test
    public void guestBrowsesLiveCalendar_daysWithLivesMarked_monthsPaged_dayTapListsItsLives() {
        View tab = liveTab(start(new Intent(context(), BLHomeActivity.class)));
        RecyclerView list = tab.findViewById(R.id.list);
        CalendarDate today = new CalendarDate();
        waitUntil("this month's lives", () -> listsMonth(list, today));
        // The title reads as year, 年, month without zero padding, then 月.
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", text(tab, R.id.tile_text));
        assertEquals("今", text(cell(tab, today), R.id.date));

        // Each day with lives is marked by the state of its last live; a day without lives is not. This
        // month, and the month before, where last month's live has ended (early in a month no day of
        // this month may yet end with an ended live).
        marksByLastLive(tab, list, today, today);
        CalendarDate before = today.addMonths(-1);
        // Paging back one month, at least one day there must end with an ended live.
        assertTrue("an ended live last month", marksByLastLive(tab, showMonth(tab, before), before, today).containsValue("回放"));

        CalendarDate next = today.addMonths(1);
        showMonth(tab, next);
        assertEquals(next.getYear() + "年" + next.getMonth() + "月", text(tab, R.id.tile_text));

        // Tapping the day title brings the calendar back to the current month.
        tab.findViewById(R.id.title_day).performClick();
        waitUntil("this month again", () -> listsMonth(list, today));

        // Tap the day of the last live that is not today's: week mode, the list scrolled to that live.
        int last = list.getAdapter().getItemCount() - 1;
        // Walks back from the last row past any rows dated today. For example, if the last two
        // rows are today's, last goes from n-1 to n-3.
        while (day(row(list, last)) == today.getDay()) {
            last--;
        }
        cell(tab, new CalendarDate(today.getYear(), today.getMonth(), day(row(list, last)))).performClick();
        // Two seconds of looper time let the fold to week mode and the list scroll finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Seven visible cells means the calendar shows a single week.
        assertEquals("week mode", 7, visibleCells(tab));
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertTrue("the day's live is in view", rows.findFirstVisibleItemPosition() <= last
                && last <= rows.findLastVisibleItemPosition());
    }

    @Test
    public void memberSeesDownloadButtons_andEntersLiveOrReplayOnlyInItsTime() {
        if (SERVER.state.account(PHONE) == null) {
            SERVER.state.addAccount(PHONE, SessionPrefs.md5(PASSWORD));
        }
        Activity home = logIn(PHONE, PASSWORD);
        View tab = liveTab(home);
        RecyclerView list = tab.findViewById(R.id.list);
        waitUntil("this month's lives", () -> listsMonth(list, new CalendarDate()));

        View live = rowTitled(showMonth(tab, startedAgo(30)), "建筑防火");       // started 30 minutes ago, 2 hours long
        assertEquals("直播中", text(live, R.id.item_jinqi_type));
        assertEquals(View.VISIBLE, live.findViewById(R.id.kecheng_down_linearlayou).getVisibility());
        assertEquals("no replay to download yet", View.GONE, live.findViewById(R.id.kecheng_shipin_relativelayout).getVisibility());
        assertEquals("下载讲义", text(live, R.id.kecheng_jiangyi_btn));
        // Earlier started intents are cleared so getNextStartedActivity returns only what the row
        // click starts.
        shadowOf(home).clearNextStartedActivities();
        live.performClick();
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(BLSeedingActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("2001", room.getStringExtra("id"));

        View ended = rowTitled(showMonth(tab, startedAgo(300)), "防火分区");      // ended 3.5 hours ago
        assertEquals("回放", text(ended, R.id.item_jinqi_type));
        assertEquals("视频下载", text(ended, R.id.kecheng_shipin_btn));
        shadowOf(home).clearNextStartedActivities();
        ended.performClick();
        Intent replay = shadowOf(home).getNextStartedActivity();
        assertEquals(BLVodSeedingActivity.class.getName(), replay.getComponent().getClassName());
        // The nickname passed to the replay matches the last four digits of PHONE.
        assertEquals("0370", replay.getStringExtra("NickName"));

        showMonth(tab, new CalendarDate().addMonths(1));
        // The first row of next month is taken to be a live that has not started yet.
        View upcoming = row(list, 0);
        assertEquals("未直播", text(upcoming, R.id.item_jinqi_type));
        shadowOf(home).clearNextStartedActivities();
        upcoming.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("直播尚未开始", lastToast());
    }

    @Test
    public void guestGetsNoDownloadButtons_andMustLogInToEnterALive() {
        Activity home = start(new Intent(context(), BLHomeActivity.class));
        View tab = liveTab(home);
        RecyclerView list = tab.findViewById(R.id.list);
        waitUntil("this month's lives", () -> listsMonth(list, new CalendarDate()));
        View live = rowTitled(showMonth(tab, startedAgo(30)), "建筑防火");
        // A guest's rows hide the whole download area.
        assertEquals(View.GONE, live.findViewById(R.id.kecheng_down_linearlayou).getVisibility());
        shadowOf(home).clearNextStartedActivities();
        live.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("您还没有登录", lastToast());
    }

    static View liveTab(Activity home) {
        home.findViewById(R.id.home_live).performClick();
        return fragmentView(home, BLKeChengFragment.class);
    }

    /** Row i as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // Every row is built with view type 0, and binding position i to a new holder does not
        // depend on what the list has laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    static View rowTitled(RecyclerView list, String part) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.item_jinqi_title_text).contains(part)) {
                // Binds the matching row again so the caller gets a fresh view of it.
                return row(list, i);
            }
        }
        throw new AssertionError("no live " + part);
    }

    /** Whether the list holds lives, all dated ("MM-dd") in the month of date. */
    static boolean listsMonth(RecyclerView list, CalendarDate date) {
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            // The first two characters of the "MM-dd" date are the month, so "03-15" gives 3. Only
            // the month is compared, not the year.
            if (Integer.parseInt(text(row(list, i), R.id.item_jinqi_data).substring(0, 2)) != date.getMonth()) {
                return false;
            }
        }
        // An empty list counts as not yet loaded.
        return count > 0;
    }

    /**
     * The day the stand-in places a live of today that started minutes ago (seed "start_min"): early
     * on the 1st that is in the month before.
     */
    static CalendarDate startedAgo(int minutes) {
        java.util.Calendar at = java.util.Calendar.getInstance();
        // Subtracting the minutes can cross midnight: 30 minutes before 00:10 on the 1st falls on
        // the previous month's last day.
        at.add(java.util.Calendar.MINUTE, -minutes);
        // java.util.Calendar months start at 0, so 1 is added to match CalendarDate.
        return new CalendarDate(at.get(java.util.Calendar.YEAR), at.get(java.util.Calendar.MONTH) + 1, at.get(java.util.Calendar.DAY_OF_MONTH));
    }

    /**
     * Pages the calendar with its arrows, a month at a time, from the month in its title to the month
     * of date; gives the list once it holds that month's lives.
     */
    static RecyclerView showMonth(View tab, CalendarDate date) {
        RecyclerView list = tab.findViewById(R.id.list);
        // Splitting the title on 年 and 月 leaves the year and the month as the first two parts.
        String[] title = text(tab, R.id.tile_text).split("[年月]");
        CalendarDate shown = new CalendarDate(Integer.parseInt(title[0]), Integer.parseInt(title[1]), 1);
        // Signed month distance. From month 11 to month 2 of the next year it is 12 + 2 - 11 = 3,
        // so three taps on the right arrow.
        int pages = (date.getYear() - shown.getYear()) * 12 + date.getMonth() - shown.getMonth();
        for (int i = 1; i <= Math.abs(pages); i++) {
            tap(tab.findViewById(pages > 0 ? R.id.title_rightImage : R.id.title_leftImage));
            CalendarDate page = shown.addMonths(i * Integer.signum(pages));
            // Each tap waits for that month's lives before the next tap, so the paging never runs
            // ahead of the list.
            waitUntil("the lives of " + page, () -> listsMonth(list, page));
        }
        // This final wait also covers a distance of zero, when no tap is made.
        waitUntil("the lives of " + date, () -> listsMonth(list, date));
        return list;
    }

    /**
     * Checks the marker of each day of the month shown (today's cell aside) against the state of
     * the day's last live; gives those states by day.
     */
    static Map<Integer, String> marksByLastLive(View tab, RecyclerView list, CalendarDate month, CalendarDate today) {
        Map<Integer, String> stateOfDay = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Rows of the same day overwrite earlier ones, so each day keeps the state of its last
            // row.
            stateOfDay.put(day(row(list, i)), text(row(list, i), R.id.item_jinqi_type));
        }
        // The number of days comes from the month's actual maximum, for example 28 or 29 for
        // February.
        int days = month.toCalendar().getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            CalendarDate date = new CalendarDate(month.getYear(), month.getMonth(), d);
            // Today's cell is not checked.
            if (date.equals(today)) {
                continue;
            }
            View marker = cell(tab, date).findViewById(R.id.maker);
            String state = stateOfDay.get(d);
            assertEquals("marker of " + date, state == null ? View.GONE : View.VISIBLE, marker.getVisibility());
            if (state != null) {
                int mark = "直播中".equals(state) ? R.drawable.view_syllabus_active_mark_background
                        : "回放".equals(state) ? R.drawable.view_syllabus_active_marktime_background
                        : R.drawable.view_syllabus_unactive_mark_background;
                // The background must be built from the drawable chosen for the state: active for
                // a live in progress, the time drawable for a replay, and the inactive one
                // otherwise.
                assertEquals("mark of " + date, mark, shadowOf(marker.getBackground()).getCreatedFromResId());
            }
        }
        return stateOfDay;
    }

    static int day(View row) {
        // Characters from index 3 of "MM-dd" are the day, so "03-15" gives 15.
        return Integer.parseInt(text(row, R.id.item_jinqi_data).substring(3));
    }

    static Calendar page(View tab) {
        MonthPager pager = tab.findViewById(R.id.calendar_view);
        for (int i = 0; i < pager.getChildCount(); i++) {
            Calendar page = (Calendar) pager.getChildAt(i);
            // MonthPager children are not in page order, so the current page is the child whose
            // page position matches the pager's current item.
            if (page.getPagePosition() == pager.getCurrentItem()) {
                return page;
            }
        }
        throw new AssertionError("no current page");
    }

    static DayView cell(View tab, CalendarDate date) {
        Calendar page = page(tab);
        for (int i = 0; i < page.getChildCount(); i++) {
            DayView cell = (DayView) page.getChildAt(i);
            // Hidden cells are skipped. Visible cells are matched by full date, so a cell showing
            // a day of a neighbouring month does not match.
            if (cell.getVisibility() == View.VISIBLE && cell.getDay().getDate().equals(date)) {
                return cell;
            }
        }
        throw new AssertionError("no cell " + date);
    }

    static int visibleCells(View tab) {
        Calendar page = page(tab);
        int n = 0;
        for (int i = 0; i < page.getChildCount(); i++) {
            // Counts only visible cells: 7 in week mode, more when the whole month shows.
            n += page.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }
}
