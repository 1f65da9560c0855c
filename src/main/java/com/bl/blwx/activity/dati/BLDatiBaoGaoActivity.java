/*
 * Shows the result report for an answered paper: scores, rates, a pass or fail image, an
 * answer-card list and a chapter list. initView reads the launch extras, sets up both
 * RecyclerViews over empty lists, toggles the badge, and then calls loadReport, which asks a
 * ReportListPresenter for one of two report kinds depending on paper type. onSuccess fills the
 * texts from either response type and decides pass or fail. It then indexes the questions, stores
 * them in the PaperAnswerManager singleton, and appends the answer-card entries that the singleton
 * builds. Card rows and buttons open DatiActivity in mode 2, and onDestroy clears the singleton,
 * so the paper stored here is dropped when this screen goes.
 */
package com.bl.blwx.activity.dati;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BaseActivity;
import com.bl.blwx.answersheet.ChapterAdapter;
import com.bl.blwx.answersheet.DatikaAdapter;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.data.PaperAnswerManager;
import com.bl.blwx.listener.card.CardClickListener;
import com.bl.blwx.presenter.ReportListPresenter;
import com.bl.blwx.httpbean.BLBaoGaoBean;
import com.bl.blwx.httpbean.BLYueKaoBaoGaoBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.DatikaBean;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.httpbean.PaperQuestionListBean;

import java.util.ArrayList;
import java.util.List;

/***
 * 答题报告
 */


public class BLDatiBaoGaoActivity extends BaseActivity {

