/*
 * Lists the user's cached video groups, filtered by the group, class and column ids in
 * SessionPrefs, with a size and episode count for each group, and shows the state of the active
 * download above the list. initView and reloadData both walk group, child and task records in
 * TaskDbManager. They add task file sizes into totalSize and task counts into episodeCount, and
 * delete groups that have no child records. A bound DownloadService reports progress through the
 * DownloadCallback2 methods, which update the status row or hide it and reload. setEditMode turns
 * on select-all and deletion of both files and database records.
 */
package com.bl.blwx.fragment;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLDownManageActivity;
import com.bl.blwx.adapter.DownloadManageAdapter;
import com.bl.blwx.listener.download.DownloadCallback2;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.download.BLDownloadActivity;
import com.bl.blwx.download.DownloadInfo;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.DownloadTask;
import com.bl.blwx.download.FileInfo;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.statelayout.StatePresenter;
import com.bl.blwx.utils.FileUtils;

import java.io.File;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

public class BLLuBoDownFragment extends BaseFragment implements DownloadCallback2 {
    @BindView(R.id.down_name)
    TextView downName;
    @BindView(R.id.down_state)
    TextView downState;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.down_manage_relativelayou)
    RelativeLayout downManageRelativelayou;
    @BindView(R.id.down_manage_line)
    TextView downManageLine;
    @BindView(R.id.lubodown_linearlayout)
    LinearLayout lubodownLinearlayout;
    @BindView(R.id.my_download_cancel_selection)
    TextView myDownloadCancelSelection;
    @BindView(R.id.my_download_all_election)
    TextView myDownloadAllElection;
    @BindView(R.id.my_download_selector)
    LinearLayout myDownloadSelector;
    @BindView(R.id.down_manage_recyclerview)
    RecyclerView downManageRecyclerview;
    /**
     * Set when the service connects and cleared on disconnect and in onDestroy.
     */
    private DownloadService.DownloadBinder binder;
    /**
     * Set when a group is opened or the download screen is launched, so onResume reloads from the
     * database when the user returns.
     */
    private boolean needRefresh = false;
    /**
     * File names of the listed groups, in list order; select-all passes them to the adapter as the
     * ids to mark.
     */
    private ArrayList<String> groupKeys = new ArrayList<>();
    private DownloadManageAdapter manageAdapter;
    private List<FileInfo> groups;
    /**
     * Running total for the group being processed, reset after each group so one group's sum does
     * not carry into the next.
     */
    private float totalSize;
    /**
     * Number of tasks in the service's last reported list, shown in the status text and
     * decremented as tasks finish.
     */
    private int taskCount = 0;
    private int episodeCount;
    /**
     * Copy of the service's task list; notifyVideoChanged and notifyVideoFinished index into it by
     * position.
     */
    private List<DownloadTask> tasks = new ArrayList<>();
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast holds only while the service returns a DownloadService.DownloadBinder from
            // onBind.
            binder = (DownloadService.DownloadBinder) service;
            // 注册监听器
            binder.setVideoListener(BLLuBoDownFragment.this);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            binder = null;
        }
    };
    private boolean editMode = false;
    private StatePresenter emptyView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lubodown;
    }

    @Override
    public void initView() {
        // The empty state is shown first and is restored only if the query returns at least one
        // group.
        emptyView = new StatePresenter(lubodownLinearlayout);
        emptyView.showEmpty("暂无视频");
        groups = TaskDbManager.getInstance(context).queryGroupTasks(SessionPrefs.getUserGroupId(), SessionPrefs.getBuyClassId(), SessionPrefs.getColumnId());
        if (groups != null && groups.size() > 0) {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);
            for (int i = 0; i < groups.size(); i++) {
                FileInfo fileInfo = groups.get(i);
                String groupId = fileInfo.getFileName();
                // An id with exactly five dash-separated parts gets "-1" appended in the database,
                // so "a-b-c-d-e" becomes "a-b-c-d-e-1". Ids with any other number of parts are
                // left unchanged. The same rule is applied to child ids and task ids below.
                if (groupId.split("-").length == 5) {
                    TaskDbManager.getInstance(context).updateGroupColumnId(groupId + "-1");
                }
                fileInfo.setSelected(false);
                groupKeys.add(fileInfo.getFileName());

                // 查出group下的子视频
                List<DownloadInfo> downloadInfos = TaskDbManager.getInstance(context).queryChildTasks(fileInfo.getFileName(), SessionPrefs.getColumnId());
                if (downloadInfos != null && downloadInfos.size() > 0) {
                    for (int j = 0; j < downloadInfos.size(); j++) {
                        DownloadInfo downloadInfo = downloadInfos.get(j);
                        // The child's id is read from getImageUrl, while its tasks are looked up
                        // by getUrl.
                        String childId = downloadInfo.getImageUrl();
                        if (childId.split("-").length == 5) {
                            TaskDbManager.getInstance(context).updateChildGroupId(childId + "-1");
                        }
                        List<DownloadTask> tasks = TaskDbManager.getInstance(context).queryTasksByChild(downloadInfo.getUrl(), "4", SessionPrefs.getColumnId());
                        episodeCount = episodeCount + tasks.size();
                        for (int k = 0; k < tasks.size(); k++) {
                            String taskId = tasks.get(k).getGroupId();
                            if (taskId.split("-").length == 5) {
                                TaskDbManager.getInstance(context).updateTaskGroupId(taskId + "-1");
                            }
                            // Each task's file size is added to the group total, which is then
                            // formatted with at most two decimals. For example, 0.5 + 1.234 gives
                            // 1.734, shown as "1.73G".
                            double value = FileUtils.getFileSize(tasks.get(k).getPath(), 4);
                            totalSize += value;
                        }
                    }
                    String valSize = nf.format(totalSize);
                    fileInfo.setSubtitle(episodeCount + "");
                    fileInfo.setTitle(valSize + "G");
                } else {
                    // 已经没有这个组的视频文件了，删除这个组
                    TaskDbManager.getInstance(context).deleteGroupTask(fileInfo.getFileName());
                    // Removing at i and then decrementing i makes the next pass read the element
                    // that shifted into slot i. If index 2 of 5 is removed, the next pass reads
                    // the new index 2.
                    groups.remove(i);
                    i--;
                }
                // Reset per group, so the next group's title and subtitle start from zero.
                totalSize = 0;
                episodeCount = 0;
            }
            totalSize = 0;
            episodeCount = 0;
            emptyView.restore();
        }
        // The adapter is built over groups after empty groups have been pruned.
        manageAdapter = new DownloadManageAdapter(context, groups);
        manageAdapter.setManageListener(new DownloadManageAdapter.ManageListener() {
            @Override
            public void onItemOpen() {
                // Opening a group marks the data for reloading when this fragment resumes.
                needRefresh = true;
            }

            // The number of selected groups is shown in the delete button's label.
            @Override
            public void onSelectionChanged(List<String> selectedItems) {
                // 处理多选删除
                myDownloadCancelSelection.setText("删除(" + selectedItems.size() + ")");
            }
        });
        downManageRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        downManageRecyclerview.setAdapter(manageAdapter);
        // 绑定下载服务
        bindDownloadService();
    }

    /**
     * 绑定服务
     */
    private void bindDownloadService() {
        Intent intent = new Intent(context, DownloadService.class);
        // Bound through the application context, matching the unbind in onDestroy.
        // BIND_AUTO_CREATE creates the service if it is not already running.
        context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only when flagged, then registers this fragment again as the binder's video
        // listener if the service is connected.
        if (needRefresh) {
            reloadData();
            needRefresh = false;
            if (binder != null) {
                binder.setVideoListener(this);
            }
        }
    }

    /**
     * 从本地查询组、子项和任务列表
     */
    private void reloadData() {
        // Repeats initView's walk without the id rewrites. The groups list is cleared and refilled
        // in place rather than replaced.
        totalSize = 0;
        groupKeys.clear();
        groups.clear();
        List<FileInfo> fileInfoss = TaskDbManager.getInstance(context).queryGroupTasks(SessionPrefs.getUserGroupId(), SessionPrefs.getBuyClassId(), SessionPrefs.getColumnId());
        groups.addAll(fileInfoss);
        if (groups != null && groups.size() > 0) {
            NumberFormat nf = NumberFormat.getInstance();
            nf.setMaximumFractionDigits(2);
            for (int i = 0; i < groups.size(); i++) {
                FileInfo fileInfo = groups.get(i);
                fileInfo.setSelected(false);
                groupKeys.add(fileInfo.getFileName());
                // 查出group下的子视频
                List<DownloadInfo> downloadInfos = TaskDbManager.getInstance(context).queryChildTasks(fileInfo.getFileName(), SessionPrefs.getColumnId());
                if (downloadInfos != null && downloadInfos.size() > 0) {
                    for (int j = 0; j < downloadInfos.size(); j++) {
                        DownloadInfo downloadInfo = downloadInfos.get(j);
                        List<DownloadTask> tasks = TaskDbManager.getInstance(context).queryTasksByChild(downloadInfo.getUrl(), "4", SessionPrefs.getColumnId());
                        episodeCount = episodeCount + tasks.size();
                        for (int k = 0; k < tasks.size(); k++) {
                            double value = FileUtils.getFileSize(tasks.get(k).getPath(), 4);
                            totalSize += value;
                        }
                    }
                    String valSize = nf.format(totalSize);
                    fileInfo.setSubtitle(episodeCount + "");
                    fileInfo.setTitle(valSize + "G");
                } else {
                    // 已经没有这个组的视频文件了，删除这个组
                    TaskDbManager.getInstance(context).deleteGroupTask(fileInfo.getFileName());
                    groups.remove(i);
                    i--;
                }
                totalSize = 0;
                episodeCount = 0;
            }
            emptyView.restore();
        } else {
            emptyView.showEmpty("暂无视频");
        }
        // 刷新缓存列表
        manageAdapter.setItems(new ArrayList<>(groups));
        // Resets the shared totals so the next walk starts from zero.
        totalSize = 0;
        episodeCount = 0;
    }

    @OnClick({R.id.down_manage_relativelayou, R.id.my_download_all_election, R.id.my_download_cancel_selection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.down_manage_relativelayou:
                // The refresh flag is set even in edit mode, where the click otherwise does
                // nothing.
                needRefresh = true;
                if (editMode)
                    return;
                Intent intent = new Intent(context, BLDownloadActivity.class);
                startActivity(intent);
                break;
            case R.id.my_download_all_election:
                if (manageAdapter.getItemCount() != 0) {
                    // The button's label doubles as its state. While it shows the select-all text,
                    // a tap selects every key in groupKeys and switches the label to the cancel
                    // text; the next tap reverses both.
                    if (myDownloadAllElection.getText().equals("全选")) {
                        // 全选
                        myDownloadAllElection.setText("取消全选");
                        manageAdapter.selectAll(groupKeys, true);
                    } else {
                        myDownloadAllElection.setText("全选");
                        manageAdapter.selectAll(groupKeys, false);
                    }
                } else {
                    ToastUtil.show("您还没有缓存视频");
                }
                break;
            case R.id.my_download_cancel_selection:
                // 隐藏选择删除，直接删除
                myDownloadSelector.setVisibility(View.GONE);
                deleteSelected();
                ((BLDownManageActivity) getActivity()).toggleEdit();
                manageAdapter.setEditMode(false);
                if (manageAdapter.getItemCount() == 0) {
                    emptyView.showEmpty("暂无视频");
                } else {
                    emptyView.restore();
                }
                break;
        }
    }

    /**
     * 将所选中视频记录从数据库中删除
     */
    private void deleteSelected() {
        // Selected ids come from the adapter, and each one is matched to a FileInfo among the
        // adapter's items.
        List<String> groupIds = manageAdapter.getSelectedIds();
        if (groupIds == null || groupIds.size() <= 0) {
            ToastUtil.show("请选择要删除的视频文件");
        } else {
            // For each selected group, its files and its child and task records are removed first,
            // then the group record. A single reloadData at the end rebuilds the list and the
            // totals.
            for (int i = 0; i < groupIds.size(); i++) {
                String groupId = groupIds.get(i);
                FileInfo groupInfo = findGroup(groupId);
                // 删除视频文件
                deleteGroupFiles(groupInfo);
                // 删除组ID
                TaskDbManager.getInstance(context).deleteGroupTask(groupInfo.getFileName());
            }
            reloadData();
        }
    }

    /**
     * 查找删除组下面的所有子视频的文件记录
     */
    private void deleteGroupFiles(FileInfo groupInfo) {
        // For each child, it deletes the child record, then each task's file on disk, then the
        // task record. Tasks are found by the child's url.
        List<DownloadInfo> childTasks = TaskDbManager.getInstance(context).queryChildTasks(groupInfo.getFileName(), SessionPrefs.getColumnId());
        if (childTasks != null && childTasks.size() > 0) {
            for (int i = 0; i < childTasks.size(); i++) {
                DownloadInfo childTask = childTasks.get(i);
                // 删除子视频ID
                TaskDbManager.getInstance(context).deleteChildTask(childTask.getImageUrl());
                // 查找子视频内的视频列表
                List<DownloadTask> tasks = TaskDbManager.getInstance(context).queryTasksByChild(childTask.getUrl(), "4", SessionPrefs.getColumnId());
                for (int j = 0; j < tasks.size(); j++) {
                    DownloadTask task = tasks.get(j);
                    // 删除视频文件
                    File taskFile = new File(task.getPath());
                    // A file already missing from disk is skipped, but its task record is still
                    // deleted.
                    if (taskFile.exists())
                        taskFile.delete();
                    // 删除视频记录
                    TaskDbManager.getInstance(context).deleteTask(task.getTaskId());
                }
            }
        }
    }

    /**
     * 找到对应ID的分组对象
     */
    private FileInfo findGroup(String groupId) {
        // Linear search of the adapter's items by file name; returns null when nothing matches.
        List<FileInfo> groupInfos = manageAdapter.getItems();
        for (int i = 0; i < groupInfos.size(); i++) {
            FileInfo groupInfo = groupInfos.get(i);
            if (groupInfo.getFileName().equals(groupId))
                return groupInfo;
        }
        return null;
    }

    /**
     * 设置编辑模式
     */
    public void setEditMode(boolean edit) {
        // Ignored until initView has built the adapter.
        if (manageAdapter == null)
            return;
        manageAdapter.setEditMode(edit);
        editMode = edit;
        if (editMode) {
            myDownloadSelector.setVisibility(View.VISIBLE);
            // Entering edit mode resets the toggle label to the select-all text.
            myDownloadAllElection.setText("全选");
        } else {
            myDownloadSelector.setVisibility(View.GONE);
        }
    }

    public void updateTaskStatus(DownloadTask task) {
        // Views are updated only while the fragment is resumed. Events that arrive while it is
        // paused are dropped, and the row shows the next event received after resuming.
        if (isResumed()) {
            downManageRelativelayou.setVisibility(View.VISIBLE);
            downManageLine.setVisibility(View.VISIBLE);
            // The task count appears in parentheses, so three tasks downloading shows "正在下载(3)". A
            // status other than these three leaves the text unchanged, though progress and name
            // still update.
            if (task.getStatus() == DownloadService.STATE_DOWNLOADING) {
                downState.setText("正在下载(" + taskCount + ")");
                downState.setTextColor(context.getResources().getColor((R.color.black_bg)));
            } else if (task.getStatus() == DownloadService.STATE_WAITING) {
                downState.setText("等待中(" + taskCount + ")");
                downState.setTextColor(context.getResources().getColor(R.color.colorTheme));
            } else if (task.getStatus() == DownloadService.STATE_PAUSED) {
                downState.setText("下载暂停(" + taskCount + ")");
                downState.setTextColor(context.getResources().getColor(R.color.address_button_red));
            }
            progressBar.setProgress(task.getProgress());
            downName.setText(task.getName());
        }
    }


    /**
     * Hides the status row and reloads the list from the database; like updateTaskStatus, it does
     * nothing unless the fragment is resumed.
     */
    public void hideDownloadEntry() {
        if (isResumed()) {
            downManageRelativelayou.setVisibility(View.GONE);
            downManageLine.setVisibility(View.GONE);
            reloadData();
        }
    }

    @Override
    public void notifyVideoStarted(int position, String groupId) {
    }

    @Override
    public void setItems(List<DownloadTask> totalTasks) {
        // 没有下载任务时隐藏状态栏
        if (totalTasks == null || totalTasks.size() <= 0) {
            hideDownloadEntry();
        } else {
            // Copies the list so later position-based callbacks can index into it.
            tasks.clear();
            tasks.addAll(totalTasks);
            DownloadTask task = tasks.get(0);
            taskCount = totalTasks.size();
            updateTaskStatus(task);
        }
    }

    @Override
    public void notifyItemsPaused(List<DownloadTask> totalTasks) {
    }

    @Override
    public void notifyVideoChanged(int position, String groupId) {
        // 更新下载任务的状态
        updateTaskStatus(tasks.get(position));
    }

    @Override
    public void notifyVideoSaved(int position, String groupId) {
    }

    @Override
    public void notifyVideoAdded(int leftSpacePercent) {

    }

    @Override
    public void onTaskFailed(int position, String groupId) {
    }

    @Override
    public void notifyItemsResumed(List<DownloadTask> tasks) {
    }

    @Override
    public void notifyVideoFinished(int position, String groupId) {
        // Keeps taskCount and the copied list in step before hiding the row. The row becomes
        // visible again on the next setItems with tasks or the next notifyVideoChanged.
        taskCount--;
        this.tasks.remove(position);
        hideDownloadEntry();
    }

    @Override
    public void notifyAllVideosDone() {
        taskCount = 0;
        hideDownloadEntry();
    }

    @Override
    public void onDestroy() {
        // Unbinds through the application context, matching bindService, and clears binder so it
        // is not used after destruction.
        context.getApplicationContext().unbindService(serviceConnection);
        binder = null;
        super.onDestroy();
    }
}
