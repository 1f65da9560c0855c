/*
 * Robolectric tests of Home's Courses tab against the stub server: a guest, or a user without a
 * class, sees the chosen column's course list, and a buyer sees the chapter tree of the class
 * bought in that column. The static helpers are shared with other test classes. buyer writes an
 * account's extra data before login, homeOf logs in and waits until SessionPrefs holds the bought
 * class id, coursesTab switches to the tab and returns its fragment view, and shown waits until a
 * given view has replaced the empty view. buyer has to run before homeOf, because the server can
 * only report what the account holds at login. One test edits the shared seed and restores it in
 * finally, and another revokes the session on the server mid-test.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.context;
import static com.bl.blwx.AppTestSupport.fragmentView;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.logIn;
import static com.bl.blwx.AppTestSupport.logInHome;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLDetailsClassActivity;
import com.bl.blwx.activity.BLHomeActivity;
import com.bl.blwx.activity.BLLoginActivity;
import com.bl.blwx.activity.BLPastYearActivity;
import com.bl.blwx.activity.MyKechengActivity;
import com.bl.blwx.fragment.BLStudyChapterFragment;
import com.bl.blwx.prefs.SessionPrefs;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import stub.server.State;
import stub.server.StubServer;

/** Home tab 1 (BLStudyChapterFragment): the column's public courses, or the chapter tree of the bought class. */
@RunWith(RobolectricTestRunner.class)
public class CoursesTabTest {

    /** A new account that bought the class in the child column, which it has chosen. */
    static String buyer(String phone, String column, String classId) {
        // The password is stored as the MD5 of "123456", which homeOf and logIn send in plain
        // form.
        State.Account a = AppTestSupport.SERVER.state.addAccount(phone, StubServer.md5("123456"));
        JsonObject bought = new JsonObject();
        // buy_class maps a column id to the class bought there, for example {"21":"101"}.
        bought.addProperty(column, classId);
        a.extra.add("buy_class", bought);
        // column_id makes that column the account's chosen one, so the tab reads its courses or
        // its bought class.
        a.extra.addProperty("column_id", column);
        return phone;
    }

    /** Home, once its first tab has read the column and the class bought there. */
    static ActivityController<BLHomeActivity> homeOf(String phone, String classId) {
        ActivityController<BLHomeActivity> home = logInHome(phone, "123456");
        // The class id is written to SessionPrefs even for an expired class, since
        // expiredClassIsRefusedWithoutAToast waits here for "104".
        waitUntil("the class bought in the column", () -> classId.equals(SessionPrefs.getBuyClassId()));
        return home;
    }

    /** Taps the Courses tab of Home and returns the tab's view. */
    static View coursesTab(Activity home) {
        home.findViewById(R.id.home_kcheng).performClick();
        return fragmentView(home, BLStudyChapterFragment.class);
    }

    /** The tab's content, once it has taken the place of the empty view ("暂无数据"). */
    static <T extends View> T shown(View tab, int id) {
        // Both checks are needed because the view may not be inflated yet, or may exist but still
        // be hidden behind the empty view. The return is typed through findViewById's generic
        // cast.
        waitUntil("the tab's content", () -> tab.findViewById(id) != null && tab.findViewById(id).getVisibility() == View.VISIBLE);
        return tab.findViewById(id);
    }

    @Test
    public void guestSeesTheColumnsCourses_andATapOpensTheCourseDetails() {
        // The app is started without logging in, so this is a guest.
        Activity home = start(new Intent(context(), BLHomeActivity.class));
        View tab = coursesTab(home);
        RecyclerView list = shown(tab, R.id.studychapter_recyclerview);
        waitUntil("the courses", () -> list.getChildCount() > 0);
        assertEquals("课程", text(tab, R.id.tile_text));
        assertEquals("no 更多课程 for guests", View.GONE, tab.findViewById(R.id.tile_baocun).getVisibility());
        // The guest gets column 21, the column the assertion message names.
        assertEquals("the three courses of column 21", 3, list.getAdapter().getItemCount());
        assertEquals("一级消防工程师 精品班", text(list.getChildAt(0), R.id.item_recomment_title));

        tap(list.getChildAt(0));
        Intent details = started(home, BLDetailsClassActivity.class);
        assertEquals("101", details.getStringExtra("id"));
    }

