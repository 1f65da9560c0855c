/*
 * Robolectric tests for the question bank: key-point and chapter practice, past papers, mock and
 * monthly exams, answering, bookmarks, notes, error reports, wrong questions and practice history.
 * Each test makes a fresh account with newStudent and opens a screen from a shortcut on the study
 * home. It then drives the answering screen's pages with page, choose and analysis, and checks
 * what that screen and the screens after it show. Screens opened for a result are connected by
 * hand: started gives the intent, start launches it, and receiveResult or answerOf hands the
 * closed screen's result back. Server replies arrive asynchronously, so the helpers poll views
 * with waitUntil. The phone counter and the stub server are shared across tests, and the main
 * looper is drained after each one.
 */
package com.bl.blwx;

import static com.bl.blwx.AppTestSupport.SERVER;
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
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.bl.blwx.activity.BLBiJiActivity;
import com.bl.blwx.activity.BLCollectionActivity;
import com.bl.blwx.activity.BLErrorTiLXActivity;
import com.bl.blwx.activity.BLImageLookActivity;
import com.bl.blwx.activity.BLLiShiActivity;
import com.bl.blwx.activity.BLMoNiActivity;
import com.bl.blwx.activity.BLPaperDetailActivity;
import com.bl.blwx.activity.BLYueKaoActivity;
import com.bl.blwx.activity.BLZhangJieZNActivity;
import com.bl.blwx.activity.BLZhenTiActivity;
import com.bl.blwx.activity.dati.BLDaTiKaActivity;
import com.bl.blwx.activity.dati.BLDatiAddNodeActivity;
import com.bl.blwx.activity.dati.BLDatiBaoGaoActivity;
import com.bl.blwx.activity.dati.BLDatiFankuiActivity;
import com.bl.blwx.activity.dati.DatiActivity;
import com.bl.blwx.customview.FontSizePopupWindow;
import com.bl.blwx.customview.LoadingDialog;
import com.bl.blwx.customview.ModePopupWindow;
import com.bl.blwx.answersheet.SubjectPagerAdapter;
import com.bl.blwx.fragment.BLErrorFenLeiFragment;
import com.bl.blwx.fragment.BLLishiFragment;
import com.bl.blwx.fragment.BLNewCollectionFragment;
import com.bl.blwx.fragment.BLNewErrorFragment;
import com.bl.blwx.fragment.BLNewNodeFragment;
import com.bl.blwx.fragment.BLQuanBuCollectionFragment;
import com.bl.blwx.fragment.BLStudyFragment;
import com.bm.library.PhotoView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.atomic.AtomicInteger;

import javax.imageio.ImageIO;

import stub.server.StubServer;

/** The question bank (jobs 45-56), each job reached from the study home's shortcut pages. */
@RunWith(RobolectricTestRunner.class)
public class QuestionBankJobsTest {

    /**
     * Numbers the students; the 1391000 prefix keeps these phones apart from the other test
     * classes' accounts.
     */
    private static final AtomicInteger NEXT = new AtomicInteger();

    @After
    public void runWhatIsQueued() {
        // Runs whatever work the test left posted on the main looper once the test ends.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void job45_keyPointPractice_drawsTheColumnsQuestionsAndChecksEachAnswer_essayIncluded() {
        Activity home = newStudent();
        Activity dati = shortcut(home, R.id.study_kaodian, DatiActivity.class);
        View page = page(dati);
        assertEquals("考点练习", text(dati, R.id.tile_text));
        // The total's view holds its own slash, so joining the two texts gives "1/4" for the first
        // of four questions.
        assertEquals("1/4", text(dati, R.id.dati_jindu) + text(dati, R.id.dati_maxtishu));
        assertEquals("单项选择题", text(dati, R.id.dati_danxiang));
        // The timer view is shown in key-point practice too.
        assertEquals(View.VISIBLE, dati.findViewById(R.id.dati_time).getVisibility());
        // Option A is chosen while D is right, so the analysis reports a wrong answer.
        choose(page, 0);
        analysis(page);
        assertEquals("A", text(page, R.id.dati_useranswer));
        assertEquals("D", text(page, R.id.dati_answer));
        // The server counts answers per question, so a first wrong answer shows 1 answer and 1
        // error.
        assertEquals("answered once, wrongly", "1", text(page, R.id.dati_answernumber));
        assertEquals("1", text(page, R.id.dati_errornumber));
        assertTrue(text(page).contains("燃烧的必要条件是可燃物、助燃物和引火源，风速只影响火势。"));

        ((ViewPager) dati.findViewById(R.id.dati_viewpager)).setCurrentItem(2);
        View essay = page(dati);
        assertEquals("简答题", text(dati, R.id.dati_danxiang));
        ((EditText) essay.findViewById(R.id.subject_answer_content_view)).setText("冷却、窒息和隔离");
        // The model answer comes from the server, so the test waits for it to become visible and
        // to contain the expected text.
        tap(essay.findViewById(R.id.dati_chakanjiexi));
        waitUntil("the model answer", () -> essay.findViewById(R.id.dati_daan_linearlayout).getVisibility() == View.VISIBLE
                && text(essay.findViewById(R.id.dati_daan_recyclerview)).contains("冷却、窒息、隔离和化学抑制"));
    }

