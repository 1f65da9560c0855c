/*
 * Renders one choice-question page. It inflates a layout, fills the stem, option, analysis and
 * note lists from a ListBean, and shows or hides the answer and statistics sections. bindData
 * stores the bean, position, type, photo string and status, builds adapters through the setup
 * helpers, then calls updateControls; when the details mode is 2, updateControls rebuilds the
 * option, note and analysis adapters with the correct answer. Each setup helper scans its strings
 * for image suffixes and hands the base-URL image paths to its adapter alongside the raw list.
 * setNode and onClick read the stored bean, so bindData with a non-null bean must run first, and
 * changeTextSize resizes the labels that initViews collected.
 */
package com.bl.blwx.customview.dati;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.dati.BLDatiAddNodeActivity;
import com.bl.blwx.activity.dati.BLDatiFankuiActivity;
import com.bl.blwx.answersheet.AnswerAdapter;
import com.bl.blwx.answersheet.ChoiceAdapter;
import com.bl.blwx.answersheet.ImageListAdapter;
import com.bl.blwx.answersheet.StemAdapter;
import com.bl.blwx.data.UrlUtils;
import com.bl.blwx.httpbean.DetailsBean;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.utils.ImageLoader2;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the click listener for the add-note button, the feedback button and the analysis button,
 * all registered in initViews.
 */
public class BLChoiceView extends BaseSubjectView implements View.OnClickListener {

    /**
     * Labels that changeTextSize steps by 2 sp. initViews fills this once: first every TextView
     * child of the answer row and the statistics row, then the labels added one by one; a view
     * present twice would be stepped twice per call.
     */
    private List<TextView> textViews = new ArrayList<TextView>();
    private Activity activity;
    NestedScrollView scrollView;
    RecyclerView stemList;
    RecyclerView optionList;
    RecyclerView analysisList;
    RelativeLayout analysisButton;
    TextView answerText;
    TextView userAnswerText;
    private TextView timeLabel;
    private TextView userTimeText;
    TextView allCountText;
    TextView answerCountText;
    TextView errorCountText;
    TextView wrongRateText;
    TextView correctRateText;
    private TextView secondsText;

    private TextView analysisText;
    private TextView knowledgeText;
    private TextView knowledgeButton;
    private TextView feedbackText;
    private TextView noteText;

    LinearLayout answerLayout;
    LinearLayout statsLayout;
    LinearLayout analysisGroup;
    LinearLayout analysisLayout;
    private TextView wrongTab;
    private TextView feedbackButton;
    private TextView answerLabel;
    private TextView viewAnalysisText;
    private TextView statsText;
    private RecyclerView nodeImageList;

    private TextView addNodeButton;
    private TextView allCorrectText;
    private TextView correctText;
    private ListBean bean;
    private ChoiceAdapter optionsAdapter;
    private AnswerAdapter analysisAdapter;
    private ImageListAdapter noteAdapter;
    /**
     * Display type from bindData. Value 2 takes the details-driven path in bindData; in
     * updateControls, 1 hides the analysis group, 0 shows it without its analysis layout, and any
     * other value shows the user's answer.
     */
    private int type;
    /**
     * Page index, passed to the options adapter, the add-note intent and the upAnswer callback.
     */
    private int position;
    /**
     * In the type 2 path, a status of 4 hides the knowledge-point and note sections.
     */
    private int status;
    /**
     * The photo string from bindData, forwarded unchanged to every ChoiceAdapter this view
     * creates.
     */
    private String extra;
    private TextView knowledgeLine;
    private RelativeLayout knowledgeLayout, noteLayout;
    private StemAdapter choiceAdapter;
    private ImageLoader2 imageLoader;

    public BLChoiceView(Activity activity) {
        this(activity, null);
    }

    public BLChoiceView(Activity activity, AttributeSet attrs) {
        this(activity, attrs, -1);
    }

    /**
     * defStatus goes straight to the superclass; the shorter constructors pass null attributes and
     * -1.
     */
    public BLChoiceView(Activity activity, AttributeSet attrs,
                        int defStatus) {
        super(activity, attrs, defStatus);
        initViews(activity);
    }

