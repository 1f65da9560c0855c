/*
 * Shows a paged list of information items for one subject id, read from the fragment arguments, in
 * a RecyclerView inside a pull-to-refresh layout. Pull-down resets to page 1 and pull-up advances
 * the page. Both then call loadData, which asks an InformationPresenter for that page, and the
 * answer comes back to onDataLoaded. The fields page, isLoadingMore and dataList carry state from
 * a request to its answer. The adapter draws from dataList, so every change to it is followed by
 * notifyDataSetChanged, and a StatePresenter switches between the rows and an empty message.
 */
package com.bl.blwx.fragment;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.adapter.MyInformationAdapter;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.presenter.InformationPresenter;
import com.bl.blwx.httpbean.BLMyInformationListBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class BLMyInformationFragment extends BaseFragment {

    @BindView(R.id.Information_listView)
    RecyclerView InformationListView;
    @BindView(R.id.Information_loadview_linearlayout)
    LinearLayout InformationLoadviewLinearlayout;
    @BindView(R.id.Information_scrollview)
    NestedScrollView InformationScrollview;
    @BindView(R.id.Information_refreshlayout)
    PtrClassicRefreshLayout InformationRefreshlayout;

    /**
     * Switched to the no-data message by showEmpty when nothing is loaded, and back by restore
     * once rows arrive.
     */
    private StatePresenter emptyView;

    private MyInformationAdapter adapter;

    /**
     * Page of the latest request, starting at 1; pull-down sets it to 1 and pull-up adds one.
     */
    private int page = 1;
    private int subjectId;
    /**
     * True when the latest request came from pull-up; onDataLoaded reads it to decide whether the
     * current rows are kept or cleared.
     */
    private boolean isLoadingMore = false;
    /**
     * The same list object is handed to the adapter in initView and is only cleared and refilled
     * here, never reassigned.
     */
    private List<BLMyInformationListBean.DataBean.ListBean> dataList = new ArrayList<>();
    /**
     * Made by the first loadData call and reused afterwards.
     */
    private InformationPresenter loader;

    @Override
    public void initView() {
        // Reads the id under the key "subiectId" and falls back to 0 when it is absent;
        // getArguments must not be null at this point.
        subjectId = getArguments().getInt("subiectId", 0);
        emptyView = new StatePresenter(InformationLoadviewLinearlayout);

        adapter = new MyInformationAdapter(context, dataList);
        InformationListView.setLayoutManager(new LinearLayoutManager(context));
        InformationListView.setAdapter(adapter);

        // Header and footer are each set as the view and also registered as UI handlers so they
        // follow the pull state, with their last-update time tied to this fragment.
        PtrClassicListHeader head = new PtrClassicListHeader(context);
        head.setLastUpdateTimeRelateObject(this);
        InformationRefreshlayout.setHeaderView(head);
        InformationRefreshlayout.addPtrUIHandler(head);
        PtrClassicListFooter footer = new PtrClassicListFooter(context);
        footer.setLastUpdateTimeRelateObject(this);
        InformationRefreshlayout.setFooterView(footer);
        InformationRefreshlayout.addPtrUIHandler(footer);
        InformationRefreshlayout.setPtrHandler(new PtrDefaultHandler2() {
            // 上拉加载更多
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // refreshComplete runs at once, so the footer closes before the request is sent
                // rather than when the answer arrives.
                InformationRefreshlayout.refreshComplete();
                // The page is advanced before the request, and an empty response steps it back.
                page++;
                isLoadingMore = true;
                loadData();

            }

            // 下拉刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // A refresh always starts from page 1 and clears isLoadingMore, so a non-empty
                // answer replaces the rows.
                InformationRefreshlayout.refreshComplete();
                page = 1;
                isLoadingMore = false;
                loadData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_lnformation;
    }

    @Override
    public void loadData() {
        if (loader == null) {
            loader = new InformationPresenter(this);
        }
        // Requests the current page with the fixed argument 10 and the subject id read in
        // initView.
        loader.loadInformationList(page, 10, subjectId);
    }

    @Override
    public void onDataLoaded(BaseHttpBean baseHttpBean) {
        // Answers of any other type are ignored.
        if (baseHttpBean instanceof BLMyInformationListBean) {
            BLMyInformationListBean bean = (BLMyInformationListBean) baseHttpBean;
            BLMyInformationListBean.DataBean data = bean.getData();
            if (data != null) {
                List<BLMyInformationListBean.DataBean.ListBean> list = data.getList();
                if (list != null && list.size() > 0) {
                    // Load-more appends, except that a load-more answer for page 1 replaces the
                    // list, and a refresh always replaces it. For example, with 10 rows shown and
                    // page 2 returning 10, the list grows to 20.
                    if(isLoadingMore) {
                        if(page == 1) {
                            //如果是第一页，也要清除列表所有数据
                            dataList.clear();
                        }
                    } else {
                        //刷新时清除列表原数据
                        dataList.clear();
                    }
                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                    emptyView.restore();
                } else {
                    // For example, an empty answer for page 3 puts page back to 2, so the next
                    // pull asks for page 3 again.
                    if (isLoadingMore && page > 1) {
                        page--;
                    }
                    // On an empty answer the rows already shown are kept, even after a refresh;
                    // the empty message appears only when there are none.
                    if (dataList.size() <= 0) {
                        emptyView.showEmpty(getString(R.string.strNoData));
                    }
                }
            } else {
                // A missing data object is treated like an empty page but leaves page unchanged.
                if (dataList.size() <= 0) {
                    emptyView.showEmpty(getString(R.string.strNoData));
                }
            }
        }
    }
}
