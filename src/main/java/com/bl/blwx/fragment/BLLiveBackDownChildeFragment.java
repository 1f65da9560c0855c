/*
 * Shows the finished live-playback downloads stored in TaskDbManager, status "4" for the current
 * user group and column. Above them sits a bar for the active download queue, fed by
 * DownloadService through the DownloadActionListener callbacks. initView builds the list and binds
 * the service on the application context; the connection then registers this fragment as the
 * lesson listener, and onDestroy unbinds. Queue callbacks update taskList and taskCount and redraw
 * the bar only while the fragment is resumed. In edit mode the user selects rows and deletes their
 * files and database rows, after which the list is reloaded from the database.
 */
package com.bl.blwx.fragment;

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
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLDownManageActivity;
import com.bl.blwx.activity.BLLiveBackDownTaskActivity;
import com.bl.blwx.adapter.CompletedDownloadAdapter;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.LiveBackTask;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.listener.DownloadActionListener;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.statelayout.StatePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 回播视频
 */
public class BLLiveBackDownChildeFragment extends BaseFragment implements DownloadActionListener {


    @BindView(R.id.my_download_cancel_selection)
    TextView myDownloadCancelSelection;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.mine_img_download_list)
    ImageView mineImgDownloadList;
    @BindView(R.id.down_name)
    TextView downName;
    @BindView(R.id.down_state)
    TextView downState;
    @BindView(R.id.mine_img_download_jr)
    ImageView mineImgDownloadJr;
    @BindView(R.id.down_manage_relativelayou)
    RelativeLayout downManageRelativelayou;
    @BindView(R.id.down_bottom_relativelayout)
    RelativeLayout downBottomRelativelayout;
    @BindView(R.id.down_manage_recyclerview)
    RecyclerView downManageRecyclerview;
    @BindView(R.id.my_download_all_election)
    TextView myDownloadAllElection;
    @BindView(R.id.my_download_selector)
    LinearLayout myDownloadSelector;
    @BindView(R.id.down_manage_line)
    TextView downManageLine;
    @BindView(R.id.lubodown_linearlayout)
    LinearLayout lubodownLinearlayout;

    /**
     * Copy of the active queue as last delivered by setLessonItems; positions in the queue
     * callbacks index into it.
     */
    private List<LiveBackTask> taskList = new ArrayList<>();
    /**
     * Same list instance handed to CompletedDownloadAdapter, so reloadDownloadedTasks refills it
     * in place and only needs notifyDataSetChanged.
     */
    private List<LiveBackTask> downloadedTasks = new ArrayList<>();
    /**
     * Number shown in the bar's state text; set from setLessonItems, decremented per finished
     * item, zeroed when all finish.
     */
    private int taskCount = 0;

    private CompletedDownloadAdapter downloadAdapter;
    private DownloadService.DownloadBinder downloadBinder;

    private StatePresenter emptyView;

    /**
     * Service types of all finished tasks, rebuilt with downloadedTasks and used by select-all.
     */
    private ArrayList<String> allTaskIds = new ArrayList<>();

    private boolean editMode = false;
    /**
     * Set when the user opens a row or the task screen, so the next onResume reloads the list and
     * re-attaches the listener.
     */
    private boolean needRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lubodown;
    }

    @Override
    public void initView() {

        emptyView = new StatePresenter(lubodownLinearlayout);
        emptyView.showEmpty("暂无视频");

        downloadAdapter = new CompletedDownloadAdapter(context, downloadedTasks);
        downloadAdapter.setItemListener(new CompletedDownloadAdapter.CompletedItemListener() {
            @Override
            public void onItemClick(int position) {
                needRefresh = true;
            }

            @Override
            public void onSelectionChanged(List<String> selectedTaskIds) {
                // The delete button's label shows the selection count, e.g. three selected rows
                // give 删除(3).
                myDownloadCancelSelection.setText("删除(" + selectedTaskIds.size() + ")");
            }
        });
        downManageRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        downManageRecyclerview.setAdapter(downloadAdapter);

        reloadDownloadedTasks();
        bindDownloadService();
    }

    private void bindDownloadService() {
        Intent intent = new Intent(context, DownloadService.class);
        // Bound through the application context; onDestroy must unbind through the same context.
        context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @OnClick({R.id.down_manage_relativelayou, R.id.my_download_cancel_selection, R.id.my_download_all_election})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.down_manage_relativelayou:
                // Set even in edit mode, so the list still reloads on the next resume.
                needRefresh = true;
                if (editMode) {
                    return;
                }
                Intent intent = new Intent(context, BLLiveBackDownTaskActivity.class);
                startActivity(intent);
                break;
            case R.id.my_download_all_election:
                if (downloadAdapter.getItemCount() != 0) {
                    // The button's label doubles as the select-all state: 全选 means nothing is
                    // currently all-selected.
                    if (myDownloadAllElection.getText().equals("全选")) {
                        myDownloadAllElection.setText("取消全选");
                        downloadAdapter.restoreSelection(allTaskIds, true);
                    } else {
                        myDownloadAllElection.setText("全选");
                        downloadAdapter.restoreSelection(allTaskIds, false);
                    }
                } else {
                    ToastUtil.show("您还没有缓存视频");
                }
                break;
            case R.id.my_download_cancel_selection:
                // The editor closes even when nothing was selected; deleteSelectedVideos then only
                // shows a toast.
                myDownloadSelector.setVisibility(View.GONE);
                deleteSelectedVideos();
                ((BLDownManageActivity) getActivity()).toggleEdit();
                downloadAdapter.setSelectionMode(false);
                downloadAdapter.setDownloads(downloadedTasks);
                if (downloadAdapter.getItemCount() == 0) {
                    emptyView.showEmpty("暂无视频");
                } else {
                    emptyView.restore();
                }
                break;
        }
    }

    private void deleteSelectedVideos() {
        List<String> selectedTaskIds = downloadAdapter.getSelectedTaskIds();
        if (selectedTaskIds == null || selectedTaskIds.size() <= 0) {
            ToastUtil.show("请选择要删除的视频文件");
            return;
        }
        // Each selected id must match a task in the adapter's list, because deleteTask needs a
        // non-null task.
        for (int i = 0; i < selectedTaskIds.size(); i++) {
            deleteTask(findTaskById(selectedTaskIds.get(i)));
        }
        reloadDownloadedTasks();
    }


    private void deleteTask(LiveBackTask task) {
        // Re-reads the finished tasks from the database rather than using the adapter's copy.
        List<LiveBackTask> downloadedTasks = TaskDbManager.getInstance(context).queryLiveBackTasksByStatus(SessionPrefs.getUserGroupId(), "4", SessionPrefs.getColumnId());
        if (downloadedTasks != null && downloadedTasks.size() > 0) {
            for (int i = 0; i < downloadedTasks.size(); i++) {
                String id = downloadedTasks.get(i).getServiceType();
                if (task.getServiceType().equals(id)) {
                    File file = null;
                    String path = task.getDomain();
                    // Drops the last 11 characters of the stored domain path and deletes whatever
                    // the rest names, recursively.
                    String newPath = path.substring(0, path.length() - 11);
                    file = new File(newPath);
                    deleteFile(file);
                }
                // Rows are removed by the selected task's service type.
                TaskDbManager.getInstance(context).deleteLiveBackTask(task.getServiceType());
            }
        }
    }

    private void deleteFile(File file) {
        // Depth-first, so a directory's children are gone before File.delete is called on the
        // directory, which only removes empty directories.
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                deleteFile(files[i]);
            }
            file.delete();
        } else if (file.exists()) {
            file.delete();
        }
    }

    private LiveBackTask findTaskById(String taskId) {
        List<LiveBackTask> downLoadVideoBeans = downloadAdapter.getDownloads();
        for (int i = 0; i < downLoadVideoBeans.size(); i++) {
            LiveBackTask task = downLoadVideoBeans.get(i);
            if (task.getServiceType().equals(taskId)) {
                return task;
            }
        }
        return null;
    }

    public void updateTaskView(LiveBackTask task) {
        if (isResumed()) {
            downManageRelativelayou.setVisibility(View.VISIBLE);
            downManageLine.setVisibility(View.VISIBLE);
            // Only the downloading, waiting and paused states change the label; any other state
            // keeps the previous text.
            if (task.getIndexes() == DownloadService.STATE_DOWNLOADING){
                downState.setText("正在下载(" + taskCount + ")");
                downState.setTextColor(ContextCompat.getColor(context, R.color.black_bg));
            }else if (task.getIndexes() == DownloadService.STATE_WAITING){
                downState.setText("等待中(" + taskCount + ")");
                downState.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
            }else if (task.getIndexes() == DownloadService.STATE_PAUSED){
                downState.setText("下载暂停(" + taskCount + ")");
                downState.setTextColor(ContextCompat.getColor(context, R.color.address_button_red));
            }
            // The bar's range is taken from getChlidIndex and its position from getProgress, so
            // progress is measured against that count.
            progressBar.setMax(task.getChlidIndex());
            progressBar.setProgress(task.getProgress());
            downName.setText( task.getNickName());
        }
    }

    public void hideDownloadBar() {
        if (isResumed()) {
            downManageRelativelayou.setVisibility(View.GONE);
            downManageLine.setVisibility(View.GONE);
            // Reloading here lets a download that just finished appear in the completed list.
            reloadDownloadedTasks();
        }
    }

    private void reloadDownloadedTasks() {
        downloadedTasks.clear();
        allTaskIds.clear();

        List<LiveBackTask> tasks = TaskDbManager.getInstance(context).queryLiveBackTasksByStatus(SessionPrefs.getUserGroupId(), "4", SessionPrefs.getColumnId());
        downloadedTasks.addAll(tasks);
        // Each task is marked as not downloading and its service type collected, so select-all
        // covers exactly the listed rows.
        if (downloadedTasks != null && downloadedTasks.size() > 0) {
            for (int i = 0; i < downloadedTasks.size(); i++) {
                downloadedTasks.get(i).setDownloading(false);
                allTaskIds.add(downloadedTasks.get(i).getServiceType());
            }
            emptyView.restore();
        } else {
            emptyView.showEmpty("暂无视频");
        }
        downloadAdapter.notifyDataSetChanged();
    }

    @Override
    public void notifyLessonsPaused(List<LiveBackTask> tasks) {

    }

    @Override
    public void setLessonItems(List<LiveBackTask> tasks) {
        if (tasks != null && tasks.size() > 0) {
            taskList.clear();
            taskList.addAll(tasks);
            taskCount = tasks.size();
            // The bar always describes the first task in the queue.
            updateTaskView(taskList.get(0));
        } else {
            hideDownloadBar();
        }
    }

    @Override
    public void notifyItemAdded(int position) {

    }

    @Override
    public void notifyItemChanged(int position, String info) {
        if (isResumed()) {
            // position must be valid in taskList as last filled by setLessonItems.
            updateTaskView(taskList.get(position));
        }
    }

    @Override
    public void notifyItemPreparing(int position, String info) {

    }

    @Override
    public void onTaskError(int position, String info) {

    }

    @Override
    public void notifyItemFinished(int position, String info) {
        // When not resumed, taskCount and taskList are left as they are until the next
        // setLessonItems resets both.
        if (isResumed()) {
            // Example: with 3 queued and position 0 finishing, taskCount becomes 2 and the bar
            // hides. The next notifyItemChanged or setLessonItems shows it again.
            taskCount--;
            taskList.remove(position);
            hideDownloadBar();
        }
    }

    @Override
    public void notifyLessonsResumed(List<LiveBackTask> tasks) {

    }

    @Override
    public void notifyAllFinished() {
        if (isResumed()) {
            taskCount = 0;
            hideDownloadBar();
        }
    }

    @Override
    public void notifyItemStopped(int oldIndex, String taskId, List<LiveBackTask> tasks) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // initView has bound the service once the adapter exists.
        if (downloadAdapter != null) {
            // Unbinds through the same application context used by bindService.
            context.getApplicationContext().unbindService(serviceConnection);
            downloadBinder = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The listener is re-registered only after a flagged return, not on every resume.
        if (needRefresh) {
            reloadDownloadedTasks();
            needRefresh = false;
            if (downloadBinder != null) {
                downloadBinder.setLessonListener(this);
            }
        }
    }

    /**
     * 请求和服务绑定
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast assumes the service returns DownloadService.DownloadBinder from onBind.
            downloadBinder = (DownloadService.DownloadBinder) service;
            downloadBinder.setLessonListener(BLLiveBackDownChildeFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            downloadBinder = null;
        }
    };

    /**
     * A no-op before initView creates the adapter. Entering edit mode resets the select-all label
     * to 全选.
     */
    public void setEditMode(boolean edit) {
        if (downloadAdapter == null) {
            return;
        }
        downloadAdapter.setSelectionMode(edit);
        editMode = edit;
        if (edit) {
            myDownloadSelector.setVisibility(View.VISIBLE);
            myDownloadAllElection.setText("全选");
        } else {
            myDownloadSelector.setVisibility(View.GONE);
        }
    }
}