    private void initViews(Activity activity) {
        this.activity = activity;
        LayoutInflater lay = LayoutInflater.from(activity);
        // Inflating with this view as root attaches the layout, so the findViewById calls below
        // resolve its children.
        lay.inflate(R.layout.item_dati_layout, this);

        scrollView = (NestedScrollView) findViewById(R.id.dati_scrollview);
        analysisButton = (RelativeLayout) findViewById(R.id.dati_jiexi_relativelayout_btn);
        analysisButton.setOnClickListener(this);

        answerText = (TextView) findViewById(R.id.dati_answer);
        userAnswerText = (TextView) findViewById(R.id.dati_useranswer);
        answerCountText = (TextView) findViewById(R.id.dati_answernumber);
        errorCountText = (TextView) findViewById(R.id.dati_errornumber);
        wrongRateText = (TextView) findViewById(R.id.dati_yicuoxiang_text);
        allCountText = (TextView) findViewById(R.id.dati_quanzhan_text);
        feedbackButton = (TextView) findViewById(R.id.dati_fankui_btn);
        timeLabel = (TextView) findViewById(R.id.dati_yongshi_text);
        userTimeText = (TextView) findViewById(R.id.dati_usertime);
        secondsText = (TextView) findViewById(R.id.dati_miao_text);


        answerLabel = (TextView) findViewById(R.id.dati_daan);
        viewAnalysisText = (TextView) findViewById(R.id.dati_chakanjiexi);
        statsText = (TextView) findViewById(R.id.dati_tongji_text);
        analysisText = (TextView) findViewById(R.id.dati_jiexi_text);
        knowledgeText = (TextView) findViewById(R.id.dati_kaodian_text);
        knowledgeButton = (TextView) findViewById(R.id.dati_kaodian_text_btn);
        feedbackText = (TextView) findViewById(R.id.dati_fankui_text);
        noteText = (TextView) findViewById(R.id.dati_biji);
        answerLayout = (LinearLayout) findViewById(R.id.dati_answer_linearlayout);
        statsLayout = (LinearLayout) findViewById(R.id.dati_tongji_linearlayout);
        analysisGroup = (LinearLayout) findViewById(R.id.dati_jiexi_grouplinearlayout);
        allCorrectText = (TextView) findViewById(R.id.dati_quanzhan);
        correctText = (TextView) findViewById(R.id.dati_qunazhanzhenque);
        wrongTab = (TextView) findViewById(R.id.dati_yicuoxiang);
        correctRateText = (TextView) findViewById(R.id.dati_qunazhanzhenque_text);
        addNodeButton = (TextView) findViewById(R.id.dati_addnode);
        analysisLayout = (LinearLayout) findViewById(R.id.dati_jiexi_linearlayout);

        addNodeButton.setOnClickListener(this);
        feedbackButton.setOnClickListener(this);

        analysisList = (RecyclerView) findViewById(R.id.dati_jiexi_recyclerview);
        // Nested scrolling is off for each list so the outer NestedScrollView scrolls the whole
        // page as one.
        analysisList.setNestedScrollingEnabled(false);
        analysisList.setLayoutManager(new LinearLayoutManager(this.activity));

        stemList = (RecyclerView) findViewById(R.id.dati_tigan_recyclerview);
        stemList.setNestedScrollingEnabled(false);
        stemList.setLayoutManager(new LinearLayoutManager(this.activity));

        optionList = (RecyclerView) findViewById(R.id.dati_xuanxiang_recyclerview);
        optionList.setLayoutManager(new LinearLayoutManager(this.activity));
        optionList.setNestedScrollingEnabled(false);

        nodeImageList = (RecyclerView) findViewById(R.id.dati_nodeImage_recycelrview);
        nodeImageList.setLayoutManager(new LinearLayoutManager(this.activity));
        nodeImageList.setNestedScrollingEnabled(false);

        knowledgeLayout = (RelativeLayout) findViewById(R.id.dati_kaodian_relativeLayout);
        knowledgeLine = (TextView) findViewById(R.id.dati_kaodian_line);

        noteLayout = (RelativeLayout) findViewById(R.id.dati_biji_relativeLayout);
        // 获取线性布局中所有的子视图
        for (int i = 0; i < answerLayout.getChildCount(); i++) {
            // 得到线性布局中的第i个视图
            View obj = answerLayout.getChildAt(i);
            // Only TextView children are collected; other child views in the row are skipped.
            if (obj instanceof TextView) {
                TextView tv = (TextView) obj;
                textViews.add(tv);
            }
        }

        for (int i = 0; i < statsLayout.getChildCount(); i++) {
            // 得到线性布局中的第i个视图
            View obj = statsLayout.getChildAt(i);
            if (obj instanceof TextView) {
                TextView tv = (TextView) obj;
                textViews.add(tv);
            }
        }

        textViews.add(allCorrectText);
        textViews.add(correctText);
        textViews.add(wrongTab);
        textViews.add(answerLabel);
        textViews.add(viewAnalysisText);
        textViews.add(statsText);
        textViews.add(analysisText);
        textViews.add(knowledgeText);
        textViews.add(knowledgeButton);
        textViews.add(feedbackText);
        textViews.add(feedbackButton);
        textViews.add(noteText);
        textViews.add(addNodeButton);
    }

