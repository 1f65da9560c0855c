package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLSeedingActivity;
import com.bl.blwx.activity.BLVodSeedingActivity;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.fragment.BLKeChengFragment;
import com.bl.blwx.httpbean.BLLoginBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.network.ApiCallback;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.LoginPresenter;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.DayView;
import com.ldf.calendar.view.MonthPager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;

/** Home tab 2: the live calendar (job 37) and the rules its rows rest on. */
@RunWith(RobolectricTestRunner.class)
public class LiveCalendarTest {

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
        assertEquals(today.getYear() + "年" + today.getMonth() + "月", text(tab, R.id.tile_text));
        assertEquals("今", text(cell(tab, today), R.id.date));

        // Each day with lives is marked by the state of its last live; a day without lives is not.
        Map<Integer, String> stateOfDay = new HashMap<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            stateOfDay.put(day(row(list, i)), text(row(list, i), R.id.item_jinqi_type));
        }
        assertTrue("an ended live this month", stateOfDay.containsValue("回放"));
        int days = today.toCalendar().getActualMaximum(java.util.Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            if (d == today.getDay()) {
                continue;
            }
            View marker = cell(tab, new CalendarDate(today.getYear(), today.getMonth(), d)).findViewById(R.id.maker);
            String state = stateOfDay.get(d);
            assertEquals("marker of day " + d, state == null ? View.GONE : View.VISIBLE, marker.getVisibility());
            if (state != null) {
                int mark = "直播中".equals(state) ? R.drawable.view_syllabus_active_mark_background
                        : "回放".equals(state) ? R.drawable.view_syllabus_active_marktime_background
                        : R.drawable.view_syllabus_unactive_mark_background;
                assertEquals("mark of day " + d, mark, shadowOf(marker.getBackground()).getCreatedFromResId());
            }
        }

        CalendarDate next = today.addMonths(1);
        tab.findViewById(R.id.title_rightImage).performClick();
        waitUntil("next month's live", () -> listsMonth(list, next));
        assertEquals(next.getYear() + "年" + next.getMonth() + "月", text(tab, R.id.tile_text));

        tab.findViewById(R.id.title_day).performClick();
        waitUntil("this month again", () -> listsMonth(list, today));

        // Tap the day of the last live that is not today's: week mode, the list scrolled to that live.
        int last = list.getAdapter().getItemCount() - 1;
        while (day(row(list, last)) == today.getDay()) {
            last--;
        }
        cell(tab, new CalendarDate(today.getYear(), today.getMonth(), day(row(list, last)))).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("week mode", 7, visibleCells(tab));
        LinearLayoutManager rows = (LinearLayoutManager) list.getLayoutManager();
        assertTrue("the day's live is in view", rows.findFirstVisibleItemPosition() <= last
                && last <= rows.findLastVisibleItemPosition());
    }

    @Test
    public void memberSeesDownloadButtons_andEntersLiveOrReplayOnlyInItsTime() {
        bindDownloadService();
        login();
        Activity home = start(new Intent(context(), BLHomeActivity.class));
        View tab = liveTab(home);
        RecyclerView list = tab.findViewById(R.id.list);
        waitUntil("this month's lives", () -> listsMonth(list, new CalendarDate()));

        View live = rowTitled(list, "建筑防火");       // started 30 minutes ago, 2 hours long
        assertEquals("直播中", text(live, R.id.item_jinqi_type));
        assertEquals(View.VISIBLE, live.findViewById(R.id.kecheng_down_linearlayou).getVisibility());
        assertEquals("no replay to download yet", View.GONE, live.findViewById(R.id.kecheng_shipin_relativelayout).getVisibility());
        assertEquals("下载讲义", text(live, R.id.kecheng_jiangyi_btn));
        shadowOf(home).clearNextStartedActivities();
        live.performClick();
        Intent room = shadowOf(home).getNextStartedActivity();
        assertEquals(BLSeedingActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("2001", room.getStringExtra("id"));

        View ended = rowTitled(list, "防火分区");      // ended 3.5 hours ago
        assertEquals("回放", text(ended, R.id.item_jinqi_type));
        assertEquals("视频下载", text(ended, R.id.kecheng_shipin_btn));
        shadowOf(home).clearNextStartedActivities();
        ended.performClick();
        Intent replay = shadowOf(home).getNextStartedActivity();
        assertEquals(BLVodSeedingActivity.class.getName(), replay.getComponent().getClassName());
        assertEquals("0370", replay.getStringExtra("NickName"));

        tab.findViewById(R.id.title_rightImage).performClick();
        waitUntil("next month's live", () -> listsMonth(list, new CalendarDate().addMonths(1)));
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
        RecyclerView list = liveTab(home).findViewById(R.id.list);
        waitUntil("this month's lives", () -> listsMonth(list, new CalendarDate()));
        View live = rowTitled(list, "建筑防火");
        assertEquals(View.GONE, live.findViewById(R.id.kecheng_down_linearlayou).getVisibility());
        shadowOf(home).clearNextStartedActivities();
        live.performClick();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertEquals("您还没有登录", lastToast());
    }

    /** Android creates the service on bind; Robolectric has to be handed it. */
    static void bindDownloadService() {
        Intent intent = new Intent(context(), DownloadService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(context(), DownloadService.class),
                Robolectric.buildService(DownloadService.class, intent).create().get().onBind(intent));
    }

    /** Logs in through the app's LoginPresenter and stores the session as BLLoginActivity does. */
    static void login() {
        if (SERVER.state.account(PHONE) == null) {
            SERVER.state.addAccount(PHONE, SessionPrefs.md5(PASSWORD));
        }
        boolean[] done = {false};
        new LoginPresenter(new ApiCallback<BaseHttpBean>() {
            @Override
            public void onSuccess(BaseHttpBean bean) {
                BLLoginBean.DataBean data = ((BLLoginBean) bean).getData();
                SessionPrefs.setMobile(PHONE);
                SessionPrefs.setPassword(PASSWORD);
                SessionPrefs.setToken(data.getToken());
                SessionPrefs.setPhone(PHONE);
                SessionPrefs.setName(data.getUname());
                SessionPrefs.setHeadImg(data.getHead_img());
                SessionPrefs.setSex(data.getSex());
                SessionPrefs.setUserGroupId(data.getMember_id());
                SessionPrefs.setSchoolAdminId(data.getSchool_admin_id());
                done[0] = true;
            }

            @Override
            public void onSuccessWithTag(Object tag, BaseHttpBean bean) {
            }

            @Override
            public void onErrorCode(int code) {
            }

            @Override
            public void onErrorMessage(String message) {
                throw new AssertionError(message);
            }

            @Override
            public void onRequestStart() {
            }

            @Override
            public void onFinish() {
            }
        }).login(PHONE, PASSWORD);
        waitUntil("login", () -> done[0]);
    }

    static View liveTab(Activity home) {
        home.findViewById(R.id.home_live).performClick();
        for (Fragment f : ((FragmentActivity) home).getSupportFragmentManager().getFragments()) {
            if (f instanceof BLKeChengFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no live tab");
    }

    /** Row i as the list's adapter binds it. */
    @SuppressWarnings("unchecked")
    static View row(RecyclerView list, int i) {
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }

    static View rowTitled(RecyclerView list, String part) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            if (text(row(list, i), R.id.item_jinqi_title_text).contains(part)) {
                return row(list, i);
            }
        }
        throw new AssertionError("no live " + part);
    }

    /** Whether the list holds lives, all dated ("MM-dd") in the month of date. */
    static boolean listsMonth(RecyclerView list, CalendarDate date) {
        int count = list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            if (Integer.parseInt(text(row(list, i), R.id.item_jinqi_data).substring(0, 2)) != date.getMonth()) {
                return false;
            }
        }
        return count > 0;
    }

    static int day(View row) {
        return Integer.parseInt(text(row, R.id.item_jinqi_data).substring(3));
    }

    static Calendar page(View tab) {
        MonthPager pager = tab.findViewById(R.id.calendar_view);
        for (int i = 0; i < pager.getChildCount(); i++) {
            Calendar page = (Calendar) pager.getChildAt(i);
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
            n += page.getChildAt(i).getVisibility() == View.VISIBLE ? 1 : 0;
        }
        return n;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