    @Test
    public void buyerSeesTheChapterTreeOfTheBoughtClass() {
        Activity home = homeOf("13800000001", "101").get();
        View tab = coursesTab(home);
        ExpandableListView tree = shown(tab, R.id.studychapter_expandList);
        // The title carries the count in brackets once the tree is shown, and the course list is
        // hidden.
        assertEquals("课程(6)", text(tab, R.id.tile_text));
        assertEquals("101", SessionPrefs.getBuyClassId());
        assertEquals(View.GONE, tab.findViewById(R.id.studychapter_recyclerview).getVisibility());
        assertEquals("消防安全技术实务", text(tree.getChildAt(0), R.id.group_title_text));
        // Expanding group 0 inserts its child at index 1, which is itself an ExpandableListView of
        // sections. idle runs the layout that the expansion posted.
        tree.expandGroup(0);
        shadowOf(Looper.getMainLooper()).idle();
        ExpandableListView sections = (ExpandableListView) tree.getChildAt(1);
        assertEquals("导学：备考规划", text(sections.getChildAt(0), R.id.chide_title_text));
        // With section 0 still collapsed, the visible rows are section 0, section 1, and then
        // section 1's first child at index 2.
        sections.expandGroup(1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("燃烧的条件", text(sections.getChildAt(2), R.id.chide_title_text));

        View pastYears = tab.findViewById(R.id.studychapter_go_study);
        // The past-years entry shows for a class that has past years, and it opens
        // BLPastYearActivity.
        assertEquals("2 past years", View.VISIBLE, pastYears.getVisibility());
        tap(pastYears);
        started(home, BLPastYearActivity.class);
        TextView more = tab.findViewById(R.id.tile_baocun);
        assertEquals("更多课程", more.getText().toString());
        tap(more);
        started(home, MyKechengActivity.class);
    }

    @Test
    public void userWithoutAClassSeesTheCoursesOfTheirChosenColumn() {
        // This account has a chosen column, 42, but no bought class, so the tab falls back to the
        // course list.
        State.Account a = AppTestSupport.SERVER.state.addAccount("13700000042", StubServer.md5("123456"));
        a.extra.addProperty("column_id", "42");
        View tab = coursesTab(logIn("13700000042", "123456"));
        RecyclerView list = shown(tab, R.id.studychapter_recyclerview);
        waitUntil("the courses", () -> list.getChildCount() > 0);
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("二级建造师 施工管理", text(list.getChildAt(0), R.id.item_recomment_title));
        assertEquals(View.GONE, tab.findViewById(R.id.tile_baocun).getVisibility());
    }

    @Test
    public void guestChoosingAColumnWithoutCourses_seesNoDataInsteadOfTheLastColumnsCourses() {
        // The test mutates the server's shared seed. It removes the last course, which the inline
        // note says is column 42's only course, and the finally block puts it back so later tests
        // see the full seed.
        JsonArray courses = AppTestSupport.SERVER.state.seed.getAsJsonObject("home").getAsJsonArray("courses");
        JsonElement column42s = courses.remove(courses.size() - 1); // course 202, the only one of column 42
        try {
            Activity home = start(new Intent(context(), BLHomeActivity.class));
            View tab = coursesTab(home);
            RecyclerView list = shown(tab, R.id.studychapter_recyclerview);
            // Column 21's courses are loaded first, so a stale list exists that the new column
            // must replace.
            waitUntil("column 21's courses", () -> list.getChildCount() > 0);

            // A column can only be chosen from the study tab, so the test switches there, picks
            // the column at index 1 as a guest, and returns to Courses.
            home.findViewById(R.id.home_study).performClick();
            HomeFeedTest.chooseColumnAsGuest(home, 1, "二级建造师");
            coursesTab(home);
            waitUntil("暂无数据 for column 42", () -> text(tab).contains("暂无数据"));
            // text(tab) gathers the whole tab's text, so the check catches any leftover course
            // title anywhere in the tab.
            assertFalse(text(tab), text(tab).contains("一级消防工程师"));
        } finally {
            courses.add(column42s);
        }
    }

    @Test
    public void expiredClassIsRefusedWithoutAToast() {
        // This account bought class 104 in column 22, and that class has expired.
        Activity home = homeOf(buyer("13700000104", "22", "104"), "104").get();
        // The current toast is recorded, so the assertion below proves that the refusal added no
        // toast.
        String before = lastToast();
        View tab = coursesTab(home);
        // The latest dialog closing is taken as the end of the tab's request.
        waitUntil("the refusal", () -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(before, lastToast());
        assertEquals("暂无数据", text(tab, R.id.TextView));
        // The tree is never inflated, so findViewById gives null instead of a hidden view.
        assertNull("no chapter tree", tab.findViewById(R.id.studychapter_expandList));
    }

    @Test
    public void sessionEndedElsewhere_backFromMoreCoursesGoesToLogin_andMoreCoursesAsksForLogin() {
        String phone = buyer("13700000101", "21", "101");
        ActivityController<BLHomeActivity> controller = homeOf(phone, "101");
        Activity home = controller.get();
        View tab = coursesTab(home);
        shown(tab, R.id.studychapter_expandList);
        tap(tab.findViewById(R.id.tile_baocun));
        started(home, MyKechengActivity.class);
        // The session is revoked on the server while "更多课程" is in front, so the next request from
        // Home meets the ended session.
        AppTestSupport.SERVER.state.revoke(AppTestSupport.SERVER.state.account(phone));

        // Back on Home the tab reloads; the ended session (code 100) logs the user out.
        controller.pause().resume();
        waitUntil("the forced logout", () -> !SessionPrefs.isLoggedIn());
        started(home, BLLoginActivity.class);
        // After the forced logout, the same button opens the login screen instead of the course
        // list.
        tap(tab.findViewById(R.id.tile_baocun));
        started(home, BLLoginActivity.class);
    }
}