    /**
     * A null bean only updates the stored fields: no adapter is built and updateControls is
     * skipped.
     */
    @Override
    public void bindData(ListBean bean, int position, ImageLoader2 imageLoader, int type, String photo,
                         int status) {
        this.imageLoader = imageLoader;
        DetailsBean details;
        this.type = type;
        this.position = position;
        this.extra = photo;
        this.status = status;

        if (bean != null) {
            this.bean = bean;

            // Any type other than 2 always rebuilds the stem. The options are passed an empty
            // correct answer and true, with the user's answer taken from details, or from
            // bean.getLastAnswer() when there are no details.
            if (type != 2) {
                List<String> titles = bean.getTitle();
                List<List<String>> options = bean.getOptions();
                setupChoiceAdapter(stemList, bean.getNumber(), bean.getQ_type(), titles, this.bean);

                details = bean.getDetails();

                if (details != null) {
                    if (options != null && options.size() > 0) {
                        // q_type must be an integer string, or parseInt throws
                        // NumberFormatException.
                        int q_type = Integer.parseInt(bean.getQ_type());
                        setupOptionsAdapter(optionList, q_type, options, "", position,
                                !TextUtils.isEmpty(details.getAnswer()) ?
                                        details.getAnswer() : "", true, bean);
                    }

                    List<String> answerList = details.getJiexi();
                    if (answerList != null && answerList.size() > 0) {
                        setupAnalysisAdapter(analysisList, answerList, this.bean);
                    }

                    List<String> notes = details.getNote();
                    if (notes != null && notes.size() > 0) {
                        setupNoteAdapter(nodeImageList, notes);
                    }
                } else {
                    if (options != null && options.size() > 0) {
                        int q_type = Integer.parseInt(bean.getQ_type());
                        setupOptionsAdapter(optionList, q_type, options, "", position,
                                bean.getLastAnswer(), true, bean);

                    }
                }
            } else {
                DetailsBean detailsBean = bean.getDetails();

                // Visibility is set in both directions because the same view may be bound again
                // with a different status.
                if (status == 4) {
                    knowledgeLayout.setVisibility(GONE);
                    knowledgeLine.setVisibility(GONE);
                    noteLayout.setVisibility(GONE);
                    nodeImageList.setVisibility(GONE);
                } else {
                    knowledgeLayout.setVisibility(VISIBLE);
                    knowledgeLine.setVisibility(VISIBLE);
                    noteLayout.setVisibility(VISIBLE);
                    nodeImageList.setVisibility(VISIBLE);
                }
                // Without details, this path rebuilds nothing, so stem, options and statistics
                // keep whatever an earlier bind left.
                if (detailsBean != null) {
                    List<String> titles = bean.getTitle();
                    List<List<String>> options = bean.getOptions();
                    setupChoiceAdapter(stemList, bean.getNumber(), bean.getQ_type(), titles,
                            this.bean);

                    if (options != null && options.size() > 0) {
                        // The correct answer is the first daan entry, or empty when the list is
                        // empty or its first entry is empty; getDaan must return a non-null list.
                        // The boolean is false here, unlike the non-type-2 paths.
                        setupOptionsAdapter(optionList, Integer.parseInt(bean.getQ_type()),
                                options, detailsBean.getDaan().size() == 0
                                        || TextUtils.isEmpty(detailsBean.getDaan().get(0)) ? ""
                                        : detailsBean.getDaan().get(0),
                                position, detailsBean.getAnswer(), false, bean);
                    }

                    List<String> answerList = detailsBean.getJiexi();
                    if (answerList != null && answerList.size() > 0) {
                        setupAnalysisAdapter(analysisList, answerList, this.bean);
                    }

                    List<String> notes = detailsBean.getNote();
                    if (notes != null && notes.size() > 0) {
                        setupNoteAdapter(nodeImageList, notes);
                    }

                    answerText.setText(detailsBean.getDaan().size() == 0 ? "" : detailsBean.getDaan().get(0));

                    knowledgeButton.setText(
                            TextUtils.isEmpty(detailsBean.getPoints()) ? "" : detailsBean.getPoints());
                    answerCountText.setText(
                            TextUtils.isEmpty(detailsBean.getAnswer_num()) ? ""
                                    : detailsBean.getAnswer_num());
                    errorCountText.setText(
                            TextUtils.isEmpty(detailsBean.getAnswer_false_num()) ? ""
                                    : detailsBean.getAnswer_false_num());
                    allCountText.setText(
                            TextUtils.isEmpty(detailsBean.getAnswer_all_num()) ? ""
                                    : detailsBean.getAnswer_all_num());
                    // The pattern "#.00" always prints two decimals and drops a zero integer part:
                    // 12.5 gives "12.50" and 0.5 gives ".50" before the percent sign.
                    DecimalFormat decimalFormat = new DecimalFormat("#.00");
                    String s = decimalFormat.format(detailsBean.getAnswer_all_true_num());
                    correctRateText.setText(s + "%");

                    wrongRateText.setText(
                            TextUtils.isEmpty(detailsBean.getAnswer_error()) ? ""
                                    : detailsBean.getAnswer_error());
                    // An empty time shows "0", while the other empty statistics show nothing.
                    userTimeText.setText(
                            TextUtils.isEmpty(detailsBean.getTime_long()) ? "0"
                                    : detailsBean.getTime_long());
                }

            }

            // Runs after the adapters are built, so mode 2 in updateControls can replace them.
            updateControls(bean, type);
        }
    }

