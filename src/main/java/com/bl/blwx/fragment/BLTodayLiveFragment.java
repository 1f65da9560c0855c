/*
 * Shows two lists of today's live classes: a main list, and a new-student list whose section is
 * hidden when it has no items. initViews builds the empty-state presenter and one TodayLiveAdapter
 * per list. loadData lazily creates a LivePresenter and calls getLiveList with the current
 * pageNum. onDataLoaded copies a BLTodayLiveBean response into the two backing lists, relying on
 * the adapters and emptyView that initViews created.
 */
package com.bl.blwx.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.live.adapter.TodayLiveAdapter;
import com.bl.blwx.httpbean.BLTodayLiveBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.LivePresenter;
import com.bl.blwx.statelayout.StatePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 今日直播课
 */
public class BLTodayLiveFragment extends BaseFragment{
    @BindView(R.id.todaylive_recyclerview)
    RecyclerView todayliveRecyclerview;
    @BindView(R.id.todaylive_linearlayout)
    LinearLayout todayliveLinearlayout;
    private TodayLiveAdapter adapter;
    private StatePresenter emptyView;
    /**
     * Backing list for adapter; onDataLoaded changes it only through clear and addAll and then
     * calls adapter.refresh().
     */
    private List<BLTodayLiveBean.DataBean.ListBean> dataList = new ArrayList<>();
    private LivePresenter presenter;
    private int pageNum=1;
    @BindView(R.id.kecheng_newStudent_linearLayout)
    LinearLayout kechengNewStudentLinearLayout;
    @BindView(R.id.kecheng_newStudent_recyclerview)
    RecyclerView kechengNewStudentRecyclerview;
    @BindView(R.id.kecheng_newStudent_text)
    TextView kechengNewStudentText;

    private TodayLiveAdapter newStudentAdapter;
    private  List<BLTodayLiveBean.DataBean.ListBean>  newStudentDataList=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_todaylive;
    }

    @Override
    public void initViews() {

        emptyView=new StatePresenter(todayliveLinearlayout);
        // The empty state is shown up front and is lifted only once a response carries items for
        // either list.
        emptyView.showEmpty("暂无数据");
        todayliveRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        adapter = new TodayLiveAdapter(context, dataList, null);
        todayliveRecyclerview.setAdapter(adapter);
        // Nested scrolling is turned off on both lists, so neither list dispatches nested scroll
        // events to its parent.
        todayliveRecyclerview.setNestedScrollingEnabled(false);
        newStudentAdapter = new TodayLiveAdapter(context, newStudentDataList, null);
        kechengNewStudentRecyclerview.setAdapter(newStudentAdapter);
        kechengNewStudentRecyclerview.setNestedScrollingEnabled(false);
    }

    @Override
    public void loadData() {
        // Created on the first load and reused for every later one.
        if (presenter==null){
            presenter =new LivePresenter(BLTodayLiveFragment.this);
        }
        presenter.getLiveList(0,pageNum,10,"","");
    }

    @Override
    public void onDataLoaded(BaseHttpBean bean) {
        // Any other response type is ignored, and so is a response whose data is null.
        if (bean instanceof BLTodayLiveBean){
            BLTodayLiveBean.DataBean data = ((BLTodayLiveBean) bean).getData();
            if (data!=null){
                List<BLTodayLiveBean.DataBean.ListBean> list = data.getList();
                // An empty or null main list leaves the previously shown items and the empty state
                // untouched. For example, a response with no main items but two new-student items
                // shows only the new-student section, and the branch below still restores the
                // content view.
                if (list!=null && list.size()>0){
                    dataList.clear();
                    dataList.addAll(list);
                    adapter.refresh();
                    emptyView.restore();
                }
                List<BLTodayLiveBean.DataBean.ListBean> list_two = data.getList_two();
                if (list_two!=null && list_two.size()>0){
                    kechengNewStudentLinearLayout.setVisibility(View.VISIBLE);
                    newStudentDataList.clear();
                    newStudentDataList.addAll(list_two);
                    newStudentAdapter.refresh();
                    emptyView.restore();
                }else{
                    kechengNewStudentLinearLayout.setVisibility(View.GONE);
                }
            }
        }
    }
}
