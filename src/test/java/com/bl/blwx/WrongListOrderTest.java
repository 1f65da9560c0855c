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
import com.bl.blwx.utils.PtrClassicRefreshLayout;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stub.server.State;

/** 错题分类 (BLErrorFenLeiFragment): each page of wrong questions grouped by knowledge point as it comes in. */
@RunWith(RobolectricTestRunner.class)
public class WrongListOrderTest {

    /** A wrong question as the server lists it, with its knowledge point. */
    private static JsonObject question(int number, String point) {
        JsonObject q = new JsonObject();
        q.addProperty("question_id", String.valueOf(number));
        q.addProperty("q_type", "0");
        JsonArray title = new JsonArray();
        title.add("第" + number + "题");
        q.add("title", title);
        JsonObject details = new JsonObject();
        details.addProperty("points", point);
        details.add("daan", new JsonArray());
        q.add("details", details);
        return q;
    }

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
        JsonArray wrong = new JsonArray();
        String[] points = {"B", "A", "B", "A", "B", "A", "B", "A", "B", "A", "C", "A"};
        for (int i = 0; i < points.length; i++) {
            wrong.add(question(i + 1, points[i]));
        }
        a.extra.add("wrong_questions", wrong);

        Activity home = logIn(a.phone, "123456");
        tap(fragmentView(home, BLStudyFragment.class).findViewById(R.id.study_cuotilianxi));
        Activity errors = start(started(home, BLErrorTiLXActivity.class));
        errors.findViewById(R.id.error_errorfenlei).performClick();
        View tab = fragmentView(errors, BLErrorFenLeiFragment.class);
        waitUntil("the first page", () -> tab.findViewById(R.id.errorfenlei_listview) != null
                && ((RecyclerView) tab.findViewById(R.id.errorfenlei_listview)).getChildCount() == 10);
        RecyclerView list = tab.findViewById(R.id.errorfenlei_listview);
        List<String> firstPage = rows(list);
        assertEquals("第2题 A", firstPage.get(0));
        assertEquals("第1题 B", firstPage.get(5));

        // Pulled up at the end of the list, the layout asks for the next page.
        PtrClassicRefreshLayout refresh = tab.findViewById(R.id.errorfenlei_refreshlayout);
        refresh.getContentView().scrollTo(0, Integer.MAX_VALUE / 2);
        assertTrue("at the end", refresh.loadMoreIfAtEnd());
        waitUntil("the second page", () -> list.getChildCount() == 12);
        List<String> all = rows(list);
        assertEquals(firstPage, all.subList(0, 10));
        assertEquals(List.of("第12题 A", "第11题 C"), all.subList(10, 12));
    }
}