    /**
     * The mode comes from details and defaults to 1 when details are null. Mode 2 shows the full
     * answer and statistics whatever the type; otherwise the type decides which sections appear.
     */
    public void updateControls(ListBean bean, int type) {
        DetailsBean details = bean.getDetails();

        int mode = 1;

        // 如果details不为空，为该答案设置对应的答案状态
        if (details != null) {
            mode = details.getMode();
        } else {
            mode = 1;
        }

        // Reset to visible first so a view bound earlier under a hiding branch shows the button
        // again; the branches below hide it where needed.
        analysisButton.setVisibility(VISIBLE);

        // Mode 2 can only come from non-null details, so details is not checked again in this
        // branch.
        if (mode == 2) {
            analysisButton.setVisibility(GONE);

            String answer = details.getAnswer();
            answerText.setText(
                    details.getDaan().size() == 0 ? "" : details.getDaan().get(0));
            knowledgeButton.setText(TextUtils.isEmpty(details.getPoints()) ? "" : details.getPoints());
            answerCountText.setText(TextUtils.isEmpty(details.getAnswer_num()) ? "" : details.getAnswer_num());
            errorCountText.setText(TextUtils.isEmpty(details.getAnswer_false_num()) ? "" : details.getAnswer_false_num());
            allCountText.setText(TextUtils.isEmpty(details.getAnswer_all_num()) ? "" : details.getAnswer_all_num());
            // The rate uses the same two-decimal format as bindData.
            correctRateText.setText(new DecimalFormat("#.00").format(details.getAnswer_all_true_num()) + "%");
            wrongRateText.setText(TextUtils.isEmpty(details.getAnswer_error()) ? "" : details.getAnswer_error());
            userTimeText.setText(TextUtils.isEmpty(details.getTime_long()) ? "0" : details.getTime_long());

            // An answer that contains the text "null" anywhere counts as unanswered, like an empty
            // one. The time row is shown only for a real answer.
            if (!TextUtils.isEmpty(answer) && !answer.contains("null")) {
                userAnswerText.setText(answer);
                timeLabel.setVisibility(VISIBLE);
                userTimeText.setVisibility(VISIBLE);
                secondsText.setVisibility(VISIBLE);
            } else {
                userAnswerText.setText("未作答");
                timeLabel.setVisibility(GONE);
                userTimeText.setVisibility(GONE);
                secondsText.setVisibility(GONE);
            }

            List<List<String>> options = bean.getOptions();
            if (options != null && options.size() > 0) {
                int q_type = Integer.parseInt(bean.getQ_type());
                // Replaces the options adapter with one built from the correct answer and false;
                // for non-type-2 beans, this overrides the adapter bindData made with true.
                setupOptionsAdapter(optionList, q_type, options,
                        details.getDaan().size() == 0 ? "" : details.getDaan().get(0), position,
                        TextUtils.isEmpty(details.getAnswer()) ? "" : details.getAnswer(), false,
                        bean);

            }

            List<String> notes = details.getNote();
            if (notes != null && notes.size() > 0) {
                setupNoteAdapter(nodeImageList, notes);
            }

            List<String> answerList = details.getJiexi();
            if (answerList != null && answerList.size() > 0) {
                setupAnalysisAdapter(analysisList, answerList, this.bean);
            }

            analysisGroup.setVisibility(VISIBLE);
            analysisLayout.setVisibility(VISIBLE);
        } else {
            // Type 1 hides the whole analysis group. Type 0 shows the group but hides its analysis
            // layout, leaving the analysis button visible.
            if (type == 1) {
                analysisGroup.setVisibility(GONE);
            } else if (type == 0) {
                analysisGroup.setVisibility(VISIBLE);
                analysisLayout.setVisibility(GONE);
            } else {
                // Every other type, including 2, hides the button and shows the answer directly.
                // Unlike mode 2, only an empty answer counts as unanswered here.
                analysisButton.setVisibility(GONE);

                // Without details the item counts as unanswered.
                String answer = details != null ? details.getAnswer() : null;
                if (!TextUtils.isEmpty(answer)) {
                    userAnswerText.setText(answer);
                    timeLabel.setVisibility(VISIBLE);
                    userTimeText.setVisibility(VISIBLE);
                    secondsText.setVisibility(VISIBLE);
                } else {
                    userAnswerText.setText("未作答");
                    timeLabel.setVisibility(GONE);
                    userTimeText.setVisibility(GONE);
                    secondsText.setVisibility(GONE);
                }

                analysisGroup.setVisibility(VISIBLE);
                analysisLayout.setVisibility(VISIBLE);
            }

        }

        // Without options, the option list is hidden whatever the mode.
        List<List<String>> options = bean.getOptions();
        if (options != null && options.size() > 0) {
            optionList.setVisibility(VISIBLE);
        } else {
            optionList.setVisibility(GONE);
        }

        // The note list is updated only when details exist; otherwise it keeps its earlier
        // visibility.
        if (details != null) {
            List<String> notes = details.getNote();
            if (notes != null && notes.size() > 0) {
                nodeImageList.setVisibility(VISIBLE);
            } else {
                nodeImageList.setVisibility(GONE);
            }
        }

    }

