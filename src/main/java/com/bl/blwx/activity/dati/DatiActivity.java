/*
 * Runs one question session: it loads a paper's questions, shows one per page in a ViewPager
 * through SubjectPagerAdapter, and times each question with the TimeView counter. Questions come
 * either from the paper cached in PaperAnswerManager or from a PaperPresenter request. Every
 * presenter reply arrives in onSuccess, which branches on the reply's bean type: question lists
 * build the pager; favorite, answer and statistics beans update the current question and its page;
 * whole-paper submission beans open the report or finish. The launch extra mode picks the timer: 1
 * counts down, 0 counts up, 2 hides it and fetches statistics for each page instead. Image answers
 * pass from a camera or gallery pick, through a permission check and Luban compression, to a
 * multipart upload whose URL becomes the current question's answer.
 */
package com.bl.blwx.activity.dati;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BaseActivity;
import com.bl.blwx.answersheet.SubjectPagerAdapter;
import com.bl.blwx.customview.FontSizePopupWindow;
import com.bl.blwx.customview.LoadingDialog;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.TimeView;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.customview.dati.BLChoiceView;
import com.bl.blwx.customview.dati.SubjectAnliView;
import com.bl.blwx.data.PaperAnswerManager;
import com.bl.blwx.listener.answer.NextQuestionListener;
import com.bl.blwx.listener.answer.UpAnswerListener;
import com.bl.blwx.httpbean.BLShiTiShouCangBean;
import com.bl.blwx.httpbean.BLTiKuStatisticsBean;
import com.bl.blwx.httpbean.BLUpAllAnswerBean;
import com.bl.blwx.httpbean.BLUpDataImageBean;
import com.bl.blwx.httpbean.BLUpUserAnswerBean;
import com.bl.blwx.httpbean.BLYueKaoUpAllAnswerBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.DetailsBean;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.httpbean.PaperQuestionListBean;
import com.bl.blwx.network.http.ProgressRequestBody;
import com.bl.blwx.network.http.RetrofitClientBuilder;
import com.bl.blwx.prefs.AccountApiService;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.AnswerPresenter;
import com.bl.blwx.presenter.PaperPresenter;
import com.bl.blwx.presenter.TikuStatisticsPresenter;
import com.bl.blwx.presenter.QuestionFavoritePresenter;
import com.bl.blwx.utils.FilePathUtils;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Is its own listener for the timer, the font popup and the pager adapter's next-question and
 * answer callbacks; the adapter hooks are set whenever a new SubjectPagerAdapter is built.
 */
