/*
 * Lists the collected questions page by page in a RecyclerView and opens the answering screen when
 * one is tapped. initViews shows the empty state, binds ErrorListAdapter to questionList and
 * installs refresh and load-more handlers. Each handler sets isRefresh and page before calling
 * loadData, which asks PaperQuestionPresenter for 10 questions of that page. onDataLoaded replaces
 * or extends questionList and also stores the response in the shared PaperAnswerManager. A tap
 * hands the whole current list to PaperAnswerManager, starts DatiActivity and clears launchedDati,
 * so onResume reloads page 1 on return.
 */
package com.bl.blwx.fragment;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.activity.dati.DatiActivity;
import com.bl.blwx.adapter.ErrorListAdapter;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.data.PaperAnswerManager;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.httpbean.PaperQuestionListBean;
import com.bl.blwx.presenter.PaperQuestionPresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部收藏
 */

public class BLQuanBuCollectionFragment extends BaseFragment {
    @BindView(R.id.collection_recycleview)
    RecyclerView collectionRecycleview;
    @BindView(R.id.collection_linearlayout)
    LinearLayout collectionLinearlayout;
    @BindView(R.id.collection_refreshlayout)
    PtrClassicRefreshLayout collectionRefreshlayout;

    // 收藏列表
    private List<ListBean> questionList;
    /**
     * Created on the first loadData and reused for every later request.
     */
    private PaperQuestionPresenter collectionPresenter;
    // 适配器
    private ErrorListAdapter adapter;
    //是否是初次加载
    private boolean isRefresh = true;
    private StatePresenter loadView;
    //为false时表示已启动答题界面，返回后需刷新
    private boolean launchedDati = true;
    //页码
    private  int page = 1;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newcollcecion;
    }

    @Override
    public void initViews() {
        loadView = new StatePresenter(collectionLinearlayout);
        // The empty state remains until a non-empty page arrives.
        loadView.showEmpty("暂无数据");
        questionList = new ArrayList<>();
        // The adapter keeps this questionList instance, so every update changes the list in place
        // and then notifies.
        adapter = new ErrorListAdapter(questionList, context);
        collectionRecycleview.setLayoutManager(new LinearLayoutManager(context));
        collectionRecycleview.setAdapter(adapter);
        collectionRecycleview.setNestedScrollingEnabled(false);

        adapter.setOnItemClickListener(new ErrorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Renumbers every item from 0 across all loaded pages. Example: with 12 items from
                // two pages, the eleventh gets index 10 here, while onDataLoaded had given it 0
                // within its own page.
                for (int i = 0; i < questionList.size(); i++) {
                    questionList.get(i).setIndex(i);
                }
                // The manager is emptied and then given a paper built from the full current list.
                PaperAnswerManager.getInstance().clear();
                PaperQuestionListBean paperQuestionListBean = new PaperQuestionListBean();
                PaperQuestionListBean.DataBean dataBean = new PaperQuestionListBean.DataBean();
                dataBean.setList(questionList);
                paperQuestionListBean.setData(dataBean);
                PaperAnswerManager.getInstance().setPaper(paperQuestionListBean);
                Intent intent = new Intent(context, DatiActivity.class);
                // Extras for DatiActivity: mode 2, the tapped position, the title "收藏" and
                // key_clear 1.
                intent.putExtra("key_mode", 2);
                intent.putExtra("key_dati_postion", position);
                intent.putExtra("key_title","收藏");
                intent.putExtra("key_clear", 1);
                startActivity(intent);
                launchedDati = false;

            }
        });

        PtrClassicListHeader header = new PtrClassicListHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        collectionRefreshlayout.setHeaderView(header);
        collectionRefreshlayout.addPtrUIHandler(header);

        PtrClassicListFooter footer = new PtrClassicListFooter(context);
        footer.setLastUpdateTimeRelateObject(this);
        collectionRefreshlayout.setFooterView(footer);
        collectionRefreshlayout.addPtrUIHandler(footer);

        collectionRefreshlayout.setPtrHandler(new PtrDefaultHandler2() {
            /**
             * 加载更多
             */
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // refreshComplete runs before the request, so the footer retracts at once.
                collectionRefreshlayout.refreshComplete();
                // Load-more requests the next page. An empty page steps back.
                isRefresh = false;
                page++;
                loadData();
            }

            /**
             * 下拉刷新
             */
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                collectionRefreshlayout.refreshComplete();
                // isRefresh true makes onDataLoaded replace the list, and page restarts at 1.
                isRefresh = true;
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        if (this.collectionPresenter == null) {
            collectionPresenter = new PaperQuestionPresenter(this);
        }
        // The first two arguments, 0 and 1, are the same on every call; only page changes, and the
        // page size is always 10.
        collectionPresenter.getPaperQuestionList(0, 1,page,10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a return from DatiActivity. It reloads from page 1 as a refresh and sets
        // the flag back, so later resumes do nothing.
        if (!launchedDati){
            page = 1;
            loadData();
            launchedDati = true;
            isRefresh = true;
        }
    }

    @Override
    public void onDataLoaded(BaseHttpBean result) {
        if (result instanceof PaperQuestionListBean) {
            PaperQuestionListBean paperQuestionListBean = (PaperQuestionListBean) result;
            PaperQuestionListBean.DataBean dataBean = paperQuestionListBean.getData();
            // A null data object leaves the list, the page and the view state unchanged.
            if (dataBean != null) {
                List<ListBean> listBeans = dataBean.getList();
                if (listBeans != null && listBeans.size() > 0) {
                    // Indexes here run from 0 within this page only; onItemClick renumbers across
                    // the merged list.
                    for (int i = 0; i < listBeans.size(); i++) {
                        listBeans.get(i).setIndex(i);
                    }
                    if (isRefresh) {
                        questionList.clear();
                        questionList.addAll(listBeans);
                    }else{
                        questionList.addAll(listBeans);
                    }
                    // After each load the manager holds only this response's page, not the merged
                    // list. onItemClick rebuilds it from the full list before starting
                    // DatiActivity.
                    PaperAnswerManager.getInstance().clear();
                    PaperAnswerManager.getInstance().setPaper(paperQuestionListBean);
                    adapter.notifyDataSetChanged();
                    loadView.restore();
                } else if (isRefresh) {
                    questionList.clear();
                    adapter.notifyDataSetChanged();
                    loadView.showEmpty("暂无数据");
                } else if (page > 1) {
                    page--;
                }
            }
        }
    }
}
