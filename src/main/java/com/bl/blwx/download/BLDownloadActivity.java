/*
 * Shows the video downloads held by DownloadService and lets the user start, pause, select and
 * delete them. initView binds to the service. Once onServiceConnected stores the binder and
 * registers this activity as its listener, the service drives the list through the
 * DownloadCallback2 methods (setItems and the notify methods). Adapter callbacks and button clicks
 * call back into the binder, always passing type 1. The task list, the id list used for select
 * all, and the title count are each kept in step by hand after every change. The labels of the
 * title button and the select-all button double as the edit state and the select-all state.
 */
package com.bl.blwx.download;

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

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLNetWorkActivity;
import com.bl.blwx.activity.BaseActivity;
import com.bl.blwx.listener.download.DownloadCallback2;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.NetworkUtils;
import com.bl.blwx.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BLDownloadActivity extends BaseActivity
        implements DownloadAdapter.DownloadAdapterCallback, DownloadCallback2 {

    /**
     * Number of rows shown in the title. It is re-read from adapter.getItemCount() after each list
     * change rather than counted on its own.
     */
    private int cacheCount = 0;

    /**
     * List handed to DownloadAdapter. Every change to it here is followed by a notify call so the
     * RecyclerView matches it.
     */
    private List<DownloadTask> items = new ArrayList<>();
    private DownloadAdapter adapter;

    /**
     * Binder of the bound service. It is null before onServiceConnected runs, and again after
     * onDestroy or a disconnect.
     */
    private DownloadService.DownloadBinder downloadService;
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName className, IBinder service) {
            // Because the listener is registered here, service callbacks only start after the
            // asynchronous connect, not when bindService returns.
            downloadService = (DownloadService.DownloadBinder) service;
            downloadService.setVideoListener(BLDownloadActivity.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadService = null;
        }
    };
    /**
     * Ids of all tasks currently listed. setItems refills it, and finish or delete trims it. It is
     * passed to adapter.selectAll as the full set; the actual selection is kept by the adapter.
     */
    private ArrayList<String> selectedNames;

    @BindView(R.id.down_recyclerview)
    RecyclerView downRecyclerview;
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
    @BindView(R.id.tile_text)
    TextView tileText;
    @BindView(R.id.title_backImage)
    ImageView titleBackImage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_download;
    }

    /**
     * Empty: this screen does not reload on refresh, because the list arrives from the service
     * through setItems.
     */
    @Override
    public void onRefresh() {

    }

    @Override
    public void initView() {
        // The title button starts with the non-editing label. onViewClicked compares against this
        // exact text to decide which mode to enter.
        tileBaocun.setText("编辑");
        selectedNames = new ArrayList<>();
        downRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        downRecyclerview.setItemAnimator(new DefaultItemAnimator());
        ((SimpleItemAnimator) downRecyclerview.getItemAnimator()).setSupportsChangeAnimations(false); // 关闭条目变化动画
        // Passes the task list and this activity as DownloadAdapterCallback, so row toggles,
        // clicks and selection changes come back to the methods below.
        adapter = new DownloadAdapter(items, this, activity);
        downRecyclerview.setAdapter(adapter);

        // Used space is worked out twice: in bytes for the formatted label, and in megabytes for
        // the bar. ProgressBar takes an int, and a byte count above about 2.1 GB would not fit.
        // Example: if total converts to 60000 MB and free to 20000 MB, the bar gets max 60000 and
        // progress 40000.
        long useSpace = StorageUtils.getTotalSpace() - StorageUtils.getFreeSpace();
        int useSpace2 = (int) (StorageUtils.toMegabytes(StorageUtils.getTotalSpace()) - StorageUtils.toMegabytes(StorageUtils.getFreeSpace()));
        downProgressBar.setMax((int) StorageUtils.toMegabytes(StorageUtils.getTotalSpace()));
        downProgressBar.setProgress(useSpace2);
        cacheSizeText.setText("已使用" + StorageUtils.formatSize(useSpace, false) + "，剩余" + StorageUtils.formatSize(StorageUtils.getFreeSpace(), false) + "可用");

        // Binding last means the views and adapter exist before the service can call setItems.
        bindDownloadService();
    }

    /**
     * Binds through the application context with BIND_AUTO_CREATE, which starts the service if
     * needed. onDestroy unbinds through that same context, as Android requires.
     */
    private void bindDownloadService() {
        Intent serviceIntent = new Intent(this, DownloadService.class);
        activity.getApplicationContext().bindService(serviceIntent, serviceConnection, BIND_AUTO_CREATE);
    }

    /**
     * Replaces the whole list with the service's tasks. A null or empty result is ignored, so the
     * old rows stay. Each task's flag is cleared, selectedNames is rebuilt from every id, and the
     * adapter gets setEditMode(true), the same call used when leaving the edit screen.
     */
    @Override
    public void setItems(List<DownloadTask> result) {
        if (result != null && result.size() > 0) {
            items.clear();
            items.addAll(result);
            adapter.notifyDataSetChanged();
            // The count is read from the adapter after the notify, so the title shows what the
            // adapter reports.
            cacheCount = adapter.getItemCount();
            tileText.setText("正在缓存(" + cacheCount + ")");
            selectedNames.clear();
            for (int i = 0; i < items.size(); i++) {
                items.get(i).setFlagged(false);
                selectedNames.add(items.get(i).getTaskId());
            }
            adapter.setEditMode(true);
        }
    }

    @Override
    public void notifyVideoAdded(int position) {
        adapter.notifyItemChanged(position);
    }

    /**
     * Three partial updates, one per view id payload, let the adapter rebind just the progress
     * text, bar and length of that row instead of the whole item.
     */
    @Override
    public void notifyVideoStarted(int position, String id) {
        adapter.notifyItemChanged(position, Integer.valueOf(R.id.progress_text));
        adapter.notifyItemChanged(position, Integer.valueOf(R.id.progressBar));
        adapter.notifyItemChanged(position, Integer.valueOf(R.id.length_text));
    }

    /**
     * Removes the finished task at the given position from the list and from selectedNames, then
     * redraws all rows. The position must index items, or remove throws IndexOutOfBoundsException.
     */
    @Override
    public void notifyVideoFinished(int position, String id) {
        DownloadTask item = items.remove(position);
        selectedNames.remove(item.getTaskId());
        adapter.notifyDataSetChanged();
        cacheCount = adapter.getItemCount();
        tileText.setText("正在缓存(" + cacheCount + ")");
    }

    /**
     * Only the progress text payload is sent, so only that view of the row is rebound.
     */
    @Override
    public void notifyVideoChanged(int position, String id) {
        adapter.notifyItemChanged(position, Integer.valueOf(R.id.progress_text));
    }

    /**
     * Same single-view refresh as a progress change: only the progress text payload is sent.
     */
    @Override
    public void notifyVideoSaved(int position, String id) {
        adapter.notifyItemChanged(position, Integer.valueOf(R.id.progress_text));
    }

    /**
     * The passed list shadows the items field and is not read. The whole list is redrawn so each
     * row picks up its new state.
     */
    @Override
    public void notifyItemsPaused(List<DownloadTask> items) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void notifyItemsResumed(List<DownloadTask> items) {
        adapter.notifyDataSetChanged();
    }

    /**
     * Only the title count is refreshed; the list itself is left as it is.
     */
    @Override
    public void notifyAllVideosDone() {
        cacheCount = adapter.getItemCount();
        tileText.setText("正在缓存(" + cacheCount + ")");
    }

    /**
     * Checked starts the task for the group and file ids, and unchecked pauses it, both with type
     * 1.
     */
    @Override
    public void onItemToggle(String groupId, String fileId, boolean isChecked) {
        if (isChecked) {
            downloadService.startTaskOfType(groupId, fileId, 1);
        } else {
            downloadService.pauseTaskOfType(groupId, fileId, 1);
        }
    }

    /**
     * Deletes the task by url and id through the service, with an empty third argument.
     */
    @Override
    public void onItemClick(String url, String id) {
        downloadService.deleteTask(url, id, "", 1);
    }

    /**
     * Empty: a stopped row needs no work on this screen.
     */
    @Override
    public void onItemStopped(int position, String id) {
    }

    /**
     * The delete button's label shows how many keys the adapter reports as selected.
     */
    @Override
    public void onSelectionChanged(List<String> selectedKeys) {
        myDownloadCancelSelection.setText("删除(" + selectedKeys.size() + ")");
    }

    /**
     * The field is cleared before unbinding, because a normal unbindService does not call
     * onServiceDisconnected.
     */
    @Override
    protected void onDestroy() {
        downloadService = null;
        activity.getApplicationContext().unbindService(serviceConnection);
        super.onDestroy();
    }

    @OnClick({R.id.my_download_all_election, R.id.my_download_cancel_selection, R.id.my_download_pause,
            R.id.my_download_star, R.id.tile_baocun, R.id.title_backImage})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_download_all_election:
                // The label text itself is the select-all state. It flips, and the adapter selects
                // or clears every id in selectedNames.
                if (myDownloadAllElection.getText().equals("全选")) {
                    myDownloadAllElection.setText("取消全选");
                    adapter.selectAll(selectedNames, true);
                } else {
                    myDownloadAllElection.setText("全选");
                    adapter.selectAll(selectedNames, false);
                }
                break;
            case R.id.my_download_cancel_selection:
                // Returns to the normal screen: the selection bar hides, the storage area shows
                // and the title button resets. The selected tasks are removed before edit mode is
                // left and the count is re-read, so the title reflects the removals.
                myDownloadSelector.setVisibility(View.GONE);
                downCachesizeRelativelayout.setVisibility(View.VISIBLE);
                tileBaocun.setText("编辑");
                deleteSelected();
                adapter.setEditMode(true);
                cacheCount = adapter.getItemCount();
                tileText.setText("正在缓存(" + cacheCount + ")");
                break;
            case R.id.my_download_pause:
                // Pause acts only when there are rows; with none, a toast is shown instead.
                if (adapter.getItemCount() != 0) {
                    downloadService.pauseAllOfType(1);
                } else {
                    ToastUtil.show("您目前没有缓存的视频");
                }

                break;
            case R.id.my_download_star:
                // Resume needs rows and a network. On a non-Wi-Fi connection it runs only if
                // SessionPrefs.isNetwork() allows it; otherwise a dialog offers to stay Wi-Fi-only
                // or open BLNetWorkActivity.
                if (adapter.getItemCount() != 0) {
                    if (NetworkUtils.isNetworkAvailable(activity)) {
                        // 非 wifi 且未允许移动网络缓存时弹窗提示
                        if (NetworkUtils.isWifi(activity) || SessionPrefs.isNetwork()) {
                            downloadService.resumeAllOfType(1);
                        } else {
                            MessageDialog dialog = new MessageDialog(activity);
                            dialog.setMessageText("运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启")
                                    .setLeftButton("只在wifi缓存", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // The Wi-Fi-only choice just closes the dialog,
                                            // leaving the tasks as they are.
                                            dialog.dismiss();
                                        }
                                    }).setLeftButtonTextColor(ContextCompat.getColor(activity, R.color.color_forget_title))
                                    .setRightButton("去设置", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Opens the network settings screen; the dialog is not
                                            // dismissed here.
                                            Intent intent = new Intent(activity, BLNetWorkActivity.class);
                                            startActivity(intent);
                                        }
                                    }).setRightButtonTextColor(ContextCompat.getColor(activity, R.color.address_button_red)).show();

                        }
                    } else {
                        ToastUtil.show("请检查网络");
                    }
                } else {
                    ToastUtil.show("您目前没有缓存的视频");
                }

                break;
            case R.id.tile_baocun:
                if (adapter.getItemCount() != 0) {
                    // The title button's label acts as the edit flag. Entering edit shows the
                    // selection bar in place of the storage area and calls setEditMode(false);
                    // leaving reverses all three with setEditMode(true).
                    if (tileBaocun.getText().equals("编辑")) {
                        tileBaocun.setText("取消");
                        myDownloadSelector.setVisibility(View.VISIBLE);
                        downCachesizeRelativelayout.setVisibility(View.GONE);
                        adapter.setEditMode(false);
                    } else {
                        tileBaocun.setText("编辑");
                        myDownloadSelector.setVisibility(View.GONE);
                        downCachesizeRelativelayout.setVisibility(View.VISIBLE);
                        adapter.setEditMode(true);
                    }
                } else {
                    ToastUtil.show("您目前没有缓存的视频");
                }
                break;
            case R.id.title_backImage:
                finish();
                break;
        }
    }

    /**
     * For each key the adapter reports as selected, finds the task in the adapter's list and
     * removes its service tasks with type 1. deleteItem then clears its file, database entry and
     * row, and the id is dropped from selectedNames.
     */
    private void deleteSelected() {
        List<String> keys = adapter.getSelectedKeys();
        for (int i = 0; i < keys.size(); i++) {
            DownloadTask item = findItem(keys.get(i));
            downloadService.removeTasksOfType(item.getTaskId(), 1);
            deleteItem(item);
            selectedNames.remove(keys.get(i));
        }
    }

    /**
     * Cleans up one task in order. It cancels the task in the service only while its status is
     * STATE_DOWNLOADING, then deletes the file at its path if present and removes its
     * TaskDbManager entry. Last, it removes the first row with the same task id.
     */
    private void deleteItem(DownloadTask item) {
        File file = new File(item.getPath());

        if (item.getStatus() == DownloadService.STATE_DOWNLOADING) {
            downloadService.deleteTask(item.getUrl(), item.getTaskId(), "", 1);
        }
        if (file.exists()) {
            file.delete();
        }
        TaskDbManager
                .getInstance(activity)
                .deleteTask(item.getTaskId());
        for (int i = 0; i < items.size(); i++) {
            DownloadTask entry = items.get(i);
            if (item.getTaskId().equals(entry.getTaskId())) {
                items.remove(i);
                // Notifying the single removal at the same index keeps the adapter's positions in
                // step with items without a full redraw.
                adapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    /**
     * Linear search of the adapter's list by task id. Returns the first match, or null when none
     * matches.
     */
    private DownloadTask findItem(String id) {
        List<DownloadTask> tasks = adapter.getItems();
        for (int i = 0; i < tasks.size(); i++) {
            DownloadTask item = tasks.get(i);
            if (item.getTaskId().equals(id))
                return item;
        }
        return null;
    }


}