public class DatiActivity extends BaseActivity implements TimeView.OnFinishListener,
        FontSizePopupWindow.FontSizeListener,NextQuestionListener,UpAnswerListener {

    @BindView(R.id.dati_dtk)
    TextView datiDtk;
    @BindView(R.id.dati_setting_linearlayou)
    LinearLayout datiSettingLinearlayou;
    @BindView(R.id.dati_jindu)
    TextView datiJindu;
    @BindView(R.id.dati_danxiang)
    TextView datiDanxiang;
    @BindView(R.id.dati_tishu_relativelayout)
    RelativeLayout datiTishuRelativelayout;
    @BindView(R.id.dati_viewpager)
    ViewPager datiViewpager;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.title_relativelayout)
    RelativeLayout titleRelativelayout;
    @BindView(R.id.dati_time)
    TimeView datiTime;
    @BindView(R.id.dati_guide)
    ImageView datiGuide;
    @BindView(R.id.dati_llsz)
    TextView datiLlsz;
    @BindView(R.id.dati_collection)
    TextView datiCollection;
    @BindView(R.id.dati_maxtishu)
    TextView datiMaxtishu;

    /**
     * Null until setupViewPager or loadPaper runs, so every path that looks up page views checks
     * it first.
     */
    private SubjectPagerAdapter adapter;
    /**
     * Arms the swipe-past-the-last-page gesture that opens the answer card; the gesture clears it
     * so it fires only once, and onResume sets it again after the card closes.
     */
    private boolean canAutoSubmit = true;
    private String title;
    /**
     * From key_wrong_question; when set, the cached paper's answers are blanked before display,
     * and onSubmitAnswer sends flag 1 instead of 0.
     */
    private boolean wrongMode;
    private FontSizePopupWindow settingPopup;
    private PaperPresenter questionLoader;
    private TikuStatisticsPresenter statisticsHelper;
    private QuestionFavoritePresenter collectHelper;
    /**
     * The three header labels that applyTextSize resizes; filled at the end of initView.
     */
    private List<TextView> textViews = new ArrayList<>();
    private boolean viewError;
    /**
     * Handed to each SubjectPagerAdapter; "1" by default, switched to "0" in wrongMode or when
     * mode is 0.
     */
    private String answerMode = "1";
    private AnswerPresenter submitHelper;


    protected LoadingDialog progressDialog;
    private AccountApiService apiService;

    /**
     * Set only by onTimeUp. When a whole-paper submission reply arrives, true opens the report and
     * false just finishes, so a submit from the exit dialog leaves without a report.
     */
    private boolean submitAll = false;
    private String logId;
    private Uri imageUri;
    /**
     * The path is fixed once per activity instance from the external storage root and its creation
     * time in milliseconds; the camera writes here, and request code 3 reads it back on API 24 and
     * above.
     */
    private File photoFile = new File(Environment.getExternalStorageDirectory().getPath() + "/" + System.currentTimeMillis() + ".jpg");
    private String selectedImagePath;
    /**
     * Kept so finish can cancel an image upload that is still in flight.
     */
    private Call<BLUpDataImageBean> uploadCall;
    private int clearMode;
    private int mode;
    /**
     * Starting page from key_dati_postion; loadPaper overwrites it when the paper carries a last
     * question number.
     */
    private int position;
    private String paperId;
    private int zjType;
    private int zjMode;
    private int mold;
    private int paperType;
    /**
     * The question beans behind the pager; timing, marks, answers and statistics are written
     * straight into its elements by index.
     */
    private List<ListBean> questionList;
    private boolean isScrolling;
    //解析联网标识
    private boolean jiexiNet;
    //当前选中的题目位置
    private int currentPosition;

    @Override
    public int getLayoutId() {
        return R.layout.activity_dati;
    }



    /**
     * Reads the launch extras, builds the API client and the loading dialog, then picks the
     * question source. wrongMode reuses the cached paper with its answers cleared. Mode 2 uses the
     * cached wrong list, the cached paper, or a network load when key_jiexi_net is set. Every
     * other mode loads from the network, and that load finishes in onSuccess.
     */
    @Override
    public void initView() {

        // Added before any adapter exists, so the page selections that later setCurrentItem calls
        // trigger already reach the timing and statistics logic.
        datiViewpager.addOnPageChangeListener(pageChangeListener);

        Intent intent = getIntent();
        title = intent.getStringExtra("key_title");
        viewError = intent.getBooleanExtra("key_view_error",false);
        mode = intent.getIntExtra("key_mode",1);
        position = intent.getIntExtra("key_dati_postion",0);
        // Defaults to 3. The value 4 hides the favorite button, routes loading and submission to
        // separate presenter calls, blocks the rest pause and changes the exit warning.
        paperType = intent.getIntExtra("key_paper_type",3);
        mold = intent.getIntExtra("KEY_MOLD",0);
        logId = intent.getStringExtra("key_ls_log_id");
        wrongMode = intent.getBooleanExtra("key_wrong_question", false);
        clearMode = intent.getIntExtra("key_clear", 0);
        paperId = intent.getStringExtra("key_id");
        zjType = intent.getIntExtra("key_type_zj",0);
        zjMode = intent.getIntExtra("KEY_MODE_ZJ",0);
        jiexiNet = intent.getBooleanExtra("key_jiexi_net",false);

        tileText.setText(title);
        datiTime.setOnFinishListener(this);
        // Create our API client instance
        apiService = RetrofitClientBuilder.getInstance()
                .baseUrl(ApiConfig.API_BASE_URL)
                .create(AccountApiService.class);

        progressDialog = new LoadingDialog(DatiActivity.this, getString(R.string.strUpData),false,null);

        if (paperType == 4){
            datiCollection.setVisibility(View.GONE);
        }else {
            datiCollection.setVisibility(View.VISIBLE);
        }

        // Relies on a paper already cached in PaperAnswerManager; getPaper() returning null here
        // would throw.
        if (wrongMode) {
            answerMode = "0";
            PaperQuestionListBean paper = PaperAnswerManager.getInstance().getPaper();

            /**
             * 清除所有已做的记录,重做一遍
             */

            List<ListBean> data = paper.getData().getList();
            // Only the saved answer text is blanked, so every question on the paper can be
            // answered again; questions without details are left as they are.
            if (data != null && data.size() > 0){
                for (int i = 0; i < data.size(); i++) {

                    DetailsBean details = data.get(i).getDetails();
                    if (details != null){
                        details.setAnswer("");
                    }

                }

            }
            // Builds the pager at once with no network round trip; the timer then follows the
            // launch mode.
            loadPaper(paper);
        } else {
            if (mode == 2) {
                // A wrong-question view only shows the cached wrong list and starts no timer.
                if (viewError) {
                    questionList = PaperAnswerManager.getInstance().getWrongList(viewError);
                    setupViewPager();
                } else {
                    // key_jiexi_net asks for a fresh copy from the server instead of reusing the
                    // cached paper.
                    if (jiexiNet){
                        loadQuestions();
                    }else {
                        questionList = PaperAnswerManager.getInstance().getPaper().getData().getList();
                        setupViewPager();
                    }
                }
            } else if (mode == 0) {
                answerMode = "0";
                loadQuestions();
            } else {
                loadQuestions();
            }
        }

        // These labels are the ones whose size is stepped by ±2sp in applyTextSize.
        textViews.add(datiDanxiang);
        textViews.add(datiJindu);
        textViews.add(datiMaxtishu);
        //根据当前模式改变样式
        onModeChanged(SessionPrefs.isMode());
    }

    /**
     * 配置ViewPager
     */
    private void setupViewPager() {

        // Sets every question's stored font index back to 0 before the pages are built, so a size
        // picked in an earlier session does not carry over.
        for (int i = 0; i < questionList.size(); i++) {

            questionList.get(i).setmTypeface(0);

        }
        adapter = new SubjectPagerAdapter(activity, questionList, mode,answerMode,paperType);
        adapter.setNextListener(this);
        adapter.setUpAnswerListener(this);
        datiViewpager.setAdapter(adapter);
        // The position must lie within questionList, because updateProgress below indexes the list
        // with it.
        datiViewpager.setCurrentItem(position);

        /**
         * 答案分析和我的错题 不显示倒计时
         */
        datiTime.setVisibility(View.GONE);

        // Needs a non-empty questionList, since updateProgress reads the element at position.
        updateProgress(position, adapter.getCount());

        if (statisticsHelper == null){
            statisticsHelper = new TikuStatisticsPresenter(DatiActivity.this);
        }

        // Covers the first page; onPageSelected handles the same lookup for every page the user
        // moves to later.
        if (mode == 2 && position == 0){
            ListBean listBean = questionList.get(position);
            // An empty answer_num means no statistics have been loaded for this question yet. The
            // reply comes back to onSuccess as BLTiKuStatisticsBean and fills answer_num, so the
            // request is not repeated.
            if (TextUtils.isEmpty(listBean.getDetails().getAnswer_num())){

                if (paperType == 4){
                    statisticsHelper.getTikuStatisticsDetail(listBean.getQuestion_id());
                }else {
                    statisticsHelper.getTikuStatistics(listBean.getQuestion_id());
                }
            }
        }

    }


    /**
     * Picks the PaperPresenter call by paperType: 0, 1 and 2 load by paper id with the zj type,
     * mold and zj mode; 4 starts the paper by id; anything else reloads by log id. A missing log
     * id is sent as "0". Each reply ends in onSuccess.
     */
    private void loadQuestions() {
        if (questionLoader == null){
            questionLoader = new PaperPresenter(this,activity);
        }

        if (paperType == 2 || paperType == 0 || paperType == 1) {

            questionLoader.loadQuestions(paperId, zjType, mold,zjMode,!TextUtils.isEmpty(logId)?logId:"0");

        }else if (paperType == 4){

            questionLoader.startPaper(paperId);

        }else {
            questionLoader.loadPaper(!TextUtils.isEmpty(logId)?logId:"0");
        }


    }

    /**
     * 更新“第n题/共m题”文本
     */
    private void updateProgress(int position, int size) {
        // The pager index is zero-based, so position 4 of 20 shows "5" and "/20".
        datiJindu.setText((position + 1)  + "");
        datiMaxtishu.setText("/" + size);
        // A mark of 1 shows the filled favorite icon, and anything else shows the empty one;
        // onSuccess flips the mark and icon together.
        if (questionList.get(position).getMark() == 1){
            Drawable drawableLeft = ContextCompat.getDrawable(activity, R.mipmap.dati_scch);
            drawableLeft.setBounds(0,0,drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            datiCollection.setCompoundDrawables(null,drawableLeft,null,null);
        }else {
            Drawable drawableLeft = ContextCompat.getDrawable(activity, R.mipmap.dati_sc);
            drawableLeft.setBounds(0,0,drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
            datiCollection.setCompoundDrawables(null,drawableLeft,null,null);
        }

        //0 单选   1 多选  其他 简答
        String qType = questionList.get(position).getQ_type();
        // "0" is single choice, "1" is multiple choice, and any other value is shown as a
        // short-answer question; q_type must be non-null because equals is called on it.
        if (qType.equals("0")) {

            datiDanxiang.setText("单项选择题");

        } else if (qType.equals("1")) {

            datiDanxiang.setText("多项选择题");

        }else {
            datiDanxiang.setText("简答题");
        }
    }

    @OnClick({R.id.title_backImage, R.id.dati_time,R.id.dati_dtk,R.id.dati_llsz,R.id.dati_collection,R.id.dati_guide})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                // Mode 2 has nothing to submit, so it closes at once; the other modes confirm
                // first, and in mode 1 the confirm button submits all answers.
                if (mode == 2){
                    finish();
                }else {
                    if (paperType == 4){
                        showSubmitDialog("请不要中途退出考试？","否则将影响您的考试成绩！","仍然退出","继续答题");
                    }else {
                        showSubmitDialog("确定要退出答题吗？","","退出","取消");
                    }

                }
                break;
            case R.id.dati_dtk:

                /**
                 * 答题卡
                 */
                if (questionList != null && questionList.size() > 0){
                    // Credits the elapsed seconds to the current question and restarts the counter
                    // before leaving, the same bookkeeping a page change does.
                    String currentTime = Integer.toString(datiTime.getmYongShiTime ());
                    questionList.get(datiViewpager.getCurrentItem()).setYongShiTime(currentTime);
                    datiTime.elapsedSeconds = 0;
                    openAnswerCard();
                }else {
                    ToastUtil.show("当前没有试题");
                }

                break;
            case R.id.dati_time:
                /**
                 * 暂停计时并显示休息弹窗，弹窗关闭后继续计时
                 */
                if (paperType != 4){
                    datiTime.stopCountdown();
                    showExitDialog("休息一下","继续做题");
                }

                break;
            case R.id.dati_llsz:
                /**
                 * 字体设置
                 */
                if (settingPopup == null) {
                    settingPopup = new FontSizePopupWindow(activity);
                    settingPopup.setListener(this);
                    settingPopup.setAnimationStyle(R.style.AnimBottom);
                }
                settingPopup.showAbove(datiSettingLinearlayou);

                break;
            case R.id.dati_collection:

                /**
                 * 收藏试题
                 */
                if (collectHelper == null) {
                    collectHelper = new QuestionFavoritePresenter(DatiActivity.this);
                }
                // The request toggles the favorite on the server; onSuccess reads the reply
                // message to decide which icon and mark to set.
                if (questionList != null && questionList.size() > 0){

                    String questionId = questionList.get(currentPosition).getQuestion_id();
                    if (!TextUtils.isEmpty(questionId)){

                        collectHelper.addQuestionFavorite(questionId);

                    }else {
                        ToastUtil.show("试题id不存在");
                    }

                }else {
                    ToastUtil.show("当前没有试题");
                }

                break;
            case R.id.dati_guide:

                // Fades the guide overlay out over 500 ms while hiding it.
                AlphaAnimation alphaAnimation= new AlphaAnimation (1,0);
                //设置动画持续时长
                alphaAnimation.setDuration(500);
                datiGuide.setAnimation(alphaAnimation);
                datiGuide.setVisibility(View.GONE);

                break;
        }
    }

    @Override
    public void onNothing(int result, int viewIndex, int position,String tag) {
    }

    /**
     * Called by the timer when the per-question limit runs out. On the last page it records the
     * time and opens the answer card. On any other page it moves ahead one page, and
     * onPageSelected then records the time for the page just left.
     */
    @Override
    public void onTimeFinish(int limit) {
        /**
         * 最后一题时打开答题卡，否则翻到下一题
         */
        if (datiViewpager != null){
            int currentItem = datiViewpager.getCurrentItem();
            if (currentItem == adapter.getCount() - 1){
                String currentTime = Integer.toString(datiTime.getmYongShiTime ());
                questionList.get(currentItem).setYongShiTime(currentTime);
                datiTime.elapsedSeconds = 0;
                openAnswerCard();
            }else {
                datiViewpager.setCurrentItem(currentItem + 1);
            }

        }
    }

    //打开答题卡
    private void openAnswerCard() {
        // This local value shadows the field and comes from the cached paper, so getPaper() must
        // be non-null here.
        String logId = "" + PaperAnswerManager.getInstance().getPaper().getData().getLog_id();
        Intent intent = new Intent(activity, BLDaTiKaActivity.class);
        intent.putExtra("key_mode",mode);
        intent.putExtra("key_view_error",viewError);
        intent.putExtra("key_dati_postion",currentPosition);
        intent.putExtra("key_paper_type",paperType);
        intent.putExtra("key_log_id",logId);
        intent.putExtra("key_dati_time", Integer.toString (datiTime.getTime()));
        // Request code 2001 comes back in onActivityResult: result 2002 with key_index jumps to
        // that question, and result 3000 opens the report when mode is 1.
        startActivityForResult(intent,2001);
    }

    //进入答题报告界面
    private void openReport(int logId) {
        // The report opens in mode 2 with this paper type, and finish() removes the answering
        // screen from the back stack.
        Intent intent = new Intent (activity, BLDatiBaoGaoActivity.class);
        intent.putExtra("key_mode",2);
        intent.putExtra("key_view_error",false);
        intent.putExtra("key_log_id",logId);
        intent.putExtra("key_title",title);
        intent.putExtra("key_paper_type",paperType);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the answer card sets the flag again, so dragging past the last page can
        // open the card once more.
        canAutoSubmit = true;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Stops the timer and cancels any image upload still in flight whenever the screen closes,
        // whatever path called finish.
        super.finish();
        if (datiTime != null){
            datiTime.stopAll();
        }
        if (uploadCall != null && !uploadCall.isCanceled()){
            uploadCall.cancel();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        // Camera result: from API 24 the file itself is passed, because imageUri is then a
        // FileProvider content URI; on older versions imageUri is a file URI whose encoded path
        // points at the same file.
        if(requestCode==3&& resultCode==RESULT_OK){
            compressAndUpload(Build.VERSION.SDK_INT >= 24?
                    String.valueOf(photoFile):
                    imageUri.getEncodedPath());
        }else if(requestCode==4&& resultCode==RESULT_OK) {
            // Gallery result: the picked content URI is turned into a file path before
            // compression, so data must be non-null.
            compressAndUpload(FilePathUtils.getPath(this, data.getData()));
        }else if (requestCode == 2001 &&
                resultCode == 2002) {
            if (data != null) {
                int position = data.getIntExtra("key_index",0);

                datiViewpager.setCurrentItem(position);

            }
        }else if (requestCode == 2005 &&
                resultCode == 2006) {

            if (data != null) {
                List nodeImages = (List) data.getSerializableExtra("key_node_image");
                int position = data.getIntExtra("key_dati_postion", 0);

                if (adapter != null) {
                    String TAG = SubjectPagerAdapter.class.getSimpleName() + position;
                    View view = datiViewpager.findViewWithTag(TAG);
                    if (view != null && view instanceof BLChoiceView) {
                        ((BLChoiceView) view).setNode(nodeImages);
                    }else if (view != null && view instanceof SubjectAnliView) {
                        ((SubjectAnliView) view).setNode(nodeImages);
                    }
                }

            }
        }else if (resultCode == 3000 && mode == 1){
            /**
             * 当前是在做题界面
             * 点击提交答题卡之后,提交所有答案,进入答题报告界面
             */

            if (data != null){
                int logId = data.getIntExtra("key_log_id",0);
                openReport(logId);
            }

        }
    }

    @Override
    public void onBackPressed() {
        // Behaves the same as the title back button, including the stronger warning for paperType
        // 4.
        if (mode == 2){
            finish();
        }else {
            if (paperType == 4){
                showSubmitDialog("请不要中途退出考试","否则将影响您的考试成绩！","仍然退出","继续答题");
            }else {
                showSubmitDialog("确定要退出答题吗？","","退出","取消");
            }
        }
    }
    //退出 继续学习
    private void showExitDialog(String leftStr,String rightStr) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (paperType != 4){
                    datiTime.resume(mode);
                }
            }
        });
        dialog
                .setMessageText(leftStr)
                .setLeftButton(rightStr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setLeftButtonTextColor(ContextCompat.getColor(activity, R.color.color_login_text))
                .show();
    }

    /**
     * Left button: in mode 1 it submits every answer and waits for the reply in onSuccess, which
     * finishes because submitAll is false; with no questions, or in any other mode, it finishes at
     * once. It does not dismiss the dialog itself. Right button: it only dismisses.
     */
    private void showSubmitDialog(String tips,String tips2,String leftStr,String rightStr) {
        MessageDialog dialog = new MessageDialog(activity);
        dialog

                .setTitleText(tips)
                .setMessageText(tips2)
                .setLeftButton(leftStr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        /**
                         * 退出提交 当前的答案
                         */
                        if ( mode == 1) {

                            if (submitHelper == null) {
                                submitHelper = new AnswerPresenter(DatiActivity.this);
                            }
                            // The submission time is formatted to the second in the device's time
                            // zone.
                            SimpleDateFormat format = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
                            String datetime = format.format (new Date (System.currentTimeMillis ()));

                            /**
                             * 得到做题的所有数据 通过上传接口 上传
                             */
                            if (questionList != null && questionList.size() > 0){

                                if (paperType == 4){
                                    // Exam papers submit only the current question's log id and
                                    // the answer JSON built by PaperAnswerManager.
                                    submitHelper.submitYueKaoAnswers(questionList.get(datiViewpager.getCurrentItem()).getLog_id(), PaperAnswerManager.getInstance().buildAnswerJson());
                                }else {
                                    // Other papers also send the timestamp, the constant 1, the
                                    // total time from the timer and the current page index.
                                    submitHelper.submitAllAnswers(
                                            questionList.get(datiViewpager.getCurrentItem()).getLog_id(),
                                            datetime, // 提交时间
                                            1,
                                            Integer.toString(datiTime.getTime()),  // 做题的时间
                                            datiViewpager.getCurrentItem() ,// 上次做题的位置
                                            PaperAnswerManager.getInstance().buildAnswerJson()  // json数据
                                    );
                                }
                            }else {
                                finish();
                            }


                        }else {
                            finish();
                        }

                    }
                })
                .setRightButton(rightStr, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                })
                .setRightButtonTextColor(ContextCompat.getColor(activity, R.color.color_login_text))
                .show();

    }

    @Override
    public void onFontSizeChanged(int position, boolean isZoomIn) {
        /**
         * 改变当前做题的字体显示 position 字体式
         */
        applyTextSize(position, isZoomIn);

    }

    /**
     * True uses the day backgrounds, and false uses the darker answer-mode colours.
     */
    @Override
    public void onModeChanged(boolean dayMode) {
        if (dayMode){
            titleRelativelayout.setBackground(ContextCompat.getDrawable(activity, R.mipmap.daohangbg));
            datiTishuRelativelayout.setBackground(ContextCompat.getDrawable(activity, R.color.white));
            datiViewpager.setBackground(ContextCompat.getDrawable(activity, R.color.white));
            datiSettingLinearlayou.setBackground(ContextCompat.getDrawable(activity, R.color.white));
        }else {
            titleRelativelayout.setBackground(ContextCompat.getDrawable(activity, R.color.color_dati_moshi));
            datiTishuRelativelayout.setBackground(ContextCompat.getDrawable(activity, R.color.color_dati_moshi_xuanze));
            datiViewpager.setBackground(ContextCompat.getDrawable(activity, R.color.color_dati_moshi));
            datiSettingLinearlayou.setBackground(ContextCompat.getDrawable(activity, R.color.color_dati_moshi));
        }
        /**
         * 改变当前选项样式
         */
        if (adapter != null) {
            // Only the current page and its two neighbours get the new theme, matching ViewPager's
            // default of keeping one page alive on each side.
            String TAG = SubjectPagerAdapter.class.getSimpleName() + datiViewpager.getCurrentItem();
            View view = datiViewpager.findViewWithTag(TAG);
            if (view != null && view instanceof BLChoiceView) {
                ((BLChoiceView) view).applyTheme();
            }else if (view != null && view instanceof SubjectAnliView) {
                ((SubjectAnliView) view).applyTheme();
            }

            int currentItem = datiViewpager.getCurrentItem() + 1;
            // The next index can equal getCount() on the last page; findViewWithTag then finds
            // nothing and the block does nothing.
            if (currentItem <= adapter.getCount()){
                String TAG2 = SubjectPagerAdapter.class.getSimpleName() + currentItem;
                View view2 = datiViewpager.findViewWithTag(TAG2);
                if (view2 != null && view2 instanceof BLChoiceView) {
                    ((BLChoiceView) view2).applyTheme();
                }else if (view2 != null && view2 instanceof SubjectAnliView) {
                    ((SubjectAnliView) view2).applyTheme();
                }
            }

            int currentItem2 = datiViewpager.getCurrentItem() - 1;
            if (currentItem2 >= 0){
                String TAG2 = SubjectPagerAdapter.class.getSimpleName() + currentItem2;
                View view2 = datiViewpager.findViewWithTag(TAG2);
                if (view2 != null && view2 instanceof BLChoiceView) {
                    ((BLChoiceView) view2).applyTheme();
                }else if (view2 != null && view2 instanceof SubjectAnliView) {
                    ((SubjectAnliView) view2).applyTheme();
                }
            }
        }
    }

    /**
     * Each call changes every header label by 2sp; for example a 16sp label becomes 18sp when
     * zooming in or 14sp when zooming out. The new font index is then stored on every question and
     * pushed to the live pages.
     */
    private void applyTextSize(int position, boolean isZoomIn) {
        for (int i = 0; i < textViews.size() ; i++) {
            TextView textView = textViews.get(i);
            // pxToSp rounds, so the step starts from the nearest whole sp instead of a fractional
            // size.
            int textSize = pxToSp(textView.getTextSize());
            if (isZoomIn){
                textSize += 2;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            }else {
                textSize -= 2;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
            };
        }
        /**
         * 所有题目记录当前字体位置
         */
        if (questionList != null && questionList.size() > 0){
            // Stores the index on every question, so the pages shown later can read the chosen
            // size from their question.
            for (int i = 0; i < questionList.size(); i++) {
                questionList.get(i).setmTypeface(position);
            }
        }else {
            ToastUtil.show("当前不可以设置字体大小");
        }

        if (adapter != null) {
            int currentItem = 0;

            // getCurrentView() must return a page here, because its result is used without a null
            // check.
            adapter.getCurrentView().changeTextSize(position,isZoomIn);

            currentItem = datiViewpager.getCurrentItem() + 1;
            // Same neighbour refresh as in onModeChanged; an index equal to getCount() finds no
            // view.
            if (currentItem <= adapter.getCount()){
                String tag = SubjectPagerAdapter.class.getSimpleName() + currentItem;
                View view2 = datiViewpager.findViewWithTag(tag);
                if (view2 != null && view2 instanceof BLChoiceView) {
                    ((BLChoiceView) view2).changeTextSize(position,isZoomIn);
                }else if (view2 != null && view2 instanceof SubjectAnliView) {
                    ((SubjectAnliView) view2).changeTextSize(position,isZoomIn);
                }
            }

            currentItem = datiViewpager.getCurrentItem() - 1;
            if (currentItem >= 0){
                String tag = SubjectPagerAdapter.class.getSimpleName() + currentItem;
                View view2 = datiViewpager.findViewWithTag(tag);
                if (view2 != null && view2 instanceof BLChoiceView) {
                    ((BLChoiceView) view2).changeTextSize(position,isZoomIn);
                }else if (view2 != null && view2 instanceof SubjectAnliView) {
                    ((SubjectAnliView) view2).changeTextSize(position,isZoomIn);
                }
            }
        }
    }
    /**
     * Divides by the font-scaled density and rounds half up: 44px at a scaledDensity of 3.0 gives
     * 14.67 + 0.5, which truncates to 15sp.
     */
    public int pxToSp(float px) {

        float scaledDensity = activity.getResources().getDisplayMetrics().scaledDensity;

        return (int) (px / scaledDensity + 0.5f);

    }

    /**
     * The single reply handler for every presenter this activity creates; the branch is chosen by
     * the reply's runtime type.
     */
    @Override
    public void onSuccess(BaseHttpBean response) {

        // On any successful reply, a pending flag in SessionPrefs shows the guide overlay once and
        // is then cleared so it does not show again.
        boolean mode = SessionPrefs.isBiaoji();
        if (mode){
            datiGuide.setVisibility(View.VISIBLE);
            SessionPrefs.setBiaoji(false);
        }
        if(response instanceof PaperQuestionListBean ){
            PaperQuestionListBean questionList = (PaperQuestionListBean) response;

            if (questionList.getData() != null){
                List<ListBean> mList = questionList.getData().getList();
                if (mList != null && mList.size() > 0 ){


                    // Numbers each question by its list position and keeps any saved answer as its
                    // last answer, so resubmission and the answer card see the earlier choice.
                    for (int i = 0; i < mList.size(); i++) {

                        mList.get(i).setIndex(i);
                        DetailsBean details = mList.get(i).getDetails();
                        if (details != null){

                            if(!TextUtils.isEmpty(details.getAnswer())){

                                mList.get(i).setLastAnswer(TextUtils.isEmpty(details.getAnswer()) ? "":details.getAnswer());
                                /**
                                 * 之前做过这个题,就进入解析模式
                                 */
                                if (paperType == 0 || paperType == 3){
                                    details.setMode(2);
                                }
                            }
                        }
                    }

                    // Replaces the cached paper that openAnswerCard, onPageSelected and the
                    // submission JSON all read, then builds the pager from it.
                    PaperAnswerManager.getInstance().clear();
                    PaperAnswerManager.getInstance().setPaper(questionList);
                    loadPaper(questionList);
                }else {
                    ToastUtil.show("试题不存在");
                }
            }else {
                ToastUtil.show("试题不存在");
            }

        }else if(response instanceof BLShiTiShouCangBean ){

            BLShiTiShouCangBean collectBean = (BLShiTiShouCangBean)response;
            // A message containing the word for "cancel" is taken to mean the favorite was
            // removed; any other message is taken to mean it was added.
            if (collectBean.getMsg().contains("取消")){

                Drawable drawableLeft = ContextCompat.getDrawable(activity, R.mipmap.dati_sc);
                drawableLeft.setBounds(0,0,drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                datiCollection.setCompoundDrawables(null,drawableLeft,null,null);
                this.questionList.get(currentPosition).setMark(0);

            }else {
                Drawable drawableLeft = ContextCompat.getDrawable(activity, R.mipmap.dati_scch);
                drawableLeft.setBounds(0,0,drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());
                datiCollection.setCompoundDrawables(null,drawableLeft,null,null);
                this.questionList.get(currentPosition).setMark(1);
            }

        }else if(response instanceof BLUpUserAnswerBean ){
            BLUpUserAnswerBean.DataBean mdata = ((BLUpUserAnswerBean) response).getData();
            // Applies to the page current when the reply arrives, not necessarily the page that
            // submitted.
            ListBean listBean = questionList.get(currentPosition);

            // A fresh DetailsBean replaces the old one; daan, jiexi and note are set only when
            // non-empty, so empty lists from the server leave the new bean's defaults.
            DetailsBean detailsBean = new DetailsBean();
            detailsBean.setAnswer_num(mdata.getAnswer_num());
            detailsBean.setAnswer(mdata.getAnswer());
            detailsBean.setAnswer_false_num(mdata.getAnswer_false_num());
            detailsBean.setAnswer_all_num(mdata.getAnswer_all_num());
            detailsBean.setAnswer_all_true_num(mdata.getAnswer_all_true_num());
            detailsBean.setAnswer_error(mdata.getAnswer_error());
            detailsBean.setResult(mdata.getResult());
            List<String> daan = mdata.getDaan();
            if (daan != null && daan.size() > 0){
                detailsBean.setDaan(daan);
            }
            List<String> jiexi = mdata.getJiexi();
            if (jiexi != null && jiexi.size() > 0){
                detailsBean.setJiexi(jiexi);
            }
            List<String> note = mdata.getNote();
            if (note != null && note.size() > 0){
                detailsBean.setNote(note);
            }
            detailsBean.setPoints(mdata.getPoints());
            // Mode 2 switches the page to showing the result and analysis, and the live view is
            // refreshed to that mode below.
            detailsBean.setMode(2);
            listBean.setDetails(detailsBean);
            if (adapter != null) {
                String TAG = SubjectPagerAdapter.class.getSimpleName() + datiViewpager.getCurrentItem();
                View view = datiViewpager.findViewWithTag(TAG);
                if (view != null && view instanceof BLChoiceView) {
                    ((BLChoiceView) view).updateControls(listBean,2);
                }else if (view != null && view instanceof SubjectAnliView) {
                    ((SubjectAnliView) view).setModeVisibility(listBean,2);
                }
            }

        }else if (response instanceof BLUpAllAnswerBean ) {
            BLUpAllAnswerBean allAnswerBean = (BLUpAllAnswerBean) response;
            // Only onTimeUp sets submitAll, so a countdown that ran out leads to the report, while
            // a submit from the exit dialog just closes the screen.
            if (submitAll) {
                openReport(allAnswerBean.getData().getLog_id());
            }else {
                // 返回上一页
                finish();
            }
        }else if (response instanceof BLYueKaoUpAllAnswerBean ) {
            BLYueKaoUpAllAnswerBean allAnswerBean = (BLYueKaoUpAllAnswerBean) response;
            if (submitAll) {
                openReport(allAnswerBean.getData().getLog_id());
            }else {
                // 返回上一页
                finish();
            }
        }else if(response instanceof BLTiKuStatisticsBean ){

            BLTiKuStatisticsBean.DataBean mdata = ((BLTiKuStatisticsBean) response).getData();
            if (mdata != null){
                ListBean listBean = questionList.get(currentPosition);
                DetailsBean details = listBean.getDetails();

                if (details != null){

                    // answer_num is filled from the all-answers count, so the emptiness check in
                    // setupViewPager and onPageSelected stops a second request for this question.
                    details.setAnswer_num(mdata.getAnswer_all_num());
                    details.setAnswer_false_num(mdata.getAnswer_false_num());
                    details.setAnswer_all_num(mdata.getAnswer_all_num());
                    details.setAnswer_all_true_num(mdata.getAnswer_all_true_num());
                    details.setAnswer_error(mdata.getAnswer_error());

                    details.setMode(2);

                    if (adapter != null) {
                        String TAG = SubjectPagerAdapter.class.getSimpleName() + datiViewpager.getCurrentItem();
                        View view = datiViewpager.findViewWithTag(TAG);
                        if (view != null && view instanceof BLChoiceView) {
                            ((BLChoiceView) view).updateControls(listBean,2);
                        }else if (view != null && view instanceof SubjectAnliView) {
                            ((SubjectAnliView) view).setModeVisibility(listBean,2);
                        }
                    }


                }

            }


        }
    }

    //配置试卷
    private void loadPaper(PaperQuestionListBean paper) {
        // Builds the adapter from the paper and restores progress from it: last_question_number
        // becomes the zero-based page and use_time becomes the elapsed seconds. Both are parsed
        // with Integer.parseInt, so a non-numeric value throws; for example "7" opens page index
        // 7, shown as "8".
        questionList = paper.getData().getList();
        adapter = new SubjectPagerAdapter(activity, questionList, mode,answerMode,paperType);
        adapter.setNextListener(this);
        adapter.setUpAnswerListener(this);
        datiViewpager.setAdapter(adapter);

        String indexString = paper.getData().getLast_question_number();
        String timeString = paper.getData().getUse_time();

        if (!TextUtils.isEmpty(indexString)) {
            position = Integer.parseInt(indexString);
        }
        int time = 0;

        if (!TextUtils.isEmpty(timeString)){

            time = Integer.parseInt(timeString);
        }

        datiViewpager.setCurrentItem(position);
        // Mode 1 counts down from the paper's test time, already reduced by the restored elapsed
        // time; mode 0 counts up from the elapsed time; any other mode hides the timer.
        if (mode == 1) {
            datiTime.setVisibility(View.VISIBLE);
            int timeInterval = paper.getData().getTest_time();
            datiTime.startCountdown(timeInterval,time);
        } else if (mode == 0){
            datiTime.setVisibility(View.VISIBLE);
            datiTime.startCountUp(time);
        }else {
            datiTime.setVisibility(View.GONE);
        }

        updateProgress(position, adapter.getCount());

    }

    /**
     * 监听ViewPager当前滑动的页码
     */
    private ViewPager.OnPageChangeListener pageChangeListener = new ViewPager.OnPageChangeListener() {

        // 标志：手指是否在拖动ViewPager
        private boolean isDragging;

        // True while the pager sits on its last page; set in onPageSelected and in onPageScrolled
        // for page 0, so a one-question paper counts as being on its last page before any
        // selection happens.
        private boolean atLastPage;

        @Override
        public void onPageScrolled(int position,float positionOffset, int positionOffsetPixels) {

            if (position == 0){
                if (mode != 2){
                    isScrolling = true;
                    if (!isScrolling) {

                        isScrolling = false;
                        List<ListBean> list = PaperAnswerManager.getInstance().getPaper().getData().getList();
                        list.get(position).setYongShiTime(Integer.toString(datiTime.getmYongShiTime ()));
                        datiTime.elapsedSeconds = 0;
                    }
                }
                // With a single question, page 0 is also the last page, so this sets the flag the
                // swipe check below needs.
                atLastPage = (position == adapter.getCount() - 1);
            }

            /**
             * 1、试题是最后一页
             * 2、用户手指在拖动
             * 3、页面已不再偏移
             * 满足以上三点，说明用户想跳转到答题卡页面
             */
            if (mode != 2){
                // Dragging on the last page cannot move the pager, so the offset stays 0 while the
                // finger moves; that combination is read as a request for the answer card, and
                // canAutoSubmit keeps it from firing again until onResume.
                if (canAutoSubmit && atLastPage && isDragging && positionOffsetPixels == 0) {
                    /**
                     * 防止用户返回答题，再次回到最后一页，又要求交卷
                     */
                    canAutoSubmit = false;
                    /**
                     * 保存最后一页的耗时
                     */
                    questionList.get(position).setYongShiTime(Integer.toString(datiTime.getmYongShiTime ()));
                    datiTime.elapsedSeconds = 0;
                    // Only paperTypes 1, 2 and 4 open the card this way; for others the time is
                    // still recorded and the counter reset.
                    if (paperType == 1 || paperType == 2 || paperType == 4){
                        openAnswerCard();
                    }
                }
            }
        }

        @Override
        public void onPageSelected(int position) {
            // Read in every mode, so the cached paper must exist even when mode is 2.
            List<ListBean> list = PaperAnswerManager.getInstance().getPaper().getData().getList();
            if (mode == 2){

                ListBean listBean = questionList.get(position);
                if (statisticsHelper == null){
                    statisticsHelper = new TikuStatisticsPresenter(DatiActivity.this);
                }
                /**
                 * 焦点在第几个,就到获取对应实体类中的报告
                 */

                if (TextUtils.isEmpty(listBean.getDetails().getAnswer_num())){

                    // Exam papers fetch detailed statistics, and others fetch the general ones;
                    // both replies land in the BLTiKuStatisticsBean branch of onSuccess.
                    if (paperType == 4){

                        statisticsHelper.getTikuStatisticsDetail(listBean.getQuestion_id());
                    }else {

                        statisticsHelper.getTikuStatistics(listBean.getQuestion_id());
                    }

                }
            }else {
                /**
                 * 每次切换页面，保存上一页耗时
                 */
                if (position != currentPosition){

                    // The elapsed seconds are credited to the page just left and the counter
                    // restarts. Moving from page 4 to page 3 therefore stores the time on page 4.
                    list.get(currentPosition).setYongShiTime(Integer.toString(datiTime.getmYongShiTime ()));
                    datiTime.elapsedSeconds = 0;
                }
            }

            // Must come after the time is credited to the old currentPosition; swapping the order
            // would credit the new page instead.
            currentPosition = position;
            updateProgress(position, adapter.getCount());
            // Lets the drag check in onPageScrolled know whether the page now shown is the last
            // one.
            atLastPage = (position == adapter.getCount() - 1);

        }

        @Override
        public void onPageScrollStateChanged(int state) {
            /**
             * ViewPager状态被改为拖动
             */
            isDragging = (state == ViewPager.SCROLL_STATE_DRAGGING);
        }
    };

    /**
     * Called by the adapter when a question is answered. It credits and resets the elapsed
     * seconds, then sends the question's stored last answer, or an empty string if there is none.
     * The reply updates the page in onSuccess at currentPosition.
     */
    @Override
    public void onSubmitAnswer(ListBean listBean, int mode, String localAnswer) {

        if (submitHelper == null){
            submitHelper = new AnswerPresenter(DatiActivity.this);
        }
        String logId = "";
        String lastAnswer = "";
        String topicId = "";
        int topicTime = datiTime.getmYongShiTime ();
        logId = listBean.getLog_id();
        lastAnswer = listBean.getLastAnswer();
        topicId = listBean.getQuestion_id(); //试题id
        listBean.setYongShiTime(Integer.toString(topicTime)); //用户答题时间
        datiTime.elapsedSeconds = 0;

        if (wrongMode) {
            /**
             * 错题重做时最后一个参数传1
             */
            submitHelper.submitUserAnswer(logId,topicId,
                    TextUtils.isEmpty(lastAnswer) ?
                            "":lastAnswer
                    ,topicTime,1);

        } else {
            /**
             * 提交服务器答案
             */
            submitHelper.submitUserAnswer(logId,topicId,
                    TextUtils.isEmpty(lastAnswer) ?
                            "":lastAnswer
                    ,topicTime,0);
        }
    }

    @Override
    public void onImagePicked(String type,int select) {
        selectedImagePath = type;
        // select 1 takes a photo; any other value picks from the gallery; either way permissions
        // are checked first.
        if (select == 1){
            requestCameraPermission();
        }else {
            requestGalleryPermission();
        }
    }

    /**
     * Called when the countdown runs out. submitAll makes the reply open the report. With no
     * questions loaded, nothing is submitted and the screen stays open.
     */
    @Override
    public void onTimeUp() {
        submitAll = true;
        /**
         * 提交服务器答案
         */
        if (submitHelper == null){
            submitHelper = new AnswerPresenter(DatiActivity.this);
        }
        SimpleDateFormat format = new SimpleDateFormat ("yyyy-MM-dd HH:mm:ss");
        String datetime = format.format (new Date (System.currentTimeMillis ()));

        /**
         * 得到做题的所有数据 通过上传接口 上传
         */
        if (questionList != null && questionList.size() > 0){

            if (paperType == 4){
                submitHelper.submitYueKaoAnswers(questionList.get(datiViewpager.getCurrentItem()).getLog_id(), PaperAnswerManager.getInstance().buildAnswerJson());
            }else {
                submitHelper.submitAllAnswers(
                        questionList.get(datiViewpager.getCurrentItem()).getLog_id(),
                        datetime, // 提交时间
                        1,
                        Integer.toString(datiTime.getTime()),  // 做题的时间
                        datiViewpager.getCurrentItem() ,// 上次做题的位置
                        PaperAnswerManager.getInstance().buildAnswerJson()  // json数据
                );
            }
        }
    }

    @Override
    public void onTenMinutesLeft() {
        // Only exam papers warn about the last ten minutes; the notice leaves the timer running.
        if (paperType == 4){

            /**
             * 提示剩余时间不足10分钟
             */

            showExitDialog("剩余时间不足十分钟","知道啦");
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Does nothing unless every requested permission is now granted; a denial leaves the user
        // on the question.
        if (grantResults.length == 0 || !EasyPermissions.hasPermissions(this, permissions)) {
            return;
        }
        if (requestCode == 4) {
            openGallery();
        } else if (requestCode == 3) {
            // Running the camera check again now passes it, so this continues to the storage check
            // and then the camera.
            requestCameraPermission();
        }
    }

    private void requestGalleryPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    4);
        } else {
            openGallery();
        }
    }

    /**
     * The camera needs both CAMERA and READ_EXTERNAL_STORAGE; a previous denial of the camera
     * shows a notice, and the request is made again anyway under code 3.
     */
    private void requestCameraPermission() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED||ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.CAMERA)) {
                // 第一次请求权限时，用户如果拒绝，下一次请求shouldShowRequestPermissionRationale()返回true
                ToastUtil.show("您已经拒绝过一次！");
            }
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE}, 3);
        } else {
            if (isSdCardMounted()){
                openCamera();
            }else {
                ToastUtil.show("设备没有SD卡！");
            }

        }
    }

    /**
       * 判断sdcard是否被挂载
       */
      public static boolean isSdCardMounted() {
          // True only when external storage is mounted read-write; read-only media counts as not
          // mounted.
          return Environment.getExternalStorageState().equals(
                  Environment.MEDIA_MOUNTED);
      }

    /**
     * 打开相册
     */
    private void openGallery() {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_PICK);
        intent.setType("image/*");
        // Request code 4 routes the picked image to compression in onActivityResult.
        startActivityForResult(intent, 4);
    }

    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        //拍照图片存放地址
        if (Build.VERSION.SDK_INT >= 24) {
            // From API 24 the photo file is shared through FileProvider with this authority, and
            // read access is granted to the camera app; older versions hand over a plain file URI.
            imageUri = FileProvider.getUriForFile(activity, "com.bl.blwx.provider.personal", photoFile);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            imageUri = Uri.fromFile(photoFile);
        }

        // The camera writes the full-size image to photoFile instead of returning a thumbnail, and
        // request code 3 then reads it back.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intent, 3);
    }

    public void compressAndUpload(String path) {
        // The loading dialog stays up through compression and upload; every end path in this chain
        // hides it.
        progressDialog.show();
        Luban.with(activity)
                .load(path)
                .ignoreBy(100)
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {}

                    @Override
                    public void onSuccess(File file) {
                        uploadFile(file);
                    }

                    @Override
                    public void onError(Throwable e) {
                        progressDialog.hide();
                        ToastUtil.show("图片压缩失败");
                    }
                }).launch();
    }

    private void uploadFile(File file) {
        // Upload progress is only logged; the start and finish callbacks do nothing.
        ProgressRequestBody requestFile = new ProgressRequestBody(file,
                "multipart/form-data", new ProgressRequestBody.UploadProgressListener() {
            @Override
            public void onProgress(int progress) {
                Log.e("sss", "onProgressUpdate: " + progress);
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }
        });

        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        // The form sends the session token beside the image part named img_content, using the
        // compressed file's name.
        builder.addFormDataPart("token", SessionPrefs.getToken());
        builder.addFormDataPart("img_content", file.getName(), requestFile);
        List<MultipartBody.Part> parts = builder.build().parts();
        uploadCall = apiService.uploadPic(parts);
        uploadCall.enqueue(new Callback<BLUpDataImageBean>() {
            @Override
            public void onResponse(Call<BLUpDataImageBean> call, Response<BLUpDataImageBean> response) {
                // The dialog is hidden before the body is checked; a null body, as with an error
                // status, shows no further message.
                progressDialog.hide();
                BLUpDataImageBean mBean = response.body();
                if (mBean != null) {
                    ToastUtil.show("答案已上传");


                    String imgUrl = mBean.getData().getImg_url();
                    // The returned URL becomes the current question's last answer, which
                    // onSubmitAnswer later sends as the answer text; it applies to the page
                    // current when the reply arrives.
                    questionList.get(currentPosition).setLastAnswer(imgUrl);


                    if (adapter != null) {
                        String TAG = SubjectPagerAdapter.class.getSimpleName() + datiViewpager.getCurrentItem();
                        View view = datiViewpager.findViewWithTag(TAG);
                        // Only a short-answer page shows the uploaded image; instanceof is false
                        // when no view carries the tag.
                        if (view instanceof SubjectAnliView) {
                            ((SubjectAnliView) view).setUpDataImage(imgUrl);
                        }
                    }

                }

            }

            @Override
            public void onFailure(Call<BLUpDataImageBean> call, Throwable t) {
                progressDialog.hide();
                ToastUtil.show("答案上传失败，请稍后重试");
            }
        });

    }

}
