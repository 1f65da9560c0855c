/*
 * Lists the user's downloaded handouts from TaskDbManager in a RecyclerView and, while bound to
 * DownloadService, shows one running download in a status panel above the list. initView loads the
 * list, builds the adapter and binds the service. Once connected, the fragment registers as the
 * service's document listener. Its callbacks setItems, notifyDocChanged, notifyDocFinished and
 * notifyAllDocsDone then drive showDownloadItem and hideDownloadPanel. setSelectMode, called by
 * the parent page, turns on multi-select, and the delete button removes the selected files and
 * their database rows.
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
import com.bl.blwx.activity.BLDownHandoutTaskActivity;
import com.bl.blwx.activity.BLDownManageActivity;
import com.bl.blwx.adapter.HandoutDownloadAdapter;
import com.bl.blwx.listener.download.DownloadCallback;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.download.DocumentInfo;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.TaskDbManager;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.statelayout.StatePresenter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class BLLiveHandoutFragment extends BaseFragment implements DownloadCallback{


    @BindView(R.id.mine_img_download_list)
    ImageView mineImgDownloadList;
    @BindView(R.id.mine_img_download_jr)
    ImageView mineImgDownloadJr;
    @BindView(R.id.down_state)
    TextView downState;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.down_name)
    TextView downName;
    @BindView(R.id.down_manage_relativelayou)
    RelativeLayout downManageRelativelayou;
    @BindView(R.id.down_manage_line)
    TextView downManageLine;
    @BindView(R.id.down_manage_recyclerview)
    RecyclerView downManageRecyclerview;
    @BindView(R.id.lubodown_linearlayout)
    LinearLayout lubodownLinearlayout;
    @BindView(R.id.my_download_all_election)
    TextView myDownloadAllElection;
    @BindView(R.id.my_download_cancel_selection)
    TextView myDownloadCancelSelection;
    @BindView(R.id.my_download_selector)
    LinearLayout myDownloadSelector;
    @BindView(R.id.down_bottom_relativelayout)
    RelativeLayout downBottomRelativelayout;

    /**
     * Mirrors the mode last passed to setSelectMode; while it is true, tapping the download panel
     * does not open the task screen.
     */
    private boolean isSelectMode = false;


    /**
     * Switches lubodownLinearlayout between the list and the empty message.
     */
    private StatePresenter host;
    private int downloadCount = 0;
    private HandoutDownloadAdapter adapter;
    /**
     * Holds the getDocCover value of each entry in downloads, in the same order; restoreSelection
     * receives it for select-all and deselect-all.
     */
    private ArrayList<String> downloadIds = new ArrayList<>();
    /**
     * Tasks reported by the service through setItems; the panel shows the first entry after each
     * setItems.
     */
    private List<DocumentInfo> downloadList = new ArrayList<>();
    /**
     * Non-null only between onServiceConnected and either onServiceDisconnected or onDestroyView;
     * onResume uses it to register the listener again.
     */
    private DownloadService.DownloadBinder serviceBinder;

    private ServiceConnection serviceConnection = new ServiceConnection() {
        public void onServiceConnected(ComponentName name, IBinder service) {
            // The cast requires DownloadService to hand back its DownloadBinder; registering here
            // is what makes this fragment receive the service's document callbacks.
            serviceBinder = (DownloadService.DownloadBinder) service;
            serviceBinder.setDocListener(BLLiveHandoutFragment.this);
        }

        public void onServiceDisconnected(ComponentName name) {
            serviceBinder = null;
        }
    };
    private List<DocumentInfo> downloads = new ArrayList<>();
    /**
     * Set by an item tap or a panel tap; the next onResume reloads the list from the database and
     * clears the flag.
     */
    private boolean needRefresh;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lubodown;
    }

    @Override
    public void initView() {
        // The empty state is shown first and is replaced only when the query returns rows.
        host = new StatePresenter(lubodownLinearlayout);
        host.showEmpty("暂无讲义");

        // Reads the handout tasks for the current user group and column with the given status;
        // reloadDownloads runs the same query.
        List<DocumentInfo> list = TaskDbManager.getInstance(context)
                .queryHandoutTasksByStatus(SessionPrefs.getUserGroupId(), "4",SessionPrefs.getColumnId());
        downloads.addAll(list);
        // Every loaded item starts unselected, and its getDocCover value is recorded in
        // downloadIds.
        if (downloads != null && downloads.size() > 0) {
            for (int i = 0; i < downloads.size(); i++) {
                downloads.get(i).setSelected(false);
                downloadIds.add(downloads.get(i).getDocCover());
            }

            host.restore();
        }

        adapter = new HandoutDownloadAdapter(context, downloads);
        adapter.setItemListener(new HandoutDownloadAdapter.HandoutItemListener() {
            @Override
            public void onItemClick(int position) {
                needRefresh = true;
            }

            @Override
            public void onSelectionChanged(List<String> selectedIds) {
                // The delete label shows the live selection size; for example, two selected items
                // give 删除(2).
                String selectionCount = String.valueOf(selectedIds.size());

                myDownloadCancelSelection.setText("删除(" + selectionCount + ")");
            }
        });

        downManageRecyclerview.setLayoutManager(new LinearLayoutManager(context));
        downManageRecyclerview.setAdapter(adapter);
        // Binding is asynchronous, so serviceBinder stays null until onServiceConnected runs.
        bindDownloadService();
    }

    private void bindDownloadService() {
        Intent intent = new Intent(context, DownloadService.class);
        // Bound through the application context; onDestroyView unbinds through that same context
        // and connection.
        context.getApplicationContext().bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
    }


    @OnClick({R.id.down_manage_relativelayou, R.id.my_download_all_election, R.id.my_download_cancel_selection})
    public void onViewClicked(View view) {
        // Three views share this handler and are told apart by their id.
        switch (view.getId()) {
            case R.id.down_manage_relativelayou:
                // needRefresh is set even in select mode, where the tap is otherwise ignored.
                needRefresh = true;
                if(isSelectMode==true){
                    return;
                }
                startActivity(new Intent(context, BLDownHandoutTaskActivity.class));
                break;
            case R.id.my_download_all_election:
                // With no items, select-all only shows a toast and leaves the button text
                // unchanged.
                if(adapter.getItemCount()==0){
                    ToastUtil.show("您还没有缓存视频");
                    return ;
                }
                // The button's own text holds the toggle state: 全选 selects every id in downloadIds
                // and changes the text to 取消全选, while any other text deselects all and changes it
                // back.
                if(myDownloadAllElection.getText().equals("全选")) {
                    myDownloadAllElection.setText("取消全选");
                    adapter.restoreSelection(downloadIds,true);
                }else {
                    myDownloadAllElection.setText("全选");
                    adapter.restoreSelection(downloadIds,false);
                }
                break;
            case R.id.my_download_cancel_selection:
                // Confirms the deletion: it hides the selector bar, deletes the selected items,
                // asks the host activity to leave edit mode, then resets the adapter. The cast
                // requires the hosting activity to be BLDownManageActivity.
                myDownloadSelector.setVisibility(View.GONE);
                deleteSelected();
                ((BLDownManageActivity) getActivity()).toggleEdit();
                adapter.setSelectionMode(false);
                // The adapter gets downloads back before the empty check, and deleteSelected has
                // already reloaded that list when anything was deleted.
                adapter.setDownloads(downloads);
                if(adapter.getItemCount()==0){
                    host.showEmpty("暂无讲义");
                }else {
                    host.restore();
                }
                break;
        }
    }
    //删除选中的下载文件
    private void deleteSelected() {
        // Selected values are matched against getDocCover of the adapter's items, so that value
        // identifies each item.
        List<String> selectedIds = adapter.getSelectedPaths();

        // With nothing selected, only a toast appears and the list is not reloaded.
        if (selectedIds != null && selectedIds.size() > 0) {
            for (int i = 0; i < selectedIds.size(); i++) {
                String id = selectedIds.get(i);
                DocumentInfo item = findDownloadByIdOrNull(id);
                deleteDownloadFile(item);
            }
            // One reload after all deletions refreshes downloads, downloadIds and the empty state.
            reloadDownloads();
        } else {
            ToastUtil.show("请选择要删除的视频文件");
        }
    }
    //删除文件
    private void deleteDownloadFile(DocumentInfo item) {
        // Scans every handout task of the current user group and column, not only the shown ones,
        // for entries whose path equals the item's path. For each match it removes the file and
        // deletes the task row by the item's getDocCover value.
        List<DocumentInfo> list = TaskDbManager.getInstance(context).queryHandoutTasksByUser(SessionPrefs.getUserGroupId(),SessionPrefs.getColumnId());
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
               if(list.get(i).getDocPath().equals(item.getDocPath())){
                   File file = new File(item.getDocPath());
                   // A missing file is skipped, but the database row is still deleted.
                   if (file.exists()) {
                       file.delete();
                   }
                   TaskDbManager.getInstance(context).deleteHandoutTask(item.getDocCover());
               }
            }
        }


    }
    //根据指定的ID查找该下载的下载任务
    private DocumentInfo findDownloadByIdOrNull(String id) {
        // Linear search over the adapter's current list; it returns the first item whose
        // getDocCover equals id, or null.
        List<DocumentInfo> list = adapter.getDownloads();
        for (int i = 0; i < list.size(); i++) {
            DocumentInfo item = list.get(i);
            if (item.getDocCover().equals(id)) {
                return item;
            }
        }
        return null;
    }


    @Override
    public void notifyItemsResumed(List<DocumentInfo> docs) {

    }

    @Override
    public void notifyItemsPaused(List<DocumentInfo> docs) {

    }

    @Override
    public void notifyDocStarted(int position, String docId) {

    }

    @Override
    public void onItemFinished(int position, String docId) {

    }

    @Override
    public void setItems(List<DocumentInfo> docs) {

        // 没有当前下载项
        if (docs == null || docs.size() <= 0) {
            // A null or empty list hides the panel, and through hideDownloadPanel it also reloads
            // the list from the database.
            hideDownloadPanel();
            return;
        }

        // 载入当前下载项
        downloadList.clear();
        downloadList.addAll(docs);
        // This count appears in the status text; notifyDocFinished decrements it. With two tasks and
        // the first one paused, the text reads "下载暂停(2)".
        downloadCount = docs.size();
        // Only the first task is displayed; the others count only toward downloadCount.
        showDownloadItem(downloadList.get(0));
    }

    @Override
    public void notifyDocChanged(int position, String docId) {
        // position indexes downloadList in the order given by setItems.
        DocumentInfo Item = downloadList.get(position);
        showDownloadItem(Item);
    }

    @Override
    public void notifyDocFinished(int position, String docId) {
        // After a task finishes, the panel is hidden rather than switched to the next task, and
        // hideDownloadPanel reloads the list; the panel returns on the next setItems or
        // notifyDocChanged.
        downloadCount--;//减少下载的数量
        downloadList.remove(position);//移除这条下载
        hideDownloadPanel();//隐藏下载
    }

    @Override
    public void notifyDocAdded(int progress) {

    }

    @Override
    public void notifyAllDocsDone() {
        // Resets the count and hides the panel, which also reloads the list.
        downloadCount = 0;
        hideDownloadPanel();
    }

    @Override
    public void notifyDocSaved(int position, String docId) {

    }

    //显示数据下载
    public void showDownloadItem(DocumentInfo downloadItem) {


        // Updates that arrive while the fragment is not resumed are dropped, and the panel is
        // redrawn only by a later callback.
        if (!isResumed()) return;
        downManageRelativelayou.setVisibility(View.VISIBLE);
        downManageLine.setVisibility(View.VISIBLE);
        //正在下载
        if (downloadItem.getPageCount()==DownloadService.STATE_DOWNLOADING){
            downState.setText("正在下载("+downloadCount+")");
            downState.setTextColor(ContextCompat.getColor(context, R.color.black_bg));
        }else if (downloadItem.getPageCount()==DownloadService.STATE_WAITING){
            downState.setText("等待中("+downloadCount+")");
            downState.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        }else if (downloadItem.getPageCount()==DownloadService.STATE_PAUSED) {
            //否则是下载暂停
            downState.setText("下载暂停("+downloadCount+")");
            downState.setTextColor(ContextCompat.getColor(context, R.color.address_button_red));
        }
        progressBar.setProgress(downloadItem.getProgress());
        // The name shown comes from getDocType.
        downName.setText(downloadItem.getDocType());
    }
    //隐藏下载Item
    public void hideDownloadPanel() {
        // When the fragment is not resumed, this also skips the reload.
        if (!isResumed()) return;
        downManageRelativelayou.setVisibility(View.GONE);
        downManageLine.setVisibility(View.GONE);
            reloadDownloads();
    }
    //重新刷新数据
    private void reloadDownloads() {
        // Both lists are cleared and refilled together so that downloadIds stays index-aligned
        // with downloads.
        downloads.clear();
        downloadIds.clear();
        List<DocumentInfo> list = TaskDbManager.getInstance(context)
                .queryHandoutTasksByStatus(SessionPrefs.getUserGroupId(), "4",SessionPrefs.getColumnId());
        downloads.addAll(list);

        if (downloads != null && downloads.size() > 0) {
            for (int i = 0; i < downloads.size(); i++) {
                downloads.get(i).setSelected(false);
                downloadIds.add(downloads.get(i).getDocCover());
            }
            host.restore();
        }else{
            // Unlike initView, an empty result here switches the container back to the empty
            // message.
            host.showEmpty("暂无讲义");
        }
        // Tells the adapter to redraw after downloads has been refilled.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads only after an item or panel tap has set needRefresh, then registers this
        // fragment with the service again if it is still connected.
        if(needRefresh) {
            reloadDownloads();
            needRefresh = false;
            if (serviceBinder != null) {
                serviceBinder.setDocListener(this);
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Unbinds through the application context used in bindDownloadService; serviceBinder is
        // cleared here because onServiceDisconnected is not called for an explicit unbind.
        context.getApplicationContext().unbindService(serviceConnection);
        serviceBinder = null;
        super.onDestroyView();
    }


    public void setSelectMode(boolean isSelectMode) {

        // Before initView has run, adapter is null; the call is ignored and isSelectMode stays
        // unchanged.
        if (adapter == null) {
            return;
        }
        // The adapter's mode is set before the flag. Entering select mode resets the select-all
        // button to 全选, so its first tap selects everything.
        adapter.setSelectionMode(isSelectMode);
        this.isSelectMode = isSelectMode;

        if(isSelectMode){
            myDownloadSelector.setVisibility(View.VISIBLE);
            myDownloadAllElection.setText("全选");
        }else{
            // Leaving select mode hides the bar but keeps the button's current text.
            myDownloadSelector.setVisibility(View.GONE);
        }

    }
}