    /**
     * 更新选择题的数据
     *
     * @param number           题目次序
     * @param questionId       问题类型
     * @param titles           问题列表
     */
    private void setupChoiceAdapter(RecyclerView listView, String number, String questionId,
                                    List<String> titles, ListBean l) {
        // Collects the stem entries whose last four characters are ".png", ".jpg" or "jpeg",
        // compared case-sensitively, as full image URLs. For example, "a/b.jpeg" matches through
        // "jpeg", but "c.PNG" does not match.
        List<String> lastimages = new ArrayList<>();
        if (titles != null && titles.size() > 0) {
            for (int i = 0; i < titles.size(); i++) {
                String title = titles.get(i);
                // Entries shorter than four characters are skipped so the substring start cannot
                // go below zero.
                if (!TextUtils.isEmpty(title) && title.length() >= 4) {
                    String endName = title.substring(title.length() - 4, title.length());
                    if (".png".equals(endName) || ".jpg".equals(endName) || "jpeg".equals(endName)) {
                        lastimages.add(UrlUtils.withBaseUrl(title));
                    }
                }
            }
        }
        // A new adapter is created on every bind; changeTextSize later refreshes whichever adapter
        // is current.
        choiceAdapter = new StemAdapter(activity, number, questionId, imageLoader, titles, l,
                lastimages);
        listView.setAdapter(choiceAdapter);
    }