    @Test
    public void job46_chapterPractice_smartModeGivesWhatIsNotYetRight() {
        Activity home = newStudent();
        Activity chapters = shortcut(home, R.id.stydy_zhangjie, BLZhangJieZNActivity.class);
        ExpandableListView sections = sections(chapters);
        // The section row is found by its title, and tapping its group area starts practice on
        // that section.
        tap(row(sections, "燃烧的条件").findViewById(R.id.child_group_linearlayout));
        // started gives the intent the chapter screen fired, and start launches it, since
        // Robolectric doesn't start the next activity on its own.
        Activity dati = start(started(chapters, DatiActivity.class));
        View page = page(dati);
        assertEquals("燃烧的条件", text(dati, R.id.tile_text));
        assertEquals("1/3", text(dati, R.id.dati_jindu) + text(dati, R.id.dati_maxtishu));
        // Option D is right for this question.
        choose(page, 3);
        analysis(page);
        assertEquals("D", text(page, R.id.dati_useranswer));
        ((ViewPager) dati.findViewById(R.id.dati_viewpager)).setCurrentItem(1);
        View second = page(dati);
        choose(second, 1);
        analysis(second);
        // The answer is stored once the server's count of it is shown.
        waitUntil("the second answer stored", () -> "1".equals(text(second, R.id.dati_answernumber)));
        ((ViewPager) dati.findViewById(R.id.dati_viewpager)).setCurrentItem(2);
        View essay = page(dati);
        ((EditText) essay.findViewById(R.id.subject_answer_content_view)).setText("冷却");
        tap(essay.findViewById(R.id.dati_chakanjiexi));
        waitUntil("the model answer", () -> essay.findViewById(R.id.dati_daan_linearlayout).getVisibility() == View.VISIBLE);

        // Opened again so the tree is loaded afresh with the counts of the answers just given.
        chapters = shortcut(home, R.id.stydy_zhangjie, BLZhangJieZNActivity.class);
        sections = sections(chapters);
        // Three of the chapter's five questions and all three of the section's have been answered.
        assertTrue(text(sections), text(sections).contains("第一章 燃烧基础知识\n3/5道") && text(sections).contains("燃烧的条件\n3/3道"));
        // Every row on screen must show its progress bar's value and maximum as the count text,
        // for example progress 3 and max 5 as "3/5道".
        for (int i = 0; i < sections.getChildCount(); i++) {
            ProgressBar bar = sections.getChildAt(i).findViewById(R.id.child_progress);
            assertEquals("the bar holds the count", text(sections.getChildAt(i), R.id.child_number), bar.getProgress() + "/" + bar.getMax() + "道");
        }
        tap(chapters.findViewById(R.id.zjjn_title_btn));
        // The mode button opens a popup window, and the latest one Robolectric recorded is that
        // popup.
        ModePopupWindow popup = (ModePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((RadioButton) popup.getContentView().findViewById(R.id.ppw_zj_zhineng_btn)).setChecked(true);
        assertEquals("智能模式", text(chapters, R.id.zjjn_title_btn));
        tap(row(sections, "第一章 燃烧基础知识").findViewById(R.id.chide_zjzt));
        Activity smart = start(started(chapters, DatiActivity.class));
        View first = page(smart);
        // Of the chapter's five questions, one was answered right in the section above; 5 less 1
        // gives 4.
        assertEquals("the section less the question answered right", "1/4", text(smart, R.id.dati_jindu) + text(smart, R.id.dati_maxtishu));
        // The first question served is one the student has not answered yet.
        assertTrue(text(first), text(first).contains("判断：闪点越低，液体的火灾危险性越大。"));
    }

    @Test
    public void job47_51_pastPaper_twoOfThreeRightHandedIn_reportShowsTwoRightOneWrong_analysisAllOrWrongOnly_theWrongOneInWrongPractice_thePaperInHistory() {
        Activity home = newStudent();
        Activity papers = shortcut(home, R.id.study_zhenti, BLZhenTiActivity.class);
        // The paper list comes from the server; loaded waits for it, and then its first group is
        // opened.
        ExpandableListView list = expand(loaded(papers, R.id.zhenti_listView));
        assertTrue(text(list), text(list).contains("2023年 消防安全技术实务\n难度3\n") && text(list).contains("以做过0次"));
        // Child 0 is the group's header row, so index 1 is the first paper under it.
        list.performItemClick(list.getChildAt(1), 1, 0);
        Activity dati = start(started(papers, DatiActivity.class));
        // Waits for the questions before the timer is checked.
        page(dati);
        assertEquals("a timed exam", View.VISIBLE, dati.findViewById(R.id.dati_time).getVisibility());
        choose(page(dati), 0);
        // Choosing an option on a single-choice question moves straight to the next page.
        assertEquals("a single choice moves on", "2", text(dati, R.id.dati_jindu));
        assertEquals("多项选择题", text(dati, R.id.dati_danxiang));
        choose(page(dati), 0);
        // A and B on a multiple choice don't move the page, so the third question is reached by
        // setting the pager.
        choose(page(dati), 1);
        ((ViewPager) dati.findViewById(R.id.dati_viewpager)).setCurrentItem(2);
        choose(page(dati), 1);
        // The answer card is started after the last question is answered, with no tap on the card
        // button.
        Intent toCard = started(dati, BLDaTiKaActivity.class);
        Activity card = start(toCard);
        tap(card.findViewById(R.id.datika_jiaojuan_btn));
        // Handing in closes the card. Its result goes back to the answering screen, which then
        // starts the report.
        Activity report = answerOf(dati, toCard, card, BLDatiBaoGaoActivity.class);
        assertEquals("right: 5101, 5103; wrong: 5102", "right,right,wrong", cells(report));
        // Two of three right at 2 points each: 4 out of a total of 6.
        assertEquals("4", text(report, R.id.datibg_ks_fenshu));
        assertEquals("总分6", text(report, R.id.datibg_ks_zongfen));
        // 2 right out of 3 is 0.6667, shown to two decimals as a percentage.
        assertEquals("66.67%", text(report, R.id.datibg_zhengquelv));
        View points = report.findViewById(R.id.datibg_kd_recyclerview);
        assertTrue(text(points), text(points).contains("防火分隔\n共1道\n答对0道"));
        assertTrue(text(points), text(points).contains("耐火等级\n共1道\n答对1道"));

        tap(report.findViewById(R.id.datibg_jiexi_btn));
        // The analysis of the whole paper opens at the first question, with the student's answer
        // filled in.
        Activity all = start(started(report, DatiActivity.class));
        View first = page(all);
        assertEquals("1/3", text(all, R.id.dati_jindu) + text(all, R.id.dati_maxtishu));
        assertEquals("A", text(first, R.id.dati_useranswer));
        // Each question's statistics come with a separate reply, so the test waits until the text
        // is filled.
        waitUntil("the question's statistics", () -> !text(first, R.id.dati_quanzhan_text).isEmpty());
        tap(report.findViewById(R.id.datibg_errorjiexi_btn));
        // The wrong-only analysis holds just the one wrong question, with the student's AB against
        // the right ABC.
        Activity wrongOnly = start(started(report, DatiActivity.class));
        View wrong = page(wrongOnly);
        assertEquals("1/1", text(wrongOnly, R.id.dati_jindu) + text(wrongOnly, R.id.dati_maxtishu));
        assertTrue(text(wrong).contains("下列属于建筑防火分隔设施的有？"));
        assertEquals("AB", text(wrong, R.id.dati_useranswer));
        assertEquals("ABC", text(wrong, R.id.dati_answer));

        // The wrong question from the paper now shows as the only row of the wrong-question list.
        Activity wrongList = shortcut(home, R.id.study_cuotilianxi, BLErrorTiLXActivity.class);
        RecyclerView rows = loaded(fragmentView(wrongList, BLNewErrorFragment.class), R.id.newerror_listview);
        assertEquals(1, rows.getChildCount());
        assertEquals("下列属于建筑防火分隔设施的有？", text(rows.getChildAt(0), R.id.item_newerror_title_text));
        Activity history = shortcut(home, R.id.study_lianxilishi, BLLiShiActivity.class);
        // Tab 2 of the history is the past-papers tab.
        View row = historyRow(history, 2, "历年真题");
        assertEquals("2023年 消防安全技术实务", text(row, R.id.item_lishi_title));
        assertEquals("已完成", text(row, R.id.item_lishi_wancheng));
        tap(row);
        // Tapping a finished paper in history opens its report again, with the same cells.
        assertEquals("its report again", "right,right,wrong", cells(start(started(history, BLDatiBaoGaoActivity.class))));
    }

    @Test
    public void job48_mockExam_timeRunsOut_andThePaperIsHandedIn() {
        Activity home = newStudent();
        Activity papers = shortcut(home, R.id.study_gonggu, BLMoNiActivity.class);
        // Mock papers come in one group, which is opened before a paper is picked from it.
        ExpandableListView list = expand(loaded(papers, R.id.moni_listView));
        assertTrue(text(list), text(list).contains("模拟考试\n") && text(list).contains("模拟考试（一）\n难度2"));
        list.performItemClick(list.getChildAt(1), 1, 0);
        Activity dati = start(started(papers, DatiActivity.class));
        // A single choice moves on to the second question, which is left unanswered.
        choose(page(dati), 0);
        assertEquals("2", text(dati, R.id.dati_jindu));
        // Advances the looper clock by 61 seconds, enough for the exam's timer to run out and hand
        // the paper in without a tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        Activity report = start(started(dati, BLDatiBaoGaoActivity.class));
        // The answering screen closes itself when it hands in.
        assertTrue(dati.isFinishing());
        assertEquals("the one answered, wrong; the other not answered", "wrong,none", cells(report));
        assertEquals("0", text(report, R.id.datibg_ks_fenshu));
        // Two questions, so a total of 4 means 2 points each.
        assertEquals("总分4", text(report, R.id.datibg_ks_zongfen));
    }

    @Test
    public void job49_monthlyExam_inItsWindow_photoAnswer_handedInPassed() throws Exception {
        Activity home = newStudent();
        Activity exams = shortcut(home, R.id.study_yuekao, BLYueKaoActivity.class);
        RecyclerView list = loaded(exams, R.id.yuekao_recyclerView);
        // The three monthly exams are listed in three states: one open to take, one not yet
        // started and one already over.
        assertEquals("开始考试,未开始,已结束", states(list));
        tap(list.getChildAt(0));
        Activity detail = start(started(exams, BLPaperDetailActivity.class));
        // The count reads "0道题", the layout's placeholder, until the details arrive.
        waitUntil("the exam's details", () -> !"0道题".equals(text(detail, R.id.paper_details_count_textview)));
        assertEquals("3道题", text(detail, R.id.paper_details_count_textview));
        assertEquals("60分钟", text(detail, R.id.paper_details_time_textview));
        assertEquals("满分6分，合格4分", text(detail, R.id.paper_details_manfen_textview));
        tap(detail.findViewById(R.id.paper_start_button));
        Activity dati = start(started(detail, DatiActivity.class));
        // The single choice moves on, so the next page is the multiple choice.
        choose(page(dati), 0);
        View multi = page(dati);
        // A, B and C together make the multiple choice right.
        choose(multi, 0);
        choose(multi, 1);
        choose(multi, 2);
        ((ViewPager) dati.findViewById(R.id.dati_viewpager)).setCurrentItem(2);
        View essay = page(dati);
        assertEquals("简答题", text(dati, R.id.dati_danxiang));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        // Tapping the album starts a picker for a result, much as the note screen does.
        tap(essay.findViewById(R.id.subject_answer_album));
        Intent pick = shadowOf(dati).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        // A 300-pixel photo is large enough for the app to compress it before upload.
        shadowOf(dati).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(300))));
        waitUntil("the photo's upload", () -> "答案已上传".equals(lastToast()));
        assertEquals(View.VISIBLE, essay.findViewById(R.id.subject_answer_updataImage_relativeLayout).getVisibility());

        // Here the last question is an essay, so the card is opened with its button instead of
        // appearing on its own.
        tap(dati.findViewById(R.id.dati_dtk));
        Intent toCard = started(dati, BLDaTiKaActivity.class);
        Activity card = start(toCard);
        tap(card.findViewById(R.id.datika_jiaojuan_btn));
        Activity report = answerOf(dati, toCard, card, BLDatiBaoGaoActivity.class);
        // The photo answer counts as wrong, so the score is 2 of 3 questions right: 4 points, the
        // pass mark.
        assertEquals("the photo is not the model answer", "right,right,wrong", cells(report));
        assertEquals("4", text(report, R.id.datibg_ks_fenshu));
        // The pass image is checked by the resource its drawable was made from.
        assertEquals(R.mipmap.learn_img_result_qualified, shadowOf(((ImageView) report.findViewById(R.id.datibg_ks_hg)).getDrawable()).getCreatedFromResId());

        Activity again = shortcut(home, R.id.study_yuekao, BLYueKaoActivity.class);
        RecyclerView after = loaded(again, R.id.yuekao_recyclerView);
        // The taken exam's state now reads as passed.
        assertEquals("合格,未开始,已结束", states(after));
        tap(after.getChildAt(0));
        // A passed exam opens its report directly, with paper type 4 in the intent's extras.
        assertEquals(4, started(again, BLDatiBaoGaoActivity.class).getIntExtra("key_paper_type", 0));
    }

    @Test
    public void job50_answering_multipleChoiceFontSizeAnswerCardAndEnlargedImage() {
        Activity home = newStudent();
        Activity chapters = shortcut(home, R.id.stydy_zhangjie, BLZhangJieZNActivity.class);
        // This section starts on a multiple-choice question.
        tap(row(sections(chapters), "燃烧产物与标志").findViewById(R.id.child_group_linearlayout));
        Activity dati = start(started(chapters, DatiActivity.class));
        View multi = page(dati);
        assertEquals("多项选择题", text(dati, R.id.dati_danxiang));
        choose(multi, 0);
        choose(multi, 1);
        // The analysis stays hidden after the choices until the check button is tapped.
        assertEquals("a multiple choice waits for its check", View.GONE, multi.findViewById(R.id.dati_jiexi_linearlayout).getVisibility());
        tap(multi.findViewById(R.id.dati_jiexi_relativelayout_btn));
        analysis(multi);
        assertEquals("AB", text(multi, R.id.dati_useranswer));
        assertEquals("ABC", text(multi, R.id.dati_answer));

        // The text size is read before the change, so the enlarge step can be shown to grow it.
        float size = ((TextView) dati.findViewById(R.id.dati_danxiang)).getTextSize();
        tap(dati.findViewById(R.id.dati_llsz));
        FontSizePopupWindow font = (FontSizePopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(font.getContentView().findViewById(R.id.dati_zengda_text));
        assertTrue(((TextView) dati.findViewById(R.id.dati_danxiang)).getTextSize() > size);
        // Dismissed so the popup doesn't stay open while the answer card is used.
        font.dismiss();

        tap(dati.findViewById(R.id.dati_dtk));
        Intent toCard = started(dati, BLDaTiKaActivity.class);
        Activity card = start(toCard);
        // In practice the card has no hand-in button, unlike the exams above.
        assertEquals("practice has no hand-in", View.GONE, card.findViewById(R.id.datika_jiaojuan_btn).getVisibility());
        RecyclerView sheet = card.findViewById(R.id.datika_recyclerview);
        // The card item at position 1 holds the single-choice cells.
        RecyclerView singles = sheet.getLayoutManager().findViewByPosition(1).findViewById(R.id.datikalist_recyclerview);
        tap(singles.getChildAt(0));
        // Tapping a cell closes the card with a result naming that question.
        waitUntil("the card closed", card::isFinishing);
        // The result is handed back by hand, since Robolectric doesn't deliver it itself.
        shadowOf(dati).receiveResult(toCard, shadowOf(card).getResultCode(), shadowOf(card).getResultIntent());
        View image = page(dati);
        // The cell chosen moves the answering screen to question 2, whose stem has an image.
        assertEquals("2", text(dati, R.id.dati_jindu));
        RecyclerView stem = image.findViewById(R.id.dati_tigan_recyclerview);
        // Position 1 of the stem list is the image row.
        tap(stem.getLayoutManager().findViewByPosition(1).findViewById(R.id.item_tigan_imageview));
        Activity look = start(started(dati, BLImageLookActivity.class));
        PhotoView photo = ((ViewPager) look.findViewById(R.id.lookimage_viewpager)).getChildAt(0).findViewById(R.id.item_look_photoview);
        // Picasso hands its results on in batches, 200 ms apart on the clock.
        waitUntil("the picture", () -> {
            // Each poll moves the clock 250 ms, more than Picasso's 200 ms batch interval, so
            // every wait lets a batch be delivered.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
            return photo.getDrawable() != null;
        });
        // Tapping the enlarged photo closes the viewer.
        tap(photo);
        assertTrue(look.isFinishing());
    }


    @Test
    public void job52_bookmark_togglesOnAndOff_andIsListedUnderBookmarks() {
        Activity home = newStudent();
        Activity dati = shortcut(home, R.id.study_kaodian, DatiActivity.class);
        page(dati);
        tap(dati.findViewById(R.id.dati_collection));
        // The icon becomes the bookmarked one only after the server answers.
        waitUntil("the bookmark", () -> bookmarkIcon(dati) == R.mipmap.dati_scch);

        // The controller is kept so the same bookmark screen can be paused and resumed after the
        // review.
        ActivityController<BLCollectionActivity> screen = shortcutScreen(home, R.id.study_collection, BLCollectionActivity.class);
        Activity bookmarks = screen.get();
        RecyclerView list = loaded(fragmentView(bookmarks, BLNewCollectionFragment.class), R.id.collection_recycleview);
        assertEquals("燃烧的必要条件不包括下列哪一项？", text(list.getChildAt(0), R.id.item_newerror_title_text));
        assertEquals("燃烧的条件", text(list.getChildAt(0), R.id.error_kaodian_text));
        tap(list.getChildAt(0));
        Activity review = start(started(bookmarks, DatiActivity.class));
        View page = page(review);
        // Opening a bookmark shows the question in a review titled "收藏", with the right answer
        // shown.
        assertEquals("收藏", text(review, R.id.tile_text));
        assertEquals("D", text(page, R.id.dati_answer));
        assertEquals(R.mipmap.dati_scch, bookmarkIcon(review));
        tap(review.findViewById(R.id.dati_collection));
        waitUntil("the bookmark off", () -> bookmarkIcon(review) == R.mipmap.dati_sc);
        review.finish();
        // Resuming the screen reloads its list from the server.
        screen.pause().resume();
        // Waits for the reload's loading dialog to go before reading the empty state.
        waitUntil("the answer", QuestionBankJobsTest::answered);
        // With the only bookmark removed, the list's place shows the empty state.
        assertEquals("the list it was opened from", "暂无数据", text(fragmentView(bookmarks, BLNewCollectionFragment.class)));

        // A fresh screen; its all-bookmarks tab is empty as well.
        Activity none = shortcut(home, R.id.study_collection, BLCollectionActivity.class);
        View all = fragmentView(none, BLQuanBuCollectionFragment.class);
        waitUntil("the answer", QuestionBankJobsTest::answered);
        assertEquals("暂无数据", text(all));
    }

    @Test
    public void job53_noteWithAPhoto_showsUnderTheQuestionAndUnderNotes() throws Exception {
        Activity home = newStudent();
        Activity dati = shortcut(home, R.id.study_kaodian, DatiActivity.class);
        View page = page(dati);
        // Answering first shows the analysis, where the note button is.
        choose(page, 3);
        analysis(page);
        tap(page.findViewById(R.id.dati_addnode));
        Intent toNote = started(dati, BLDatiAddNodeActivity.class);
        Activity note = start(toNote);
        ((EditText) note.findViewById(R.id.title_editext)).setText("风速不是燃烧条件");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        tap(note.findViewById(R.id.addnode_tupian_btn));
        Intent pick = shadowOf(note).getNextStartedActivityForResult().intent;
        // The picker's result is the 300-pixel photo, which the note screen uploads.
        shadowOf(note).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo(300))));
        // The photo count moves to 1 of 4 only after the upload returns.
        waitUntil("the photo's upload", () -> "1/4".equals(text(note, R.id.addnode_number_text)));
        tap(note.findViewById(R.id.tile_baocun));
        waitUntil("the save", note::isFinishing);
        assertEquals("保存成功", lastToast());
        // The note screen's result goes back to the answering screen, which then shows the note
        // under the question.
        shadowOf(dati).receiveResult(toNote, shadowOf(note).getResultCode(), shadowOf(note).getResultIntent());
        RecyclerView shown = page.findViewById(R.id.dati_nodeImage_recycelrview);
        assertEquals(View.VISIBLE, shown.getVisibility());
        waitUntil("the note under the question", () -> text(shown).contains("风速不是燃烧条件"));

        Activity notes = shortcut(home, R.id.studu_biji, BLBiJiActivity.class);
        RecyclerView list = loaded(fragmentView(notes, BLNewNodeFragment.class), R.id.collection_recycleview);
        View row = list.getChildAt(0);
        assertEquals("风速不是燃烧条件", text(row, R.id.item_node_title_text));
        assertEquals("燃烧的必要条件不包括下列哪一项？", text(row, R.id.item_node_tigan_text));
        RecyclerView photos = row.findViewById(R.id.item_node_imagelist);
        assertEquals(View.VISIBLE, photos.getVisibility());
        // The note row holds exactly one photo, the one picked.
        assertEquals(1, photos.getAdapter().getItemCount());
    }

    @Test
    public void job54_reportAnError_sendsTheReasonsAndText() {
        Activity home = newStudent();
        Activity dati = shortcut(home, R.id.study_kaodian, DatiActivity.class);
        View page = page(dati);
        choose(page, 3);
        analysis(page);
        tap(page.findViewById(R.id.dati_fankui_btn));
        Activity report = start(started(dati, BLDatiFankuiActivity.class));
        tap(report.findViewById(R.id.daan_fankui_btn));
        // With nothing checked and no text, the report is refused at once in the app.
        assertEquals("请输入反馈内容", lastToast());
        ((CheckBox) report.findViewById(R.id.daan_fankui_two)).setChecked(true);
        ((EditText) report.findViewById(R.id.daan_fankui_edi)).setText("解析与选项不符");
        // One reason box and the text together are enough for the report to be sent.
        tap(report.findViewById(R.id.daan_fankui_btn));
        waitUntil("the report sent", report::isFinishing);
        assertEquals("提交成功，感谢您的纠错", lastToast());
    }

    @Test
    public void job55_wrongQuestions_listedViewedAndRedoneRightLeaveTheList() {
        Activity home = newStudent();
        Activity dati = shortcut(home, R.id.study_kaodian, DatiActivity.class);
        View page = page(dati);
        // Option A is wrong, which puts this question on the wrong-question list.
        choose(page, 0);
        analysis(page);

        // The controller is kept so the screen can be resumed after the redo.
        ActivityController<BLErrorTiLXActivity> screen = shortcutScreen(home, R.id.study_cuotilianxi, BLErrorTiLXActivity.class);
        Activity wrong = screen.get();
        RecyclerView list = loaded(fragmentView(wrong, BLNewErrorFragment.class), R.id.newerror_listview);
        View row = list.getChildAt(0);
        assertEquals("燃烧的必要条件不包括下列哪一项？", text(row, R.id.item_newerror_title_text));
        assertEquals("燃烧的条件", text(row, R.id.error_kaodian_text));
        // The row counts the question's wrong answers, here one.
        assertEquals("1", text(row, R.id.error_zuocuo_text));
        // The classification tab lists the same question under its key point. Clicking the
        // new-errors tab afterwards brings back the list whose row is used below.
        wrong.findViewById(R.id.error_errorfenlei).performClick();
        RecyclerView byPoint = loaded(fragmentView(wrong, BLErrorFenLeiFragment.class), R.id.errorfenlei_listview);
        assertTrue(text(byPoint).contains("燃烧的必要条件不包括下列哪一项？"));
        wrong.findViewById(R.id.error_newerror_text).performClick();

        // Viewing shows the earlier wrong answer, A, against the right one, D.
        tap(row.findViewById(R.id.error_chakan_btn));
        Activity view = start(started(wrong, DatiActivity.class));
        View analysis = page(view);
        assertEquals("A", text(analysis, R.id.dati_useranswer));
        assertEquals("D", text(analysis, R.id.dati_answer));

        // Redoing opens the same question with the earlier answer removed.
        tap(row.findViewById(R.id.error_chongzuo_btn));
        Activity redo = start(started(wrong, DatiActivity.class));
        View again = page(redo);
        assertEquals("the earlier answer is cleared", View.GONE, again.findViewById(R.id.dati_jiexi_linearlayout).getVisibility());
        // D is right, so the question leaves the wrong list.
        choose(again, 3);
        analysis(again);
        assertEquals("D", text(again, R.id.dati_useranswer));

        redo.finish();
        // Resuming reloads the list; after the right answer it comes back empty.
        screen.pause().resume();
        waitUntil("the answer", QuestionBankJobsTest::answered);
        assertEquals("the list it was opened from", "暂无数据", text(fragmentView(wrong, BLNewErrorFragment.class)));
    }

    @Test
    public void job56_practiceHistory_anUnfinishedPracticeResumesAtItsLastQuestion() {
        Activity home = newStudent();
        Activity dati = shortcut(home, R.id.study_kaodian, DatiActivity.class);
        View first = page(dati);
        choose(first, 3);
        // An answer's reply goes to the page shown when it comes: the first is awaited before the turn.
        analysis(first);
        ((ViewPager) dati.findViewById(R.id.dati_viewpager)).setCurrentItem(1);
        View second = page(dati);
        choose(second, 1);
        analysis(second);

        Activity history = shortcut(home, R.id.study_lianxilishi, BLLiShiActivity.class);
        View tab = historyTab(history, "考点练习");
        RecyclerView list = loaded(tab, R.id.lishi_recyclerview);
        // The history tab counts two questions answered, and 0 completions because two of the four
        // are left.
        assertEquals("2", text(tab, R.id.lishi_zuitiliang_text));
        assertEquals("0次", text(tab, R.id.lishi_wancheng_text));
        View row = list.getChildAt(0);
        assertEquals("考点练习", text(row, R.id.item_lishi_title));
        assertEquals("共4道", text(row, R.id.item_lishi_sum));
        assertEquals("未完成", text(row, R.id.item_lishi_wancheng));
        tap(row);
        // Tapping an unfinished practice reopens it at the last question answered.
        Activity resumed = start(started(history, DatiActivity.class));
        View last = page(resumed);
        assertEquals("2/4", text(resumed, R.id.dati_jindu) + text(resumed, R.id.dati_maxtishu));
        assertEquals("answered, so shown with its analysis", "B", text(last, R.id.dati_useranswer));
        // A question already answered comes back with its analysis showing.
        assertEquals(View.VISIBLE, last.findViewById(R.id.dati_jiexi_linearlayout).getVisibility());
    }

    // ---- helpers

    /** A new account (nothing answered yet), logged in: its Home once the study feed is up. */
    static Activity newStudent() {
        // Incremented before use, so the first student is 13910000001.
        String phone = "1391000" + String.format("%04d", NEXT.incrementAndGet());
        SERVER.state.addAccount(phone, StubServer.md5("123456"));
        Activity home = logIn(phone, "123456");
        // The study fragment's view is looked up, and the main looper is then drained so the work
        // queued for the feed has run.
        fragmentView(home, BLStudyFragment.class);
        shadowOf(Looper.getMainLooper()).idle();
        return home;
    }

    /** Taps a shortcut of the study home's pages and gives the screen it opens. */
    static Activity shortcut(Activity home, int id, Class<? extends Activity> type) {
        // Only the screen is kept; tests that come back to the screen use shortcutScreen.
        return shortcutScreen(home, id, type).get();
    }

    /** As shortcut, giving the screen's controller, for a test that comes back to the same screen. */
    static <T extends Activity> ActivityController<T> shortcutScreen(Activity home, int id, Class<T> type) {
        tap(fragmentView(home, BLStudyFragment.class).findViewById(id));
        // Finds the screen the tap started from Home, through OfflineCacheJobsTest's helper.
        return OfflineCacheJobsTest.screen(home, type);
    }

    /** The answering screen's current question page, once its questions have come. */
    static View page(Activity dati) {
        ViewPager pager = dati.findViewById(R.id.dati_viewpager);
        // Each page is tagged with the adapter's simple name plus its position, so the current
        // page of item 2 has the tag "SubjectPagerAdapter2". The wait ends when the adapter has
        // questions and that page is attached.
        waitUntil("the questions", () -> pager.getAdapter() != null && pager.getAdapter().getCount() > 0
                && pager.findViewWithTag(SubjectPagerAdapter.class.getSimpleName() + pager.getCurrentItem()) != null);
        return pager.findViewWithTag(SubjectPagerAdapter.class.getSimpleName() + pager.getCurrentItem());
    }

    /** Taps option n (0 is A) of a choice page. */
    static void choose(View page, int n) {
        RecyclerView options = page.findViewById(R.id.dati_xuanxiang_recyclerview);
        // Options are laid out after the page appears, so the row at position n is awaited before
        // it is tapped.
        waitUntil("option " + n, () -> options.getLayoutManager().findViewByPosition(n) != null);
        tap(options.getLayoutManager().findViewByPosition(n));
    }

    /** Waits until the screen opened for a result has closed, hands its result back and gives the screen that opens then. */
    static Activity answerOf(Activity from, Intent request, Activity opened, Class<? extends Activity> next) {
        // The opened screen closes only after its own request is answered.
        waitUntil(opened.getClass().getSimpleName() + " closed", opened::isFinishing);
        // The result is handed back by hand. The request intent must be the one that opened the
        // screen, so Robolectric matches it.
        shadowOf(from).receiveResult(request, shadowOf(opened).getResultCode(), shadowOf(opened).getResultIntent());
        // The next screen is launched from the intent that the result made the first screen start.
        return start(started(from, next));
    }

    /**
     * A list once its rows have come: until then the screen's empty state ("暂无数据") stands in
     * its place.
     */
    static <T extends View> T loaded(Activity screen, int id) {
        // Searches the whole window, so a list anywhere on the screen is found.
        return loaded(screen.getWindow().getDecorView(), id);
    }

    /** The answer card cells of a report: right, wrong or none (not answered), by their background. */
    static String cells(Activity report) {
        RecyclerView sheet = report.findViewById(R.id.datibg_datika_recyclerview);
        // The cells are drawn once the report's data arrives, so the test waits for the first
        // group.
        waitUntil("the answer card", () -> sheet.getChildCount() > 0);
        List<String> cells = new ArrayList<>();
        for (int i = 0; i < sheet.getChildCount(); i++) {
            RecyclerView group = sheet.getChildAt(i).findViewById(R.id.datikalist_recyclerview);
            for (int j = 0; j < group.getChildCount(); j++) {
                // Each cell's state is read from the drawable resource its background was made
                // from.
                int res = shadowOf(group.getChildAt(j).findViewById(R.id.item_datika_text).getBackground()).getCreatedFromResId();
                // Any background other than the right or wrong one reads as "none", the
                // not-answered state.
                cells.add(res == R.drawable.item_dati_choice_right_bg ? "right" : res == R.drawable.item_dati_choice_wrong_bg ? "wrong" : "none");
            }
        }
        // Groups in order, then cells in order: three cells give, for example,
        // "right,right,wrong".
        return String.join(",", cells);
    }

    /** The state labels of the monthly exams listed. */
    static String states(RecyclerView list) {
        // Only rows on screen are read, in list order.
        List<String> states = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            states.add(text(list.getChildAt(i), R.id.item_yuekao_state));
        }
        return String.join(",", states);
    }

    /** A photo in the app's files, a noisy PNG of side pixels (300 is over the 100 KB Luban passes on as it is). */
    static File photo(int side) throws IOException {
        BufferedImage image = new BufferedImage(side, side, BufferedImage.TYPE_INT_RGB);
        // Seeded by the side, so the same side always gives the same pixels.
        Random random = new Random(side);
        for (int y = 0; y < side; y++) {
            for (int x = 0; x < side; x++) {
                // Every pixel gets a random colour, so PNG finds little to compress. At 300 that
                // is 90,000 pixels of 3 bytes, about 270 KB before compression.
                image.setRGB(x, y, random.nextInt());
            }
        }
        // The file name holds the side, so a second call with the same side overwrites the file
        // with the same pixels.
        File file = new File(RuntimeEnvironment.getApplication().getFilesDir(), "photo_" + side + ".png");
        ImageIO.write(image, "png", file);
        return file;
    }

    /** A list in a fragment's view, once its rows have come (the empty state stands in its place till then). */
    @SuppressWarnings("unchecked")
    static <T extends View> T loaded(View root, int id) {
        // The list view is absent while the empty state fills its place, so the wait ends once it
        // is found.
        waitUntil("the list", () -> root.findViewById(id) != null);
        // The cast is unchecked; a wrong T fails where the caller uses the value.
        return (T) root.findViewById(id);
    }

    /** Whether every request has been answered: no loading dialog is up. */
    static boolean answered() {
        // Any loading dialog still showing means a request is pending. With no dialogs shown, the
        // answer is true.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof LoadingDialog && d.isShowing()) {
                return false;
            }
        }
        return true;
    }

    /** The bookmark button's icon. */
    static int bookmarkIcon(Activity dati) {
        // Index 1 of getCompoundDrawables is the top drawable; the order is left, top, right,
        // bottom.
        return shadowOf(((TextView) dati.findViewById(R.id.dati_collection)).getCompoundDrawables()[1]).getCreatedFromResId();
    }

    /** The view of the practice history's tab with this title. */
    static View historyTab(Activity history, String title) {
        for (Fragment f : ((FragmentActivity) history).getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by the "KEY_MOLD" argument, which holds the tab's title.
            if (f instanceof BLLishiFragment && title.equals(f.getArguments().getString("KEY_MOLD"))) {
                return f.getView();
            }
        }
        // No tab with that title fails the test at once and names the title.
        throw new AssertionError("no tab " + title);
    }

    /** The newest row of the practice history's tab at this place, with this title. */
    static View historyRow(Activity history, int tab, String title) {
        ((ViewPager) history.findViewById(R.id.lishi_viewpager)).setCurrentItem(tab);
        // Idling lets the pager create the chosen tab's fragment before its view is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return ((RecyclerView) loaded(historyTab(history, title), R.id.lishi_recyclerview)).getChildAt(0);
    }

    /** The list with its first group opened. */
    static ExpandableListView expand(ExpandableListView list) {
        list.expandGroup(0);
        // Idling lays out the expanded group's rows before the caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /** The chapter tree's first chapter, opened: its sections and their points. */
    static ExpandableListView sections(Activity chapters) {
        // The outer tree's first group is opened. Its child 1, just below the header row at 0, is
        // the nested list of sections, and that list's first group is opened in turn.
        return expand((ExpandableListView) expand(loaded(chapters, R.id.zjzn_listView)).getChildAt(1));
    }

    /** Waits until a question page shows its analysis. */
    static void analysis(View page) {
        waitUntil("the analysis", () -> page.findViewById(R.id.dati_jiexi_linearlayout).getVisibility() == View.VISIBLE);
    }

    /** The row of an expandable list whose title is this text. */
    static View row(ViewGroup list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            // startsWith is used because a row's text carries its counts after the title, as in
            // "燃烧的条件\n3/3道".
            if (text(list.getChildAt(i)).startsWith(title)) {
                return list.getChildAt(i);
            }
        }
        // A missing title fails with the whole list's text, so the rows on screen can be seen.
        throw new AssertionError("no " + title + " in " + text(list));
    }
}
