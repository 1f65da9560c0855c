/*
 * Shows a subject's chapters as an expandable list with pull-down refresh, loading the whole tree
 * in one request rather than by pages. initViews reads the subject id, binds
 * GroupExpandableAdapter to chapterList and installs the refresh header. loadData asks
 * PastYearPresenter for the chapters of subjectId. onDataLoaded reports the course count to the
 * host activity, tags every point and then replaces chapterList. A child click in the adapter only
 * sets needRefresh; the next onResume reloads the data and sends an "android.myfragment"
 * broadcast.
 */
package com.bl.blwx.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLPastYearActivity;
import com.bl.blwx.adapter.ChapterExpandableAdapter;
import com.bl.blwx.adapter.GroupExpandableAdapter;
import com.bl.blwx.customview.CustomExpandableListView;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BLChapterBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.PastYearPresenter;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import java.util.List;

public class BLPastYearFragment extends BaseFragment {

    @BindView(R.id.pastyear_expandList)
    CustomExpandableListView pastyearExpandList;
    @BindView(R.id.pastyear_linearlayout)
    LinearLayout pastyearLinearlayout;
    @BindView(R.id.pastyear_refreshlayout)
    PtrClassicRefreshLayout pastyearRefreshlayout;

    private PastYearPresenter chapterPresenter;
    private GroupExpandableAdapter chapterAdapter;
    private StatePresenter loadView;

    /**
     * Set by refreshListener when a chapter is clicked; read and reset by onResume.
     */
    private boolean needRefresh = false;
    private int subjectId;
    private ArrayList<BLChapterBean.DataBean.ListBeanXX> chapterList = new ArrayList<>();
    /**
     * The latest course count from the response, passed to the host activity together with
     * subjectId.
     */
    private int  courseCount;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pastyear;
    }

    @Override
    public void initViews() {
        loadView = new StatePresenter(pastyearLinearlayout);
        // Starts in the empty state and stays there until a non-empty chapter list arrives, since
        // onDataLoaded never calls showEmpty.
        loadView.showEmpty("暂无数据");
        //获取课程ID
        subjectId = getArguments().getInt("subiectId", 0);

        // The adapter shares chapterList, which onDataLoaded clears and refills in place before
        // notifying.
        chapterAdapter = new GroupExpandableAdapter(context, chapterList, 0,2);
        chapterAdapter.setChildClickListener(refreshListener);
        pastyearExpandList.setAdapter(chapterAdapter);

        PtrClassicListHeader header = new PtrClassicListHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        pastyearRefreshlayout.setHeaderView(header);
        pastyearRefreshlayout.addPtrUIHandler(header);

        pastyearRefreshlayout.setPtrHandler(new PtrHandler() {
            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // Pull-down is allowed only when pastyearExpandList can no longer scroll up. The
                // check uses the list itself, not the content view passed in.
                return in.srain.cube.views.ptr.PtrDefaultHandler.checkContentCanBePulledDown(frame, pastyearExpandList, header);
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // The header is retracted at once, and the reload runs without holding it open.
                pastyearRefreshlayout.refreshComplete();
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        if (this.chapterPresenter == null) {
            chapterPresenter = new PastYearPresenter(this);
        }
        chapterPresenter.getChapter(subjectId);
    }

    @Override
    public void onDataLoaded(BaseHttpBean result) {
        if (result instanceof BLChapterBean) {
            BLChapterBean.DataBean data = ((BLChapterBean) result).getData();
            if (data != null) {
                courseCount = data.getCourse_count();
                ((BLPastYearActivity)getActivity()).updateTileCount(courseCount,subjectId);
                List<BLChapterBean.DataBean.ListBeanXX> list = data.getList();
                if (list != null && list.size() > 0) {
                    // Walks chapter, section and point lists and sets every point's tag to true
                    // before the list is shown; null or empty levels are skipped.
                    for (int i = 0; i<list.size(); i++) {
                        List<BLChapterBean.DataBean.ListBeanXX.ListBeanX> sections = list.get(i).getList();
                        if (sections != null && sections.size() > 0) {
                            for (int j=0;j<sections.size();j++) {
                                List<BLChapterBean.DataBean.ListBeanXX.ListBeanX.ListBean> points = sections.get(j).getList();
                                if (points != null && points.size() > 0) {
                                    for (int k=0;k<points.size();k++) {
                                        points.get(k).setTag(true);
                                    }
                                }
                            }
                        }
                    }
                    chapterList.clear();
                    chapterList.addAll(list);
                    // The first argument joins three ids with dashes; for example, buy class 5,
                    // column 3 and column son 7 give "5-3-7". The class id is passed separately.
                    chapterAdapter.setParentIds(SessionPrefs.getBuyClassId()+"-"+data.getColumn_id() +"-"+data.getColumn_son_id(),data.getClass_id());
                    chapterAdapter.notifyDataSetChanged();
                    loadView.restore();
                }
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when a chapter click set needRefresh. The flag is reset on every resume, so
        // returning without a click does not reload.
        if (needRefresh) {
            loadData();
            Intent intent = new Intent();
            intent.setAction("android.myfragment");
            // Sends the "android.myfragment" action so that any receiver registered for it can
            // react; this fragment sends the broadcast but does not listen for it.
            context.sendBroadcast(intent);
        }
        needRefresh = false;
    }

    /**
     * Set on the adapter in initViews. It only records the click, so the reload happens on the
     * next onResume rather than at the moment of the click.
     */
    private ChapterExpandableAdapter.OnChapterClickListener refreshListener = new ChapterExpandableAdapter.OnChapterClickListener() {
        @Override
        public void onChapterClick() {
            needRefresh = true;
        }
    };
}
