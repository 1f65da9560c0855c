/*
 * Lists the member's wrong questions page by page, with pull-to-refresh and load-more. A pull down
 * resets page to 1 and sets isRefreshing so the reply replaces the list; a pull up advances page
 * so the reply is appended. Each reply lands in onDataLoaded, which groups that page by knowledge
 * point and updates either the rows or the empty notice. Tapping an action hands the whole loaded
 * list to PaperAnswerManager and opens DatiActivity; needsReload then makes onResume reload the
 * first page.
 */
package com.bl.blwx.fragment;

import android.content.Intent;
import android.text.TextUtils;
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
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.httpbean.PaperQuestionListBean;
import com.bl.blwx.presenter.WrongQuestionPresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler2;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 错题分类: the wrong questions ordered by their knowledge point, so the questions of one category
 * stand together, each page as it comes in. Paged like the latest wrong questions; view (2) and
 * redo (0) open DatiActivity on the whole loaded list.
 */
public class BLErrorFenLeiFragment extends BaseFragment {

    @BindView(R.id.errorfenlei_listview)
    RecyclerView errorfenleiListview;
    @BindView(R.id.errorfenlei_linearlayout)
    LinearLayout errorfenleiLinearlayout;
    @BindView(R.id.errorfenlei_refreshlayout)
    PtrClassicRefreshLayout errorfenleiRefreshlayout;

    private WrongQuestionPresenter loader;
    private StatePresenter emptyView;
    private List<ListBean> dataList;
    private ErrorListAdapter adapter;
    /**
     * The page last asked for, counting from 1. onLoadMoreBegin raises it before loading, and
     * onDataLoaded takes it back when the extra page comes back empty.
     */
    private int page = 1;
    /**
     * True when the pending reply should replace dataList (first load, pull down, return from
     * DatiActivity); false when it should be appended.
     */
    private boolean isRefreshing = true;
    /**
     * Set false when DatiActivity is opened. onResume then reloads page 1 and sets it back to
     * true, so a plain resume loads nothing.
     */
    private boolean needsReload = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_errorfenlei;
    }

    @Override
    public void initView() {
        dataList = new ArrayList<>();
        emptyView = new StatePresenter(errorfenleiLinearlayout);
        emptyView.showEmpty("暂无数据");
        adapter = new ErrorListAdapter(context, dataList);
        adapter.setListener(new ErrorListAdapter.ActionListener() {
            @Override
            public void onAction(int position, int action) {
                // Each row gets its position in the whole loaded list as its index, so the list
                // handed on below is numbered 0, 1, 2 … in the order shown.
                for (int i = 0; i < dataList.size(); i++) {
                    dataList.get(i).setIndex(i);
                }
                PaperQuestionListBean bean = new PaperQuestionListBean();
                PaperQuestionListBean.DataBean dataBean = new PaperQuestionListBean.DataBean();
                dataBean.setList(dataList);
                bean.setData(dataBean);
                // The rows now shown, not a fresh copy from the server, become the paper that the
                // answer manager holds.
                PaperAnswerManager.getInstance().setPaper(bean);
                Intent intent = new Intent(context, DatiActivity.class);
                intent.putExtra("key_mode", action);
                intent.putExtra("key_dati_postion", position);
                intent.putExtra("key_title", "错题分类");
                // Action 2 (view) sends false; any other action, such as 0 (redo), sends true.
                intent.putExtra("key_wrong_question", action != 2);
                startActivity(intent);
                needsReload = false;
            }
        });
        errorfenleiListview.setLayoutManager(new LinearLayoutManager(context));
        errorfenleiListview.setNestedScrollingEnabled(false);
        errorfenleiListview.setAdapter(adapter);

        PtrClassicListHeader head = new PtrClassicListHeader(context);
        head.setLastUpdateTimeRelateObject(this);
        errorfenleiRefreshlayout.setHeaderView(head);
        errorfenleiRefreshlayout.addPtrUIHandler(head);
        PtrClassicListFooter footer = new PtrClassicListFooter(context);
        footer.setLastUpdateTimeRelateObject(this);
        errorfenleiRefreshlayout.setFooterView(footer);
        errorfenleiRefreshlayout.addPtrUIHandler(footer);
        errorfenleiRefreshlayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The pull is ended at once, before the request is sent, rather than when the
                // reply arrives.
                errorfenleiRefreshlayout.refreshComplete();
                isRefreshing = false;
                page++;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                errorfenleiRefreshlayout.refreshComplete();
                isRefreshing = true;
                page = 1;
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // The presenter is made on first use and reused for every page.
        if (loader == null) {
            loader = new WrongQuestionPresenter(this);
        }
        loader.getWrongQuestions(0, page, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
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
            PaperQuestionListBean.DataBean data = ((PaperQuestionListBean) baseHttpBean).getData();
            List<ListBean> list = data == null ? null : data.getList();
            if (list != null && list.size() > 0) {
                if (isRefreshing) {
                    dataList.clear();
                }
                // The page that came in is grouped (a stable sort: within one knowledge point the
                // server's order is kept) and goes below the rows already shown, which stay put.
                Collections.sort(list, new Comparator<ListBean>() {
                    @Override
                    public int compare(ListBean a, ListBean b) {
                        return pointsOf(a).compareTo(pointsOf(b));
                    }
                });
                dataList.addAll(list);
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

    /**
     * The knowledge points of a question. A missing details object, or null or empty points, maps
     * to "", so such questions sort ahead of every named point.
     */
    private static String pointsOf(ListBean bean) {
        String points = bean.getDetails() == null ? null : bean.getDetails().getPoints();
        return TextUtils.isEmpty(points) ? "" : points;
    }
}
