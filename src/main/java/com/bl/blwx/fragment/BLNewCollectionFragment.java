/*
 * Shows a paged list of questions fetched by PaperQuestionPresenter, with 0 as the first argument,
 * inside a pull-to-refresh layout. Pull-down and pull-up set page and isRefreshing and then call
 * loadData. onDataLoaded then replaces or appends rows in dataList, which the adapter displays.
 * Tapping a row numbers all rows, publishes the whole loaded list through the PaperAnswerManager
 * instance and starts DatiActivity at that row with the title 收藏. On the return from DatiActivity,
 * onResume runs a fresh page-1 load, controlled by needsReload.
 */
package com.bl.blwx.fragment;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.activity.dati.DatiActivity;
import com.bl.blwx.adapter.CollectionListAdapter;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.data.PaperAnswerManager;
import com.bl.blwx.presenter.PaperQuestionPresenter;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.httpbean.PaperQuestionListBean;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class BLNewCollectionFragment extends BaseFragment {

    @BindView(R.id.collection_recycleview)
    RecyclerView collectionRecycleview;
    @BindView(R.id.collection_linearlayout)
    LinearLayout collectionLinearlayout;
    @BindView(R.id.collection_refreshlayout)
    PtrClassicRefreshLayout collectionRefreshlayout;

    private CollectionListAdapter adapter;

    private StatePresenter emptyView;

    private PaperQuestionPresenter loader;

    /**
     * True for page-1 loads, whose non-empty answer replaces dataList; false after pull-up, whose
     * answer is appended.
     */
    private boolean isRefreshing = true;
    /**
     * Set false when DatiActivity is started and back to true by onResume once it has reloaded, so
     * only the first resume after a tap refetches.
     */
    private boolean needsReload = true;
    private int page = 1;

    private List<ListBean> dataList;

    @Override
    public void initView() {
        emptyView = new StatePresenter(collectionLinearlayout);
        // The empty message is up from the start and goes away only when a non-empty answer
        // arrives.
        emptyView.showEmpty("暂无数据");
        dataList = new ArrayList<>();
        adapter = new CollectionListAdapter(dataList, context);
        collectionRecycleview.setLayoutManager(new LinearLayoutManager(context));
        //去除NestedScrollView嵌套滑动滞留效果
        collectionRecycleview.setNestedScrollingEnabled(false);
        collectionRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new CollectionListAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(int position) {
                                               // 给列表每一项设置其在列表中的序号
                                               for (int i = 0; i < dataList.size(); i++) {
                                                   // Indices follow the current order, so the third row
                                                   // gets 2; they are rewritten on every tap because
                                                   // refresh and load-more change the list.
                                                   dataList.get(i).setIndex(i);
                                               }
                                               // The list is not put into the intent. DatiActivity
                                               // gets it through the PaperAnswerManager instance,
                                               // which is cleared and then given a new
                                               // PaperQuestionListBean that wraps dataList.
                                               PaperAnswerManager.getInstance().clear();
                                               PaperQuestionListBean bean = new PaperQuestionListBean();
                                               PaperQuestionListBean.DataBean dataBean = new PaperQuestionListBean.DataBean();
                                               dataBean.setList(dataList);
                                               bean.setData(dataBean);
                                               PaperAnswerManager.getInstance().setPaper(bean);
                                               Intent intent = new Intent(context, DatiActivity.class);
                                               intent.putExtra("key_mode", 2);
                                               intent.putExtra("key_dati_postion", position);
                                               intent.putExtra("key_title", "收藏");
                                               intent.putExtra("key_clear", 1);
                                               startActivity(intent);
                                               // Arms the reload that onResume performs when the
                                               // user comes back from DatiActivity.
                                               needsReload = false;
                                           }
                                       }
        );

        PtrClassicListHeader head = new PtrClassicListHeader(context);
        head.setLastUpdateTimeRelateObject(this);
        collectionRefreshlayout.setHeaderView(head);
        collectionRefreshlayout.addPtrUIHandler(head);
        PtrClassicListFooter footer = new PtrClassicListFooter(context);
        footer.setLastUpdateTimeRelateObject(this);
        collectionRefreshlayout.setFooterView(footer);
        collectionRefreshlayout.addPtrUIHandler(footer);

        collectionRefreshlayout.setPtrHandler(new PtrDefaultHandler2() {
            // 上拉加载更多
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // Closes the footer at once. The page counter moves first, and an empty answer
                // moves it back in onDataLoaded.
                collectionRefreshlayout.refreshComplete();
                isRefreshing = false;
                page++;
                loadData();
            }

            // 下拉刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                collectionRefreshlayout.refreshComplete();
                isRefreshing = true;
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newcollcecion;
    }

    @Override
    public void loadData() {
        if (loader == null) {
            loader = new PaperQuestionPresenter(this);
        }
        // Asks for the current page with the fixed arguments 0, 0 and 10; BLNewNodeFragment makes
        // the same call with 1 as the first argument.
        loader.getPaperQuestionList(0, 0, page, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a row tap, so an ordinary resume does not refetch. page and isRefreshing
        // are both reset to the page-1 state, and needsReload is re-armed.
        if (!needsReload) {
            page = 1;
            loadData();
            needsReload = true;
            isRefreshing = true;
        }
    }

    @Override
    public void onDataLoaded(BaseHttpBean baseHttpBean) {
        if (baseHttpBean instanceof PaperQuestionListBean) {
            PaperQuestionListBean answer = (PaperQuestionListBean) baseHttpBean;
            PaperQuestionListBean.DataBean data = answer.getData();
            // A null data object leaves the rows, the page and the view unchanged.
            if (data != null) {
                List<ListBean> list = data.getList();
                // A null or empty page empties the list and shows the empty view on page-1 loads,
                // and steps the page back on later pages.
                if (list != null && list.size() > 0) {
                    // For example, with 20 rows shown, a refresh returning 10 leaves 10, while a
                    // load-more returning 10 gives 30.
                    if (isRefreshing) {
                        dataList.clear();
                        dataList.addAll(list);
                    } else {
                        dataList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    emptyView.restore();
                } else if (isRefreshing) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    emptyView.showEmpty("暂无数据");
                } else if (page > 1) {
                    page--;
                }
            }
        }
    }
}
