/*
 * Shows the list of handout download tasks with a storage-usage bar and forwards user actions to a
 * bound DownloadService. initView hands the downloadTasks list to the RecyclerView adapter, fills
 * the storage bar and binds the service. Once onServiceConnected registers this activity as the
 * binder's listener, the service drives list updates through the DownloadCallback methods. Clicks
 * and adapter callbacks call back into downloadBinder, always with type code 4, so they depend on
 * the connection having completed first. Edit mode shows a selection bar, and deleting removes
 * each selected task from the service, the disk, the database and the list.
 */
package com.bl.blwx.activity;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.DownRecyclerAdapter;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.download.DocumentInfo;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.listener.download.DownloadCallback;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.NetworkUtils;
import com.bl.blwx.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BLDownHandoutTaskActivity extends BaseActivity implements DownRecyclerAdapter.OnDownloadActionListener, DownloadCallback {
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.down_recyclerview)
    RecyclerView downRecyclerview;
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;
    @BindView(R.id.tile_baocun)
    TextView tileBaocun;
    @BindView(R.id.tile_image)
    ImageView tileImage;
    @BindView(R.id.title_relativelayout)
    RelativeLayout titleRelativelayout;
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
     * Tracks whether the selection bar is showing; adapter.setEditMode receives the value held
     * before each toggle, not the new one.
     */
    private boolean editMode = false; //默认非编辑模式
    private DownRecyclerAdapter adapter;
    /**
     * Adapter item count last shown in the title; recomputed after each non-empty load, each
     * finished task and each delete.
     */
    private int cacheCount = 0;
    /**
     * Null until onServiceConnected runs, and null again after a disconnect or onDestroy.
     */
    private DownloadService.DownloadBinder downloadBinder;

    /**
     * This is the list object passed to the adapter in initView; every update clears and refills
     * it in place instead of assigning a new list.
     */
    private List<DocumentInfo> downloadTasks = new ArrayList<>();
    /**
     * Rebuilt from every task on each non-empty load and pruned in notifyDocFinished, so
     * select-all only covers tasks still in the list.
     */
    private ArrayList<String> selectedIds; // 所有任务的ID集合，用于全选

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    @Override
    public void initView() {
        tileBaocun.setText("编辑");
        selectedIds = new ArrayList<>();
        // RecyclerView
        downRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        downRecyclerview.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) downRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false);
        adapter = new DownRecyclerAdapter(downloadTasks, this, activity);
        downRecyclerview.setAdapter(adapter);

        // 进度条
        long freeSpace = StorageUtils.getAvailableSize();
        // Used space is worked out in raw units as total minus free, and is only used for the text
        // below.
        long usedSpace = StorageUtils.getTotalSize() - freeSpace;
        // The bar works in convertSize units: max is the converted total and progress is converted
        // total minus converted free, e.g. total 64 and free 20 give 44 of 64; the int cast drops
        // any fraction.
        int progress = (int) (StorageUtils.convertSize(StorageUtils.getTotalSize()) - StorageUtils.convertSize(freeSpace));
        downProgressBar.setMax((int) StorageUtils.convertSize(StorageUtils.getTotalSize()));
        downProgressBar.setProgress(progress);
        cacheSizeText.setText("已使用" + StorageUtils.formatSize(usedSpace, false)
                + "，剩余" + StorageUtils.formatSize(freeSpace, false) + "可用");

        // Binding comes last, so the adapter and selectedIds already exist when service callbacks
        // such as setItems arrive.
        bindDownloadService();
    }

    @Override
    protected void onDestroy() {
        // Unbinds through the application context because that context made the bind; this runs
        // before super.onDestroy.
        activity.getApplicationContext().unbindService(serviceConnection);
        downloadBinder = null;
        super.onDestroy();
    }


    // 绑定服务方法
    private void bindDownloadService() {
        Intent intent = new Intent(this, DownloadService.class);
        // BIND_AUTO_CREATE creates the service if it is not running; the binding belongs to the
        // application context rather than to this activity.
        activity.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    // 服务连接状态监听
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            downloadBinder = (DownloadService.DownloadBinder) service;
            // DownloadCallback calls can only start after this registration, so the list stays
            // empty until the service has connected.
            downloadBinder.setDocListener(BLDownHandoutTaskActivity.this); // 注册回调
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };


    @Override
    public void setItems(List<DocumentInfo> tasks) {
        // A null or empty list leaves the current rows, title and selectedIds unchanged.
        if (tasks != null && tasks.size() > 0) {
            downloadTasks.clear();
            downloadTasks.addAll(tasks);
            adapter.notifyDataSetChanged();

            cacheCount = adapter.getItemCount();
            tileText.setText("正在缓存(" + cacheCount + ")");
            // 初始化全选
            selectedIds.clear();
            // Every task is deselected, and its getDocCover value, which serves as the task ID
            // throughout this class, is collected for select-all.
            for (int i = 0; i < downloadTasks.size(); i++) {
                downloadTasks.get(i).setSelected(false);
                selectedIds.add(downloadTasks.get(i).getDocCover());
            }
            adapter.setEditMode(true);
        }
    }

    @Override
    public void onDataChanged() {
    }

    @Override
    public void notifyAllDocsDone() {
        // Re-reads the count from the adapter so the title matches the rows it holds.
        cacheCount = adapter.getItemCount();
        tileText.setText("正在缓存(" + cacheCount + ")");
    }

    @Override
    public void notifyDocAdded(int position) {
        adapter.notifyItemInserted(position);
    }

    @Override
    public void notifyDocSaved(int position, String taskId) {
        // Refreshes every row from index 0, not only the given position.
        adapter.notifyItemRangeChanged(0, downloadTasks.size());
    }

    @Override
    public void notifyDocFinished(int position, String taskId) {
        // position is used directly as an index into downloadTasks, then the whole list is redrawn
        // and the title recounted.
        DocumentInfo removedItem = downloadTasks.remove(position);
        selectedIds.remove(removedItem.getDocCover());
        adapter.notifyDataSetChanged();
        cacheCount = adapter.getItemCount();
        tileText.setText("正在缓存(" + cacheCount + ")");
    }

    @Override
    public void notifyDocChanged(int position, String taskId) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void onTaskFinished(int position, String taskId) {

    }

    @Override
    public void notifyDocStarted(int position, String taskId) {
        adapter.notifyItemChanged(position);
    }

    @Override
    public void notifyItemsPaused(List<DocumentInfo> newList) {
        // Replaces the rows with the service's list while keeping the same list object;
        // notifyItemsResumed does the same.
        downloadTasks.clear();
        downloadTasks.addAll(newList);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsResumed(List<DocumentInfo> newList) {
        downloadTasks.clear();
        downloadTasks.addAll(newList);
        adapter.notifyDataSetChanged();
    }
    @Override
    public void onDownloadRequested(String fileName, String url, boolean start) {
        // The start flag picks starting or pausing; both calls are keyed by file name and URL.
        if (start) {
            downloadBinder.startTaskOfType(fileName, url, 4);
        } else {
            downloadBinder.pauseTaskOfType(fileName, url, 4);
        }
    }
    @Override
    public void onPlayRequested(String fileName, String playPath) {
        // Forwards the play request to deleteTask with an empty third argument and type 4.
        downloadBinder.deleteTask(fileName, playPath, "", 4);
    }

    @Override
    public void onSelectionChanged(List<String> selectedItems) {
        // The delete button shows the selection size, e.g. three selected items give 删除(3).
        myDownloadCancelSelection.setText("删除(" + selectedItems.size() + ")");
    }

    @OnClick({R.id.my_download_all_election, R.id.my_download_cancel_selection, R.id.my_download_pause, R.id.my_download_star, R.id.tile_baocun, R.id.title_backImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_download_all_election:
                // The button's current label decides the branch: "全选" selects every ID in
                // selectedIds and switches the label to "取消全选"; any other label deselects them and
                // restores "全选".
                if (myDownloadAllElection.getText().equals("全选")) {
                    myDownloadAllElection.setText("取消全选");
                    adapter.setSelectedItems(selectedIds, true);
                } else {
                    myDownloadAllElection.setText("全选");
                    adapter.setSelectedItems(selectedIds, false);
                }
                break;
            // The delete button first leaves edit mode, resetting the edit and select-all labels,
            // then deletes the selection and recounts the title from the adapter.
            case R.id.my_download_cancel_selection:
                myDownloadSelector.setVisibility(View.GONE);
                downCachesizeRelativelayout.setVisibility(View.VISIBLE);
                tileBaocun.setText("编辑");
                myDownloadAllElection.setText("全选");
                deleteSelectedTasks();
                adapter.setEditMode(true);
                editMode = false;
                cacheCount = adapter.getItemCount();
                tileText.setText("正在缓存(" + cacheCount + ")");
                break;
            case R.id.my_download_pause:
                // Pause-all runs only when there are rows; otherwise a toast is shown.
                if (adapter.getItemCount() == 0) {
                    ToastUtil.show("您目前没有缓存的视频");
                } else {
                    downloadBinder.pauseAllOfType(4);
                }
                break;
            case R.id.my_download_star:
                if (adapter.getItemCount() == 0) {
                    ToastUtil.show("您目前没有缓存的视频");
                } else {
                    // No network shows a toast, and Wi-Fi resumes all. On mobile data, all tasks
                    // resume only when SessionPrefs.isNetwork() is true; otherwise a dialog offers
                    // to stay Wi-Fi-only (dismiss) or to open BLNetWorkActivity, and nothing
                    // resumes.
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        if (!NetworkUtils.isWifiConnected(activity)) { //是否是手机流量，是则弹窗
                            if (!SessionPrefs.isNetwork()) {
                                MessageDialog dialog = new MessageDialog(activity);
                                dialog.setMessageText("运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启").setLeftButton("只在wifi缓存", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        dialog.dismiss();
                                    }
                                }).setLeftButtonTextColor(ContextCompat.getColor(activity, R.color.color_forget_title)).setRightButton("去设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent netIntent = new Intent(activity, BLNetWorkActivity.class);
                                        startActivity(netIntent);
                                    }
                                }).setRightButtonTextColor(ContextCompat.getColor(activity, R.color.address_button_red)).show();
                            } else {
                                downloadBinder.resumeAllOfType(4);
                            }
                        } else {
                            downloadBinder.resumeAllOfType(4);
                        }
                    } else {
                        ToastUtil.show("请检查网络");
                    }
                }
                break;
            case R.id.tile_baocun:
                if (adapter.getItemCount() == 0) {
                    ToastUtil.show("您目前没有缓存的视频");
                } else {
                    // The button label decides the direction, so entering edit mode passes false
                    // to the adapter and leaving it passes true before editMode flips.
                    if (tileBaocun.getText().equals("编辑")) {
                        tileBaocun.setText("取消");
                        myDownloadSelector.setVisibility(View.VISIBLE);
                        downCachesizeRelativelayout.setVisibility(View.GONE);
                        adapter.setEditMode(editMode);
                        editMode = true;
                    } else {
                        tileBaocun.setText("编辑");
                        myDownloadSelector.setVisibility(View.GONE);
                        downCachesizeRelativelayout.setVisibility(View.VISIBLE);
                        adapter.setEditMode(editMode);
                        editMode = false;
                    }
                }
                break;
            case R.id.title_backImage:
                finish();
                break;
        }
    }

    private void deleteSelectedTasks() {
        // For each selected ID, the matching task is removed from the service by its ID and then
        // cleaned up locally.
        List<String> selectedItems = adapter.getSelectedIds();
        for (int i = 0; i < selectedItems.size(); i++) {
            DocumentInfo task = findTaskById(selectedItems.get(i));
            downloadBinder.removeTasksOfType(task.getDocCover(), 4);
            removeDownloadedTask(task);
        }
    }

    /**
     * Asks the service to delete the task only when getPageCount equals STATE_DOWNLOADING, then
     * deletes the file if it exists, the database row by ID, and finally the first list row with
     * the same ID.
     */
    private void removeDownloadedTask(DocumentInfo task) {
        File file = new File(task.getDocPath());
        if (task.getPageCount() == DownloadService.STATE_DOWNLOADING) {
            downloadBinder.deleteTask(task.getDocName(), task.getDocCover(), "", 4);
        }

        if (file.exists()) {
            file.delete();
        }
        TaskDbManager.getInstance(activity).deleteHandoutTask(task.getDocCover());
        // 更新UI数据
        for (int i = 0; i < downloadTasks.size(); i++) {
            DocumentInfo downloadTask = downloadTasks.get(i);
            if (task.getDocCover().equals(downloadTask.getDocCover())) {
                downloadTasks.remove(i);
                adapter.notifyItemRemoved(i);
                // Returning after the first match removes only one row, so the loop never reads an
                // index that has shifted.
                return;
            }
        }
    }

    /**
     * Searches adapter.getDownloadTasks() and returns null when no ID matches.
     */
    private DocumentInfo findTaskById(String taskId) {
        List<DocumentInfo> allTasks = adapter.getDownloadTasks();
        for (int i = 0; i < allTasks.size(); i++) {
            DocumentInfo task = allTasks.get(i);
            if (task.getDocCover().equals(taskId)) {
                return task;
            }
        }
        return null;
    }

}
