/*
 * Pages notifications in through NotificationPresenter, whose results come back through onSuccess
 * into one list shared with the adapter. pageIndex and refreshing together decide whether a
 * response replaces or extends that list. Pull-down and onResume reset to page 1 with refreshing
 * false, while pull-up increments the page with refreshing true. needRefresh is set on an item
 * click and consumed in onResume.
 */
package com.bl.blwx.activity;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.NotificationAdapter;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.httpbean.BLNotificationBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.presenter.NotificationPresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.PtrClassicRefreshLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrDefaultHandler2;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged notification list with pull-down and pull-up handlers. Tapping an item opens its
 * details, and the list reloads from the first page when the user returns.
 */
public class BLNotificationActivity extends BaseActivity {

    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.notification_recycleview)
    RecyclerView notificationRecycleview;
    @BindView(R.id.notification_linearlayout)
    LinearLayout notificationLinearlayout;
    @BindView(R.id.notification_ptrLayout)
    PtrClassicRefreshLayout notificationPtrLayout;
    private StatePresenter emptyView;
    private NotificationAdapter adapter;
    /**
     * The adapter holds this same instance, so it is changed only in place with clear and addAll;
     * reassigning it would leave the adapter showing the old list.
     */
    private List<BLNotificationBean.DataBean.ListBean> notifications = new ArrayList<>();
    private NotificationPresenter notificationRequest;
    /**
     * Pages are numbered from 1.
     */
    private int pageIndex = 1;
    /**
     * True when the latest request was a load-more.
     */
    private boolean refreshing = false;
    /**
     * Set on an item click and cleared once onResume has reloaded.
     */
    private boolean needRefresh = false;

    @Override
    public void initView() {
        tileText.setText(R.string.my_notification);
        emptyView = new StatePresenter(notificationLinearlayout);
        // The empty state stays up until onSuccess receives a non-empty page, so an empty first
        // page keeps it visible.
        emptyView.showEmpty("暂无消息");
        adapter = new NotificationAdapter(activity, notifications);
        notificationRecycleview.setNestedScrollingEnabled(false);
        notificationRecycleview.setLayoutManager(new LinearLayoutManager(activity));
        notificationRecycleview.setAdapter(adapter);
        adapter.setListener(new NotificationAdapter.NotificationItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // onResume clears this after reloading, so returning from details refetches the
                // first page exactly once.
                needRefresh = true;
                // The position indexes notifications directly, which holds only because the
                // adapter shows this same list in order.
                BLNotificationBean.DataBean.ListBean entity = notifications.get(position);
                Intent intent = new Intent(activity, BLNotificationDetailsActivity.class);
                intent.putExtra("message_id", entity.getMessage_id());
                startActivity(intent);
            }
        });

        //header
        PtrClassicListHeader header = new PtrClassicListHeader(activity);
        header.setLastUpdateTimeRelateObject(this);
        notificationPtrLayout.setHeaderView(header);
        notificationPtrLayout.addPtrUIHandler(header);
        //footer
        PtrClassicListFooter footer = new PtrClassicListFooter(activity);
        footer.setLastUpdateTimeRelateObject(this);
        notificationPtrLayout.setFooterView(footer);
        notificationPtrLayout.addPtrUIHandler(footer);

        notificationPtrLayout.setPtrHandler(new PtrDefaultHandler2() {
            @Override
            public void onLoadMoreBegin(PtrFrameLayout frame) {
                // The indicator is closed immediately instead of waiting for the response.
                notificationPtrLayout.refreshComplete();
                // After page 1 is shown, a pull-up requests page 2 and onSuccess appends it.
                pageIndex++;
                refreshing = true;
                loadData();
            }

            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                notificationPtrLayout.refreshComplete();
                pageIndex = 1;
                refreshing = false;
                loadData();
            }
        });
        // The initial load uses page 1 with refreshing false, so its result replaces the list.
        loadData();
    }

    private void loadData() {
        if (notificationRequest == null) {
            notificationRequest = new NotificationPresenter(this);
        }
        // Only pageIndex varies between calls; the other two arguments are fixed.
        notificationRequest.getNotifications(pageIndex, 10, 2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume also runs right after the first start, but needRefresh is false then, so there
        // is no duplicate load.
        if (needRefresh) {
            pageIndex = 1;
            refreshing = false;
            loadData();
            needRefresh = false;
        }
    }

    @Override
    public void onSuccess(BaseHttpBean response) {
        if (response instanceof BLNotificationBean) {
            BLNotificationBean.DataBean data = ((BLNotificationBean) response).getData();
            if (data != null) {
                List<BLNotificationBean.DataBean.ListBean> list = data.getList();
                // An empty page changes nothing, so items already shown stay and the empty state
                // is not restored.
                if (list.size() > 0) {
                    // A refresh (refreshing false) clears before adding; a load-more of page 3
                    // (refreshing true, pageIndex 3) appends; page 1 always clears.
                    if (!refreshing || pageIndex == 1) {
                        notifications.clear();
                    }
                    notifications.addAll(list);
                    adapter.notifyDataSetChanged();
                    emptyView.restore();
                }
            }
        }
    }

    @OnClick(R.id.title_backImage)
    public void onViewClicked() {
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notification;
    }
}
