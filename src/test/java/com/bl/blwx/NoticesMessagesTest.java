/*
 * Robolectric tests that drive the notice screen and the messages list against the account state
 * held in AppTestSupport's SERVER. page() and noticesOf() wait for the pager's adapter, click a
 * tab, then poll until that page either binds rows or has no list view at all, so asserts only
 * read loaded content. unreadMark() waits for the seeded account's four messages before reading
 * the newest row's mark. The @After hook puts the read state back after every test, so tests that
 * share the server see the seeded unread message whatever order they run in.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.fragmentView;
import static com.bl.blwx.AppTestSupport.logIn;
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
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLNoticeActivity;
import com.bl.blwx.activity.BLNoticeDetailsActivity;
import com.bl.blwx.activity.BLNotificationActivity;
import com.bl.blwx.adapter.NoticePagerAdapter;
import com.bl.blwx.fragment.BLStudyFragment;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.google.android.material.tabs.TabLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Study guides and exam notices (job 57) and the messages list's read state (job 58; the unread count on Me is MeTabTest's). */
@RunWith(RobolectricTestRunner.class)
public class NoticesMessagesTest {

    @After
    public void unreadAsSeeded() {
        // Dropping the read_messages entry restores the seeded unread state; without it, the
        // message read in aMessageReadOnce would stay read for any later test that uses the same
        // server.
        SERVER.state.account("13800000001").extra.remove("read_messages");
    }

    /** The notice screen's page of that tab, once its notices (or its empty state) show. */
    private static View page(Activity notices, int tab) {
        ViewPager pager = notices.findViewById(R.id.notice_viewpager);
        // The adapter is set only once the notice types arrive, so the tab click below must wait
        // for it or it could hit a tab layout with no tabs.
        waitUntil("the notice types", () -> pager.getAdapter() != null);
        ((TabLayout) notices.findViewById(R.id.notice_tablayout)).getTabAt(tab).view.performClick();
        // The page view is taken from the adapter's fragment for that tab after the click, and the
        // wait below polls that same view.
        View page = ((NoticePagerAdapter<?>) pager.getAdapter()).getItem(tab).getView();
        // A page with no notice_listView is showing its empty layout instead (column 41's exam
        // tab), so the wait ends either when rows are bound or when no list exists.
        waitUntil("the notices of tab " + tab, () -> page.findViewById(R.id.notice_listView) == null
                || ((RecyclerView) page.findViewById(R.id.notice_listView)).getChildCount() > 0);
        return page;
    }

    private static RecyclerView noticesOf(Activity notices, int tab) {
        return page(notices, tab).findViewById(R.id.notice_listView);
    }

    /** The unread mark of the newest message, once the list shows. */
    private static View unreadMark(Activity messages) {
        // The wait requires exactly four bound rows, the seeded account's message count, so child
        // 0 is read only once the whole list is in place.
        waitUntil("the messages", () -> messages.findViewById(R.id.notification_recycleview) != null
                && ((RecyclerView) messages.findViewById(R.id.notification_recycleview)).getChildCount() == 4);
        return ((RecyclerView) messages.findViewById(R.id.notification_recycleview)).getChildAt(0).findViewById(R.id.item_notification_already);
    }

    @Test
    public void job57_studyGuideShortcut_listsTheColumnsGuides_andOpensOneAsItsPage() {
        Activity home = start(new Intent(context(), BLHomeActivity.class));
        tap(fragmentView(home, BLStudyFragment.class).findViewById(R.id.study_zhinan));
        Activity notices = next(home);
        assertTrue(notices instanceof BLNoticeActivity);
        // Tab 0 is the study-guide tab; a single row there shows that only the current column's
        // guide is listed.
        RecyclerView guides = noticesOf(notices, 0);
        TabLayout tabs = notices.findViewById(R.id.notice_tablayout);
        assertEquals("学习指南", tabs.getTabAt(0).getText());
        assertEquals("考试公告", tabs.getTabAt(1).getText());
        assertEquals("column 21's guide only", 1, guides.getChildCount());
        View row = guides.getChildAt(0);
        assertEquals("一级消防工程师备考指南", text(row, R.id.item_notice_title));
        assertEquals("三科复习顺序与时间安排", text(row, R.id.item_notice_message));
        assertEquals("128浏览", text(row, R.id.item_notice_ll));
        // item_notice_bg is VISIBLE for a notice with a cover; the exam notice in the next test,
        // which has none, shows it INVISIBLE.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_notice_bg).getVisibility());

        row.performClick();
        Activity page = next(notices);
        assertTrue(page instanceof BLNoticeDetailsActivity);
        // The details screen loads the web route with the notice's id (701) and the session token
        // appended, so the page it shows follows from the tapped row.
        assertEquals(ApiConfig.API_WEB_URL + "#/employ?id=701&token=" + SessionPrefs.getToken(),
                shadowOf((WebView) page.findViewById(R.id.activity_nototicedetails_webview)).getLastLoadedUrl());
    }

    @Test
    public void noticesFollowTheChosenColumnAndType_aNoticeWithoutCoverShowsNone() {
        Activity notices = start(new Intent(context(), BLNoticeActivity.class));
        View exam = noticesOf(notices, 1).getChildAt(0);
        assertEquals("2024年一级消防工程师考试报名通知", text(exam, R.id.item_notice_title));
        assertEquals(View.INVISIBLE, exam.findViewById(R.id.item_notice_bg).getVisibility());

        // The column is read from SessionPrefs when a notice screen starts, so a fresh screen is
        // started after the change and the first one is not reused.
        SessionPrefs.setColumnId("41");
        Activity other = start(new Intent(context(), BLNoticeActivity.class));
        assertEquals("一级建造师备考指南", text(noticesOf(other, 0).getChildAt(0), R.id.item_notice_title));
        // Column 41's exam tab has no list view, so page() returns at once and the empty-state
        // text is read from the page itself.
        assertEquals("column 41 has no exam notice", "暂无数据", text(page(other, 1), R.id.TextView));
    }

    @Test
    public void aMessageReadOnce_losesItsUnreadMarkInTheList() {
        logIn("13800000001", "123456");
        // A controller is kept instead of start() so the same list activity can be paused and
        // resumed after the message is read.
        ActivityController<BLNotificationActivity> list = Robolectric.buildActivity(BLNotificationActivity.class).setup();
        assertEquals(View.VISIBLE, unreadMark(list.get()).getVisibility());
        ((View) unreadMark(list.get()).getParent()).performClick();
        // The intent the row click requested is started here, and the wait below ensures the
        // message has loaded before the list is revisited.
        Activity details = start(shadowOf(list.get()).getNextStartedActivity());
        waitUntil("the message", () -> "班级通知".equals(text(details.getWindow().getDecorView(), R.id.notification_title_text)));
        // The pause and resume cycle is what makes the list refresh; the mark is then polled until
        // it turns INVISIBLE.
        list.pause().resume();
        waitUntil("the read mark", () -> unreadMark(list.get()).getVisibility() == View.INVISIBLE);
    }
}
