/*
 * Shows a paged list of notes fetched through PaperQuestionPresenter, with pull-down to reload
 * from page 1 and pull-up to fetch the next page. Both gestures set page and isRefreshing before
 * calling loadData. onDataLoaded then reads isRefreshing to decide whether results replace or
 * extend listBeans, which the adapter draws directly. Tapping an item hands the whole loaded list
 * to the PaperAnswerManager singleton and opens DatiActivity at that position. On return, onResume
 * reloads page 1 and replaces the list.
 */
package com.bl.blwx.fragment;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.activity.dati.DatiActivity;
import com.bl.blwx.adapter.NodeListAdapter;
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

import java.util.ArrayList;
import java.util.List;

/**
 * 说明：全部笔记
 */
public class BLQuanBuNodeFragment extends BaseFragment{

    @BindView(R.id.collection_recycleview)
    RecyclerView collectionRecycleview;
    @BindView(R.id.collection_linearlayout)
    LinearLayout collectionLinearlayout;
    @BindView(R.id.collection_refreshlayout)
    PtrClassicRefreshLayout collectionRefreshlayout;
    private List<ListBean> listBeans;
    private PaperQuestionPresenter progressPresenter;
    private NodeListAdapter adapter;
    private StatePresenter statePresenter;
    /**
     * True means the next result replaces listBeans, and false means it is appended. Pull-down and
     * onResume set it to true, and pull-up sets it to false.
     */
    private boolean isRefreshing = true;
    //重新载入
    private boolean reloadOnResume = true;
    /**
     * Page passed to getPaperQuestionList; reset to 1 whenever the list is to be replaced.
     */
    private int page = 1;
    @Override
    public void initViews() {
        // The empty view shows from the start and is replaced only once a non-empty page arrives
        // in onDataLoaded.
        statePresenter = new StatePresenter(collectionLinearlayout);
        statePresenter.showEmpty("暂无数据");
        listBeans = new ArrayList<>();
        // The adapter holds listBeans itself, so onDataLoaded changes that same list in place and
        // then notifies, rather than making a new list.
        adapter = new NodeListAdapter(listBeans, context);
        collectionRecycleview.setLayoutManager(new LinearLayoutManager(context));
        collectionRecycleview.setNestedScrollingEnabled(false);
        collectionRecycleview.setAdapter(adapter);
        adapter.setOnItemClickListener(new NodeListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Stamps each item with its position before the list is handed over as a paper;
                // for example, the third loaded note gets index 2.
                for (int i = 0; i < listBeans.size() ; i++) {

                    listBeans.get(i).setIndex(i);
                }
                // Clears earlier answer state in the shared manager, then stores a paper that
                // wraps every loaded note, not only the tapped one. key_dati_postion tells
                // DatiActivity which note to open first.
                PaperAnswerManager.getInstance().clear();
                PaperQuestionListBean paperQuestionListBean = new PaperQuestionListBean();
                PaperQuestionListBean.DataBean dataBean = new PaperQuestionListBean.DataBean();
                dataBean.setList(listBeans);
                paperQuestionListBean.setData(dataBean);
                PaperAnswerManager.getInstance().setPaper(paperQuestionListBean);
                Intent intent =  new Intent(context, DatiActivity.class);
                intent.putExtra("key_mode",2);
                intent.putExtra("key_dati_postion",position);
                intent.putExtra("key_title","笔记");
                intent.putExtra("key_clear",1);
                startActivity(intent);
                //返回时在onResume中重新加载
                reloadOnResume = false;
            }
        });
        PtrClassicListHeader classicListHeader = new PtrClassicListHeader(context);
        classicListHeader.setLastUpdateTimeRelateObject(this);
        collectionRefreshlayout.setHeaderView(classicListHeader);
        collectionRefreshlayout.addPtrUIHandler(classicListHeader);

        PtrClassicListFooter classicListFooter = new PtrClassicListFooter(context);
        classicListFooter.setLastUpdateTimeRelateObject(this);
        collectionRefreshlayout.setFooterView(classicListFooter);
        collectionRefreshlayout.addPtrUIHandler(classicListFooter);
        collectionRefreshlayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // refreshComplete runs before the request, so the footer closes at once instead of
                // waiting for the result. Example: after page 1, pulling up sets page to 2, and
                // its items are appended after those of page 1.
                collectionRefreshlayout.refreshComplete();
                isRefreshing = false;
                page++;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // Resets to page 1 with isRefreshing true, so the result replaces the whole list.
                collectionRefreshlayout.refreshComplete();
                isRefreshing = true;
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // The presenter is created on the first load and reused for every later page.
        if(progressPresenter == null) {
            progressPresenter = new PaperQuestionPresenter(this);
        }
        progressPresenter.getPaperQuestionList(1,1,page,10);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newcollcecion;
    }
    @Override
    public void onResume() {
        super.onResume();
        // The flag is false only after an item tap, so returning from DatiActivity reloads page 1
        // as a replacing refresh and then rearms the flag. Ordinary resumes do nothing.
        if (!reloadOnResume) {
            page = 1;
            loadData();
            reloadOnResume = true;
            isRefreshing = true;
        }
    }
    @Override
    public void onDataLoaded(BaseHttpBean data) {
        if (data instanceof PaperQuestionListBean) {
            PaperQuestionListBean paperQuestionListBean = (PaperQuestionListBean) data;
            PaperQuestionListBean.DataBean dataBean = paperQuestionListBean.getData();
            if (dataBean != null) {
                List<ListBean> beans = dataBean.getList();
                // An empty or null page changes nothing: the list, the adapter and the current
                // empty or content view stay as they were, so a pull-up past the last page adds no
                // items.
                if (beans != null && beans.size() > 0) {
                    if (isRefreshing) {
                        listBeans.clear();
                        listBeans.addAll(beans);
                    } else {
                        listBeans.addAll(beans);
                    }
                    adapter.notifyDataSetChanged();
                    statePresenter.restore();
                }
            }
        }
    }
}
