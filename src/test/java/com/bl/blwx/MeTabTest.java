/*
 * Robolectric tests of Home's Me tab: a logged-in account shows its name, unread count and last
 * watched items, a guest's rows lead to login, the exam countdown is picked through the date
 * wheels and kept in SessionPrefs, and reading a message lowers the unread count. Logged-in tests
 * share one seeded account, so its read-messages record is put back before and after each test,
 * and loggedInHome waits for the column id before any screen is checked. open and meTab reach
 * screens by clicking, and turn feeds the wheels as a finger would.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.logInHome;
import static com.bl.blwx.AppTestSupport.next;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLLoginActivity;
import com.bl.blwx.activity.BLNotificationActivity;
import com.bl.blwx.activity.BLNotificationDetailsActivity;
import com.bl.blwx.customview.DatePickDialog;
import com.bl.blwx.customview.GregorianLunarCalendarView;
import com.bl.blwx.prefs.SessionPrefs;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;

/** The Me tab of Home (BLMyFragment): the account's data, the login gate, the exam countdown (job 59). */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {

    private static final String PHONE = "13800000001";

    /** Messages this account has read start as the seed says (message 501 only). */
    @Before
    @After
    public void unreadAsSeeded() {
        // Running before and after each test keeps a message read by one test from lowering the
        // count another expects.
        SERVER.state.account(PHONE).extra.remove("read_messages");
    }

    @After
    public void runWhatIsQueued() {
        // Runs posts still queued on the main looper before the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The Home the login screen opens, once it knows the account's column. */
    static ActivityController<BLHomeActivity> loggedInHome() {
        ActivityController<BLHomeActivity> controller = logInHome(PHONE, "123456");
        // The column id is filled asynchronously after login; it stays empty until then.
        waitUntil("the account's column", () -> !SessionPrefs.getColumnId().isEmpty());
        return controller;
    }

    /** Taps a view and returns the screen it opens. */
    static Activity open(Activity from, int id) {
        tap(from.findViewById(id));
        return next(from);
    }

    static View meTab(Activity home) {
        home.findViewById(R.id.home_my).performClick();
        return home.findViewById(R.id.my_nestedScrollView);
    }

    /** Turns one wheel of the date picker to value, as a finger does. */
    private static void turn(GregorianLunarCalendarView wheels, int index, int value) {
        // Index 0 is the year wheel, 1 the month, 2 the day.
        NumberPicker wheel = (NumberPicker) wheels.getChildAt(index);
        int old = wheel.getValue();
        // NumberPicker.setValue does not notify change listeners, so the view's onValueChange is
        // called by hand with the old and new values.
        wheel.setValue(value);
        wheels.onValueChange(wheel, old, value);
    }

    /** Opens the countdown row, picks the date and confirms. */
    private static void pickExamDate(Activity home, Calendar date) {
        home.findViewById(R.id.my_ksdjs_RelativeLayout).performClick();
        DatePickDialog dialog = (DatePickDialog) ShadowDialog.getLatestDialog();
        GregorianLunarCalendarView wheels = dialog.findViewById(R.id.calendar_view);
        turn(wheels, 0, date.get(Calendar.YEAR));
        // Calendar.MONTH counts from 0, while the month wheel counts from 1; March is 2 here and 3
        // on the wheel.
        turn(wheels, 1, date.get(Calendar.MONTH) + 1);
        turn(wheels, 2, date.get(Calendar.DAY_OF_MONTH));
        dialog.findViewById(R.id.datepick_strQueDing).performClick();
    }

    @Test
    public void loggedIn_meTabShowsNameLastWatchedUnreadCountAndAgreement() {
        Activity home = loggedInHome().get();
        meTab(home);
        waitUntil("the unread count", () -> home.findViewById(R.id.my_notification_text).getVisibility() == View.VISIBLE);
        waitUntil("the last watched", () -> !text(home, R.id.my_zhibo_title).isEmpty());
        assertEquals("示例学员", text(home, R.id.my_name_text));
        // The seed holds 4 messages with one already read, so 4 - 1 = 3 unread.
        assertEquals("3", text(home, R.id.my_notification_text));
        assertEquals("燃烧的条件", text(home, R.id.my_lubo_title));
        assertEquals("上次观看到：10分15秒", text(home, R.id.my_lubo_time));
        assertEquals("综合能力 早间刷题", text(home, R.id.my_zhibo_title));
        assertEquals("上次观看到：20分30秒", text(home, R.id.my_zhibo_time));
        waitUntil("the agreement row", () -> home.findViewById(R.id.my_agreement_RelativeLayout).getVisibility() == View.VISIBLE);
    }

    @Test
    public void guest_meTabRowsSendToLogin() {
        // Starting Home without logging in gives the guest view.
        Activity home = start(new Intent(context(), BLHomeActivity.class));
        meTab(home);
        assertEquals("未登录", text(home, R.id.my_name_text));
        assertEquals("您还没有观看记录", text(home, R.id.my_lubo_text));
        assertEquals(View.GONE, home.findViewById(R.id.my_notification_text).getVisibility());
        assertTrue(open(home, R.id.my_buyclass_RelativeLayout) instanceof BLLoginActivity);
        assertTrue(open(home, R.id.my_title_notification) instanceof BLLoginActivity);
    }

    @Test
    public void examCountdown_showsTheDaysToThePickedDate_andKeepsThem() {
        Activity home = loggedInHome().get();
        meTab(home);
        assertEquals(View.VISIBLE, home.findViewById(R.id.my_ksdjs_RelativeLayout).getVisibility());
        Calendar exam = Calendar.getInstance();
        exam.add(Calendar.DAY_OF_MONTH, 30);
        pickExamDate(home, exam);
        assertEquals("距考试倒计时30天", text(home, R.id.find_djs_text));

        // A new Home screen shows the same 30 days, so the count was stored, not just drawn.
        Activity again = start(new Intent(context(), BLHomeActivity.class));
        assertEquals("距考试倒计时30天", text(again, R.id.find_djs_text));
    }

    @Test
    public void examCountdown_aPastDateStoresZero() {
        Activity home = loggedInHome().get();
        meTab(home);
        Calendar past = Calendar.getInstance();
        // 1 January of the current year is never after today, so the stored days clamp to "0" and
        // the label drops the number.
        past.set(Calendar.MONTH, Calendar.JANUARY);
        past.set(Calendar.DAY_OF_MONTH, 1);
        pickExamDate(home, past);
        assertEquals("0", SessionPrefs.getDays());
        assertEquals("距考试倒计时", text(home, R.id.find_djs_text));
    }

    @Test
    public void examCountdown_withNoDateStored_theDialogCountsZeroDays() {
        Activity home = loggedInHome().get();
        meTab(home);
        assertEquals("", SessionPrefs.getDays());
        home.findViewById(R.id.my_ksdjs_RelativeLayout).performClick();
        DatePickDialog dialog = (DatePickDialog) ShadowDialog.getLatestDialog();
        assertEquals("the built-in exam date is past", "0", text(dialog.getWindow().getDecorView(), R.id.calendar_view_text));
        dialog.findViewById(R.id.datepick_strQueDing).performClick();
        assertEquals("距考试倒计时", text(home, R.id.find_djs_text));
    }

    @Test
    public void readingAMessage_lowersTheUnreadCount() {
        ActivityController<BLHomeActivity> controller = loggedInHome();
        Activity home = controller.get();
        meTab(home);
        waitUntil("the unread count", () -> "3".equals(text(home, R.id.my_notification_text)));
        Activity messages = open(home, R.id.my_title_notification);
        assertTrue(messages instanceof BLNotificationActivity);
        waitUntil("the messages", () -> messages.findViewById(R.id.notification_recycleview) != null);
        RecyclerView list = messages.findViewById(R.id.notification_recycleview);
        // All 4 seeded messages are laid out as rows.
        assertEquals(4, list.getChildCount());
        list.getChildAt(0).performClick();
        Activity details = next(messages);
        assertTrue(details instanceof BLNotificationDetailsActivity);
        waitUntil("the message", () -> "班级通知".equals(text(details, R.id.notification_title_text)));

        // Pausing and resuming Home is what refreshes the count; the one message read turns 3 into
        // 2.
        controller.pause().resume();
        waitUntil("the unread count", () -> "2".equals(text(home, R.id.my_notification_text)));
    }
}
