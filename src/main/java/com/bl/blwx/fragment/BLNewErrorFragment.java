/*
 * Pull-to-refresh drives the paging. The handlers set page and isRefreshing and call loadData, and
 * onDataLoaded replaces or extends dataList, the list the adapter was built with. An adapter
 * action hands the whole loaded list to DatiActivity through the PaperAnswerManager instance and
 * passes the action code as the mode. It also arms a page-1 reload, which onResume performs when
 * the user comes back.
 */
package com.bl.blwx.fragment;

import android.content.Intent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.activity.dati.DatiActivity;
import com.bl.blwx.adapter2.ErrorListAdapter;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.data.PaperAnswerManager;
import com.bl.blwx.presenter.WrongQuestionPresenter;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.httpbean.PaperQuestionListBean;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged list of recent wrong questions loaded through WrongQuestionPresenter. An item action opens
 * DatiActivity on the whole loaded list.
 */
public class BLNewErrorFragment extends BaseFragment {

    /**
     * Built by the first loadData call and reused afterwards.
     */
    private WrongQuestionPresenter loader;
    private StatePresenter emptyView;
    private List<ListBean> dataList;
    private ErrorListAdapter adapter;

    @BindView(R.id.newerror_listview)
    RecyclerView newerrorListview;
    @BindView(R.id.newerror_linearlayout)
    LinearLayout newerrorLinearlayout;
    @BindView(R.id.newerror_refreshlayout)
    PtrClassicRefreshLayout newerrorRefreshlayout;

    private int page = 1;
    /**
     * True for page-1 loads, whose answer replaces the rows; false after pull-up, whose answer is
     * appended.
     */
    private boolean isRefreshing = true;
    /**
     * Cleared when DatiActivity is started, so the next onResume reloads page 1 and then sets it
     * again.
     */
    private boolean needsReload = true;

    @Override
    public void initView() {
        dataList = new ArrayList<>();
        emptyView = new StatePresenter(newerrorLinearlayout);
        // The empty message stays until the first non-empty answer.
        emptyView.showEmpty("暂无数据");
        adapter = new ErrorListAdapter(context, dataList);
        adapter.setListener(new ErrorListAdapter.ActionListener() {
            @Override
            public void onAction(int position, int action) {
                // 给列表每一项设置其在列表中的序号
                for (int i = 0; i < dataList.size(); i++) {
                    // For example, five loaded rows get 0 to 4. They are renumbered on every
                    // action, because refresh and load-more change the list.
                    dataList.get(i).setIndex(i);
                }
                PaperQuestionListBean bean = new PaperQuestionListBean();
                PaperQuestionListBean.DataBean dataBean = new PaperQuestionListBean.DataBean();
                dataBean.setList(dataList);
                bean.setData(dataBean);
                // The list reaches DatiActivity through this shared manager, not through the
                // intent extras.
                PaperAnswerManager.getInstance().setPaper(bean);
                Intent intent = new Intent(context, DatiActivity.class);
                intent.putExtra("key_mode", action);
                intent.putExtra("key_dati_postion", position);
                intent.putExtra("key_title", "最新错题");
                // key_wrong_question is false only for action 2 and true for any other action; for
                // example, action 1 gives mode 1 with the flag true.
                if (action == 2) {
                    intent.putExtra("key_wrong_question", false);
                } else {
                    intent.putExtra("key_wrong_question", true);
                }
                startActivity(intent);
                needsReload = false;
            }
        });
        newerrorListview.setAdapter(adapter);
        newerrorListview.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off for the list, as in the other list fragments.
        newerrorListview.setNestedScrollingEnabled(false);

        PtrClassicListHeader head = new PtrClassicListHeader(context);
        head.setLastUpdateTimeRelateObject(this);
        newerrorRefreshlayout.setHeaderView(head);
        newerrorRefreshlayout.addPtrUIHandler(head);
        PtrClassicListFooter footer = new PtrClassicListFooter(context);
        footer.setLastUpdateTimeRelateObject(this);
        newerrorRefreshlayout.setFooterView(footer);
        newerrorRefreshlayout.addPtrUIHandler(footer);
        newerrorRefreshlayout.setPtrHandler(new PtrDefaultHandler2() {
            // 上拉加载更多
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The footer closes right away, before the request; an empty answer later undoes
                // the page increment.
                newerrorRefreshlayout.refreshComplete();
                isRefreshing = false;
                page++;
                loadData();
            }

            // 下拉刷新
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                newerrorRefreshlayout.refreshComplete();
                isRefreshing = true;
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_newerror;
    }

    @Override
    public void loadData() {
        if (loader == null) {
            loader = new WrongQuestionPresenter(this);
        }
        // Fixed first argument 0, then the current page and 10.
        loader.getWrongQuestions(0, page, 10);
    }

    @Override
    public void onDataLoaded(BaseHttpBean baseHttpBean) {
        if (baseHttpBean instanceof PaperQuestionListBean) {
            PaperQuestionListBean answer = (PaperQuestionListBean) baseHttpBean;
            PaperQuestionListBean.DataBean data = answer.getData();
            List<ListBean> list = data.getList();
            // A null or empty page 1 clears the rows and shows the empty view; an empty later
            // page steps the page counter back.
            if (list != null && list.size() > 0) {
                // For example, with 10 rows, a page-1 answer of 8 leaves 8, while a page-2 answer
                // of 8 gives 18.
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

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after an action has opened DatiActivity. The flags go back to page 1 and
        // refresh mode, and needsReload is re-armed so later resumes do nothing.
        if (!needsReload) {
            page = 1;
            loadData();
            needsReload = true;
            isRefreshing = true;
        }
    }
}
