/*
 * Shows either the user's course chapters or a list of courses, chosen by the "my_gostudy" extra.
 * A value of 1 loads a chapter tree into an expandable list, and any other value loads courses
 * into a RecyclerView. loadData asks the matching presenter, and onSuccess puts the results into
 * the shared lists, switches which view is visible and clears the empty state. Pull-to-refresh,
 * and a chapter click followed by a return to this screen, both call loadData again. While any
 * course has a running activity, a Handler ticks once a second, advancing each course's clock and
 * redrawing its countdown.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.ChapterExpandableAdapter;
import com.bl.blwx.adapter.GroupExpandableAdapter;
import com.bl.blwx.adapter.RecommendClassAdapter;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BLChapterBean;
import com.bl.blwx.httpbean.BLKeChengBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.ClassListPresenter;
import com.bl.blwx.presenter.CoursePresenter;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程章节
 */
public class MyKechengActivity extends BaseActivity {
    /**
     * The chapter adapter calls this when a child is clicked. onResume reads and clears the flag,
     * so each click leads to one reload when the user comes back.
     */
    private ChapterExpandableAdapter.OnChapterClickListener refreshCallback = new ChapterExpandableAdapter.OnChapterClickListener() {
        @Override
        public void onChapterClick() {
            needRefresh = true;
        }
    };
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.title_relativelayout)
    RelativeLayout titleRelativelayout;
    @BindView(R.id.mychapter_expandList)
    CustomExpandableListView studychapterRecyclerview;
    @BindView(R.id.mychapter_linearlayout)
    LinearLayout studychapterLinearlayout;
    @BindView(R.id.mychapter_refreshlayout)
    PtrClassicRefreshLayout mychapterRefreshlayout;
    @BindView(R.id.tile_image)
    ImageView tileImage;
    @BindView(R.id.tile_iamge)
    ImageView tileIamge;
    @BindView(R.id.mychapter_recyclerview)
    RecyclerView mychapterRecyclerview;
    private GroupExpandableAdapter studyChapterAdapter;
    /**
     * chapterList and courseList are the same lists the two adapters were given, so onSuccess
     * changes them in place and notifies the adapters instead of replacing them.
     */
    private ArrayList<BLChapterBean.DataBean.ListBeanXX> chapterList = new ArrayList<>();
    private List<BLKeChengBean.DataBean.ListBean> courseList = new ArrayList<>();
    private StatePresenter emptyView;
    private CoursePresenter courseListPresenter;
    private ClassListPresenter chapterPresenter;
    private RecommendClassAdapter listAdapter;
    private String userId;
    /**
     * 1 means chapter mode. It is read once from the intent and also decides which list the
     * pull-to-refresh check tests.
     */
    private int goStudyMode;
    private boolean needRefresh = false;
    private boolean hasActivityTimer = false;

    @Override
    public void initView() {
        userId = SessionPrefs.getBuyClassId();
        goStudyMode = getIntent().getIntExtra("my_gostudy", 0);
        emptyView = new StatePresenter(studychapterLinearlayout);
        // The empty state is shown before any request, and only a non-empty result calls restore.
        emptyView.showEmpty("暂无数据");
        if (goStudyMode == 1) {
            tileText.setText(R.string.kecheng_mykecheng);
        } else {
            tileText.setText(R.string.kecheng_more);
        }
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        mychapterRefreshlayout.setHeaderView(header);
        mychapterRefreshlayout.addPtrUIHandler(header);
        mychapterRefreshlayout.setPtrHandler(new PtrHandler() {
                                                 @Override
                                                 public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View headerView) {
                                                     // Refresh starts only when the list used in this
                                                     // mode is at its top, so pulling down in the middle
                                                     // of a list scrolls it instead.
                                                     if (goStudyMode == 0) {
                                                         return PtrDefaultHandler.checkContentCanBePulledDown(frame, mychapterRecyclerview, headerView);
                                                     } else {
                                                         return PtrDefaultHandler.checkContentCanBePulledDown(frame, studychapterRecyclerview, headerView);
                                                     }
                                                 }

                                                 @Override
                                                 public void onRefreshBegin(PtrFrameLayout frame) {
                                                     // The header is closed at once rather than when the
                                                     // response arrives, then the reload is requested.
                                                     mychapterRefreshlayout.refreshComplete();
                                                     loadData();
                                                 }
                                             }
        );
        setupAdapters();
        loadData();
    }

    private void setupAdapters() {
        studyChapterAdapter = new GroupExpandableAdapter(activity, chapterList, 0, 1);
        // This listener is the one that sets needRefresh.
        studyChapterAdapter.setChildClickListener(refreshCallback);
        studychapterRecyclerview.setAdapter(studyChapterAdapter);
        mychapterRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        listAdapter = new RecommendClassAdapter(activity, courseList);
        mychapterRecyclerview.setAdapter(listAdapter);
        listAdapter.setListener(new RecommendClassAdapter.RecommendClassItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(MyKechengActivity.this.activity, BLDetailsClassActivity.class);
                // position indexes courseList directly, because it holds the same items the
                // adapter shows.
                BLKeChengBean.DataBean.ListBean listBean = courseList.get(position);
                intent.putExtra("id", listBean.getId());
                intent.putExtra("title", listBean.getTitle());
                intent.putExtra("price", listBean.getPrice());
                intent.putExtra("buy_num", listBean.getBuy_num());
                intent.putExtra("imageurl", listBean.getCover_url());
                startActivity(intent);
            }
        });
    }

    public void loadData() {
        if (goStudyMode == 1) {
            // Each presenter is created on first use with this activity and reused for later loads
            // and refreshes.
            if (chapterPresenter == null) {
                chapterPresenter = new ClassListPresenter(this);
            }
            chapterPresenter.getClassList("0");
        } else {
            if (courseListPresenter == null) {
                courseListPresenter = new CoursePresenter(this);
            }
            courseListPresenter.buyCourse("0", "", "0", "", "");
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // The reload and the "android.myfragment" broadcast happen only after a chapter click. The
        // flag is cleared whether or not it was set.
        if (needRefresh) {
            loadData();
            Intent intent = new Intent();
            intent.setAction("android.myfragment");
            activity.sendBroadcast(intent);
        }
        needRefresh = false;
    }

    @Override
    public void onSuccess(BaseHttpBean data) {
        // A null data block or an empty chapter list leaves both lists and the visible views
        // unchanged, including an empty state that is still showing.
        if (data instanceof BLChapterBean) {
            BLChapterBean dataBean = (BLChapterBean) data;
            BLChapterBean.DataBean mData = dataBean.getData();
            if (mData != null) {
                studychapterRecyclerview.setVisibility(View.VISIBLE);
                mychapterRecyclerview.setVisibility(View.GONE);
                int course_count = mData.getCourse_count();
                tileText.setText("我的课程" + "(" + course_count + ")");
                List<BLChapterBean.DataBean.ListBeanXX> list = mData.getList();
                if (list != null && list.size() > 0) {
                    // Walks the tree down to its third level and sets tag true on every leaf item
                    // before the adapter gets the tree.
                    for (int j = 0; j < list.size(); j++) {
                        List<BLChapterBean.DataBean.ListBeanXX.ListBeanX> listBeanXES = list.get(j).getList();
                        if (listBeanXES != null && listBeanXES.size() > 0) {
                            for (int i = 0; i < listBeanXES.size(); i++) {
                                List<BLChapterBean.DataBean.ListBeanXX.ListBeanX.ListBean> listsize = listBeanXES.get(i).getList();
                                if (listsize != null && listsize.size() > 0) {
                                    for (int k = 0; k < listsize.size(); k++) {
                                        listsize.get(k).setTag(true);
                                    }
                                }
                            }
                        }
                    }

                    chapterList.clear();
                    chapterList.addAll(list);
                    // Saves this response's class id as the buy-class id. The adapter gets parent
                    // ids in the form "classId-columnId-columnSonId", so class 3, column 7 and
                    // sub-column 12 give "3-7-12".
                    SessionPrefs.setBuyClassId(mData.getClass_id());
                    studyChapterAdapter.setParentIds(mData.getClass_id() + "-" + mData.getColumn_id() + "-" + mData.getColumn_son_id(), mData.getClass_id());
                    studyChapterAdapter.notifyDataSetChanged();
                    emptyView.restore();
                    return;
                }
            }
        } else if (data instanceof BLKeChengBean) {
            BLKeChengBean kechengBean = (BLKeChengBean) data;
            BLKeChengBean.DataBean dataBean = kechengBean.getData();
            if (dataBean != null) {
                List<BLKeChengBean.DataBean.ListBean> list = dataBean.getList();
                if (list != null && list.size() > 0) {
                    studychapterRecyclerview.setVisibility(View.GONE);
                    mychapterRecyclerview.setVisibility(View.VISIBLE);
                    courseList.clear();
                    courseList.addAll(list);
                    listAdapter.notifyDataSetChanged();
                    // The loop stops at the first course with a positive start time.
                    // hasActivityTimer is therefore true when any course has one, and false only
                    // when none does.
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getActivity_start_time() > 0) {
                            hasActivityTimer = true;
                            break;
                        } else {
                            hasActivityTimer = false;
                        }
                    }
                    if (hasActivityTimer) {
                        // A pending tick is removed first so repeated loads never run two tick
                        // chains at once, which would advance the clocks twice a second.
                        countDownHandler.removeMessages(2);
                        countDownHandler.sendEmptyMessageDelayed(2, 1000);
                    }
                    emptyView.restore();
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mychapter;
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    /**
     * Each message 2 advances every course's now_time by one and redraws only the courses whose
     * activity is running.
     */
    private Handler countDownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 2:
                    int itemCount = 0;
                    for (int i = 0; i < courseList.size(); i++) {
                        BLKeChengBean.DataBean.ListBean bean = courseList.get(i);
                        int start_time = bean.getActivity_start_time();
                        int end_time = bean.getActivity_end_time();
                        int now_time = bean.getNow_time();
                        bean.setNow_time(now_time + 1);
                        // The test uses now_time from before the increment. With start 100 and end
                        // 200, now 150 counts as running. At now 199 it still counts and the bean
                        // moves to 200, so the next tick no longer counts it.
                        if (now_time - start_time > 0 && end_time - now_time > 0) {//正在进行中
                            ++itemCount;
                            //注意：这里必须是item里面的view的id
                            listAdapter.notifyItemChanged(i, R.id.item_recomment_time_count_down);
                        }
                    }
                    // The chain reschedules itself while at least one activity is running. Once
                    // none is, it does one full refresh and stops until the next course load.
                    if (itemCount > 0) {
                        countDownHandler.sendEmptyMessageDelayed(2, 1000);
                    } else {
                        listAdapter.notifyDataSetChanged();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        // Pending ticks are removed so that no message reaches the handler, which works on
        // courseList and the adapter, after the screen is gone.
        super.onDestroy();
        if (countDownHandler != null) {
            countDownHandler.removeCallbacksAndMessages(null);
        }
    }
}
