/*
 * Robolectric tests that drive the course screens against the stub server: the "更多课程" list reached
 * from the Courses tab, the course-details screen with its sale-price window and three tabs, and
 * the list of bought classes with its agreement and study buttons. Each test builds its session by
 * logging in a seeded account or creating one, starts a screen, waits with waitUntil for the
 * server's answer to be drawn, and then checks texts, visibilities and the Intent that the next
 * tap fires. Accounts, list rows and paid orders come from helpers in CoursesTabTest,
 * PlayerJobsTest, MeTabTest and OrderJobsTest. The details helper is the shared wait point, so no
 * assertion reads the details screen before it is filled.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.fragmentView;
import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.logIn;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLDetailsClassActivity;
import com.bl.blwx.activity.BLMyBuyClassActivity;
import com.bl.blwx.activity.BLOrderActivity;
import com.bl.blwx.activity.BLTsignWebView;
import com.bl.blwx.activity.MyKechengActivity;
import com.bl.blwx.fragment.BLClassCatalogFragment;
import com.bl.blwx.fragment.BLClassDetailsFragment;
import com.bl.blwx.fragment.BLClassIntroduceFragment;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Browsing courses (job 16), their details (job 17) and the classes bought (job 29). */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailsJobsTest {

    /** The course details of the class, once the server's answer is shown. */
    static Activity details(Intent intent) {
        Activity details = start(intent);
        // The price view stays empty until the details reply is bound, so a non-empty price marks
        // the whole screen as loaded. Every caller relies on this before it reads any other field.
        waitUntil("the course details", () -> !text(details, R.id.detailsclass_price).isEmpty());
        return details;
    }

    @Test
    public void job16_moreCoursesListsTheColumnsCoursesOnSale_andATapOpensTheirDetails() {
        // buyer seeds an account that bought class 101 in column 21, and homeOf waits until the
        // session holds 101. This means the tab shows the chapter tree and its "更多课程" button, not
        // the guest list.
        Activity home = CoursesTabTest.homeOf(CoursesTabTest.buyer("13600000016", "21", "101"), "101").get();
        View tab = CoursesTabTest.coursesTab(home);
        // The tile_baocun button is tapped only after the chapter tree has replaced the empty
        // view, because the button belongs to the bought-class view.
        CoursesTabTest.shown(tab, R.id.studychapter_expandList);
        tap(tab.findViewById(R.id.tile_baocun));
        // started returns the Intent that Home fired, and start launches it, so the list below is
        // a real running screen.
        Activity more = start(started(home, MyKechengActivity.class));
        RecyclerView list = PlayerJobsTest.rows(more.getWindow().getDecorView(), R.id.mychapter_recyclerview);
        assertEquals("更多课程", text(more, R.id.tile_text));
        // The seeded column holds three courses. Row 0 is on sale now and row 1's sale has not
        // begun, as the assertion messages below state.
        assertEquals(3, list.getAdapter().getItemCount());
        View onSale = list.getChildAt(0), later = list.getChildAt(1);
        assertEquals("一级消防工程师 精品班", text(onSale, R.id.item_recomment_title));
        assertEquals("1980", text(onSale, R.id.item_recomment_current));
        assertEquals("原价：2980", text(onSale, R.id.item_recomment_original));
        // The on-sale row shows the sale price, the list price with its prefix, a day countdown,
        // and a nested list with one entry per teacher.
        assertEquals("剩3天", text(onSale, R.id.item_recomment_timeday_count_down));
        assertEquals("its two teachers", 2, ((RecyclerView) onSale.findViewById(R.id.item_recomment_recyclerView)).getAdapter().getItemCount());
        // For a course whose sale is still to come, the price goes into a separate view and the
        // original-price line is hidden, not left blank.
        assertEquals("its sale starts tomorrow", "4980", text(later, R.id.item_recomment_current_visible));
        assertEquals(View.GONE, later.findViewById(R.id.item_recomment_original).getVisibility());

        // Tapping the not-yet-on-sale row still opens details and carries that row's id, "102".
        // The details call then proves that the screen loads for it.
        tap(later);
        Intent intent = started(more, BLDetailsClassActivity.class);
        assertEquals("102", intent.getStringExtra("id"));
        details(intent);
    }

    @Test
    public void job17_detailsShowTheSalePriceInItsWindow_theThreeTabs_andBuyOpensTheOrder() {
        logIn("13800000003", "123456");
        // The details screen is opened straight from an Intent with the id extra, without going
        // through a list.
        Activity details = details(new Intent(AppTestSupport.context(), BLDetailsClassActivity.class).putExtra("id", "101"));
        assertEquals("一级消防工程师 精品班", text(details, R.id.tile_text));
        // Inside the sale window the sale price, 1980, is the main price, and the list price,
        // 2980, shows in the discount view, which must be visible.
        assertEquals("¥1980", text(details, R.id.detailsclass_price));
        assertEquals("¥2980", text(details, R.id.detailsclass_discount_price));
        assertEquals(View.VISIBLE, details.findViewById(R.id.detailsclass_discount_price).getVisibility());
        assertEquals("no agreement was passed", View.GONE, details.findViewById(R.id.tile_baocun).getVisibility());
        // An unbought class hides the go-study button.
        assertEquals(View.GONE, details.findViewById(R.id.kecheng_gostudy_btn).getVisibility());
        TabLayout tabs = details.findViewById(R.id.detailsclass_tablayout);
        // Tab 0 is the details fragment, which is read next. Tab 1 is the introduction and tab 2
        // is the catalog.
        assertEquals("课程介绍", tabs.getTabAt(1).getText().toString());

        View info = fragmentView(details, BLClassDetailsFragment.class);
        // Each tab's fragment loads its own data, so each one gets its own wait.
        waitUntil("the details tab", () -> !text(info, R.id.class_details_price).isEmpty());
        assertEquals("活动价：¥1980", text(info, R.id.class_details_price));
        // Selecting a tab is what creates its fragment, so fragmentView is called only after
        // select.
        tabs.getTabAt(1).select();
        View introduce = fragmentView(details, BLClassIntroduceFragment.class);
        waitUntil("the introduction", () -> "一级消防工程师 精品班".equals(text(introduce, R.id.class_introduce_title)));
        tabs.getTabAt(2).select();
        View catalog = fragmentView(details, BLClassCatalogFragment.class);
        // The catalog's list may not be inflated yet, so the null check guards the cast and
        // getAdapter on each poll.
        waitUntil("the two free clips", () -> catalog.findViewById(R.id.class_catalog_recyclerview) != null
                && ((RecyclerView) catalog.findViewById(R.id.class_catalog_recyclerview)).getAdapter().getItemCount() == 2);

        tap(details.findViewById(R.id.detailsclass_purchase_btn));
        Intent order = started(details, BLOrderActivity.class);
        assertEquals("101", order.getStringExtra("class_id"));
        // The order receives the list price, 2980, and not the sale price, 1980, that the screen
        // shows.
        assertEquals("2980", order.getStringExtra("price"));
    }

    @Test
    public void job17_outsideTheSaleWindowTheListPriceStands() {
        logIn("13800000003", "123456");
        // Class 104 lies outside its sale window. The list price, 1680, is the main price, the
        // discount view is hidden, and the details tab uses the plain price label in place of the
        // activity-price label.
        Activity details = details(new Intent(AppTestSupport.context(), BLDetailsClassActivity.class).putExtra("id", "104"));
        assertEquals("¥1680", text(details, R.id.detailsclass_price));
        assertEquals(View.GONE, details.findViewById(R.id.detailsclass_discount_price).getVisibility());
        View info = fragmentView(details, BLClassDetailsFragment.class);
        waitUntil("the details tab", () -> !text(info, R.id.class_details_price).isEmpty());
        assertEquals("价格：¥1680", text(info, R.id.class_details_price));
    }

    @Test
    public void job29_myClassesOpenTheBoughtClassToStudy_andItsAgreement() {
        Activity me = MeTabTest.loggedInHome().get();
        // The Me tab is selected with performClick before the bought-classes row is tapped, since
        // that row lives in the Me tab's view.
        me.findViewById(R.id.home_my).performClick();
        tap(me.findViewById(R.id.my_buyclass_RelativeLayout));
        Activity mine = start(started(me, BLMyBuyClassActivity.class));
        RecyclerView list = PlayerJobsTest.rows(mine.getWindow().getDecorView(), R.id.my_buyclass_recyclerView);
        View row = list.getChildAt(0);
        assertEquals("一级消防工程师 精品班", text(row, R.id.item_buyclass_title));
        // For a class still valid, the price slot of the row reads "去学习" instead of a price.
        assertEquals("去学习", text(row, R.id.item_recomment_price));

        // The row's own button opens the agreement web view with sign 0 and the class's contract
        // PDF. The default of -1 makes a missing extra fail.
        tap(row.findViewById(R.id.item_recomment_btn));
        Intent agreement = started(mine, BLTsignWebView.class);
        assertEquals(0, agreement.getIntExtra("sign", -1));
        assertTrue(agreement.getStringExtra("url").endsWith("/files/contract_101.pdf"));

        // Tapping the row itself opens details in bought mode: the buy button is hidden, go-study
        // is shown, and the title button reads "查看协议".
        tap(row);
        Activity details = details(started(mine, BLDetailsClassActivity.class));
        assertEquals("bought: no price, no buy button", View.GONE, details.findViewById(R.id.detailsclass_purchase_btn).getVisibility());
        assertEquals(View.VISIBLE, details.findViewById(R.id.kecheng_gostudy_btn).getVisibility());
        assertEquals("查看协议", text(details, R.id.tile_baocun));
        tap(details.findViewById(R.id.tile_baocun));
        Intent toAgreement = started(details, BLTsignWebView.class);
        // From details the agreement opens with sign 2. The default of 0 makes a missing extra
        // fail, and starting that Intent shows that this mode hides the download button.
        assertEquals(2, toAgreement.getIntExtra("sign", 0));
        Activity viewOnly = start(toAgreement);
        assertEquals("view only: no download", View.GONE, viewOnly.findViewById(R.id.tile_baocun).getVisibility());
        tap(details.findViewById(R.id.kecheng_gostudy_btn));
        // Go-study opens the MyKechengActivity screen with my_gostudy set to 1. The default of 0
        // makes a missing flag fail.
        assertEquals(1, started(details, MyKechengActivity.class).getIntExtra("my_gostudy", 0));
    }

    @Test
    public void job29_anExpiredClassIsBlocked() {
        String phone = "13600000029";
        // The test creates a customer, logs in, and places and pays an order for class 104 through
        // OrderJobsTest, so the bought list holds a class that has expired.
        OrderJobsTest.customer(phone);
        logIn(phone, "123456");
        OrderJobsTest.pay(phone, OrderJobsTest.placeOrder("104"));
        Activity mine = start(new Intent(AppTestSupport.context(), BLMyBuyClassActivity.class));
        RecyclerView list = PlayerJobsTest.rows(mine.getWindow().getDecorView(), R.id.my_buyclass_recyclerView);
        View row = list.getChildAt(0);
        assertEquals("二级消防工程师 通关班", text(row, R.id.item_buyclass_title));
        assertEquals("已过期", text(row, R.id.item_recomment_price));
        tap(row);
        assertEquals("您的班型已过期", lastToast());
        // A tap on the price slot of the row must give the same refusal toast as a tap on the row.
        tap(row.findViewById(R.id.item_recomment_price));
        assertEquals("您的班型已过期", lastToast());
        // The loop drains every Intent started from the screen. Intents without a component pass,
        // but any Intent naming a screen means the block failed.
        for (Intent i; (i = org.robolectric.Shadows.shadowOf(mine).getNextStartedActivity()) != null; ) {
            assertTrue("blocked, yet " + i + " started", i.getComponent() == null);
        }
    }
}
