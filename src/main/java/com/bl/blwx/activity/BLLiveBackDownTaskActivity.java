/*
 * Lists live-playback video downloads and lets the user pause, resume, select and delete them. For
 * a logged-in session, initView binds DownloadService, and the connection registers the activity
 * as its listener. The service then pushes the task list through setLessonItems and progress
 * through the notify callbacks, which keep downloadList, the adapter and the title count in step.
 * Button taps and adapter callbacks reach the service through downloadBinder. The bottom bar shows
 * used and free device storage.
 */
package com.bl.blwx.activity;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.DownloadingAdapter;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.LiveBackTask;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.listener.DownloadActionListener;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.NetworkUtils;
import com.bl.blwx.utils.StorageUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播回看视频下载
 */
public class BLLiveBackDownTaskActivity extends BaseActivity implements DownloadingAdapter.DownloadActionListener, DownloadActionListener {

    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.tile_image)
    ImageView tileImage;
    @BindView(R.id.title_relativelayout)
    RelativeLayout titleRelativelayout;
    @BindView(R.id.down_recyclerview)
    RecyclerView downRecyclerview;
    @BindView(R.id.my_download_pause)
    TextView myDownloadPause;
    @BindView(R.id.my_download_star)
    TextView myDownloadStar;
    @BindView(R.id.my_download_starlinear)
    LinearLayout myDownloadStarlinear;
    @BindView(R.id.my_download_all_election)
    TextView myDownloadAllElection;
    @BindView(R.id.my_download_cancel_selection)
    TextView myDownloadCancelSelection;
    @BindView(R.id.my_download_selector)
    LinearLayout myDownloadSelector;
    @BindView(R.id.down_progressBar)
    ProgressBar downProgressBar;
    @BindView(R.id.cache_size_text)
    TextView cacheSizeText;
    @BindView(R.id.down_cachesize_relativelayout)
    RelativeLayout downCachesizeRelativelayout;

    /**
     * currentCount holds the position last reported by notifyItemPreparing or notifyItemChanged.
     * cachedCount mirrors the adapter item count shown in the title.
     */
    private int currentCount = 0;
    private int cachedCount = 0;
    /**
     * Set true when tasks are listed, preparing, finishing or resumed, and false when a task
     * stops, all are paused or all finish.
     */
    private boolean isEditing = false;
    /**
     * Built over downloadList in initView; each change to downloadList below is followed by a
     * notify call on this adapter.
     */
    private DownloadingAdapter adapter;
    private List<LiveBackTask> downloadList = new ArrayList<>();
    /**
     * Set when the service connects and cleared on disconnect or in onDestroy; every service call
     * in this class goes through it.
     */
    private DownloadService.DownloadBinder downloadBinder;
    /**
     * The result of bindService; onDestroy unbinds only when this is true.
     */
    private boolean serviceBound = false;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
            // From here on, service events arrive in the callbacks of this activity.
            downloadBinder.setLessonListener(BLLiveBackDownTaskActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };
    /**
     * Holds the service type of each listed task. setLessonItems refills it, and removals trim it,
     * so that select-all can hand it to the adapter as the full set of rows.
     */
    private ArrayList<String> selectedIds;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initView() {
        tileBaocun.setText("编辑");
        selectedIds = new ArrayList<>();
        downRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Change animations are turned off so frequent progress updates redraw a row in place.
        downRecyclerview.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) downRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new DownloadingAdapter(downloadList, this, activity);
        downRecyclerview.setAdapter(adapter);
        // Used space is total minus available. The bar works in convertSize units cast to int: if
        // total converts to 64 and available to 20, the max is 64 and the progress is 44.
        long dbvlaue = StorageUtils.getTotalSize() - StorageUtils.getAvailableSize();
        int dbw = (int) (StorageUtils.convertSize(StorageUtils.getTotalSize()) - StorageUtils.convertSize(StorageUtils.getAvailableSize()));
        downProgressBar.setMax((int) StorageUtils.convertSize(StorageUtils.getTotalSize()));
        downProgressBar.setProgress(dbw);
        cacheSizeText.setText("已使用" + StorageUtils.formatSize(dbvlaue, false) + "，剩余" + StorageUtils.formatSize(StorageUtils.getAvailableSize(), false) + "可用");
        // Without a login the service is not bound, and downloadBinder stays null.
        if(SessionPrefs.isLoggedIn())
            bindDownloadService();
    }

    private void bindDownloadService(){
        Intent intent = new Intent(this,DownloadService.class);
        // Binding goes through the application context, and onDestroy unbinds through that same
        // context; BIND_AUTO_CREATE starts the service if it is not running.
        serviceBound = activity.getApplicationContext().bindService(intent,serviceConnection, Service.BIND_AUTO_CREATE);
    }

    @Override
    public void setLessonItems(List<LiveBackTask> downloads) {
        // A null or empty list is ignored, so the rows from the last non-empty call stay.
        if (downloads == null || downloads.size() <= 0) {
            return;
        }
        // Replaces the whole list and refreshes every row; the title then shows the new size, so 3
        // tasks show 正在缓存(3).
        downloadList.clear();
        downloadList.addAll(downloads);
        adapter.notifyDataSetChanged();
        cachedCount = adapter.getItemCount();
        tileText.setText("正在缓存("+cachedCount+")");
        //把记录的数量清空
        selectedIds.clear();
        //for循环记录数量
        for (int i = 0;i < downloadList.size();i++){
            // Each task is marked as not downloading, and its service type is collected, so
            // selectedIds ends up naming every row.
            downloadList.get(i).setDownloading(false);
            selectedIds.add(downloadList.get(i).getServiceType());
        }
        // A new list puts the adapter back in normal, non-selection mode.
        adapter.setNormalMode(true);
        isEditing = true;
    }

    @Override
    public void notifyItemAdded(int position) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemPreparing(int count, String id) {
        isEditing = true;
        currentCount = count;
        // Stores the position, then redraws every row rather than only the one at count.
        adapter.notifyItemRangeChanged(0, downloadList.size());
    }

    @Override
    public void notifyItemFinished(int count, String id) {
        isEditing = true;
        // Here count is a list position, so count 1 removes the second row. Its service type
        // leaves selectedIds so that select-all no longer includes it, and the full refresh covers
        // the positions that shifted.
        LiveBackTask task = downloadList.remove(count);
        selectedIds.remove(task.getServiceType());//删除后把被删除的元素也删除
        adapter.notifyDataSetChanged();
        cachedCount = adapter.getItemCount();
        tileText.setText("正在缓存("+cachedCount+")");
    }

    @Override
    public void notifyItemChanged(int count, String id) {
        currentCount = count;
        // Only the row at count is redrawn for a progress tick.
        adapter.notifyItemChanged(count);
    }

    @Override
    public void notifyItemStopped(int count, String id, List<LiveBackTask> livebacks) {
        isEditing = false;
        adapter.notifyItemChanged(count);
    }

    @Override
    public void onTaskError(int count, String id) {

    }

    @Override
    public void notifyLessonsPaused(List<LiveBackTask> downloads) {
        // The range covers the size of the list the service passed, not the size of downloadList.
        adapter.notifyItemRangeChanged(0, downloads.size());
        isEditing = false;
    }

    @Override
    public void notifyLessonsResumed(List<LiveBackTask> downloads) {
        adapter.notifyItemRangeChanged(0, downloads.size());
        isEditing = true;
    }

    @Override
    public void onStatusChanged() {

    }

    @Override
    public void notifyAllFinished() {
        // Only the title count is updated here; no rows are redrawn.
        cachedCount = adapter.getItemCount();
        tileText.setText("正在缓存("+cachedCount+")");
        isEditing = false;
    }

    @Override
    public void onToggleTask(int count, String id, boolean pause) {
        // The adapter's flag picks the call: true starts the task at position count, and false
        // stops it by id.
        if (pause)
            downloadBinder.startLessonAt(count, id);
        else
            downloadBinder.stopLesson(id);
    }

    @Override
    public void onTaskDetails(String id, String coursewareId, String merchantId) {
        // Forwards to the service's deleteTask with merchantId second, coursewareId third, and 3.
        downloadBinder.deleteTask(id,merchantId,coursewareId,3);
    }

    @Override
    public void onSelectionChanged(List<String> downloads) {
        // The delete button shows the adapter's selected count, for example 删除(2).
        myDownloadCancelSelection.setText("删除("+downloads.size()+")");
    }

    @OnClick({R.id.title_backImage, R.id.tile_baocun, R.id.my_download_star, R.id.my_download_pause, R.id.my_download_cancel_selection, R.id.my_download_all_election})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.my_download_pause:
                // Pause, start and the title button all show a toast instead of acting when the
                // list is empty.
                if(adapter.getItemCount() == 0){
                    ToastUtil.show("您目前没有缓存的视频");
                    return;
                }
                downloadBinder.pauseAllOfType(3);
                break;
            case R.id.tile_baocun:
                if(adapter.getItemCount() == 0){
                    ToastUtil.show("您目前没有缓存的视频");
                    return;
                }
                // The button's text holds the mode. While it reads 编辑, a tap enters selection mode
                // and shows the select/delete bar in place of the storage bar; while it reads 取消,
                // a tap goes back.
                if(tileBaocun.getText().equals("编辑")){
                    tileBaocun.setText("取消");
                    myDownloadSelector.setVisibility(View.VISIBLE);
                    downCachesizeRelativelayout.setVisibility(View.GONE);
                    adapter.setNormalMode(false);
                }else{
                    tileBaocun.setText("编辑");
                    myDownloadSelector.setVisibility(View.GONE);
                    downCachesizeRelativelayout.setVisibility(View.VISIBLE);
                    adapter.setNormalMode(true);
                }
                break;
            case R.id.my_download_star:
                if(adapter.getItemCount() == 0){
                    ToastUtil.show("您目前没有缓存的视频");
                    return;
                }
                // Starting needs a connection. On Wi-Fi it resumes at once; on mobile data it
                // resumes only if SessionPrefs.isNetwork() is true, and otherwise a dialog offers
                // to stay Wi-Fi-only or to open BLNetWorkActivity.
                if (NetworkUtils.isNetworkConnected(activity)) {
                    if (NetworkUtils.isWifiConnected(activity)) {
                        downloadBinder.resumeAllOfType(3);
                    } else {
                        if (SessionPrefs.isNetwork()) {
                            downloadBinder.resumeAllOfType(3);
                        } else {
                            MessageDialog dialog = new MessageDialog(activity);
                            dialog.setMessageText("运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启")
                                    .setLeftButton("只在wifi缓存", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setLeftButtonTextColor(activity.getResources().getColor(R.color.color_forget_title))
                                    .setRightButton("去设置", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            Intent intent = new Intent(BLLiveBackDownTaskActivity.this.activity, BLNetWorkActivity.class);
                                            startActivity(intent);
                                        }
                                    })
                                    .setRightButtonTextColor(activity.getResources().getColor(R.color.address_button_red))
                                    .show();
                        }
                    }
                } else {
                    ToastUtil.show("请检查网络");
                }
                break;
            case R.id.my_download_cancel_selection://删除
                //点删除后，隐藏底下 全选和删除toolbar  显示缓存容量  然后变按钮变编辑   再刷新adapter
                myDownloadSelector.setVisibility(View.GONE);
                downCachesizeRelativelayout.setVisibility(View.VISIBLE);
                tileBaocun.setText("编辑");
                myDownloadAllElection.setText("全选");
                // Rows are removed before the title count is read below, so the count reflects the
                // deletion.
                deleteSelectedTasks();
                adapter.setNormalMode(true);
                //给底下缓存的数据赋值
                cachedCount = adapter.getItemCount();
                tileText.setText("正在缓存("+cachedCount+")");
                break;
            case R.id.my_download_all_election://全选
                // The label toggles between 全选 and 取消全选, and selectedIds, which names every row,
                // goes to the adapter with true to select all or false to clear.
                if(myDownloadAllElection.getText().equals("全选")){
                    myDownloadAllElection.setText("取消全选");
                    adapter.restoreSelection(selectedIds,true);
                }else{
                    myDownloadAllElection.setText("全选");
                    adapter.restoreSelection(selectedIds,false);
                }
                break;
        }
    }

    /**
     * For each id the adapter reports as selected, this finds the task, removes it from the
     * service queue, deletes it everywhere through deleteTask, and drops its id from selectedIds.
     */
    private void deleteSelectedTasks() {
        List<String> ids = adapter.getSelectedTaskIds();
        for (int i = 0; i < ids.size(); i++){
            LiveBackTask task = findTaskById(ids.get(i));
            downloadBinder.removeTasksOfType(task.getServiceType(),3);
            deleteTask(task);
            selectedIds.remove(ids.get(i));//删除后选择的数量也跟着被删除
        }
    }

    /**
     * Removes the task in three places: the service, the TaskDbManager record keyed by service
     * type, and downloadList.
     */
    private void deleteTask(LiveBackTask task) {
        downloadBinder.deleteTask(task.getVodId(),task.getServiceType(), task.getLength(), 3);
        TaskDbManager.getInstance(activity).deleteLiveBackTask(task.getServiceType());
        // Only the first row with the same service type is removed. The loop breaks right after,
        // because removing shifts later indexes, and notifyItemRemoved is given that exact
        // position.
        for (int i = 0; i < downloadList.size(); i++){
            LiveBackTask item = downloadList.get(i);
            if(task.getServiceType().equals(item.getServiceType())){
                downloadList.remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Matches on service type, which is the id used throughout this class, and returns null when
     * no row matches.
     */
    private LiveBackTask findTaskById(String id) {
        List<LiveBackTask> downloads = adapter.getDownloads();
        for(int i = 0; i < downloads.size(); i++) {
            LiveBackTask task = downloads.get(i);
            if(task.getServiceType().equals(id)){
                return task;
            }
        }
        return null;
    }

    @Override
    protected void onDestroy() {
        // The binder reference is dropped first; unbinding uses the application context used to
        // bind and runs only if bindService succeeded.
        downloadBinder = null;
        if (serviceBound) {
            activity.getApplicationContext().unbindService(serviceConnection);
            serviceBound = false;
        }
        super.onDestroy();
    }
}
