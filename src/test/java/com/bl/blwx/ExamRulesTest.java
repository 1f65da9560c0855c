/*
 * Robolectric tests of the question bank's exam rules, driving DatiActivity and the screens around
 * it through helpers imported from QuestionBankJobsTest. Time is simulated: idleFor on the main
 * looper's shadow moves the clock forward, so the countdown and its dialogs run without real
 * waiting. Dialogs are reached through ShadowDialog's latest dialog, and buttons are found by
 * their visible label with a recursive walk of the dialog's window. opened drains the started
 * Intents and skips any without a component. The @After method runs whatever is still queued on
 * the main looper once each test ends.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.lastToast;
import static com.bl.blwx.AppTestSupport.start;
import static com.bl.blwx.AppTestSupport.started;
import static com.bl.blwx.AppTestSupport.tap;
import static com.bl.blwx.AppTestSupport.text;
import static com.bl.blwx.AppTestSupport.waitUntil;
import static com.bl.blwx.QuestionBankJobsTest.answerOf;
import static com.bl.blwx.QuestionBankJobsTest.cells;
import static com.bl.blwx.QuestionBankJobsTest.choose;
import static com.bl.blwx.QuestionBankJobsTest.expand;
import static com.bl.blwx.QuestionBankJobsTest.historyRow;
import static com.bl.blwx.QuestionBankJobsTest.loaded;
import static com.bl.blwx.QuestionBankJobsTest.newStudent;
import static com.bl.blwx.QuestionBankJobsTest.page;
import static com.bl.blwx.QuestionBankJobsTest.shortcut;
import static com.bl.blwx.QuestionBankJobsTest.states;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.activity.BLLiShiActivity;
import com.bl.blwx.activity.BLPaperDetailActivity;
import com.bl.blwx.activity.BLYueKaoActivity;
import com.bl.blwx.activity.BLZhenTiActivity;
import com.bl.blwx.activity.dati.BLDaTiKaActivity;
import com.bl.blwx.activity.dati.BLDatiAddNodeActivity;
import com.bl.blwx.activity.dati.BLDatiBaoGaoActivity;
import com.bl.blwx.activity.dati.DatiActivity;
import com.bl.blwx.customview.MessageDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

/** The rules the question bank's exams rest on: the monthly window, the timer, hand-in, review, notes. */
@RunWith(RobolectricTestRunner.class)
public class ExamRulesTest {

    @After
    public void runWhatIsQueued() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void monthlyExam_opensOnlyInsideItsWindow() {
        Activity exams = shortcut(newStudent(), R.id.study_yuekao, BLYueKaoActivity.class);
        RecyclerView list = loaded(exams, R.id.yuekao_recyclerView);
        // Row 1 has not started and row 2 has ended, as the toasts show. Row 0 is the open exam
        // used in the next test.
        tap(list.getChildAt(1));
        assertEquals("考试未开始", lastToast());
        tap(list.getChildAt(2));
        assertEquals("考试已结束", lastToast());
        assertNull("nothing opened", opened(exams));
    }

    @Test
    public void monthlyExam_noBookmarking_aTimerThatCannotPause_tenMinutesWarning_leavingHandsIn() {
        Activity home = newStudent();
        Activity exams = shortcut(home, R.id.study_yuekao, BLYueKaoActivity.class);
        tap(((RecyclerView) loaded(exams, R.id.yuekao_recyclerView)).getChildAt(0));
        Activity detail = start(started(exams, BLPaperDetailActivity.class));
        tap(detail.findViewById(R.id.paper_start_button));
        Activity dati = start(started(detail, DatiActivity.class));
        page(dati);
        // The monthly exam hides the bookmark button.
        assertEquals(View.GONE, dati.findViewById(R.id.dati_collection).getVisibility());
        tap(dati.findViewById(R.id.dati_time));
        // A tap on the timer opens no rest dialog, unlike the past paper below.
        assertNull("no rest", message());
        String time = text(dati, R.id.dati_time);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse("still running", time.equals(text(dati, R.id.dati_time)));
        // The clock moves a minute at a time and stops at the first message dialog, for at most 55
        // minutes.
        for (int minute = 0; minute < 55 && message() == null; minute++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        }
        // A reading of "00:09:" shows that under ten minutes are left and that the timer kept
        // running while the warning was shown.
        assertTrue("shown at ten minutes left, the timer going on: " + text(dati, R.id.dati_time), text(dati, R.id.dati_time).startsWith("00:09:"));
        assertTrue(said(message()).contains("剩余时间不足十分钟"));
        tap(button(message(), "知道啦"));

        // Back during a monthly exam asks the student not to quit. Choosing to leave anyway hands
        // the paper in, so the list later shows it as failed.
        dati.onBackPressed();
        assertTrue(said(message()).contains("请不要中途退出考试"));
        tap(button(message(), "仍然退出"));
        waitUntil("the exam handed in", dati::isFinishing);
        Activity again = shortcut(home, R.id.study_yuekao, BLYueKaoActivity.class);
        // states joins the three rows' states with commas.
        assertEquals("nothing answered: failed", "不合格,未开始,已结束", states(loaded(again, R.id.yuekao_recyclerView)));
    }

    @Test
    public void pastPaper_restPausesTheTimerUntilTheDialogCloses() {
        Activity dati = pastPaper(newStudent());
        tap(dati.findViewById(R.id.dati_time));
        assertTrue(said(message()).contains("休息一下"));
        String time = text(dati, R.id.dati_time);
        // Five seconds pass with the same reading, which shows the rest dialog paused the timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(time, text(dati, R.id.dati_time));
        tap(button(message(), "继续做题"));
        // After "继续做题" the reading changes again within two seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(time.equals(text(dati, R.id.dati_time)));
    }

