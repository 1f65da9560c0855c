/*
 * Shows a paged list of live sessions grouped by month, plus a separate new-student list, both
 * filled from one LivePresenter request. Pull-down and pull-up set pageIndex and loadingMore, then
 * call loadData. The response arrives in onSuccess, which uses loadingMore to replace or extend
 * liveList and then rebuilds monthGroups from all of liveList through groupByMonth. The adapters
 * read monthGroups and newStudentList, which are only cleared and refilled, never reassigned.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.answersheet.LiveDateAdapter;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BLLivePageBean;
import com.bl.blwx.httpbean.BLTodayLiveBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.live.adapter.TodayLiveAdapter;
import com.bl.blwx.presenter.LivePresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BLjinQiLiveChildFragment extends BaseFragment{
    @BindView(R.id.childlive_recyclerview)
    RecyclerView childliverecyclerview;
    @BindView(R.id.child_scrollview)
    NestedScrollView childScrollview;
    @BindView(R.id.child_refreshlayout)
    PtrClassicRefreshLayout childRefreshlayout;
    @BindView(R.id.child_linearlayout)
    LinearLayout childLinearlayout;
    @BindView(R.id.kecheng_newStudent_linearLayout)
    LinearLayout kechengNewStudentLinearLayout;
    @BindView(R.id.kecheng_newStudent_recyclerview)
    RecyclerView kechengNewStudentRecyclerview;
    private StatePresenter emptyViewHelper;
    private LiveDateAdapter liveAdapter;
    private TodayLiveAdapter newStudentAdapter;
    private LivePresenter liveRequest;
    /**
     * One-based page to request next. onSuccess steps it back when a load-more page comes back
     * empty, so the next pull asks for the same page again.
     */
    private int pageIndex = 1;
    List<BLLivePageBean> monthGroups = new ArrayList<>();
    private String currentMonth;
    private String currentDay = "day";  //记录当前天数，用于判断是否是同一天数据
    private List<BLTodayLiveBean.DataBean.ListBean> liveList = new ArrayList<>();
    private List<BLTodayLiveBean.DataBean.ListBean> newStudentList = new ArrayList<>();
    /**
     * True when the last request came from pull-up, so onSuccess appends to liveList instead of
     * replacing it.
     */
    private boolean loadingMore = false;

    @Override
    public void initView() {
        liveAdapter = new LiveDateAdapter(activity, monthGroups, null);
        childliverecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        childliverecyclerview.setNestedScrollingEnabled(false);
        childliverecyclerview.setAdapter(liveAdapter);

        kechengNewStudentRecyclerview.setLayoutManager(new LinearLayoutManager(activity));
        newStudentAdapter = new TodayLiveAdapter(activity, newStudentList, null);
        kechengNewStudentRecyclerview.setAdapter(newStudentAdapter);
        kechengNewStudentRecyclerview.setNestedScrollingEnabled(false);

        emptyViewHelper = new StatePresenter(childLinearlayout);
        // The empty state stays up until onSuccess receives items and calls restore.
        emptyViewHelper.showEmpty("暂无数据");//显示空布局

        //下拉刷新上拉加载
        final PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        childRefreshlayout.setHeaderView(header);
        childRefreshlayout.addPtrUIHandler(header);
        final PtrClassicListFooter footer = new PtrClassicListFooter(activity);
        footer.setLastUpdateTimeRelateObject(this);
        childRefreshlayout.setFooterView(footer);
        childRefreshlayout.addPtrUIHandler(footer);
        childRefreshlayout.setPtrHandler(new PtrDefaultHandler2() {

            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                //上啦加载
                childRefreshlayout.refreshComplete();
                // The indicator is closed before the request is sent, so it never waits on the
                // response; pull-down does the same.
                pageIndex++;
                loadingMore = true;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                //下拉刷新
                childRefreshlayout.refreshComplete();
                // Back to page 1 with loadingMore false, so onSuccess drops the old items instead
                // of appending.
                pageIndex = 1;
                loadingMore = false;
                loadData();
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_childlive;
    }

    @Override
    public void loadData() {
        if (liveRequest == null)
            liveRequest = new LivePresenter(this);
        liveRequest.getLiveList(1, pageIndex, 10, "", "");
    }

    @Override
    public void onSuccess(BaseHttpBean baseResult) {
        if (baseResult instanceof BLTodayLiveBean) {
            BLTodayLiveBean.DataBean dataBean = ((BLTodayLiveBean) baseResult).getData();
            if (dataBean != null) {
                final List<BLTodayLiveBean.DataBean.ListBean> list = dataBean.getList();
                if (list != null && list.size() > 0) {
                    if (!loadingMore)
                        liveList.clear();

                    // monthGroups is rebuilt from all of liveList on every page, not just from the
                    // new items.
                    monthGroups.clear();
                    liveList.addAll(list);
                    groupByMonth(liveList, 0);
                    // groupByMonth adds the last month's group first, so reversing puts the groups
                    // back in list order.
                    Collections.reverse(monthGroups);
                    liveAdapter.notifyDataSetChanged();
                    emptyViewHelper.restore();//关闭状态背景
                } else if (loadingMore) {
                    pageIndex--;
                }


                final List<BLTodayLiveBean.DataBean.ListBean> list_two = dataBean.getList_two();
                // The new-student list is filled only once, from the first response that carries
                // list_two; later responses, refreshes included, leave it unchanged.
                if (list_two != null && list_two.size() > 0 && newStudentList.size() <= 0) {
                    kechengNewStudentLinearLayout.setVisibility(View.VISIBLE);
                    newStudentList.addAll(list_two);
                    newStudentAdapter.notifyDataSetChanged();
                    emptyViewHelper.restore();//关闭状态背景
                }
            } else if (loadingMore) {
                pageIndex--;
            } else {
                emptyViewHelper.showEmpty("暂无数据");
            }
        }
    }

    /**
     * Splits list, from index on, into runs of items sharing the year-month prefix of start_time
     * (characters 0-7), recursing at the first item of a new month. start_time needs at least 10
     * characters or substring throws. A month that reappears later forms its own group. Example:
     * three items of month A then two of month B; the call from 0 collects A's three and recurses
     * at 3, the inner call adds B's group, then the outer adds A's, leaving [B, A].
     */
    private void groupByMonth(List<BLTodayLiveBean.DataBean.ListBean> list, int index) {
        // No two-digit day can match this value, so the first item of the run always gets its day
        // label.
        currentDay = "day";
        List<BLTodayLiveBean.DataBean.ListBean> lists = new ArrayList<>();
        BLLivePageBean livePageBean = new BLLivePageBean();
        for (int i = index; i < list.size(); i++) {
            BLTodayLiveBean.DataBean.ListBean bean = list.get(i);
            String startTime = bean.getStart_time();
            String month = startTime.substring(0, 7);
            String months = startTime.substring(5, 7);
            String day = startTime.substring(8, 10);//获取到字符串中包含的天数
            if (i == index) {
                currentMonth = month;
                livePageBean.setMonth(months);
            }
            if (currentMonth.equals(month)) {
                // Only the first item of each run of equal days gets setDay.
                if (!currentDay.equals(day)) {
                    bean.setDay(day);
                    currentDay = day;
                }
                lists.add(bean);
                livePageBean.setListBeans(lists);
            } else {
                currentDay = "";
                groupByMonth(list, i);
                // The recursive call has handled the rest of the list, so this run stops here.
                break;
            }
        }
        // This add runs after any recursive call returns, which is why later months come first.
        monthGroups.add(livePageBean);
    }


}
