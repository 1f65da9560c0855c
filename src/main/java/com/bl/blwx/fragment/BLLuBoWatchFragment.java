/*
 * Shows watch records in a RecyclerView with pull-down refresh and pull-up paging, loading each
 * page through LearnPresenter and merging it into a list the adapter shares. The refresh handler
 * and onResume set pageIndex and loadingMore before calling loadData. When the response arrives,
 * onDataLoaded reads them to decide whether to replace the list, append to it or step the page
 * back. Tapping continue on a type 0 row opens BLAuditionPlayActivity and sets needReload, so on
 * return the first page is fetched again and a broadcast is sent.
 */
package com.bl.blwx.fragment;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLAuditionPlayActivity;
import com.bl.blwx.adapter.WatchRecordAdapter;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.presenter.LearnPresenter;
import com.bl.blwx.httpbean.BLLearnLastBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

public class BLLuBoWatchFragment extends BaseFragment {

    @BindView(R.id.watch_listview)
    RecyclerView watchListview;
    @BindView(R.id.watch_linearlayout)
    LinearLayout watchLinearlayout;
    @BindView(R.id.watch_refreshlayout)
    PtrClassicRefreshLayout watchRefreshlayout;
    @BindView(R.id.watch_time)
    TextView watchTime;

    private StatePresenter emptyView;
    private WatchRecordAdapter adapter;
    private LearnPresenter presenter;

    /**
     * One-based page requested by loadData; pull-up raises it, and both refresh and onResume after
     * playback reset it to 1.
     */
    private int pageIndex = 1;
    /**
     * True while the pending request was started by pull-up, so its result is appended rather than
     * replacing the list.
     */
    private boolean loadingMore = false;
    private boolean dataLoaded = false;
    /**
     * The same list object is handed to the adapter, so it is changed in place and every change is
     * followed by notifyDataSetChanged.
     */
    private List<BLLearnLastBean.DataBean.ListBean> items = new ArrayList<>();
    /**
     * Set when playback is launched and consumed by the next onResume.
     */
    private boolean needReload = false;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watch;
    }

    @Override
    public void initViews() {
        emptyView = new StatePresenter(watchLinearlayout);
        // The empty state stays until a non-empty page arrives and onDataLoaded restores the
        // content.
        emptyView.showEmpty("暂无数据");

        adapter = new WatchRecordAdapter(context, items, 0);
        // Disabling nested scrolling stops the list from passing its scroll on to a
        // nested-scrolling parent.
        watchListview.setNestedScrollingEnabled(false);
        watchListview.setLayoutManager(new LinearLayoutManager(context));
        watchListview.setAdapter(adapter);
        adapter.setOnContinueClickListener(new WatchRecordAdapter.OnContinueClickListener() {
            @Override
            public void onContinue(int position, int type) {
                // Only type 0 starts playback; other types are ignored here.
                if (type == 0) {
                    needReload = true;
                    // position indexes items, the same list the adapter displays, so it matches
                    // the tapped row.
                    BLLearnLastBean.DataBean.ListBean itembean = items.get(position);
                    String courseId = itembean.getCourse_id();//课程ID
                    String videoId = itembean.getSection_id();
                    int pastYear = itembean.getPast_year_type();
                    String classId = itembean.getClass_id();//班级Id

                    Intent intentLogin = new Intent(context, BLAuditionPlayActivity.class);
                    intentLogin.putExtra("type", 1);
                    intentLogin.putExtra("position", position);
                    intentLogin.putExtra("course_id", courseId);
                    intentLogin.putExtra("section_id", videoId);
                    intentLogin.putExtra("past_year_type", pastYear);
                    intentLogin.putExtra("class_id", classId);
                    startActivity(intentLogin);
                }
            }
        });

        PtrClassicListHeader header = new PtrClassicListHeader(context);
        header.setLastUpdateTimeRelateObject(this);

        watchRefreshlayout.setHeaderView(header);
        watchRefreshlayout.addPtrUIHandler(header);

        PtrClassicListFooter footer = new PtrClassicListFooter(context);
        footer.setLastUpdateTimeRelateObject(this);

        watchRefreshlayout.setFooterView(footer);
        watchRefreshlayout.addPtrUIHandler(footer);

        watchRefreshlayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The indicator is closed at once rather than when the response arrives, so it
                // never waits on a slow or failed request.
                watchRefreshlayout.refreshComplete();
                // For example, after page 1 is shown a pull-up requests page 2; if that comes back
                // empty, onDataLoaded sets pageIndex back to 1.
                pageIndex++;
                loadingMore = true;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                watchRefreshlayout.refreshComplete();
                pageIndex = 1;
                // Clearing loadingMore makes the next result replace the list instead of being
                // appended.
                loadingMore = false;
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Created on the first call and reused for every later request.
        if (presenter == null) {
            presenter = new LearnPresenter(this);
        }
        presenter.loadLearnList(0, pageIndex, 10);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (needReload) {
            // loadingMore is not reset here, but the pageIndex == 1 checks in onDataLoaded still
            // make the reloaded page replace the list.
            pageIndex = 1;
            Intent intent = new Intent();
            intent.setAction("android.myfragment");
            // Notifies any receiver registered for this action, before the reload is requested.
            context.sendBroadcast(intent);
            loadData();
            // Cleared so that later resumes without a new playback don't reload.
            needReload = false;
        }
    }

    @Override
    public void onDataLoaded(BaseHttpBean data) {
        // Responses of other bean types, or a missing data object, leave the list and page
        // unchanged.
        if (data instanceof BLLearnLastBean) {
            BLLearnLastBean.DataBean dataBean = ((BLLearnLastBean) data).getData();
            if (dataBean != null) {
                List<BLLearnLastBean.DataBean.ListBean> rows = dataBean.getList();
                // An empty first page or refresh clears the list and shows the empty state. An
                // empty later page keeps the list and steps pageIndex back.
                if (rows.size() > 0) {
                    // The list is replaced on a refresh or on page 1; for example, a pull-up that
                    // gets rows for page 3 appends them after pages 1 and 2.
                    if (!loadingMore || pageIndex == 1) {
                        items.clear();
                    }
                    // The watch time text is only updated when the page has rows.
                    String watch = dataBean.getTime_count();
                    watchTime.setText(watch);

                    items.addAll(rows);
                    adapter.notifyDataSetChanged();

                    emptyView.restore();
                } else if (!loadingMore || pageIndex == 1) {
                    items.clear();
                    adapter.notifyDataSetChanged();
                    emptyView.showEmpty("暂无数据");
                } else {
                    // For example, page 3 comes back empty and pageIndex drops to 2, so the next
                    // pull-up asks for page 3 again.
                    pageIndex--;
                }
            }
        }
    }
}
