/*
 * Shows a paged list of notices for one subject in a RecyclerView, with pull-down refresh and
 * pull-up load-more from PtrClassicRefreshLayout. initViews reads the subject id, binds the
 * adapter to noticeList and installs the header, the footer and the handler. Each gesture sets
 * page and loadingMore and then calls loadData, which asks NoticePresenter for 10 items of that
 * page. onDataLoaded reads the same two fields to decide whether to replace or extend noticeList,
 * and switches the StatePresenter between the list and its empty message.
 */
package com.bl.blwx.fragment;

import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.adapter.NoticeAdapter;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BLNoticeListBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.NoticePresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class BLNoticeFragment extends BaseFragment {


    @BindView(R.id.notice_listView)
    RecyclerView noticeListView;

    @BindView(R.id.notice_loadview_linearlayout)
    LinearLayout noticeLoadviewLinearlayout;

    @BindView(R.id.notice_scrollview)
    NestedScrollView noticeScrollview;

    @BindView(R.id.notice_refreshlayout)
    PtrClassicRefreshLayout noticeRefreshlayout;

    /**
     * Created on the first loadData and reused for every later request.
     */
    private NoticePresenter noticePresenter;

    private NoticeAdapter noticeAdapter;

    //消息列表
    private List<BLNoticeListBean.DataBean.ListBean> noticeList = new ArrayList<>();

    //课程Id
    private int subjectId;

    //第几页
    private int page = 1;

    // 是否是加载更多
    private boolean loadingMore = false;
    /**
     * Switches noticeLoadviewLinearlayout between the list content (restore) and a no-data message
     * (showEmpty).
     */
    private StatePresenter loadView;

    private  boolean  ready = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_notice;
    }

    @Override
    public void initViews() {
        //获取传入的课程ID
        subjectId = getArguments().getInt("subiectId", 0);

        loadView = new StatePresenter(noticeLoadviewLinearlayout);

        // The adapter holds this same noticeList instance, so onDataLoaded changes the list in
        // place and only notifies the adapter; assigning a new list to the field would leave the
        // adapter showing the old one.
        noticeAdapter = new NoticeAdapter(context, noticeList);
        //设置layoutmanager
        noticeListView.setLayoutManager(new LinearLayoutManager(context));
        //设置adapter
        noticeListView.setAdapter(noticeAdapter);
        PtrClassicListHeader header = new PtrClassicListHeader(context);
        header.setLastUpdateTimeRelateObject(this);
        noticeRefreshlayout.setHeaderView(header);
        // The header is registered as a UI handler as well as set as the header view, so it
        // receives the pull and refresh state changes it draws; the footer below is set up the
        // same way.
        noticeRefreshlayout.addPtrUIHandler(header);

        PtrClassicListFooter footer = new PtrClassicListFooter(context);
        footer.setLastUpdateTimeRelateObject(this);
        noticeRefreshlayout.setFooterView(footer);
        noticeRefreshlayout.addPtrUIHandler(footer);

        noticeRefreshlayout.setPtrHandler(new PtrDefaultHandler2() {
            
            /**
             * 加载更多
             */
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // refreshComplete is called before the request is made, so the footer retracts at
                // once instead of staying open until the response arrives.
                noticeRefreshlayout.refreshComplete();
                // Load-more asks for the next page; an empty answer steps it back.
                page++;
                loadingMore = true;
                loadData();
            }

            /**
             * 下拉刷新
             */
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                noticeRefreshlayout.refreshComplete();
                // A refresh restarts at page 1, and with loadingMore false onDataLoaded clears the
                // list before adding the new items.
                page = 1;
                loadingMore = false;
                loadData();
            }
        });

    }

    @Override
    public void loadData() {
        if (this.noticePresenter == null) {
            noticePresenter = new NoticePresenter(this);
        }
        // Asks for page number `page` with 10 items per page for subjectId.
        noticePresenter.getNoticeList(page, 10, subjectId);

    }

    @Override
    public void onDataLoaded(BaseHttpBean result) {
        // Responses of any other type are ignored.
        if (result instanceof  BLNoticeListBean){
            BLNoticeListBean.DataBean data = ((BLNoticeListBean)result).getData();
            if (data != null) {
                List<BLNoticeListBean.DataBean.ListBean> list = data.getList();
                //加载数据
                if (list != null && list.size() > 0) {
                    // 第一次加载或刷新页数释放掉上一页缓存
                    if (!loadingMore || page == 1) {
                        noticeList.clear();
                    }
                    noticeList.addAll(list);
                    noticeAdapter.notifyDataSetChanged();
                    // restore leaves the empty state and shows the list content.
                    loadView.restore();
                } else {
                    // An empty page keeps existing items and steps a load-more page back. The empty
                    // state shows only when nothing has been loaded yet.
                    if (loadingMore && page > 1) {
                        // Example: a load-more that moved page from 3 to 4 and got nothing sets it
                        // back to 3, so the next pull asks for page 4 again.
                        page--;
                    }
                    if (noticeList.size() <= 0) {
                        loadView.showEmpty(getString(R.string.strNoData));
                    }
                }
            }else {
                // A response without a data object shows the empty state only when nothing is
                // listed yet.
                if (noticeList.size() <= 0) {
                    loadView.showEmpty(getString(R.string.strNoData));
                }
            }
        }
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        // Any error shows the no-data message, whether or not noticeList already holds items. page
        // and loadingMore stay as the gesture set them.
        loadView.showEmpty(getString(R.string.strNoData));
    }
}
