/*
 * Lists live-class watch records with pull-down refresh and pull-up paging, and shows the learning
 * time returned with each non-empty page. Pages are requested through a lazily created
 * LearnPresenter, and BLLearnLastBean results are merged in onDataLoaded. That method uses pageNum
 * and isLoadingMore to decide whether to replace the list, append to it or step back a page.
 * Tapping continue on a type 1 record opens BLVodSeedingActivity and sets needRefresh, so when the
 * fragment resumes it reloads the first page and sends an android.myfragment broadcast.
 */
package com.bl.blwx.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLVodSeedingActivity;
import com.bl.blwx.adapter.WatchRecordAdapter;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BLLearnLastBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.presenter.LearnPresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播观看记录
 */
public class BLZhiBoWatchFragment extends BaseFragment {
    @BindView(R.id.watch_refreshlayout)
    PtrClassicRefreshLayout watchRefreshlayout;
    @BindView(R.id.watch_listview)
    RecyclerView watchListview;
    @BindView(R.id.watch_linearlayout)
    LinearLayout watchLinearlayout;
    @BindView(R.id.watch_time)
    TextView watchTime;
    private int pageNum = 1;
    /**
     * True after a pull-up request; together with pageNum it decides whether a non-empty page is
     * appended or replaces the list.
     */
    private boolean isLoadingMore = false;
    private boolean isRefreshing = false;
    /**
     * Set when a record is opened in the player and consumed by onResume once the fragment is
     * visible again.
     */
    private boolean needRefresh = false;
    private List<BLLearnLastBean.DataBean.ListBean> dataList = new ArrayList<>();
    private WatchRecordAdapter adapter;
    private StatePresenter emptyView;
    private LearnPresenter presenter;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_watch;
    }

    @Override
    public void initViews() {
        emptyView = new StatePresenter(watchLinearlayout);
        emptyView.showEmpty("暂无数据");


        adapter = new WatchRecordAdapter(context, dataList,1);
        watchListview.setNestedScrollingEnabled(false);
        watchListview.setLayoutManager(new LinearLayoutManager(context));
        watchListview.setAdapter(adapter);
        adapter.setOnContinueClickListener(new WatchRecordAdapter.OnContinueClickListener() {
            @Override
            public void onContinue(int position, int tpye) {
                // Only type 1 continues playback; any other type does nothing here.
                if (tpye==1){
                    needRefresh=true;
                    BLLearnLastBean.DataBean.ListBean bean = dataList.get(position);
                    Intent intent=new Intent(context, BLVodSeedingActivity.class);
                    // Service type "0" maps to webcast, and every other value maps to training.
                    if (bean.getService_type().equals("0")){
                        intent.putExtra("ServiceType","webcast");
                    }else{
                        intent.putExtra("ServiceType","training");
                    }
                    //单位秒
                    int last_time = bean.getLast_time();
                    String phone = SessionPrefs.getPhone();
                    // Keeps the characters after the seventh as the nickname, so the phone must
                    // have at least 7 characters; an 11-character phone gives its last 4.
                    String nickName = phone.substring(7, phone.length());
                    intent.putExtra("id",bean.getCourse_id());

                    // The stored position is in seconds and is scaled by 1000 before it is handed
                    // over, so 90 becomes 90000.
                    intent.putExtra("last_time",last_time*1000);
                    intent.putExtra("NickName",nickName);
                    // A missing webcast id, password or domain is passed as an empty string and a
                    // missing title as 直播课堂, so none of these extras is ever null.
                    intent.putExtra("Num",TextUtils.isEmpty(bean.getWebcast_id()) ? "" : bean.getWebcast_id());
                    intent.putExtra("JoinPwd",TextUtils.isEmpty(bean.getWatch_password()) ? "" : bean.getWatch_password());
                    intent.putExtra("Domain",TextUtils.isEmpty(bean.getDomain()) ? "" : bean.getDomain());
                    intent.putExtra("LiveClassName",TextUtils.isEmpty(bean.getTitle()) ? "直播课堂" : bean.getTitle());
                    startActivity(intent);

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
        watchRefreshlayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // refreshComplete runs before the request, so the footer closes at once instead of
                // waiting for the response.
                watchRefreshlayout.refreshComplete();
                // Advanced before loading; onDataLoaded steps it back if that page comes back
                // empty.
                pageNum++;
                isLoadingMore = true;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                // As with load more, the header closes immediately rather than when the response
                // arrives.
                watchRefreshlayout.refreshComplete();
                // Resetting both values makes onDataLoaded replace the list instead of appending
                // to it.
                pageNum = 1;
                isLoadingMore = false;
                loadData();
            }
        });
    }

    @Override
    public void loadData() {
        // Created on the first load and then reused by refresh, paging and onResume.
        if (presenter == null) {
            presenter = new LearnPresenter(BLZhiBoWatchFragment.this);
        }
        presenter.loadLearnList(1,pageNum,10);
    }

    @Override
    public void onResume() {
        super.onResume();
        // isLoadingMore is not reset here, but pageNum 1 alone makes onDataLoaded replace the
        // list.
        if (needRefresh) {
            // The first page is reloaded, any receivers registered for android.myfragment are
            // notified, and the flag is cleared so that later resumes do not reload.
            pageNum = 1;
            Intent intent = new Intent();
            intent.setAction("android.myfragment");
            context.sendBroadcast(intent);
            loadData();
            needRefresh = false;
        }
    }
    @Override
    public void onDataLoaded(BaseHttpBean bean) {
        if (bean instanceof BLLearnLastBean) {
            BLLearnLastBean.DataBean data = ((BLLearnLastBean) bean).getData();
            if (data != null) {
                List<BLLearnLastBean.DataBean.ListBean> list = data.getList();
                // An empty first page or refresh clears the list and shows the empty state. An
                // empty later page keeps the list and steps pageNum back.
                if (list.size() > 0) {
                    // Example: refresh leaves isLoadingMore false, so the list is cleared. Pull-up
                    // to page 2 gives true and 2, so items are appended. A resume after a pull-up
                    // keeps true but sets page 1, so the list is cleared.
                    if (!isLoadingMore || pageNum==1) {
                        dataList.clear();
                    }
                    //学习时长
                    String time_count = data.getTime_count();
                    watchTime.setText(time_count);

                    dataList.addAll(list);
                    adapter.notifyDataSetChanged();
                    emptyView.restore();
                } else if (!isLoadingMore || pageNum == 1) {
                    dataList.clear();
                    adapter.notifyDataSetChanged();
                    emptyView.showEmpty("暂无数据");
                } else {
                    // For instance, a pull-up raised pageNum to 3 and page 3 came back empty; it
                    // drops back to 2, so the next pull-up asks for page 3 again.
                    pageNum--;
                }
            }
        }
    }
}
