/*
 * Shows a list of download tasks, each row with a name, progress bar, status line and size text,
 * and lets the user either control a download or select rows. The status line is chosen first from
 * the network state, then from the task's getPageCount() value compared with DownloadService's
 * state constants. Row taps go to the OnDownloadActionListener. With editMode true they request a
 * download; with editMode false they toggle the row's selection, which is kept both in each
 * DocumentInfo's selected flag and in selectedIds, keyed by getDocCover(). setEditMode and
 * setSelectedItems reset the selection and rebind every row.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLNetWorkActivity;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.download.DocumentInfo;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class DownRecyclerAdapter extends RecyclerView.Adapter<DownRecyclerAdapter.DownViewHolder> {

    private static final String TAG = "DownRecyclerAdapter";
    private List<DocumentInfo> downloadTasks;
    private OnDownloadActionListener listener;
    private Context context;
    /**
     * True means normal mode: checkboxes are hidden and taps control downloads. False shows the
     * checkboxes and makes taps toggle selection.
     */
    private boolean editMode = true;
    /**
     * getDocCover() values of the selected rows. The same list object is handed to the listener
     * and returned by getSelectedIds, so later changes show through it.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    public boolean isEnabled=true;

    public interface OnDownloadActionListener {
        /**
         * The boolean is false when the task is downloading at tap time and true in every other
         * state.
         */
        void onDownloadRequested(String fileName, String url, boolean b);
        void onPlayRequested(String fileName, String url);
        void onDataChanged();
        void onSelectionChanged(List<String> selectedDocs);
    }

    public DownRecyclerAdapter(List<DocumentInfo> downloadTasks, OnDownloadActionListener listener, Context context) {
        this.downloadTasks = downloadTasks;
        this.listener = listener;
        this.context = context;

    }

    @Override
    public DownViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_downrecycler, parent, false);
        return new DownViewHolder(view);
    }

    @Override
    public void onBindViewHolder(DownViewHolder holder, int position) {
        DocumentInfo task = downloadTasks.get(position);
        holder.fileNameText.setText(task.getDocType());
        holder.progressBar.setProgress(task.getProgress());
        // With no network, every task state is replaced by the searching-network text in red.
        if (!NetworkUtils.isNetworkAvailable(context)){
            holder.progressText.setText("搜索网络...");
            holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.address_button_red));
        }else if (NetworkUtils.isWifi(context)||SessionPrefs.isNetwork()){//判断是否是WIFI下 或者是  运营商网络是否允许下载
            // getPageCount() holds the task state here. A state that matches none of these
            // branches leaves the status text as the recycled view last had it.
            if (task.getPageCount() == DownloadService.STATE_DOWNLOADING) {//正在下载
                holder.progressText.setText("正在下载：" + task.getMd5() + "/s");
                holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.black_bg));
                holder.itemView.setClickable(true);
            } else if (task.getPageCount()==DownloadService.STATE_FINISHED){//下载完成
                holder.progressText.setText("下载成功");
                holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.black_bg));
            } else if (task.getPageCount() == -1) {//下载失败
                holder.progressText.setText("下载失败");
                holder.progressText.setTextColor(ContextCompat.getColor(context,R.color.red));
                holder.itemView.setClickable(true);
            } else if (task.getPageCount() == DownloadService.STATE_PAUSED) {//暂停下载
                holder.progressText.setText("已暂停");
                holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.address_button_red));
                holder.itemView.setClickable(true);
            } else if (task.getPageCount() == DownloadService.STATE_WAITING) {//等待下载
                holder.progressText.setText("等待中");
                holder.itemView.setClickable(true);
                holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.black_bg));
            } else if (task.getPageCount() == DownloadService.STATE_PREPARING) {
                holder.progressText.setText("准备下载");
                holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                holder.itemView.setClickable(false);
            }
        }else {
            holder.progressText.setText("运营商网络下暂停");
            holder.progressText.setTextColor(ContextCompat.getColor(context,R.color.address_button_red));
        }

        // The size text joins getLocalPath() and getDocAuthor() with "/".
        holder.lengthText.setText(task.getLocalPath() + "/" + task.getDocAuthor());
        // This runs after the network checks, so a task at 100 percent reads as finished even
        // while offline.
        if(task.getProgress()>=100){
            holder.progressText.setText("下载成功");
        }

        // The checkbox is restored from selectedIds on each bind because recycled holders keep the
        // previous row's check.
        if (selectedIds.contains(task.getDocCover())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        if (editMode) {
            holder.checkBox.setVisibility(View.GONE);
        }else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // Offline taps only show a toast. On a carrier network without permission, a
                    // dialog offers staying on Wi-Fi only or opening BLNetWorkActivity.
                    if (NetworkUtils.isNetworkAvailable(context)){
                        if(NetworkUtils.isWifi(context)||SessionPrefs.isNetwork()){
                            if (task.getPageCount() == DownloadService.STATE_DOWNLOADING) {
                                listener.onDownloadRequested(task.getDocName(), task.getDocCover(), false);
                            } else {
                                listener.onDownloadRequested(task.getDocName(), task.getDocCover(), true);
                            }
                        }else {
                            MessageDialog messageDialog = new MessageDialog(context);
                            messageDialog.setMessageText("运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启").setLeftButton("只在wifi缓存", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            messageDialog.dismiss();
                                        }
                                    }).setLeftButtonTextColor(ContextCompat.getColor(context, R.color.color_forget_title))
                                    .setRightButton("去设置", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent  intent=new Intent(context, BLNetWorkActivity.class);
                                            context.startActivity(intent);
                                        }
                                    }).setRightButtonTextColor(ContextCompat.getColor(context, R.color.address_button_red))
                                    .show();
                        }
                    }else {
                        ToastUtil.show("请检查网络");
                    }

                } else {//编辑模式下
                    // A toggle updates the task's flag, the checkbox and selectedIds together so
                    // the three stay in step.
                    if (downloadTasks.get(position).isSelected()) {
                        downloadTasks.get(position).setSelected(false);
                        holder.checkBox.setChecked(false);
                        selectedIds.remove(task.getDocCover());
                    } else {
                        downloadTasks.get(position).setSelected(true);
                        holder.checkBox.setChecked(true);
                        // If the id is already present, the click returns before notifying the
                        // listener, so duplicates never enter selectedIds.
                        if (selectedIds.contains(task.getDocCover())){
                            return;
                        }
                        selectedIds.add(task.getDocCover());
                    }
                    listener.onSelectionChanged(selectedIds);
                }
            }
        });

        // Each bind also reports the current selection, so the listener hears about it whenever
        // rows are drawn, not only on taps.
        if (listener != null) {
            listener.onSelectionChanged(selectedIds);
        }
    }

    @Override
    public int getItemCount() {
        return downloadTasks.size();
    }

    /**
     * Switching mode in either direction clears every selection and rebinds all rows.
     */
    public void setEditMode(boolean isEdit) {
        this.editMode = isEdit;
        selectedIds.clear();
        for (int i = 0; i < downloadTasks.size(); i++) {
            downloadTasks.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * With b true, every task is flagged selected and selectedIds is refilled with the elements of
     * selectedDocs. With b false, all flags are cleared and selectedDocs is ignored.
     */
    public void setSelectedItems(List<String> selectedDocs, boolean b) {
        selectedIds.clear();
        for (int i = 0; i < downloadTasks.size(); i++) {
            downloadTasks.get(i).setSelected(b);
        }
        if (b) {
            selectedIds.addAll(selectedDocs);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<String> getSelectedIds() {
        return selectedIds;
    }

    public List<DocumentInfo> getDownloadTasks() {
        return downloadTasks;
    }

    class DownViewHolder extends RecyclerView.ViewHolder {
        private ImageView imageView;
        private TextView fileNameText;
        private TextView progressText;
        private TextView lengthText;
        private ProgressBar progressBar;
        private CheckBox checkBox;

        DownViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.down_image);
            fileNameText = view.findViewById(R.id.file_name);
            progressBar = view.findViewById(R.id.progressBar);
            // Progress runs on a 0 to 100 scale, matching the >= 100 finished check.
            progressBar.setMax(100);
            progressText = view.findViewById(R.id.progress_text);
            lengthText = view.findViewById(R.id.length_text);
            checkBox = view.findViewById(R.id.down_check);
        }
    }
}
