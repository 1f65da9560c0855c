/*
 * Shows two lists of live courses, a main list and a list for new students, and marks each item
 * with its local download state. The lists are fetched page by page through a LivePresenter.
 * `handler` is passed to both adapters and takes Messages that start either a handout download
 * (what 1) or a live-replay download (what 10) through the DownloadService binder, which is bound
 * in `initView` when the user is logged in. The service reports back through the DownloadCallback
 * and DownloadActionListener methods, which find items by the key "userGroupId-itemId".
 * `refreshItemStatus` re-reads every item's state from TaskDbManager after each load and after
 * pause or resume events.
 */
package com.bl.blwx.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bl.blwx.R;
import com.bl.blwx.prefs.ApiConfig;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.customview.PtrClassicListFooter;
import com.bl.blwx.customview.PtrClassicListHeader;
import com.bl.blwx.download.DocumentInfo;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.LiveBackTask;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.listener.DownloadActionListener;
import com.bl.blwx.listener.download.DownloadCallback;
import com.bl.blwx.live.adapter.LiveCourseAdapter;
import com.bl.blwx.presenter.LivePresenter;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.httpbean.BLTodayLiveBean;
import com.bl.blwx.httpbean.BaseHttpBean;
import com.bl.blwx.utils.PtrClassicRefreshLayout;
import com.gensee.common.ServiceType;
import com.gensee.entity.InitParam;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BLHuiFangChildFragment extends BaseFragment implements DownloadCallback, DownloadActionListener {

    @BindView(R.id.childlubo_recyclerview)
    RecyclerView childluboRecyclerview;
    @BindView(R.id.childlubo_linearlayout)
    LinearLayout childluboLinearlayout;
    @BindView(R.id.childlubo_refreshlayout)
    PtrClassicRefreshLayout childluboRefreshlayout;
    @BindView(R.id.kecheng_newStudent_month)
    TextView kechengNewStudentMonth;
    @BindView(R.id.childlubonew_linearlayout)
    LinearLayout childlubonewLinearlayout;
    @BindView(R.id.childlubonew_recyclerview)
    RecyclerView childlubonewRecyclerview;
    @BindView(R.id.childlubo_text)
    TextView childluboText;
    @BindView(R.id.childlubonew_text)
    TextView childlubonewText;
    /**
     * Wraps the main layout: `showEmpty` puts up the "no data" placeholder and `restore` brings
     * the content back once a load returns items.
     */
    private StatePresenter emptyView;
    private LivePresenter presenter;
    private String categoryId;
    private String sourceType;
    /**
     * Null until the service connects and again after it disconnects or is unbound, so every
     * download call checks it first.
     */
    private DownloadService.DownloadBinder downloadBinder;
    private LiveCourseAdapter todayAdapter;
    private LiveCourseAdapter newStudentAdapter;
    private String TAG = "BLHuiFangChildFragment";
    /**
     * 1-based page number sent with a page size of 10; pull-down resets it to 1 and pull-up adds
     * one.
     */
    private int pageIndex = 1;
    /**
     * Read by `onDataLoaded`: false means the next result replaces the lists, true means it is
     * appended to them.
     */
    private boolean isRefreshing = false;
    private boolean adapterDirty = false;
    /**
     * Holds the result of `bindService`, so `onDestroyView` unbinds only a bind that succeeded.
     */
    private boolean serviceBound = false;
    /**
     * These two lists are the adapters' backing lists and are only changed in place, so `notify*`
     * calls on the adapters reflect them.
     */
    private List<BLTodayLiveBean.DataBean.ListBean> todayList = new ArrayList<>();
    private List<BLTodayLiveBean.DataBean.ListBean> newStudentList = new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.fragment_childlubo;
    }
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            // The service hands back its own binder type; registering this fragment for both doc
            // and lesson events routes every progress callback below here.
            downloadBinder = (DownloadService.DownloadBinder) iBinder;
            downloadBinder.setDocListener(BLHuiFangChildFragment.this);
            downloadBinder.setLessonListener(BLHuiFangChildFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            downloadBinder = null;
        }
    };

    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // Message codes: 1 carries a handout download, 10 carries a live-replay download; any
            // other code is ignored.
            switch (msg.what) {
                case 1 : {
                    Bundle downloadData = msg.getData();
                    if (downloadData != null) {
                        String id = downloadData.getString("id");
                        // The bundle keys differ from the local names: "index" holds the valid
                        // time, "url" the handout path, "title" and "time" the remaining task
                        // fields.
                        int validTime = downloadData.getInt("index", 0);
                        String hdId = downloadData.getString("url");
                        String appId = downloadData.getString("title");
                        String timeSeries = downloadData.getString("time");
                        addDownloadTask(id, validTime, hdId, appId, timeSeries);
                    }
                    break;
                }
                case 10 : {
                    Bundle liveDownloadData = msg.getData();
                    if (liveDownloadData != null) {
                        String domain = liveDownloadData.getString("Domain");
                        String nickName = liveDownloadData.getString("NickName");
                        String siteType = liveDownloadData.getString("ServiceType");
                        String videoShareId = liveDownloadData.getString("Num");
                        String descJson = liveDownloadData.getString("JoinPwd");

                        String id = liveDownloadData.getString("id");
                        String filePath = liveDownloadData.getString("name");
                        String videoUrl = liveDownloadData.getString("url");
                        String videoPic = liveDownloadData.getString("imageurl");
                        int validTime = liveDownloadData.getInt("index", 0);

                        // Builds the player-SDK join parameters for an offline download from the
                        // room fields carried in the message.
                        InitParam initParam = new InitParam();
                        initParam.setDomain(domain);
                        initParam.setNickName(nickName);
                        // Only the exact string "webcast" selects WEBCAST; any other value falls
                        // back to TRAINING.
                        if (siteType.equals("webcast")) {
                            initParam.setServiceType(ServiceType.WEBCAST);
                        } else {
                            initParam.setServiceType(ServiceType.TRAINING);
                        }

                        initParam.setDownload(true);
                        initParam.setLiveId(videoShareId);
                        initParam.setJoinPwd(descJson);
                        // The task key prefixes the item id with the user group, e.g. group "7"
                        // and id "42" give "7-42"; the callbacks below match items by this same
                        // form.
                        startLiveDownload(videoUrl, filePath, SessionPrefs.getUserGroupId() + "-" + id, validTime, initParam, domain, nickName, siteType, videoShareId, descJson, videoPic);
                    }
                    break;
                }
            }
        }
    };

    /**
     * Does nothing if the service is not connected yet, so a tap before binding completes starts
     * no download.
     */
    private void startLiveDownload(String iosVideoUrl, String filePath, String taskId, int validTime, InitParam initParam, String domain, String nickName, String siteType, String videoShareId, String descJson, String videoPic) {
        if (downloadBinder != null) {
            downloadBinder.addLessonTask(iosVideoUrl, taskId, filePath, validTime, initParam, domain, nickName, siteType, videoShareId, descJson, videoPic);
        }

    }

    @Override
    public void initView() {
        emptyView = new StatePresenter(childluboLinearlayout);
        // The placeholder is shown before any request, so an empty or failed first load leaves it
        // visible.
        emptyView.showEmpty("暂无数据");
        Bundle bundle = getArguments();
        // A missing "type" argument reads as 0. 0 labels the lists as today's live, 1 as recent
        // live, and any other value as replays.
        type = bundle.getInt("type");
        switch (type) {
            case 0 :
                childlubonewText.setText("新学员今日直播");
                childluboText.setText("今日直播");
                break;
            case 1 :
                childlubonewText.setText("新学员近期直播");
                childluboText.setText("近期直播");
                break;
            default:
                childlubonewText.setText("新学员直播回放");
                childluboText.setText("直播回放");
                break;
        }
        // Both adapters receive the same handler and listener, so taps in either list go through
        // the same download path.
        newStudentAdapter = new LiveCourseAdapter(context, newStudentList, handler);
        newStudentAdapter.setListener(adapterListener);
        childlubonewRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        // Nested scrolling is turned off because both lists sit inside one refresh layout that
        // does the scrolling.
        childlubonewRecyclerview.setNestedScrollingEnabled(false);
        childlubonewRecyclerview.setAdapter(newStudentAdapter);

        todayAdapter = new LiveCourseAdapter(context, todayList, handler);
        todayAdapter.setListener(adapterListener);
        childluboRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        childluboRecyclerview.setNestedScrollingEnabled(false);
        childluboRecyclerview.setAdapter(todayAdapter);
        // Pull-down refresh and pull-up paging are wired only for types other than 0; the today
        // list gets no header or footer.
        if (type != 0) {
            PtrClassicListHeader header = new PtrClassicListHeader(context);
            header.setLastUpdateTimeRelateObject(this);
            childluboRefreshlayout.setHeaderView(header);
            childluboRefreshlayout.addPtrUIHandler(header);

            PtrClassicListFooter footer = new PtrClassicListFooter(context);
            footer.setLastUpdateTimeRelateObject(this);
            childluboRefreshlayout.setFooterView(footer);
            childluboRefreshlayout.addPtrUIHandler(footer);

            // b pages forward in append mode (isRefreshing true). a goes back to page 1 in replace
            // mode (isRefreshing false). onDataLoaded reads the flag to decide whether to
            // clear the lists.
            childluboRefreshlayout.setPtrHandler(new in.srain.cube.views.ptr.PtrDefaultHandler2() {
                @Override
                public void onLoadMoreBegin(PtrFrameLayout frame) {
                    // `refreshComplete` is called before loading, so the header or footer
                    // collapses at once instead of waiting for the response.
                    childluboRefreshlayout.refreshComplete();
                    pageIndex += 1;
                    isRefreshing = true;
                    loadData();
                }

                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    childluboRefreshlayout.refreshComplete();
                    pageIndex = 1;
                    isRefreshing = false;
                    loadData();
                }
            });
        }

        // The download service is bound only for a logged-in user; otherwise `downloadBinder`
        // stays null and the download messages are dropped.
        if (SessionPrefs.isLoggedIn()) {
            bindDownloadService();
        }
    }

    /**
     * 绑定下载服务
     */
    private void bindDownloadService() {
        Intent intent = new Intent(context, DownloadService.class);
        // Binding through the application context lets the same context unbind it in
        // `onDestroyView`; the return value records whether the bind took.
        serviceBound = context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    private void addDownloadTask(String id, int validTime, String hdId, String appId, String timeSeries) {
        if (downloadBinder != null) {
            // The download URL is the API base URL followed by the handout path from the message;
            // the task key uses the "group-id" form.
            downloadBinder.addDocTask(ApiConfig.WWWW_BASE_URL + hdId, SessionPrefs.getUserGroupId() + "-" + id, appId, timeSeries, validTime);
        }
    }

    @Override
    public void loadData() {
        // Only ensures a presenter exists; the list request itself is sent by `requestLiveList`.
        if (presenter == null) {
            presenter = new LivePresenter(this);
        }
    }

    /**
     * Stores the filters for later pages and sends a request for the current page, showing the
     * placeholder until data arrives.
     */
    public void requestLiveList(String sourceType, String categoryId) {
        this.sourceType = sourceType;
        this.categoryId = categoryId;
        emptyView.showEmpty("暂无数据");
        if (presenter == null) {
            presenter = new LivePresenter(this);
        }
        // An empty source type defaults to "3" and an empty category to "21"; `type` selects
        // today, recent or replay lists on the presenter side.
        presenter.getLiveList(type, pageIndex, 10, TextUtils.isEmpty(this.sourceType) ? "3" : this.sourceType, TextUtils.isEmpty(categoryId) ? "21" : categoryId);
    }

    @Override
    public void onDataLoaded(BaseHttpBean bean) {
        // Responses of other types are ignored; a response with no data block only shows the
        // placeholder and skips the status refresh.
        if (bean instanceof BLTodayLiveBean) {
            BLTodayLiveBean todayLiveBean = (BLTodayLiveBean) bean;
            BLTodayLiveBean.DataBean liveDataBean = todayLiveBean.getData();
            if (liveDataBean == null) {
                emptyView.showEmpty("暂无数据");
                return;
            }

            List<BLTodayLiveBean.DataBean.ListBean> liveList  = liveDataBean.getList();
            List<BLTodayLiveBean.DataBean.ListBean>liveList_two = liveDataBean.getList_two();
            // If both lists are null or empty, nothing is cleared and the placeholder set by the
            // request stays up, though statuses are still refreshed.
            if ((liveList != null && liveList.size() > 0) || (liveList_two != null && liveList_two.size() > 0)) {
                // In replace mode the new-student list is cleared whenever either list has items,
                // but the main list is cleared only when the main result itself has items.
                if (!isRefreshing) {
                    newStudentList.clear();
                }
                if (liveList != null && liveList.size() > 0) {
                    if (!isRefreshing) {
                        todayList.clear();
                    }
                    todayList.addAll(liveList);
                }
                if (liveList_two != null && liveList_two.size() > 0) {
                    // The new-student section is made visible only when that list has items; it is
                    // never hidden again here.
                    childlubonewLinearlayout.setVisibility(View.VISIBLE);
                    newStudentList.addAll(liveList_two);
                    newStudentAdapter.notifyDataSetChanged();
                }
                todayAdapter.notifyDataSetChanged();
                emptyView.restore();
            }
            // Items arriving from the server carry no local state, so each one is stamped from the
            // task database after merging.
            refreshItemStatus();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Makes this fragment the binder's listener again on return; the first registration
        // happens in `onServiceConnected`.
        if (downloadBinder != null) {
            downloadBinder.setDocListener(this);
            downloadBinder.setLessonListener(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinding and clearing the binder here stops service callbacks from reaching views that
        // are being destroyed.
        if (serviceBound) {
            context.getApplicationContext().unbindService(serviceConnection);
            serviceBound = false;
            downloadBinder = null;
        }
        super.onDestroyView();
    }

    @Override
    public void setItems(List<DocumentInfo> taskList) {
        refreshItemStatus();
    }

    @Override
    public void notifyDocStarted(int globalStatus, String validTime) {
        // The second argument holds a task key, not a time. The main list is searched first and
        // the method stops at the first match, marking it as started (status 1).
        for (int i = 0; i < todayList.size(); i++) {
            BLTodayLiveBean.DataBean.ListBean dataBean = todayList.get(i);
            String id = dataBean.getId();
            if (validTime.equals(SessionPrefs.getUserGroupId() + "-" + id)) {
                dataBean.setStatus(1);
                todayAdapter.notifyItemChanged(i);
                Log.e(TAG, "" + i);
                return;
            }
        }
        for (int i = 0; i < newStudentList.size(); i++) {
            BLTodayLiveBean.DataBean.ListBean dataBean = newStudentList.get(i);
            String id = dataBean.getId();
            if (validTime.equals(SessionPrefs.getUserGroupId() + "-" + id)) {
                dataBean.setStatus(1);
                newStudentAdapter.notifyItemChanged(i);
                Log.e(TAG, "" + i);
                return;
            }
        }
    }

    @Override
    public void notifyDocFinished(int validTime, String videoShareId) {
        // Instead of using the arguments, reloads every handout task for the current user and
        // column and copies each task's progress onto its matching item.
        List<DocumentInfo> downloadList = getDownloadTasks();
        if (downloadList != null && downloadList.size() > 0) {
            for (int i = 0; i < downloadList.size(); i++) {
                DocumentInfo task = downloadList.get(i);
                updateTaskStatus(task);
            }
            todayAdapter.notifyDataSetChanged();
            newStudentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemsPaused(List<DocumentInfo> taskList) {
        refreshItemStatus();
    }

    @Override
    public void notifyItemsResumed(List<DocumentInfo> taskList) {
        refreshItemStatus();
    }

    /**
     * Both queries filter by user group and column, so the lists reflect only the current user's
     * tasks.
     */
    private List<DocumentInfo> getDownloadTasks() {
        return TaskDbManager.getInstance(context).queryHandoutTasksByUser(SessionPrefs.getUserGroupId(), SessionPrefs.getColumnId());
    }
    private List<LiveBackTask> getDownloadVideos() {
        return TaskDbManager.getInstance(context).queryLiveBackTasksByUser(SessionPrefs.getUserGroupId(), SessionPrefs.getColumnId());
    }
    /**
     * For each item in each list, status becomes the stored handout progress, or 0 if no task
     * exists. Only for type 2 (replays), video status becomes the stored lesson indexes, or 0.
     */
    private void refreshItemStatus() {
        if (todayList != null && todayList.size() > 0) {
            for (int i = 0; i < todayList.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean dataBean = todayList.get(i);
                // Handout tasks are looked up by the plain item id here, while the callbacks match
                // on the "group-id" key.
                DocumentInfo task = TaskDbManager.getInstance(context).queryHandoutTask(dataBean.getId(), SessionPrefs.getColumnId());
                if (task != null) {
                    dataBean.setStatus(task.getProgress());
                } else {
                    dataBean.setStatus(0);
                }
                if (type == 2) {
                    LiveBackTask videoTask = TaskDbManager.getInstance(context).queryLiveBackTask(dataBean.getId(), SessionPrefs.getColumnId());
                    if (videoTask != null) {
                        dataBean.setVideostatus(videoTask.getIndexes());
                    } else {
                        dataBean.setVideostatus(0);
                    }
                }
            }
            // Each adapter is notified only when its list is non-empty.
            todayAdapter.notifyDataSetChanged();
        }

        if (newStudentList != null && newStudentList.size() > 0) {
            for (int i = 0; i < newStudentList.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean dataBean = newStudentList.get(i);
                DocumentInfo task = TaskDbManager.getInstance(context).queryHandoutTask(dataBean.getId(), SessionPrefs.getColumnId());
                if (task != null) {
                    dataBean.setStatus(task.getProgress());
                } else {
                    dataBean.setStatus(0);
                }
                if (type == 2) {
                    LiveBackTask videoTask = TaskDbManager.getInstance(context).queryLiveBackTask(dataBean.getId(), SessionPrefs.getColumnId());
                    if (videoTask != null) {
                        dataBean.setVideostatus(videoTask.getIndexes());
                    } else {
                        dataBean.setVideostatus(0);
                    }
                }
            }
            newStudentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Matches the task's local path against the "group-id" key and stops at the first hit, main
     * list first; the caller notifies the adapters.
     */
    private void updateTaskStatus(DocumentInfo task) {
        if (todayList != null && todayList.size() > 0) {
            for (int i = 0; i < todayList.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean dataBean = todayList.get(i);
                String id = dataBean.getId();
                if (task.getLocalPath().equals(SessionPrefs.getUserGroupId() + "-" + id)) {
                    dataBean.setStatus(task.getProgress());
                    return;
                }
            }
        }
        if (newStudentList != null && newStudentList.size() > 0) {
            for (int i = 0; i < newStudentList.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean dataBean = newStudentList.get(i);
                String id = dataBean.getId();
                if (task.getLocalPath().equals(SessionPrefs.getUserGroupId() + "-" + id)) {
                    dataBean.setStatus(task.getProgress());
                    return;
                }
            }
        }
    }

    /**
     * Same search as `updateTaskStatus`, but matching the task URL and setting the video status
     * from its indexes.
     */
    private void updateVideoStatus(LiveBackTask videoTask) {
        if (todayList != null && todayList.size() > 0) {
            for (int i = 0; i < todayList.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean dataBean = todayList.get(i);
                String id = dataBean.getId();
                if (videoTask.getUrl().equals(SessionPrefs.getUserGroupId() + "-" + id)) {
                    dataBean.setVideostatus(videoTask.getIndexes());
                    return;
                }
            }
        }
        if (newStudentList != null && newStudentList.size() > 0) {
            for (int i = 0; i < newStudentList.size(); i++) {
                BLTodayLiveBean.DataBean.ListBean dataBean = newStudentList.get(i);
                String id = dataBean.getId();
                if (videoTask.getUrl().equals(SessionPrefs.getUserGroupId() + "-" + id)) {
                    dataBean.setVideostatus(videoTask.getIndexes());
                    return;
                }
            }
        }
    }

    /**
     * Events this screen doesn't show are accepted and ignored.
     */
    @Override
    public void notifyItemAdded(int validTime) { }

    @Override
    public void notifyDocSaved(int validTime, String videoShareId) { }

    @Override
    public void onDownloadResumed(int validTime, String videoShareId) { }

    @Override
    public void notifyDocChanged(int validTime, String videoShareId) { }

    @Override
    public void setLessonItems(List<LiveBackTask> taskList) {
        refreshItemStatus();
    }

    @Override
    public void notifyItemFinished(int validTime, String videoShareId) {
        // Reloads all lesson tasks for the user and column, updates video status on every matching
        // item, then redraws both lists.
        List<LiveBackTask> downloadList = getDownloadVideos();
        if (downloadList != null && downloadList.size() > 0) {
            for (int i = 0; i < downloadList.size(); i++) {
                LiveBackTask task = downloadList.get(i);
                updateVideoStatus(task);
            }
            todayAdapter.notifyDataSetChanged();
            newStudentAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void notifyItemChanged(int validTime, String videoShareId) {
        // `videoShareId` carries the task key here. The first matching item is marked as
        // downloading (video status 1) and only its row is redrawn.
        for (int i = 0; i < todayList.size(); i++) {
            BLTodayLiveBean.DataBean.ListBean dataBean = todayList.get(i);
            String id = dataBean.getId();
            if (videoShareId.equals(SessionPrefs.getUserGroupId() + "-" + id)) {
                dataBean.setVideostatus(1);
                todayAdapter.notifyItemChanged(i);
                Log.e(TAG, "" + i);
                return;
            }
        }
        for (int i = 0; i < newStudentList.size(); i++) {
            BLTodayLiveBean.DataBean.ListBean dataBean = newStudentList.get(i);
            String id = dataBean.getId();
            if (videoShareId.equals(SessionPrefs.getUserGroupId() + "-" + id)) {
                dataBean.setVideostatus(1);
                newStudentAdapter.notifyItemChanged(i);
                Log.e(TAG, "" + i);
                return;
            }
        }
    }

    @Override
    public void notifyAllFinished() { }

    @Override
    public void notifyAllDocsDone() { }

    @Override
    public void notifyItemPreparing(int validTime, String videoShareId) { }

    @Override
    public void notifyLessonsResumed(List<LiveBackTask> taskList) {
        refreshItemStatus();
    }

    @Override
    public void notifyLessonsPaused(List<LiveBackTask> taskList) {
        refreshItemStatus();
    }

    @Override
    public void notifyItemStopped(int globalStatus, String validTime, List<LiveBackTask> videoList) { }

    @Override
    public void notifyDocAdded(int materialId) { }

    @Override
    public void onTaskFailed(int globalStatus, String validTime) { }

    /**
     * Receives update notices from both adapters and records them in `adapterDirty`.
     */
    private LiveCourseAdapter.UpdateListener adapterListener = new LiveCourseAdapter.UpdateListener() {
        @Override
        public void onUpdate() {
            adapterDirty = true;
        }
    };
    /**
     * Screen mode read from the arguments in `initView`: 0 today, 1 recent, anything else replays;
     * 2 also enables video status tracking.
     */
    private int type = 0;
}