    /**
     * Passed unchanged to DatiActivity as key_title; the header on this screen uses a string
     * resource instead.
     */
    private String title;

    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.datibg_dadui_text)
    TextView datibgDaduiText;
    @BindView(R.id.datibg_tishu_text)
    TextView datibgTishuText;
    @BindView(R.id.datibg_datika_recyclerview)
    RecyclerView datibgDatikaRecyclerview;
    @BindView(R.id.datibg_kd_recyclerview)
    RecyclerView datibgKaodianRecyclerview;
    @BindView(R.id.datibg_jiexi_btn)
    TextView datibgJiexiBtn;
    @BindView(R.id.datibg_ks_fenshu)
    TextView datibgKsFenshu;
    @BindView(R.id.datibg_ks_zongfen)
    TextView datibgKsZongfen;
    @BindView(R.id.datibg_baogaotime)
    TextView datibgBaogaotime;
    @BindView(R.id.datibg_jibaitext)
    TextView datibgJibaitext;
    @BindView(R.id.datibg_quanzhantext)
    TextView datibgQuanzhantext;
    @BindView(R.id.datibg_zhengquelv)
    TextView datibgZhengquelv;
    @BindView(R.id.datibg_ks_hg)
    ImageView datibgKsHg;
    @BindView(R.id.datibg_ks_image)
    ImageView datibgKsImage;
    @BindView(R.id.datibg_ks_relativelayout)
    RelativeLayout datibgKsRelativelayout;
    private ChapterAdapter chapterAdapter;
    private List<BLBaoGaoBean.DataBean.ChapterListBean> chapterList;
    private ReportListPresenter presenter;
    /**
     * Report id from key_log_id (default 0), used only for the request made in loadReport.
     */
    private int logId;
    /**
     * Passed to buildDatikaList when the answer card is built; openDati takes its own flag, so
     * card taps always open with false.
     */
    private boolean viewError;

    /**
     * Handed only to DatikaAdapter; openDati always sends mode 2 whatever this holds.
     */
    private int mode;
    private int paperType;

    private List<DatikaBean> datikaList;
    private DatikaAdapter datikaAdapter;
    /**
     * A tap on an answer-card row opens DatiActivity at that row's position in the normal view,
     * not the wrong-answers-only view.
     */
    private CardClickListener datikaItemListener = new CardClickListener() {
        @Override
        public void onCardClick(ListBean datikaBean, int position) {
            openDati(position, false);
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_datibaogao;
    }

    @Override
    public void initView() {
        tileText.setText(R.string.datibg_title);
        Intent intent = getIntent();
        // Defaults when extras are absent: mode 2, no error view, log id 0, no title, and paper
        // type 0, which keeps the badge visible.
        mode = intent.getIntExtra("key_mode", 2);
        viewError = intent.getBooleanExtra("key_view_error", false);
        logId = intent.getIntExtra("key_log_id", 0);
        title = intent.getStringExtra("key_title");
        paperType = getIntent().getIntExtra("key_paper_type", 0);


        // onSuccess adds to this same list and then calls datikaAdapter.refresh(), so the list is
        // filled in place rather than replaced.
        datikaList = new ArrayList<>();
        datikaAdapter = new DatikaAdapter(activity, datikaList, mode);
        datibgDatikaRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        datibgDatikaRecyclerview.setNestedScrollingEnabled(false);
        datibgDatikaRecyclerview.setAdapter(datikaAdapter);
        datikaAdapter.setClickListener(datikaItemListener);


        chapterList = new ArrayList<>();
        datibgKaodianRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        datibgKaodianRecyclerview.setNestedScrollingEnabled(false);
        chapterAdapter = new ChapterAdapter(activity, chapterList);
        datibgKaodianRecyclerview.setAdapter(chapterAdapter);
        // Paper types 1 and 2 show no pass/fail badge
        if (paperType == 1 || paperType == 2) {
            datibgKsHg.setVisibility(View.GONE);
        } else {
            datibgKsHg.setVisibility(View.VISIBLE);
        }
        // The request starts only after both adapters exist, because onSuccess writes into their
        // lists.
        loadReport(logId);
    }

    private void loadReport(int logId) {
        presenter = new ReportListPresenter(this);
        // Paper type 4 calls getYueKaoReport; every other type calls getReports with a second
        // argument of 0.
        if (paperType == 4) {
            presenter.getYueKaoReport(logId);
        } else {
            presenter.getReports(logId, 0);
        }
    }


    @OnClick({R.id.datibg_jiexi_btn, R.id.title_backImage, R.id.datibg_errorjiexi_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.datibg_jiexi_btn:
                openDati(0, false);
                break;
            case R.id.datibg_errorjiexi_btn:
                // The wrong-answers-only view needs at least one wrong answer in
                // PaperAnswerManager, which onSuccess fills; with none, a toast is shown and
                // nothing opens.
                if (PaperAnswerManager.getInstance().getWrongCount() >= 1) {
                    openDati(0, true);
                } else {
                    ToastUtil.show("当前无错题");
                }
                break;
        }
    }


    /**
     * Always opens in mode 2 with key_clear set to 1, carrying this screen's title and paper type;
     * position picks the starting question and viewError selects the wrong-answers-only view.
     */
    private void openDati(int position, boolean viewError) {
        Intent intent = new Intent(activity, DatiActivity.class);
        intent.putExtra("key_title", title);
        intent.putExtra("key_mode", 2);
        intent.putExtra("key_dati_postion", position);
        intent.putExtra("key_view_error", viewError);
        intent.putExtra("key_clear", 1);
        intent.putExtra("key_paper_type", paperType);
        startActivity(intent);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the paper that onSuccess stored in the shared PaperAnswerManager, after the base
        // class has torn down.
        PaperAnswerManager.getInstance().clear();
    }

    @Override
    public void onSuccess(BaseHttpBean t) {
        String fen = "";
        if (t instanceof BLBaoGaoBean) {
            BLBaoGaoBean bean = (BLBaoGaoBean) t;
            BLBaoGaoBean.DataBean dataBean = bean.getData();
            if (dataBean != null) {
                BLBaoGaoBean.DataBean.StatisticsBean statisticsBean = dataBean.getStatistics();
                datibgBaogaotime.setText(TextUtils.isEmpty(statisticsBean.getCreate_time()) ? "" : statisticsBean.getCreate_time());
                datibgKsFenshu.setText(TextUtils.isEmpty(statisticsBean.getScore()) ? fen : statisticsBean.getScore());
                datibgKsZongfen.setText("总分" + statisticsBean.getAll_score());
                datibgJibaitext.setText(statisticsBean.getBeat_num() + "%");
                datibgQuanzhantext.setText(statisticsBean.getAverage_score() + "分");
                datibgZhengquelv.setText(statisticsBean.getTrue_rate() + "%");
                List<ListBean> format_list = bean.getData().getList();

                /**
                 * 计算合格的规则
                 */

                int allScore = statisticsBean.getAll_score();
                String score = statisticsBean.getScore();
                score = TextUtils.isEmpty(score) ? "0" : score;
                // Pass rule: the score must be greater than 60% of the total. With all_score 100,
                // a score of "60" gives 60 > 60.0, which is false, so bhg is shown, while "61"
                // shows hg. An empty score counts as 0 and so fails for any non-negative total.
                double isPass = Double.parseDouble(score);
                if (isPass > allScore * 0.6) {
                    datibgKsImage.setImageResource(R.mipmap.hg);
                } else {
                    datibgKsImage.setImageResource(R.mipmap.bhg);
                }
                /*
                加载答题卡
                 */
                if (format_list != null && format_list.size() > 0) {
                    // Each question gets its list position as its index before the list is wrapped
                    // in a PaperQuestionListBean and handed to the singleton, which then builds
                    // the answer-card entries.
                    for (int i = 0; i < format_list.size(); i++) {
                        format_list.get(i).setIndex(i);
                    }
                    PaperQuestionListBean paperQuestionListBean = new PaperQuestionListBean();
                    PaperQuestionListBean.DataBean dataBeanPaper = new PaperQuestionListBean.DataBean();
                    dataBeanPaper.setList(format_list);

                    paperQuestionListBean.setData(dataBeanPaper);
                    PaperAnswerManager.getInstance().setPaper(paperQuestionListBean);

                    List<DatikaBean> nowDatikaList = PaperAnswerManager.getInstance().buildDatikaList(viewError);
                    // addAll appends, so the card list grows with each successful response instead
                    // of being replaced.
                    datikaList.addAll(nowDatikaList);
                    datikaAdapter.refresh();

                }

                /**
                 * 赋值考点章节数据
                 */
                List<BLBaoGaoBean.DataBean.ChapterListBean> chapter_list = dataBean.getChapter_list();
                // Chapters are copied only when the list is non-empty; a null or empty list leaves
                // chapterList as it was.
                if (chapter_list != null && chapter_list.size() > 0) {
                    chapterList.addAll(chapter_list);
                    chapterAdapter.refresh();
                }
            }
        } else if (t instanceof BLYueKaoBaoGaoBean) {
            BLYueKaoBaoGaoBean bean = (BLYueKaoBaoGaoBean) t;
            BLYueKaoBaoGaoBean.DataBean dataBean = bean.getData();
            if (dataBean != null) {
                BLYueKaoBaoGaoBean.DataBean.StatisticsBean statisticsBean = dataBean.getStatistics();
                datibgBaogaotime.setText(TextUtils.isEmpty(statisticsBean.getCreate_time()) ? "" : statisticsBean.getCreate_time());
                datibgKsFenshu.setText(TextUtils.isEmpty(statisticsBean.getScore()) ? fen : statisticsBean.getScore());
                datibgKsZongfen.setText("总分" + statisticsBean.getAll_score());
                datibgJibaitext.setText(statisticsBean.getBeat_num() + "%");
                datibgQuanzhantext.setText(statisticsBean.getAverage_score() + "分");
                datibgZhengquelv.setText(statisticsBean.getTrue_rate() + "%");
                /**
                 *  月考 计算合格的规则
                 *  1：合格
                 */
                String isPass = statisticsBean.getTest_state();

                // Shrinks the badge from twice its size down to its own size around its centre
                // over 400 ms; setFillAfter keeps the final scale after the animation ends.
                ScaleAnimation scaleAnimation = new ScaleAnimation(2.0f, 1.0f, 2.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f,
                        Animation.RELATIVE_TO_SELF, 0.5f);
                scaleAnimation.setDuration(400);
                scaleAnimation.setFillAfter(true);


                if (isPass.equals("1")) {
                    datibgKsHg.setImageResource(R.mipmap.learn_img_result_qualified);
                    datibgKsImage.setImageResource(R.mipmap.hg);
                } else {
                    datibgKsHg.setImageResource(R.mipmap.learn_img_result_unqualified);
                    datibgKsImage.setImageResource(R.mipmap.bhg);
                }
                datibgKsHg.startAnimation(scaleAnimation);

                /**
                 * 加载卡片答题卡
                 */
                List<ListBean> format_list = bean.getData().getList();
                // Same indexing and card build as the BLBaoGaoBean branch; this branch never fills
                // the chapter list.
                if (format_list != null && format_list.size() > 0) {
                    for (int i = 0; i < format_list.size(); i++) {
                        format_list.get(i).setIndex(i);
                    }
                    PaperQuestionListBean paperQuestionListBean = new PaperQuestionListBean();
                    PaperQuestionListBean.DataBean dataBeanPaper = new PaperQuestionListBean.DataBean();
                    dataBeanPaper.setList(format_list);

                    paperQuestionListBean.setData(dataBeanPaper);
                    PaperAnswerManager.getInstance().setPaper(paperQuestionListBean);

                    List<DatikaBean> nowDatikaList = PaperAnswerManager.getInstance().buildDatikaList(viewError);
                    datikaList.addAll(nowDatikaList);
                    datikaAdapter.refresh();
                }
            }
        }
    }
}