    @Test
    public void handingInWithNothingAnswered_warnsFirst_andWrongOnlyReviewNeedsAWrongAnswer() {
        Activity dati = pastPaper(newStudent());
        tap(dati.findViewById(R.id.dati_dtk));
        Intent toCard = started(dati, BLDaTiKaActivity.class);
        Activity card = start(toCard);
        // Handing in with unanswered questions asks for confirmation first.
        tap(card.findViewById(R.id.datika_jiaojuan_btn));
        assertTrue(said(message()).contains("你还有题目未做完，确定交卷吗？"));
        tap(button(message(), "确认"));
        Activity report = answerOf(dati, toCard, card, BLDatiBaoGaoActivity.class);
        // The answer card is all "none" and the score is 0, so the wrong-only review has nothing
        // to open.
        assertEquals("none,none,none", cells(report));
        assertEquals("0", text(report, R.id.datibg_ks_fenshu));
        tap(report.findViewById(R.id.datibg_errorjiexi_btn));
        assertEquals("当前无错题", lastToast());
        assertNull("no review opened", opened(report));
    }

    @Test
    public void aSavedPaper_resumesAtTheLastQuestionWithTheTimeLeft() {
        Activity home = newStudent();
        Activity dati = pastPaper(home);
        choose(page(dati), 0);
        // After the first question is answered, progress moves to 2.
        assertEquals("2", text(dati, R.id.dati_jindu));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        // On a past paper, back asks whether to leave, and "退出" saves the paper as unfinished.
        dati.onBackPressed();
        assertTrue(said(message()).contains("确定要退出答题吗？"));
        tap(button(message(), "退出"));
        waitUntil("the paper saved", dati::isFinishing);

        Activity history = shortcut(home, R.id.study_lianxilishi, BLLiShiActivity.class);
        View row = historyRow(history, 2, "历年真题");
        assertEquals("未完成", text(row, R.id.item_lishi_wancheng));
        tap(row);
        Activity resumed = start(started(history, DatiActivity.class));
        page(resumed);
        assertEquals("2/3", text(resumed, R.id.dati_jindu) + text(resumed, R.id.dati_maxtishu));
        // The paper allows 150 minutes and 30 seconds were used, so the timer resumes at 149:30,
        // which reads "02:29:30".
        assertEquals("the time left from the start, not the time used", "02:29", text(resumed, R.id.dati_time).substring(0, 5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        String[] left = text(resumed, R.id.dati_time).split(":");
        // The reading is converted from hh:mm:ss to seconds, for example 02:29:29 gives 7200 +
        // 1740 + 29 = 8969.
        int seconds = Integer.parseInt(left[0]) * 3600 + Integer.parseInt(left[1]) * 60 + Integer.parseInt(left[2]);
        // 9000 seconds less the 30 used and the one idled is 8969. The range allows a second or
        // two either side.
        assertTrue("150 minutes less the half minute used: " + seconds, seconds >= 8968 && seconds <= 8971);
    }

    @Test
    public void aNoteTakesAtMostFourPhotos() {
        newStudent();
        Intent intent = new Intent(AppTestSupport.context(), BLDatiAddNodeActivity.class)
                .putExtra("key_paper_id", "5001")
                .putExtra("key_dati_imagelist", new ArrayList<>(Arrays.asList("记下", "/n/1.png", "/n/2.png", "/n/3.png", "/n/4.png")));
        Activity note = start(intent);
        assertEquals("4/4", text(note, R.id.addnode_number_text));
        // With four photos already attached, the picker button only toasts and starts nothing.
        tap(note.findViewById(R.id.addnode_tupian_btn));
        assertEquals("最多上传四张图片", lastToast());
        assertNull("no picker", opened(note));
    }

    // ---- helpers

    /** The past paper of the study home's list, opened: a timed exam of three questions. */
    private static Activity pastPaper(Activity home) {
        Activity papers = shortcut(home, R.id.study_zhenti, BLZhenTiActivity.class);
        ExpandableListView list = expand(loaded(papers, R.id.zhenti_listView));
        // Position 1 of the expanded list, the first row under the expanded group, is clicked to
        // open the paper.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Activity dati = start(started(papers, DatiActivity.class));
        page(dati);
        return dati;
    }

    /** The next screen the activity started (a permission request passed over), or null. */
    private static Intent opened(Activity from) {
        // Reading an Intent removes it from the queue, so each call sees only what was started
        // since the last call.
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent() != null) {
                return i;
            }
        }
        return null;
    }

    /** The message dialog on screen, or null. */
    private static Dialog message() {
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a MessageDialog that is still showing counts. Any other dialog type, or a dismissed
        // one, gives null.
        return d instanceof MessageDialog && d.isShowing() ? d : null;
    }

    private static String said(Dialog dialog) {
        return text(dialog.getWindow().getDecorView());
    }

    private static View button(Dialog dialog, String label) {
        return find(dialog.getWindow().getDecorView(), label);
    }

    private static View find(View view, String label) {
        // Matching is depth first and returns the first visible TextView whose text equals the
        // label exactly. Buttons are TextViews, so they match too.
        if (view instanceof TextView && label.equals(((TextView) view).getText().toString()) && view.getVisibility() == View.VISIBLE) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
