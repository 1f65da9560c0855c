/*
 * Shows a second paged question list from PaperQuestionPresenter, requested with 1 as the first
 * argument, using the collection layout and its view ids. Pull-down and pull-up set page and
 * isRefreshing before loadData, and onDataLoaded replaces or appends rows in dataList for the
 * adapter. A row tap numbers the rows, puts the whole list into the PaperAnswerManager instance
 * and opens DatiActivity at that row with the title 笔记. The next onResume then reloads page 1.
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

public class BLNewNodeFragment extends BaseFragment {

    /**
     * The field names and ids match those of BLNewCollectionFragment, because both fragments
     * inflate fragment_newcollcecion.
     */
    @BindView(R.id.collection_recycleview)
    RecyclerView collectionRecycleview;
    @BindView(R.id.collection_linearlayout)
    LinearLayout collectionLinearlayout;
    @BindView(R.id.collection_refreshlayout)
    PtrClassicRefreshLayout collectionRefreshlayout;

    private NodeListAdapter adapter;

    private StatePresenter emptyView;

    private PaperQuestionPresenter loader;

    /**
     * True for page-1 loads, whose answer replaces the rows; false after pull-up, whose answer is
     * appended.
     */
    private boolean isRefreshing = true;
    /**
     * False from a row tap until the following onResume has reloaded page 1.
     */
    private boolean needsReload = true;
    private int page = 1;

    private List<ListBean> dataList;

    @Override
    public void initView() {
        emptyView = new StatePresenter(collectionLinearlayout);
        // The empty message shows until a non-empty answer restores the list; no later answer
        // shows it again.
        emptyView.showEmpty("暂无数据");
        dataList = new ArrayList<>();
        adapter = new NodeListAdapter(dataList, context);
        collectionRecycleview.setLayoutManager(new LinearLayoutManager(context));
        //去除NestedScrollView嵌套滑动滞留效果
        collectionRecycleview.setNestedScrollingEnabled(false);
        collectionRecycleview.setAdapter(adapter);

        adapter.setOnItemClickListener(new NodeListAdapter.OnItemClickListener() {
                                           @Override
                                           public void onItemClick(int position) {
                                               // 给列表每一项设置其在列表中的序号
                                               for (int i = 0; i < dataList.size(); i++) {
                                                   // For example, four rows get indices 0 to 3,
                                                   // recomputed on each tap so they match the current
                                                   // order.
                                                   dataList.get(i).setIndex(i);
                                               }
                                               // DatiActivity receives the list through the cleared
                                               // and refilled PaperAnswerManager. The intent
                                               // carries only mode 2, the position, the title and
                                               // clear flag 1.
                                               PaperAnswerManager.getInstance().clear();
                                               PaperQuestionListBean bean = new PaperQuestionListBean();
                                               PaperQuestionListBean.DataBean dataBean = new PaperQuestionListBean.DataBean();
                                               dataBean.setList(dataList);
                                               bean.setData(dataBean);
                                               PaperAnswerManager.getInstance().setPaper(bean);
                                               Intent intent = new Intent(context, DatiActivity.class);
                                               intent.putExtra("key_mode", 2);
                                               intent.putExtra("key_dati_postion", position);
                                               intent.putExtra("key_title", "笔记");
                                               intent.putExtra("key_clear", 1);
                                               startActivity(intent);
                                               // Arms the one-time page-1 reload in onResume.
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
                // The footer closes before the request is made. An empty answer leaves page as
                // advanced, so an empty page 3 is followed by a request for page 4 on the next
                // pull.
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
        // Same call as in BLNewCollectionFragment, except that the first argument is 1 instead of
        // 0.
        loader.getPaperQuestionList(1, 0, page, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs only after a row tap; page goes back to 1 and isRefreshing to true so that the
        // answer replaces the rows.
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
            if (data != null) {
                List<ListBean> list = data.getList();
                // Only a non-empty list changes anything; an empty or missing one leaves the rows,
                // the page counter and the view as they are. For example, 10 rows plus a load-more
                // page of 10 give 20, while a refresh of 10 gives 10.
                if (list != null && list.size() > 0) {
                    if (isRefreshing) {
                        dataList.clear();
                        dataList.addAll(list);
                    } else {
                        dataList.addAll(list);
                    }
                    adapter.notifyDataSetChanged();
                    emptyView.restore();
                }
            }
        }
    }
}