    /**
     * Joins the two strings and colours only the last character with color_dati_qztj; ("A", "B")
     * gives "AB" with B coloured. A null argument is appended as the text "null".
     */
    private SpannableString colorSuffix(String answer, String answer2) {
        StringBuffer buffer = new StringBuffer();
        buffer.append(answer);
        buffer.append(answer2);
        SpannableString colorAnswer = new SpannableString(buffer.toString());
        colorAnswer.setSpan(new ForegroundColorSpan(
                        ContextCompat.getColor(activity,
                                R.color.color_dati_qztj)), buffer.length() - 1,
                buffer.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return colorAnswer;
    }

    /**
     * @param type          问题的类型
     * @param dataList      内容列表
     * @param choice        用户的选择
     */
    private void setupOptionsAdapter(RecyclerView listView, int type, List<List<String>> dataList,
                                     String book_page, int photoPosition, String choice, boolean correct, ListBean bean) {
        // Flattens every option row in order and keeps only the image entries, as full URLs. The
        // adapter still receives the raw nested list, and each inner list must be non-null.
        List<String> options = new ArrayList<>();

        if (dataList != null && dataList.size() > 0) {
            for (int i = 0; i < dataList.size(); i++) {
                List<String> childList = dataList.get(i);
                for (int j = 0; j < childList.size(); j++) {
                    String content = childList.get(j);
                    if (!TextUtils.isEmpty(content) && content.length() >= 4) {
                        String endName = content.substring(content.length() - 4, content.length());
                        if (".png".equals(endName) || ".jpg".equals(endName)
                                || "jpeg".equals(endName)) {
                            options.add(UrlUtils.withBaseUrl(content));
                        }
                    }
                }
            }
        }

        // The callers pass the correct answer as book_page and the user's answer as choice. The
        // upAnswer and answer-change listeners come from the base class.
        optionsAdapter = new ChoiceAdapter(activity, type, imageLoader, dataList, book_page,
                photoPosition, choice, extra, correct, bean, options, upAnswerListener);
        optionsAdapter.setAnswerChangeListener(subjectChoiceListener);
        listView.setAdapter(optionsAdapter);
    }

    private void setupAnalysisAdapter(RecyclerView listView, List<String> childs, ListBean l) {
        // Uses the same last-four-character image test as the stem scan, applied to the analysis
        // entries.
        List<String> options = new ArrayList<>();

        if (childs != null && childs.size() > 0) {
            for (int i = 0; i < childs.size(); i++) {
                String childString = childs.get(i);
                if (!TextUtils.isEmpty(childString) && childString.length() >= 4) {
                    String endName = childString.substring(childString.length() - 4,
                            childString.length());
                    if (".png".equals(endName) || ".jpg".equals(endName) || "jpeg".equals(endName)) {
                        options.add(UrlUtils.withBaseUrl(childString));
                    }
                }
            }
        }

        analysisAdapter = new AnswerAdapter(activity, imageLoader, childs, l, options);
        listView.setAdapter(analysisAdapter);
    }

    /**
     * 设置笔记列表
     */
    private void setupNoteAdapter(RecyclerView listView, List<String> notes) {
        // notes must be non-null; both callers check this. The adapter also gets the bean field,
        // which bindData sets before any call here.
        List<String> options = new ArrayList<>();

        for (int i = 0; i < notes.size(); i++) {
            String note = notes.get(i);
            if (!TextUtils.isEmpty(note) && note.length() >= 4) {
                String endName = note.substring(note.length() - 4, note.length());
                if (".png".equals(endName) || ".jpg".equals(endName) || "jpeg".equals(endName)) {
                    options.add(UrlUtils.withBaseUrl(note));
                }
            }
        }

        noteAdapter = new ImageListAdapter(activity, notes, options, imageLoader, bean);
        listView.setAdapter(noteAdapter);
    }

    /**
     * Replaces the notes shown and also writes them into the bean's details, so a later add-note
     * click sends the new list; a bean without details keeps none. An existing adapter is reused
     * rather than replaced.
     */
    @Override
    public void setNode(List<String> nodes) {
        // Made visible even for an empty list, whereas updateControls hides it when a bound bean
        // has no notes.
        nodeImageList.setVisibility(VISIBLE);

        List<String> options = new ArrayList<>();

        for (int i = 0; i < nodes.size(); i++) {
            String note = nodes.get(i);
            if (!TextUtils.isEmpty(note) && note.length() >= 4) {
                String endName = note.substring(note.length() - 4, note.length());
                if (".png".equals(endName) || ".jpg".equals(endName) || "jpeg".equals(endName)) {
                    options.add(UrlUtils.withBaseUrl(note));
                }
            }
        }
        // bean must already be set by bindData, or this throws NullPointerException.
        if (bean.getDetails() != null) {
            bean.getDetails().setNote(nodes);
        }

        // An existing adapter is updated in place, keeping its place on the list.
        if (noteAdapter != null) {
            noteAdapter.setDisplayList(nodes);
            noteAdapter.setImageList(options);
        } else {
            noteAdapter = new ImageListAdapter(activity, nodes, options, imageLoader, bean);
            nodeImageList.setAdapter(noteAdapter);
        }
    }

    @Override
    public void changeTextSize(int type, boolean isMax) {
        // 遍历集合，取出所有文本
        for (int i = 0; i < textViews.size(); i++) {
            TextView textView = textViews.get(i);
            // getTextSize returns pixels, so the value is converted to sp, rounded, stepped by 2
            // and set back in sp. For example, 42 px at scaledDensity 3 is 14 sp and becomes 16 sp
            // after growing.
            int size = pxToSp(textView.getTextSize());
            if (isMax) {
                size += 2;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            } else {
                size -= 2;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
            }
        }

        // Each adapter that exists is notified so its rows bind again after the size change.
        if (choiceAdapter != null) {
            choiceAdapter.notifyDataSetChanged();
        }

        if (optionsAdapter != null) {
            optionsAdapter.notifyDataSetChanged();
        }

        if (analysisAdapter != null) {
            analysisAdapter.notifyDataSetChanged();
        }

        if (noteAdapter != null) {
            noteAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void applyTheme() {
        // Only the options adapter is refreshed here.
        if (optionsAdapter != null) {
            optionsAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Divides by scaledDensity and adds 0.5 before truncating, which rounds positive values to the
     * nearest whole number. For example, 40 px at 2.625 gives 15.24, plus 0.5 is 15.74, truncated
     * to 15.
     */
    public int pxToSp(float px) {
        float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        int spValue = (int) (px / scale + 0.5f);
        return spValue;
    }

    @Override
    public void resetImageHeight() {
        // Only scrolls the page back to its top; no height is changed.
        scrollView.scrollTo(0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dati_addnode:
                // 跳转到添加节点的界面
                DetailsBean details = bean.getDetails();
                // A bean without details sends a null note list.
                List<String> note = details != null ? details.getNote() : null;

                String question_id = bean.getQuestion_id();

                Intent intent = new Intent(this.activity, BLDatiAddNodeActivity.class);
                // The cast throws ClassCastException unless the note list's class is Serializable.
                intent.putExtra("key_dati_imagelist", (Serializable) note);
                intent.putExtra("key_dati_postion", position);
                intent.putExtra("key_paper_id", question_id);
                // Started for a result with request code 2005, so the reply goes to the host
                // activity's onActivityResult.
                this.activity.startActivityForResult(intent, 2005);
                break;

            case R.id.dati_fankui_btn:
                String keyPaperId = bean.getQuestion_id();
                Intent fankuiIntent = new Intent(this.activity, BLDatiFankuiActivity.class);
                // The feedback page receives only the question id, under the same key that the
                // add-note page uses.
                fankuiIntent.putExtra("key_paper_id", keyPaperId);
                activity.startActivity(fankuiIntent);
                break;

            case R.id.dati_jiexi_relativelayout_btn:
                if (upAnswerListener != null) {
                    // The third argument is always null from this button.
                    upAnswerListener.upAnswer(bean, position, null);
                }
                break;
        }
    }
}
