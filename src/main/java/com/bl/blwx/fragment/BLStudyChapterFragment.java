/*
 * Study home screen that shows either a list of courses to buy or, once a class is bought, an
 * expandable chapter tree for that class. It chooses between them from the login state and the buy
 * class id stored in SessionPrefs. loadData and updateFilter send the request, and onDataLoaded
 * chooses which view is visible and refills its backing list; for courses it may also start a
 * one-second countdown loop through countdownHandler. The flags jumpedToCourse and
 * needRefreshOnResume are set when leaving for another screen and make onResume reload on return.
 * A loaded chapter tree stores its class id, so later loads take the chapter branch.
 */
package com.bl.blwx.fragment;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLDetailsClassActivity;
import com.bl.blwx.activity.BLLoginActivity;
import com.bl.blwx.activity.BLPastYearActivity;
import com.bl.blwx.activity.MyKechengActivity;
import com.bl.blwx.adapter.ChapterExpandableAdapter;
import com.bl.blwx.adapter.GroupExpandableAdapter;
import com.bl.blwx.adapter.RecommendClassAdapter;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BLChapterBean;
import com.bl.blwx.httpbean.BLKeChengBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.ClassListPresenter;
import com.bl.blwx.presenter.CoursePresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：学习首页
 */

public class BLStudyChapterFragment extends BaseFragment {

    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.studychapter_recyclerview)
    RecyclerView studychapterRecyclerview;
    @BindView(R.id.studychapter_expandList)
    CustomExpandableListView studychapterExpandList;
    @BindView(R.id.studychapter_go_study)
    ImageView studychapterGoStudy;
    @BindView(R.id.studychapter_linearlayout)
    LinearLayout studychapterLinearlayout;
    @BindView(R.id.studychapter_refreshlayout)
    PtrClassicRefreshLayout studychapterRefreshlayout;

    private RecommendClassAdapter keChengAdapter;
    private List<BLKeChengBean.DataBean.ListBean> keChengList = new ArrayList<>();//课程列表
    private ArrayList<BLChapterBean.DataBean.ListBeanXX> chapterList = new ArrayList<>();
    private GroupExpandableAdapter chapterAdapter;
    private CoursePresenter courseStatusPresenter;
    private ClassListPresenter chapterPresenter;
    /**
     * Holds the buy class id from SessionPrefs, not a user id. Empty means the course list is the
     * view in use, which checkCanDoRefresh relies on.
     */
    private String userId;
    /**
     * These subject and grade filters are sent with the course request when logged out, and
     * updateFilter replaces them.
     */
    private String gradeId = "21";
    private String subjectId = "3";
    private StatePresenter emptyDataView;
    /**
     * Set by a chapter click and consumed in onResume, which then reloads and sends a broadcast.
     */
    private boolean needRefreshOnResume = false;
    /**
     * Set when a course detail or the user's course screen is opened, so that returning to this
     * page reloads it.
     */
    private boolean jumpedToCourse = false;

    @Override
    public void initViews() {
        tileText.setText(R.string.home_kcheng);
        tileBaocun.setText(R.string.kecheng_more);
        titleBackImage.setVisibility(View.GONE);
        // The empty view stays until onDataLoaded receives a non-empty course list or chapter
        // tree.
        emptyDataView = new StatePresenter(studychapterLinearlayout);
        emptyDataView.showEmpty("暂无数据");
        // Both adapters wrap chapterList and keChengList directly, so onDataLoaded refills those
        // lists in place and then notifies.
        chapterAdapter = new GroupExpandableAdapter(context, chapterList, 0,1);
        chapterAdapter.setChildClickListener(chapterClickListener);
        studychapterExpandList.setAdapter(chapterAdapter);
        studychapterRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        keChengAdapter = new RecommendClassAdapter(context, keChengList);
        studychapterRecyclerview.setAdapter(keChengAdapter);
        keChengAdapter.setListener(new RecommendClassAdapter.RecommendClassItemClickListener() {
            @Override
            public void onItemClick(int position) {
                jumpedToCourse = true;
                Intent intent = new Intent(context, BLDetailsClassActivity.class);
                // The position indexes keChengList, the same list the adapter draws.
                BLKeChengBean.DataBean.ListBean listBean = keChengList.get(position);
                intent.putExtra("id", listBean.getId());
                intent.putExtra("title", listBean.getTitle());
                intent.putExtra("price", listBean.getPrice());
                intent.putExtra("imageurl",listBean.getCover_url());
                startActivity(intent);
            }
        });
        PtrClassicListHeader classicListHeader = new PtrClassicListHeader(context);
        classicListHeader.setLastUpdateTimeRelateObject(this);
        studychapterRefreshlayout.setHeaderView(classicListHeader);
        studychapterRefreshlayout.addPtrUIHandler(classicListHeader);
        studychapterRefreshlayout.setPtrHandler(new PtrHandler(){
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                if(TextUtils.isEmpty(userId)) {
                    return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, studychapterRecyclerview, header);
                } else {
                    return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, studychapterExpandList, header);
                }
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Closes the header at once; the reload result arrives later through onDataLoaded.
                studychapterRefreshlayout.refreshComplete();
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // There are three cases. Logged in without a bought class fetches courses with no subject
        // or grade filter. Logged in with a class id fetches the chapter tree. Logged out fetches
        // courses filtered by subjectId and gradeId. The more button, tileBaocun, is visible only
        // in the chapter case.
        if(SessionPrefs.isLoggedIn()) {//如果登录了
            userId = SessionPrefs.getBuyClassId();
            if(TextUtils.isEmpty(userId)) { //未购买，用课程列表
                tileBaocun.setVisibility(View.GONE);
                if (courseStatusPresenter == null) {
                    courseStatusPresenter = new CoursePresenter(this);
                }
                courseStatusPresenter.buyCourse("0","","0", "", "");
            } else {  //已购买，用课程目录列表
                tileBaocun.setVisibility(View.VISIBLE);
                if (chapterPresenter == null) {
                    chapterPresenter = new ClassListPresenter(this);
                }
                chapterPresenter.getClassList("0");
            }
        } else { //没登录过，用课程列表
            tileBaocun.setVisibility(View.GONE);
            if (courseStatusPresenter == null) {
                courseStatusPresenter = new CoursePresenter(this);
            }
            courseStatusPresenter.buyCourse("0", "", "0", subjectId, gradeId);
        }
    }

    //年级，科目动态组合添加
    public void updateFilter(String subjectId, String gradeId) {
        // Unlike loadData, the course branch here sends the new filters whether or not the user is
        // logged in. The chapter branch sends a request only when logged in; otherwise it only
        // shows the button.
        this.subjectId = subjectId;
        this.gradeId = gradeId;
        userId = SessionPrefs.getBuyClassId();
        if(TextUtils.isEmpty(userId)) {
            tileBaocun.setVisibility(View.GONE);
            //未购买，用课程列表
            if (courseStatusPresenter == null) {
                courseStatusPresenter = new CoursePresenter(this);
            }
            courseStatusPresenter.buyCourse("0", "", "0", this.subjectId, this.gradeId);
        } else {
            tileBaocun.setVisibility(View.VISIBLE);
            //已经购买了，用课程目录列表
            if(SessionPrefs.isLoggedIn()){
                if (chapterPresenter == null) {
                    chapterPresenter = new ClassListPresenter(this);
                }
                chapterPresenter.getClassList("0");
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_studychapter;
    }

    @OnClick({R.id.studychapter_go_study, R.id.tile_baocun})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.studychapter_go_study:
                Intent intent = new Intent(context,BLPastYearActivity.class);
                startActivity(intent);
                break;
            case R.id.tile_baocun:
                // The more button opens the user's courses when logged in and the login screen
                // otherwise. Only the first case sets jumpedToCourse.
                if(SessionPrefs.isLoggedIn()) {
                    jumpedToCourse = true;
                    startActivity(new Intent(context, MyKechengActivity.class));
                } else {
                    startActivity(new Intent(context, BLLoginActivity.class));
                }
                break;
        }
    }

    /**
     * Chapter clicks inside the adapter only mark the page to reload when the user returns.
     */
    private ChapterExpandableAdapter.OnChapterClickListener chapterClickListener = new ChapterExpandableAdapter.OnChapterClickListener() {
        @Override
        public void onChapterClick() {
            //返回本页时重新加载
            needRefreshOnResume = true;
        }
    };

    /**
     * True when any loaded course has a positive activity start time; this decides whether the
     * countdown loop starts.
     */
    private boolean hasCountdown = false;
    /**
     * Handles message 2 once a second. It advances now_time of every course by one and redraws
     * courses inside their activity window with a payload, so only the countdown view updates. The
     * loop schedules itself again while any course is still in its window, and otherwise ends with
     * a full redraw.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    int sum = 0;
                    for (int i = 0; i < keChengList.size(); i++) {
                        BLKeChengBean.DataBean.ListBean listBean = keChengList.get(i);
                        // Example: with start 100 and end 103, a now_time of 101 counts as active
                        // and becomes 102. At 102 it is active again and becomes 103. At 103 the
                        // end test fails, so if no other course is active, sum is 0 and the loop
                        // ends.
                        int startTime = listBean.getActivity_start_time();
                        int endTime = listBean.getActivity_end_time();
                        int nowTime = listBean.getNow_time();
                        listBean.setNow_time(nowTime + 1);
                        //大于开始时间，小于结束时间，属于有效时间范围
                        if(nowTime - startTime > 0 && endTime - nowTime > 0){
                            sum++;
                            keChengAdapter.notifyItemChanged(i, R.id.item_recomment_time_count_down);
                        }
                    }
                    if(sum > 0) {
                        countdownHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        keChengAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Both flags may be set at once, in which case loadData runs twice. The broadcast with
        // action android.myfragment is sent only after a chapter click.
        if(needRefreshOnResume) {
            loadData();
            Intent intent = new Intent();
            intent.setAction("android.myfragment");
            context.sendBroadcast(intent);
        }
        needRefreshOnResume = false;
        if(jumpedToCourse) {//如果跳转到课程了，返回时刷新
            loadData();
        }
        jumpedToCourse = false;
    }

    @Override
    public void onDestroy() {
        // Drops any pending tick so the countdown loop does not continue after the fragment is
        // destroyed.
        countdownHandler.removeMessages(2);
        super.onDestroy();
    }

    @Override
    public void onDataLoaded(BaseHttpBean data) {
        // Course list result: hides the go-study image, and when the list is non-empty it shows
        // the RecyclerView instead of the chapter tree and refills keChengList.
        if(data instanceof BLKeChengBean) {//课程列表
            BLKeChengBean bean = (BLKeChengBean) data;
            BLKeChengBean.DataBean dataBeen = bean.getData();
            if(dataBeen != null) {
                List<BLKeChengBean.DataBean.ListBean> keChengs = dataBeen.getList();
                studychapterGoStudy.setVisibility(View.GONE);
                // With an empty list the go-study image is hidden, the old courses are cleared and
                // the empty view is shown.
                if(keChengs != null && keChengs.size() > 0) {
                    studychapterExpandList.setVisibility(View.GONE);
                    studychapterRecyclerview.setVisibility(View.VISIBLE);
                    tileText.setText("课程");
                    keChengList.clear();
                    keChengList.addAll(keChengs);
                    keChengAdapter.notifyDataSetChanged();

                    // The loop stops at the first course with a positive start time, so
                    // hasCountdown ends true if any course has one. For example, start times 0, 0
                    // and 50 give true at the third course.
                    for (int i = 0; i < keChengs.size(); i++) {
                        BLKeChengBean.DataBean.ListBean but = keChengs.get(i);
                        if(but.getActivity_start_time() > 0) {
                            //有倒计时
                            hasCountdown = true;
                            break;
                        } else {
                            hasCountdown = false;
                        }
                    }
                    if(hasCountdown) {
                        // Removing pending ticks first stops a reload from starting a second loop
                        // beside the running one.
                        countdownHandler.removeMessages(2);
                        countdownHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    emptyDataView.restore();
                    return;
                } else {
                    keChengList.clear();
                    keChengAdapter.notifyDataSetChanged();
                    emptyDataView.showEmpty("暂无数据");
                }
            } else {
                // A null data object also shows the empty view.
                emptyDataView.showEmpty("暂无数据");
            }
        } else if(data instanceof BLChapterBean) {//课程目录列表
            // Chapter result: the tree is shown and the course list hidden even when the tree
            // turns out empty. The title shows the course count when it is positive; for example,
            // 4 gives 课程(4).
            BLChapterBean bean = (BLChapterBean) data;
            BLChapterBean.DataBean dataBean = bean.getData();
            if (dataBean != null) {
                studychapterExpandList.setVisibility(View.VISIBLE);
                studychapterRecyclerview.setVisibility(View.GONE);
                int is_past_year = dataBean.getIs_past_year();
                int course_count = dataBean.getCourse_count();
                //课程数不0时，显示课程（数目）
                if(course_count > 0){
                    tileText.setText("课程(" + course_count + ")");
                } else {
                    tileText.setText("课程");
                }
                // The go-study image, which opens BLPastYearActivity, shows only when is_past_year
                // is 1.
                if(is_past_year == 1) {
                    studychapterGoStudy.setVisibility(View.VISIBLE);
                } else {
                    studychapterGoStudy.setVisibility(View.GONE);
                }
                List<BLChapterBean.DataBean.ListBeanXX> chapterBeens = dataBean.getList();
                if(chapterBeens != null && chapterBeens.size() > 0) {
                    // Walks all three levels and sets the tag on every innermost item before the
                    // tree is handed to the adapter.
                    for (int i = 0; i < chapterBeens.size(); i++) {
                        BLChapterBean.DataBean.ListBeanXX beanXX = chapterBeens.get(i);
                        List<BLChapterBean.DataBean.ListBeanXX.ListBeanX> beanXS = beanXX.getList();
                        if(beanXS != null && beanXS.size() > 0) {
                            for (int j = 0; j < beanXS.size(); j++) {
                                BLChapterBean.DataBean.ListBeanXX.ListBeanX beanXS1 = beanXS.get(j);
                                List<BLChapterBean.DataBean.ListBeanXX.ListBeanX.ListBean> beens = beanXS1.getList();
                                if(beens != null && beens.size() > 0) {
                                    for (int k = 0; k < beens.size(); k++) {
                                        BLChapterBean.DataBean.ListBeanXX.ListBeanX.ListBean bean1 = beens.get(k);
                                        bean1.setTag(true);
                                    }
                                }
                            }
                        }
                    }

                    chapterList.clear();
                    chapterList.addAll(chapterBeens);
                    //保存班级id
                    SessionPrefs.setBuyClassId(dataBean.getClass_id());
                    // The parent ids join the class, column and column-son ids with dashes; for
                    // example, 5, 7 and 9 give 5-7-9.
                    chapterAdapter.setParentIds(dataBean.getClass_id() + "-" + dataBean.getColumn_id() + "-" + dataBean.getColumn_son_id(), dataBean.getClass_id());
                    chapterAdapter.notifyDataSetChanged();
                    emptyDataView.restore();
                    return;
                } else {
                    // An empty tree shows the empty view but leaves the old chapterList in place.
                    // A null data object changes nothing.
                    emptyDataView.showEmpty("暂无数据");
                }
            }
        }
    }
}
