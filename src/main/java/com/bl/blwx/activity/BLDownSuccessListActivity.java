/*
 * Lists the finished downloads of one column in groups, lets the user select and delete them, and
 * shows how much device storage is used. initView loads the groups from TaskDbManager and attaches
 * each group's tasks. It also collects every task id into itemIds, which the select-all button
 * hands to SuccessDownloadAdapter. The title button switches the adapter's edit mode and swaps the
 * selection bar with the storage bar. The delete button removes files and database rows, then
 * rebuilds the groups and the storage display. onRefresh only sets a flag, and the reload happens
 * on the next onResume.
 */
package com.bl.blwx.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bl.blwx.R;
import com.bl.blwx.adapter.SuccessDownloadAdapter;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.download.DownloadAdapter;
import com.bl.blwx.download.DownloadInfo;
import com.bl.blwx.download.DownloadTask;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BLDownSuccessListActivity extends BaseActivity implements DownloadAdapter.DownloadAdapterCallback {
    @BindView(R.id.downsuccess_recyclerview)
    RecyclerView downsuccessRecyclerview;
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
    @BindView(R.id.my_download_all_election)
    TextView myDownloadAllElection;
    @BindView(R.id.my_download_cancel_selection)
    TextView myDownloadCancelSelection;
    @BindView(R.id.my_download_selector)
    LinearLayout myDownloadSelector;
    @BindView(R.id.down_success_progressBar)
    ProgressBar downSuccessProgressBar;
    @BindView(R.id.success_cache_size_text)
    TextView successCacheSizeText;
    @BindView(R.id.down_success_relavicelayout)
    RelativeLayout downSuccessRelavicelayout;
    /**
     * Created once in initView; later rebuilds pass new group lists through setGroups, so the
     * RecyclerView keeps this same adapter.
     */
    private SuccessDownloadAdapter adapter;
    /**
     * Groups for the current column, replaced by a fresh query on every rebuild; the loops treat
     * null the same as an empty list.
     */
    private List<DownloadInfo> downloadList;

    /**
     * Read from the "columnid" extra and passed with SessionPrefs.getColumnId() to every group
     * query.
     */
    private String columnId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_downsuccess;
    }

    /**
     * Flat list of task ids across all groups, refilled whenever downloadList is rebuilt;
     * select-all passes the whole list, so its size is the count shown on the delete button.
     */
    private ArrayList<String> itemIds
            = new ArrayList<String>();

    @Override
    public void initView() {
        columnId = getIntent().getStringExtra("columnid");
        String title = getIntent().getStringExtra("title");
        tileText.setText(title);
        // onViewClicked compares this exact label text to decide which mode to enter, so the label
        // and the adapter's edit mode must always change together.
        tileBaocun.setText("编辑");
        downloadList = TaskDbManager
                .getInstance(activity).queryChildTasks(columnId,SessionPrefs.getColumnId());
        // Each group's tasks are fetched with the literal "4" and the session column id. A group
        // with tasks gets them through setItems and adds their ids to itemIds; a group with none
        // stays in the list without items here, whereas deleteSelected drops it.
        if (downloadList != null && downloadList.size() > 0) {
            for (int i = 0; i < downloadList.size(); i++) {
                DownloadInfo downloadInfo = downloadList.get(i);
                List<DownloadTask> downTask = TaskDbManager
                        .getInstance(activity).queryTasksByChild(downloadInfo.getUrl(),"4", SessionPrefs.getColumnId());
                if (downTask != null && downTask.size() > 0) {
                    for (int z = 0; z < downTask.size(); z++) {
                        itemIds
                                .add(downTask.get(z).getTaskId());
                    }
                    downloadInfo.setItems(downTask);
                }
            }
        }
        adapter = new SuccessDownloadAdapter(downloadList, activity, this);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(activity);
        downsuccessRecyclerview.setLayoutManager(layoutManager);
        downsuccessRecyclerview.setAdapter(adapter);
        // The bar's max and progress both come from convertSize of the same two figures, so
        // progress is total minus available in those units. For example, a converted total of 64
        // and available of 20 give max 64 and progress 44.
        long useSize = StorageUtils.getTotalSize() - StorageUtils.getAvailableSize();
        int progress = (int) (StorageUtils.convertSize(StorageUtils.getTotalSize()) - StorageUtils.convertSize(StorageUtils.getAvailableSize()));
        downSuccessProgressBar.setMax((int) StorageUtils.convertSize(StorageUtils.getTotalSize()));
        downSuccessProgressBar.setProgress(progress);
        // The text uses formatSize on the raw used and available sizes, not on the converted bar
        // values.
        successCacheSizeText.setText("已使用" + StorageUtils.formatSize(useSize, false) + "，剩余" + StorageUtils.formatSize(StorageUtils.getAvailableSize(), false) + "可用");
    }

    @OnClick({R.id.title_backImage, R.id.tile_baocun, R.id.my_download_all_election, R.id.my_download_cancel_selection})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_backImage:
                finish();
                break;
            case R.id.tile_baocun:
                // Edit mode only toggles while the adapter has items; with none, a toast is shown
                // and the bars stay as they are.
                if (adapter.getItemCount() != 0) {
                    if (tileBaocun.getText().equals("编辑")) {
                        tileBaocun.setText("完成");
                        myDownloadSelector.setVisibility(View.VISIBLE);
                        downSuccessRelavicelayout.setVisibility(View.GONE);
                        adapter.setEditMode(true);
                    } else {
                        tileBaocun.setText("编辑");
                        myDownloadSelector.setVisibility(View.GONE);
                        downSuccessRelavicelayout.setVisibility(View.VISIBLE);
                        adapter.setEditMode(false);
                    }
                } else {
                    ToastUtil.show("当前没有缓存视频");
                }
                break;
            case R.id.my_download_all_election:
                // Select-all is driven by its label: selecting passes every id in itemIds and
                // shows their count, and deselecting passes the same ids with false and resets the
                // count to 0.
                if (myDownloadAllElection.getText().equals("全选")) {
                    myDownloadAllElection.setText("取消全选");
                    adapter.setSelection(itemIds,true);
                    myDownloadCancelSelection.setText("删除(" + itemIds.size() + ")");
                } else {
                    myDownloadAllElection.setText("全选");
                    adapter.setSelection(itemIds,false);
                    myDownloadCancelSelection.setText("删除(0)");
                }
                break;
            case R.id.my_download_cancel_selection:
                // Acts only when the adapter reports at least one selected id. Before deleting, it
                // restores the normal labels and the storage bar; afterwards it leaves edit mode
                // and clears the selection of the deleted ids.
                List<String> selectedIds = adapter.getSelectedIds();
                if(selectedIds!=null&&selectedIds.size()>0){
                    myDownloadSelector.setVisibility(View.GONE);
                    downSuccessRelavicelayout.setVisibility(View.VISIBLE);
                    tileBaocun.setText("编辑");
                    myDownloadAllElection.setText("全选");
                    deleteSelected(selectedIds);
                    adapter.setEditMode(false);
                    adapter.setSelection(selectedIds,false);
                }
                break;
            default:
                break;
        }
    }

    /**
     * For each selected id, looks up the task for the session column, removes its file if present
     * and deletes its row. It then rebuilds the groups as initView does, but also deletes groups
     * left with no tasks. Storage figures are refreshed last because the deleted files freed
     * space.
     */
    private void deleteSelected(List<String> selectedIds) {
        for (int i = 0; i < selectedIds.size(); i++) {
            DownloadTask task = TaskDbManager
                    .getInstance(activity).queryTaskById(selectedIds.get(i),SessionPrefs.getColumnId());
            File file = new File(task.getPath());
            if (file.exists()) {
                file.delete();
            }
            TaskDbManager.getInstance(activity).deleteTask(task.getTaskId());
        }

        // Clearing itemIds here means it is refilled only with the ids that survived the deletion.
        downloadList.clear();
        itemIds.clear();
        downloadList = TaskDbManager
                .getInstance(activity).queryChildTasks(columnId,SessionPrefs.getColumnId());
        if (downloadList != null && downloadList.size() > 0) {
            for (int i = 0; i < downloadList.size(); i++) {
                DownloadInfo downloadInfo = downloadList.get(i);
                List<DownloadTask> downTask = TaskDbManager
                        .getInstance(activity).queryTasksByChild(downloadInfo.getUrl(),"4", SessionPrefs.getColumnId());
                if (downTask != null && downTask.size() > 0) {
                    for (int z = 0; z < downTask.size(); z++) {
                        itemIds
                                .add(downTask.get(z).getTaskId());
                    }
                    downloadInfo.setItems(downTask);
                }else {
                    // Group has no tasks left: drop it from the database and the list
                    TaskDbManager
                            .getInstance(activity)
                            .deleteChildTaskById(downloadInfo.getUrl(), SessionPrefs.getColumnId());
                    // Stepping i back makes the next iteration look at the same index, which now
                    // holds the following group. For example, removing index 2 of 5 moves the old
                    // index 3 to 2; without i-- that group would be skipped.
                    downloadList.remove(i);
                    i--;
                }
            }
        }
        // Pushes the rebuilt list into the existing adapter instead of creating a new one.
        adapter.setGroups(downloadList);

        long useSize = StorageUtils.getTotalSize() - StorageUtils.getAvailableSize();
        int progress = (int) (StorageUtils.convertSize(StorageUtils.getTotalSize()) - StorageUtils.convertSize(StorageUtils.getAvailableSize()));
        downSuccessProgressBar.setMax((int) StorageUtils.convertSize(StorageUtils.getTotalSize()));
        downSuccessProgressBar.setProgress(progress);
        successCacheSizeText.setText("已使用" + StorageUtils.formatSize(useSize, false) + "，剩余" + StorageUtils.formatSize(StorageUtils.getAvailableSize(), false) + "可用");
    }


    @Override
    public void onItemClick(String title, String url) {
    }

    @Override
    public void onItemToggle(String id, String itemType, boolean isChecked) {
    }

    /**
     * The adapter reports the current selection, and the delete label shows its size.
     */
    @Override
    public void onSelectionChanged(List<String> selectedIds) {
        myDownloadCancelSelection.setText("删除(" + selectedIds.size() + ")");
    }

    /**
     * Set by the adapter's onRefresh callback; onResume checks it to decide whether to reload from
     * the database.
     */
    private boolean needsRefresh = false;

    @Override
    public void onRefresh() {
        needsRefresh = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebuilds downloadList and itemIds with the same queries as initView, then hands the
        // groups to the adapter.
        if (needsRefresh) {
            downloadList.clear();
            itemIds.clear();
            downloadList = TaskDbManager
                    .getInstance(activity).queryChildTasks(columnId,SessionPrefs.getColumnId());
            if (downloadList != null && downloadList.size() > 0) {
                for (int i = 0; i < downloadList.size(); i++) {
                    DownloadInfo downloadInfo = downloadList.get(i);
                    List<DownloadTask> downTask = TaskDbManager
                            .getInstance(activity).queryTasksByChild(downloadInfo.getUrl(),"4", SessionPrefs.getColumnId());
                    if (downTask != null && downTask.size() > 0) {
                        for (int z = 0; z < downTask.size(); z++) {
                            itemIds
                                    .add(downTask.get(z).getTaskId());
                        }
                        downloadInfo.setItems(downTask);
                    }
                }
            }
            adapter.setGroups(downloadList);
        }
    }
}
