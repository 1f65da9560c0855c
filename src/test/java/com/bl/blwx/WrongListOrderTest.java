/*
 * Robolectric test that answers twelve questions wrongly through AnswerPresenter and then opens
 * the 错题分类 page of the wrong-question screen. It checks that the first page groups rows by
 * knowledge point and that loading the next page appends its rows after the ten already shown. The
 * order of the answers matters, because the latest answered is listed first and that decides which
 * questions fall on the second page.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
import static com.bl.blwx.AppTestSupport.fragmentView;
import static com.bl.blwx.AppTestSupport.logIn;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLErrorTiLXActivity;
import com.bl.blwx.fragment.BLErrorFenLeiFragment;
import com.bl.blwx.fragment.BLStudyFragment;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.AnswerPresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.State;

/** 错题分类 (BLErrorFenLeiFragment): each page of wrong questions grouped by knowledge point as it comes in. */
@RunWith(RobolectricTestRunner.class)
public class WrongListOrderTest {

    /** Answers a question wrongly, as redoing it from the wrong list does (AnswerPresenter, type 1). */
    private static void answerWrongly(String questionId, String answer) {
        // Waits only for onFinish, without checking whether the answer was accepted.
        NetworkRulesTest.Screen screen = new NetworkRulesTest.Screen();
        new AnswerPresenter(screen).submitUserAnswer("", questionId, answer, 5, 1);
        waitUntil("the answer", () -> screen.calls.contains("onFinish"));
    }

    /**
     * Reads only the children currently laid out, each as its title, a space and its knowledge
     * point.
     */
    private static List<String> rows(RecyclerView list) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(text(list.getChildAt(i), R.id.item_newerror_title_text) + " " + text(list.getChildAt(i), R.id.error_kaodian_text));
        }
        return rows;
    }

    @Test
    public void morePagesKeepTheRowsShownInPlace_andComeInGrouped() {
        State.Account a = SERVER.state.addAccount("13600000141", SessionPrefs.md5("123456"));
        Activity home = logIn(a.phone, "123456");
        // Twelve wrong answers, the last answered listed first: the second page holds 5201
        // (消防控制室) and 5103 (安全疏散, a point before every point of the first page).
        String[][] wrong = {{"5103", "A"}, {"5201", "B"}, {"5102", "A"}, {"5112", "B"}, {"5101", "B"},
                {"5002", "A"}, {"5008", "A"}, {"5202", "A"}, {"5003", "B"}, {"5007", "A"}, {"5001", "A"}, {"5006", "B"}};
        // Answered in array order, so 5006 is listed first and 5103 last.
        for (String[] w : wrong) {
            answerWrongly(w[0], w[1]);
        }
        tap(fragmentView(home, BLStudyFragment.class).findViewById(R.id.study_cuotilianxi));
        Activity errors = start(started(home, BLErrorTiLXActivity.class));
        errors.findViewById(R.id.error_errorfenlei).performClick();
        View tab = fragmentView(errors, BLErrorFenLeiFragment.class);
        // The list may not exist yet, so the wait checks for null first; ten rows make a full
        // first page.
        waitUntil("the first page", () -> tab.findViewById(R.id.errorfenlei_listview) != null
                && ((RecyclerView) tab.findViewById(R.id.errorfenlei_listview)).getChildCount() == 10);
        RecyclerView list = tab.findViewById(R.id.errorfenlei_listview);
        List<String> firstPage = rows(list);
        assertEquals("按照《火灾分类》，木材火灾属于？ 火灾的分类", firstPage.get(0));
        assertEquals("燃烧的必要条件不包括下列哪一项？ 燃烧的条件", firstPage.get(5));

        // Pulled up at the end of the list, the layout asks for the next page.
        PtrClassicRefreshLayout refresh = tab.findViewById(R.id.errorfenlei_refreshlayout);
        // Scrolls the content far down so that loadMoreIfAtEnd finds the list at its end and asks
        // for the next page.
        refresh.getContentView().scrollTo(0, Integer.MAX_VALUE / 2);
        assertTrue("at the end", refresh.loadMoreIfAtEnd());
        waitUntil("the second page", () -> list.getChildCount() == 12);
        List<String> all = rows(list);
        // The first ten rows must stay unchanged: the new page is added after them rather than
        // merged into their groups.
        assertEquals(firstPage, all.subList(0, 10));
        // 安全疏散 comes after the first page even though its point sorts before every point there,
        // because only the new page is grouped.
        assertEquals(List.of("判断：疏散走道可以设置卷帘门。 安全疏散", "消防控制室应设置在建筑的？ 消防控制室"), all.subList(10, 12));
    }
}
