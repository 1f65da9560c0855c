/*
 * Renders one case-analysis question page: a stem area above an answer area, with a drag handle
 * between them. It fills the stem, benchmark answer, analysis and note lists from a ListBean.
 * Depending on subjectType and displayMode, it shows the answer as editable text or as an image.
 * bindData stores the bean and its parameters, sets visibility, and attaches a TextWatcher that
 * copies typed text into the bean's lastAnswer. It then calls setModeVisibility and applyTheme, so
 * setModeVisibility has the last word on visibility. onClick reads the stored subjectBean,
 * position and subjectType, so bindData must run before any button is used.
 */
package com.bl.blwx.customview.dati;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLImageLookActivity;
import com.bl.blwx.activity.dati.BLDatiAddNodeActivity;
import com.bl.blwx.activity.dati.BLDatiFankuiActivity;
import com.bl.blwx.answersheet.AnswerAdapter;
import com.bl.blwx.answersheet.ImageListAdapter;
import com.bl.blwx.answersheet.StemAdapter;
import com.bl.blwx.data.UrlUtils;
import com.bl.blwx.listener.subject.AnliScrollToNextPageListener;
import com.bl.blwx.httpbean.DetailsBean;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.ImageLoader2;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SubjectAnliView extends BaseSubjectView implements View.OnClickListener{
    private Activity activity;

    private ImageLoader2 imageLoader;

    boolean isExpanded;
    /**
     * 题目布局最上层
     */
    View topLayout;
    /**
     * 包裹题干的控件
     */
    View tiganScrollView;
    RecyclerView tiganRecycler;

    /**
     * 主观题的查看解析按钮布局
     */
    RelativeLayout analysisButtonLayout;
    LinearLayout analysisGroupLayout;
    LinearLayout analysisLayout;
    /**
     * 主观题的查看解析按钮控件
     */
    TextView viewAnalysisButton;

    /**
     * 主观题的考点控件
     */
    TextView pointsText;
    /**
     * 主观题的反馈布局按钮
     */
    TextView feedbackButton;

    /*
    * 主观题 添加笔记
    * */
    TextView addNodeButton;

    /**
     * 主观题的笔记布局
     */
    RecyclerView nodeRecycler;
    /**
     * 笔记区域布局
     */
    RelativeLayout noteLayout;
    /**
     * 考点区域布局
     */
    RelativeLayout pointsLayout;
    /**
     * 考点和笔记之间的分割线
     */
    TextView pointsLine;

    /**
     * 题目移动条
     */
    ImageView moveImage;
    /**
     * 题目移动条的布局
     */
    View moveLayout;
    /**
     * 拖动时作答区额外保留的高度
     */
    private int dragMinOffset;
    /**
     * 作答区的ScrollView
     */
    NestedScrollView answerScrollView;
    /**
     * 用户填写内容的控件
     */
    EditText answerEditText;
    /**
     * 主观题用户作答图片的布局
     */
    RelativeLayout answerImageLayout;
    /**
     * 主观题用户作答图片
     */
    ImageView answerImage;
    /**
     * 主观题取消作答的按钮
     */
    TextView cancelImageButton;




    /**
     * 主观题拍照按钮
     */
    ImageView photographButton;
    /**
     * 主观题相册按钮
     */
    ImageView albumButton;
    /**
     * 主观题上传图片布局
     */
    LinearLayout answerUploadLayout;




    /**
     * 标杆答案
     */
    LinearLayout answerLayout;
    RecyclerView answerRecycler;

    RecyclerView analysisRecycler;

    /**
     * Kept so changeTextSize can update the analysis list; each setup call replaces these with a
     * new adapter.
     */
    private AnswerAdapter analysisAdapter;
    private AnswerAdapter answerAdapter;


    /**
     * These four fields are written at the start of every bindData, even when the bean is null.
     * onClick and the text watcher read them later.
     */
    private ListBean subjectBean;
    private int subjectType;
    private int position;
    private int displayMode;

    /**
     * This stays null until a non-empty title list is bound, which is why changeTextSize checks it
     * for null.
     */
    private StemAdapter titleAdapter;

    /**
     * Created by setupNodeAdapter or by the first setNode call; later setNode calls reuse it
     * through its setters.
     */
    private ImageListAdapter nodeAdapter;
    /**
     * 所有的字体列表
     */
    private List<TextView> textViews = new ArrayList<>();

    private AnliScrollToNextPageListener scrollListener;

    /**
     * The current watcher is kept so the next bindData can detach it; without that, every rebind
     * would stack one more watcher on the same EditText.
     */
    private TextWatcher answerWatcher;

    /**
     * Every constructor chains to the three-argument one, so initViews always runs and all child
     * views exist before any other method is called.
     */
    public SubjectAnliView(Activity activity) {
        this(activity,null);
    }
    public SubjectAnliView(Activity activity, AttributeSet attrs) {
        this(activity, attrs,-1);
    }

    public SubjectAnliView(Activity activity,AttributeSet attrs, int defStyle) {
        super(activity, attrs, defStyle);
        // Child lookups and listeners in the rest of this class depend on initViews having
        // inflated the layout first.
        initViews(activity);

    }

    /**
     * 初始化view
     */
    private void initViews(Activity activity) {
        this.activity = activity;
        // Converts 30 dp to pixels for the drag limit; at a display density of 3.0 this gives 90
        // px.
        dragMinOffset = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, 30, activity.getResources().getDisplayMetrics());

        // Inflating with this view as root attaches the layout as children, and the returned view
        // is this view itself.
        View mView = LayoutInflater.from(this.activity).inflate(R.layout.item_dati_anli_layout, this);
        topLayout = mView.findViewById(R.id.subject_top_layout);
        tiganScrollView = mView.findViewById(R.id.top_tigan_scrollview);
        tiganRecycler = (RecyclerView) mView.findViewById(R.id.dati_item_tigan_recyclerview);
        viewAnalysisButton = (TextView) mView.findViewById(R.id.dati_chakanjiexi);
        // Each clickable control routes to onClick, which switches on the view id.
        viewAnalysisButton.setOnClickListener(this);
        analysisButtonLayout = (RelativeLayout) mView.findViewById(R.id.dati_jiexi_relativelayout_btn);
        analysisGroupLayout = (LinearLayout) mView.findViewById(R.id.dati_jiexi_grouplinearlayout);
        analysisLayout = (LinearLayout) mView.findViewById(R.id.dati_jiexi_linearlayout);
        pointsText = (TextView) mView.findViewById(R.id.dati_kaodian_text_btn);
        feedbackButton = (TextView) mView.findViewById(R.id.dati_fankui_btn);
        moveImage = (ImageView) mView.findViewById(R.id.subject_move_imageview);
        feedbackButton.setOnClickListener(this);
        addNodeButton = (TextView) mView.findViewById(R.id.dati_addnode);
        addNodeButton.setOnClickListener(this);
        nodeRecycler = (RecyclerView) mView.findViewById(R.id.dati_nodeImage_recycelrview);
        nodeRecycler.setLayoutManager(new LinearLayoutManager(this.activity));
        // With nested scrolling off, the list scrolls as part of its enclosing scroll container
        // instead of handling drags itself.
        nodeRecycler.setNestedScrollingEnabled(false);

        tiganRecycler.setLayoutManager(new LinearLayoutManager(this.activity));
        tiganRecycler.setNestedScrollingEnabled(false);
        moveLayout = mView.findViewById(R.id.subject_move_layout);
        answerScrollView = (NestedScrollView) mView.findViewById(R.id.subject_answer_ScrollView);
        answerEditText = (EditText) mView.findViewById(R.id.subject_answer_content_view);
        analysisRecycler = (RecyclerView) mView.findViewById(R.id.dati_jiexi_recyclerview);
        analysisRecycler.setLayoutManager(new LinearLayoutManager(this.activity));
        analysisRecycler.setNestedScrollingEnabled(false);

        noteLayout = (RelativeLayout) mView.findViewById(R.id.dati_biji_relativeLayout);
        pointsLayout = (RelativeLayout) mView.findViewById(R.id.dati_kaodian_relativeLayout);
        pointsLine = (TextView) mView.findViewById(R.id.dati_kaodian_line);
        photographButton = (ImageView) mView.findViewById(R.id.subject_answer_photograph);
        photographButton.setOnClickListener(this);
        albumButton = (ImageView) mView.findViewById(R.id.subject_answer_album);
        albumButton.setOnClickListener(this);
        answerImage = (ImageView) mView.findViewById(R.id.subject_answer_updataImage);
        answerImage.setOnClickListener(this);
        answerImageLayout = (RelativeLayout) mView.findViewById(R.id.subject_answer_updataImage_relativeLayout);
        cancelImageButton = (TextView) mView.findViewById(R.id.subject_answer_updataImage_cancel);
        cancelImageButton.setOnClickListener(this);
        answerUploadLayout = (LinearLayout) mView.findViewById(R.id.subject_answer_updatalinearlayout);
        answerLayout = (LinearLayout) mView.findViewById(R.id.dati_daan_linearlayout);
        answerRecycler = (RecyclerView) mView.findViewById(R.id.dati_daan_recyclerview);
        answerRecycler.setLayoutManager(new LinearLayoutManager(this.activity));
        answerRecycler.setNestedScrollingEnabled(false);

        // Only these four TextViews are resized directly by changeTextSize; text inside the
        // adapters is resized through each adapter's updateTextSize.
        textViews.add(viewAnalysisButton);
        textViews.add(pointsText);
        textViews.add(feedbackButton);
        textViews.add(addNodeButton);

    }

    @Override
    public void bindData(ListBean subjectBean, int position, ImageLoader2 imageLoader, int subjectType, String titlePaperName,int displayModel) {
        this.imageLoader = imageLoader;
        this.subjectType = subjectType;
        this.position = position;
        this.subjectBean = subjectBean;
        this.displayMode = displayModel;
        // A null bean leaves the page as it was: no lists are filled and no watcher or drag handle
        // is attached.
        if (subjectBean != null) {

            /*标题内容*/
            List<String> titleList = subjectBean.getTitle();
            // With an empty or null title list, tiganRecycler keeps whatever adapter an earlier
            // bind gave it.
            if (titleList != null && titleList.size() > 0) {
                setupTitleAdapter(tiganRecycler, subjectBean.getNumber(),subjectBean.getQ_type(), titleList, subjectBean);
            }

            // For subjectType 2, the saved answer is read from details.getAnswer(); for every
            // other type it is read from the bean's lastAnswer.
            if (subjectType == 2) {
                // In displayMode 4 the answer is shown as an image only: notes, points and the
                // text box are hidden, and the cancel button is not offered.
                if (displayMode == 4){
                    noteLayout.setVisibility(View.GONE);
                    pointsLayout.setVisibility(View.GONE);
                    pointsLine.setVisibility(View.GONE);
                    nodeRecycler.setVisibility(View.GONE);
                    answerUploadLayout.setVisibility(View.GONE);
                    answerImageLayout.setVisibility(View.VISIBLE);
                    cancelImageButton.setVisibility(View.GONE);
                    answerEditText.setVisibility(View.GONE);
                }else {
                    noteLayout.setVisibility(View.VISIBLE);
                    pointsLayout.setVisibility(View.VISIBLE);
                    pointsLine.setVisibility(View.VISIBLE);
                    nodeRecycler.setVisibility(View.VISIBLE);
                    answerUploadLayout.setVisibility(View.GONE);
                    answerImageLayout.setVisibility(View.GONE);
                    cancelImageButton.setVisibility(View.GONE);
                    answerEditText.setVisibility(View.VISIBLE);
                }

                DetailsBean details = subjectBean.getDetails();
                if (details != null) {
                    //绑定图片的控件
                    String baseAnswer = details.getAnswer();
                    // The same details answer string fills the text box and, when non-empty, is
                    // handed to Picasso as an image path.
                    answerEditText.setText(TextUtils.isEmpty(baseAnswer)?"" : details.getAnswer());
                    if(!TextUtils.isEmpty(baseAnswer)){
                        Picasso.with(activity)
                                .load(baseAnswer)
                                .placeholder(R.mipmap.image_zw)
                                .error(R.mipmap.image_zw)
                                .into(answerImage);
                    }else {
                        // When there is no saved answer, the not-answered drawable is shown in the
                        // image view.
                        Picasso.with(activity)
                                .load(R.mipmap.anli_notanswer)
                                .placeholder(R.mipmap.anli_notanswer)
                                .error(R.mipmap.anli_notanswer)
                                .into(answerImage);
                    }

                    List<String> daanList = details.getDaan();
                    // The benchmark answer section is hidden whenever the answer list is null or
                    // empty.
                    if (daanList != null && daanList.size() > 0) {
                        /*标杆答案内容*/
                        setupAnswerAdapter(answerRecycler, daanList, subjectBean);
                        answerLayout.setVisibility(View.VISIBLE);
                    } else {
                        answerLayout.setVisibility(View.GONE);
                    }
                    /*判断显示解析*/
                    List<String> jiexiList = details.getJiexi();
                    // When the analysis list is empty, analysisRecycler keeps its previous
                    // adapter.
                    if (jiexiList != null && jiexiList.size() > 0) {
                            /*展示解析内容*/
                        setupAnalysisAdapter(analysisRecycler, jiexiList, subjectBean);
                    }

                    List<String> notes = details.getNote();
                    if(notes != null && notes.size() > 0){
                            /*添加笔记*/
                        setupNodeAdapter(nodeRecycler,notes);
                    }
                    pointsText.setText(TextUtils.isEmpty(details.getPoints()) ? "" : details.getPoints());

                }
            } else {
                // For types other than 2, the answer comes from lastAnswer. If it is empty,
                // displayMode 4 shows the upload buttons; otherwise it shows the text box.
                String lastAnswer = subjectBean.getLastAnswer();
                if (TextUtils.isEmpty(lastAnswer)) {
                    // Stores an empty string in place of null, so later getLastAnswer calls, such
                    // as the one just below, return a non-null value.
                    subjectBean.setLastAnswer("");
                    if (displayMode == 4){
                        answerUploadLayout.setVisibility(View.VISIBLE);
                        answerImageLayout.setVisibility(View.GONE);
                        answerEditText.setVisibility(View.GONE);
                        Picasso.with(activity)
                                .load(R.mipmap.image_zw)
                                .placeholder(R.mipmap.image_zw)
                                .error(R.mipmap.image_zw)
                                .into(answerImage);
                    }else {
                        answerUploadLayout.setVisibility(View.GONE);
                        answerImageLayout.setVisibility(View.GONE);
                        answerEditText.setVisibility(View.VISIBLE);
                        answerEditText.setText(subjectBean.getLastAnswer());
                        answerEditText.setFocusable(true);
                    }
                } else {
                    // A non-empty lastAnswer in displayMode 4 is treated as an image path and
                    // loaded into answerImage.
                    if (displayMode == 4) {
                        answerUploadLayout.setVisibility(View.GONE);
                        answerImageLayout.setVisibility(View.VISIBLE);
                        answerEditText.setVisibility(View.GONE);
                        Picasso.with(activity)
                                .load(lastAnswer)
                                .placeholder(R.mipmap.image_zw)
                                .error(R.mipmap.image_zw)
                                .into(answerImage);
                    }else {
                        answerUploadLayout.setVisibility(View.GONE);
                        answerImageLayout.setVisibility(View.GONE);
                        answerEditText.setVisibility(View.VISIBLE);
                        answerEditText.setText(subjectBean.getLastAnswer());
                        answerEditText.setFocusable(true);
                    }
                }

            }



            // The setText calls above run while the previous bind's watcher is still attached.
            // Because that watcher writes to the current subjectBean field, the shown text is
            // copied into the new bean's lastAnswer.
            if (answerWatcher != null) {
                answerEditText.removeTextChangedListener(answerWatcher);
            }
            answerWatcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Every edit replaces lastAnswer with the full current text, so the bean
                    // always holds what the box shows.
                    SubjectAnliView.this.subjectBean.setLastAnswer(s.toString());
                }
            };
            answerEditText.addTextChangedListener(answerWatcher);
            // setOnTouchListener replaces any earlier handle listener, so each bind starts with
            // lastY at 0.
            bindDragHandle(moveLayout,topLayout);
            // This runs after the visibility settings above, so the mode and subjectType rules
            // here override them.
            setModeVisibility(subjectBean,subjectType);
            applyTheme();
        }
    }

    /**
     * mode defaults to 1 when the bean has no details. Mode 2 shows the full analysis read-only;
     * any other mode falls back to rules by subjectType.
     */
    public void setModeVisibility(ListBean subjectBean,int subjectType) {
        int mode = 1 ;
        DetailsBean details = subjectBean.getDetails();
        if(details != null){
            mode = details.getMode() ;
        }
        // The view-analysis button row is shown by default; only mode 2 hides it.
        analysisButtonLayout.setVisibility(View.VISIBLE);
        // mode can only be 2 when details was non-null, so the details reads in this branch cannot
        // hit a null.
        if(mode == 2) {
            answerEditText.setFocusable(false);
            analysisButtonLayout.setVisibility(View.GONE);
            analysisGroupLayout.setVisibility(View.VISIBLE);
            analysisLayout.setVisibility(View.VISIBLE);
            viewAnalysisButton.setVisibility(View.GONE);
            /*考点*/
            pointsText.setText(TextUtils.isEmpty(details.getPoints()) ? "" : details.getPoints());

            /*笔记列表*/
            List<String> notes = details.getNote();
            if(notes != null && notes.size() > 0){
                setupNodeAdapter(nodeRecycler,notes);
            }

            /*标杆答案内容*/
            List<String> daanList = details.getDaan();
            if (daanList != null && daanList.size() > 0) {
                // This uses the stored this.subjectBean rather than the parameter; the two are the
                // same object when bindData is the caller.
                setupAnswerAdapter(answerRecycler, daanList, this.subjectBean);
                answerLayout.setVisibility(View.VISIBLE);
            } else {
                answerLayout.setVisibility(View.GONE);
            }

			/*展示解析内容*/
            List<String> jiexiList = details.getJiexi();
            if(jiexiList != null && jiexiList.size() > 0){
                setupAnalysisAdapter(analysisRecycler,jiexiList,this.subjectBean);
            }
        }else {
            // Type 1 hides all analysis. Type 0 shows the group with its button but hides the
            // content until the button is tapped. Any other type shows the content read-only,
            // without the button.
            if(subjectType == 1) {
                answerEditText.setFocusable(true);
                analysisLayout.setVisibility(View.GONE);
                analysisGroupLayout.setVisibility(View.GONE);
            }else if(subjectType == 0){
                answerEditText.setFocusable(true);
                analysisGroupLayout.setVisibility(View.VISIBLE);
                analysisLayout.setVisibility(View.GONE);
            }else {
                answerEditText.setFocusable(false);
                analysisGroupLayout.setVisibility(View.VISIBLE);
                analysisLayout.setVisibility(View.VISIBLE);
                viewAnalysisButton.setVisibility(View.GONE);
            }
        }

        // The note list is shown only when notes exist; this overrides the VISIBLE set by bindData
        // in non-4 display modes.
        if(details != null ){
            List<String> notes = details.getNote();
            if(notes != null && notes.size() > 0){
                nodeRecycler.setVisibility(View.VISIBLE);
            }else {
                nodeRecycler.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Replaces the note list after editing. nodeimgs must be non-null. The raw list is stored in
     * the bean's details, when it has them, and given to the adapter. Only entries passing the
     * suffix test get the base URL and enter the image list.
     */
    @Override
    public void setNode(List<String> nodeimgs) {
        nodeRecycler.setVisibility(View.VISIBLE);
        List<String> NodeImageList = new ArrayList<>();
        for (int i = 0; i < nodeimgs.size(); i++) {
            String url = nodeimgs.get(i);
            // The suffix test reads the last four characters. For example, "a/b.png" gives ".png"
            // and is kept, "c.jpeg" gives "jpeg" and is kept, and a string shorter than 4
            // characters is skipped.
            if (!TextUtils.isEmpty(url) && url.length() >= 4) {
                String end = url.substring(url.length() - 4, url.length());
                if (".png".equals(end) || ".jpg".equals(end) || "jpeg".equals((end))) {
                    NodeImageList.add(UrlUtils.withBaseUrl(url));
                }
            }
        }
        // Writing the list back into details lets a later setModeVisibility, or a tap on the
        // add-note button, see the new notes.
        if (subjectBean.getDetails() != null) {
            subjectBean.getDetails().setNote(nodeimgs);
        }

        // The adapter receives both the raw list and the filtered image list, whether it is
        // created here or updated through its setters.
        if (nodeAdapter == null) {
            nodeAdapter = new ImageListAdapter(activity, nodeimgs,
                    NodeImageList, imageLoader, subjectBean);
            nodeRecycler.setAdapter(nodeAdapter);
        } else {
            nodeAdapter.setDisplayList(nodeimgs);
            nodeAdapter.setImageList(NodeImageList);
        }
    }

    /**
     * Resizes topView by the finger's vertical movement on the handle, measured in raw screen
     * coordinates.
     */
    private void bindDragHandle(View dragView,final View topView){
        dragView.setOnTouchListener(new OnTouchListener() {
            // 最后一次的Y坐标
            int lastY = 0;

            public boolean onTouch(View v, MotionEvent e) {
                int action = e.getAction();
                if (action == MotionEvent.ACTION_DOWN) {// 获取初始Y坐标
                    // lastY is set on ACTION_DOWN, so the shared code below computes dy as 0 for
                    // the down event and moves nothing.
                    lastY = (int) e.getRawY();
                }
                if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {// 获取移动的距离
                    int dy = (int) e.getRawY() - lastY;

                    int startHeight = v.getHeight();// 初始控件自身高度
                    int topHeight = topView.getHeight();// 顶部控件当前高度

                    android.view.ViewGroup.LayoutParams params = topView.getLayoutParams();
                    // The height changes by the movement since the last event, not since the touch
                    // began, because lastY is updated after every step.
                    params.height = topHeight + dy;// 相对最后一个的位置递增/递减
                    int minHeight = answerScrollView.getHeight() + dragMinOffset;
                    // The lower limit keeps the answer area plus dragMinOffset below the top view,
                    // but never less than the handle's own height. For example, with this view
                    // 1000 px tall, the answer area 300 px, an offset of 90 px and a 40 px handle,
                    // lim is max(40, 610) = 610. A drag down to 500 becomes 610, and anything over
                    // 1000 becomes 1000.
                    int lim = Math.max(startHeight, getHeight() - minHeight);
                    if (params.height < lim) {// 不能小于最小高度
                        params.height = lim;
                    } else if (params.height > getHeight()) {
                        params.height = getHeight();
                    }

                    topView.setLayoutParams(params);
                    v.postInvalidate();
                    //重新设置最后一个的Y坐标
                    lastY = (int) e.getRawY();
                }
                // Returning true consumes ACTION_DOWN; without that, the handle would not receive
                // the ACTION_MOVE events that follow.
                return true;
            }
        });
    }

    /**
     * An empty path is ignored. Otherwise the picked image is shown and the upload buttons are
     * hidden; the bean's lastAnswer is not changed here.
     */
    public void setUpDataImage(String path){
        if(!TextUtils.isEmpty(path)){
            Picasso.with(activity)
                    .load(path)
                    .placeholder(R.mipmap.image_zw)
                    .error(R.mipmap.image_zw)
                    .into(answerImage);
            answerUploadLayout.setVisibility(View.GONE);
            answerImageLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void applyTheme() {
        // Chooses between two background and bar-image pairs based on SessionPrefs.isMode();
        // bindData calls this at the end of every bind.
        if(SessionPrefs.isMode()){
            answerEditText.setBackground(ContextCompat.getDrawable(activity,R.drawable.shape_anlifenxi_bg));
            moveImage.setImageResource(R.mipmap.subject_bar);
        }else {
            answerEditText.setBackground(ContextCompat.getDrawable(activity,R.drawable.shape_anlifenxi_yejian_bg));
            moveImage.setImageResource(R.mipmap.subject_bar_yejian);
        }
    }

    @Override
    public void changeTextSize(int type,boolean isPlus) {
        for(int i = 0 ; i < textViews.size() ; i++){
            TextView textView = textViews.get(i);
            int v = pxToSp(textView.getTextSize());
            if(isPlus){
                int vn = v + 2 ;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,vn);
            }else {
                int vn = v - 2 ;
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP,vn);
            }
        }

        if(titleAdapter != null ){
            titleAdapter.updateTextSize();
        }

        if(analysisAdapter != null ){
            analysisAdapter.updateTextSize();
        }

        if(nodeAdapter != null ){
            nodeAdapter.updateTextSize();
        }
    }

    /**
     * Adding 0.5 before the cast rounds positive values to the nearest whole number; for example,
     * 43 px / 3.0 = 14.33 becomes 14.
     */
    public int pxToSp(float pxValue) {
        final float fontScale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }

    /**
     * Each call builds a new StemAdapter, passing the full stem list and a separate list of
     * base-URL image entries picked by the suffix test.
     */
    private void setupTitleAdapter(RecyclerView recyclerView, String number ,String ctype,List<String> tiganList, ListBean subjectBean) {
        List<String> titleImages = new ArrayList<>();
        if (tiganList != null && tiganList.size() > 0) {
            for (int i = 0; i < tiganList.size(); i++) {
                String url = tiganList.get(i);
                if (!TextUtils.isEmpty(url) && url.length() >= 4) {
                    String end = url.substring(url.length() - 4, url.length());
                    if (".png".equals(end) || ".jpg".equals(end) || "jpeg".equals((end))) {
                        titleImages.add(UrlUtils.withBaseUrl(url));
                    }
                }
            }
        }
        titleAdapter = new StemAdapter(activity, number,ctype,imageLoader, tiganList, subjectBean, titleImages);
        recyclerView.setAdapter(titleAdapter);
    }

    /**
     * These two setups share the same suffix filter, but each one creates and stores its own
     * AnswerAdapter.
     */
    private void setupAnswerAdapter(RecyclerView recyclerView, List<String> list, ListBean subjectBean) {
        List<String> tiganImages = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i);
                if (!TextUtils.isEmpty(url) && url.length() >= 4) {
                    String end = url.substring(url.length() - 4, url.length());
                    if (".png".equals(end) || ".jpg".equals(end) || "jpeg".equals((end))) {
                        tiganImages.add(UrlUtils.withBaseUrl(url));
                    }
                }
            }
        }
        answerAdapter = new AnswerAdapter(activity, imageLoader, list, subjectBean, tiganImages);
        recyclerView.setAdapter(answerAdapter);
    }
    private void setupAnalysisAdapter(RecyclerView recyclerView, List<String> list, ListBean subjectBean) {
        List<String> tiganImages = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                String url = list.get(i);
                if (!TextUtils.isEmpty(url) && url.length() >= 4) {
                    String end = url.substring(url.length() - 4, url.length());
                    if (".png".equals(end) || ".jpg".equals(end) || "jpeg".equals((end))) {
                        tiganImages.add(UrlUtils.withBaseUrl(url));
                    }
                }
            }
        }

        analysisAdapter = new AnswerAdapter(activity, imageLoader, list, subjectBean, tiganImages);
        recyclerView.setAdapter(analysisAdapter);
    }
    /**
     * notes must be non-null; both callers check it is non-empty before calling.
     */
    private void setupNodeAdapter(RecyclerView recyclerView, List<String> notes) {
        List<String> nodeImages = new ArrayList<>();
        for (int i = 0; i < notes.size(); i++) {
            String url = notes.get(i);
            if (!TextUtils.isEmpty(url) && url.length() >= 4) {
                String end = url.substring(url.length() - 4, url.length());
                if (".png".equals(end) || ".jpg".equals(end) || "jpeg".equals((end))) {
                    nodeImages.add(UrlUtils.withBaseUrl(url));
                }
            }
        }
        nodeAdapter = new ImageListAdapter(activity,notes, nodeImages, imageLoader, subjectBean);
        recyclerView.setAdapter(nodeAdapter);
    }

    /**
     * 重置题目区域高度
     */
    @Override
    public void resetImageHeight() {
        // Sets the top area back to the height_150 dimension, which undoes any height set by
        // dragging the handle.
        ViewGroup.LayoutParams layoutParams = topLayout.getLayoutParams();
        layoutParams.height = (int) activity.getResources().getDimension(R.dimen.height_150);
        topLayout.setLayoutParams(layoutParams);
    }

    /**
     * The listener is only stored here.
     */
    public void setmOnAnliScrollToNextPageListener(AnliScrollToNextPageListener mOnAnliScrollToNextPageListener) {
        this.scrollListener = mOnAnliScrollToNextPageListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dati_chakanjiexi:
                // Analysis is requested only for subjectType 0, the one case where
                // setModeVisibility leaves this button's row in place.
                if(upAnswerListener != null && subjectType == 0){
                    upAnswerListener.onViewAnalysis(subjectBean,position,null);
                }
                break;
            case R.id.dati_fankui_btn:
                // The question id is sent under the key "key_paper_id".
                String question_id = subjectBean.getQuestion_id();
                Intent fankui = new Intent(activity, BLDatiFankuiActivity.class);
                fankui.putExtra("key_paper_id",question_id);
                activity.startActivity(fankui);
                break;

            case R.id.dati_addnode:
                // Without details, as setModeVisibility allows, no note list is passed on.
                DetailsBean details = subjectBean.getDetails();
                Intent addNode = new Intent(activity, BLDatiAddNodeActivity.class);
                addNode.putExtra("key_dati_imagelist", (Serializable) (details != null ? details.getNote() : null));
                addNode.putExtra("key_dati_postion", position);
                addNode.putExtra("key_paper_id",subjectBean.getQuestion_id());
                // Starts the note editor for a result with request code 2005, passing the note
                // list, this page's position and the question id.
                activity.startActivityForResult(addNode,2005);
                break;
            case R.id.subject_answer_album://系统相册
                if(upAnswerListener != null){
                    // The second argument is 2 for the album button and 1 for the camera button.
                    upAnswerListener.onChooseAnswerImage(subjectBean.getQuestion_id(), 2);
                }
                break;
            case R.id.subject_answer_photograph://相机
                if(upAnswerListener != null){
                    upAnswerListener.onChooseAnswerImage(subjectBean.getQuestion_id(), 1);
                }
                break;
            case R.id.subject_answer_updataImage_cancel://取消作答
                // Cancelling clears the bean's answer and brings the upload buttons back; the
                // previously loaded image stays in answerImage.
                subjectBean.setLastAnswer("");
                answerUploadLayout.setVisibility(View.VISIBLE);
                answerImageLayout.setVisibility(View.GONE);
                break;
            case R.id.subject_answer_updataImage:
                String answer ;
                // Previews lastAnswer for types other than 2; for type 2 it reads
                // details.getAnswer() and expects details to be present.
                if(subjectType != 2){
                    answer = subjectBean.getLastAnswer() ;
                }else {
                    answer = subjectBean.getDetails().getAnswer() ;
                }
                if (!TextUtils.isEmpty(answer)) {
                    List<String> NodeImageList = new ArrayList<>();
                    // Only an answer that passes the suffix test is added. Otherwise the viewer
                    // still opens, but with an empty list.
                    if (answer.length() >= 4) {
                        String end = answer.substring(answer.length() - 4, answer.length());
                        if (".png".equals(end) || ".jpg".equals(end) || "jpeg".equals((end))) {
                            NodeImageList.add(UrlUtils.withBaseUrl(answer));
                        }
                    }
                    //预览图片
                    Intent look = new Intent(activity, BLImageLookActivity.class);
                    look.putExtra("key_dati_imagedetele", false);
                    look.putExtra("key_dati_imagelist", (Serializable) NodeImageList);
                    activity.startActivity(look);
                }
                break;
        }
    }
}
