/*
 * Displays in-progress LiveBackTask downloads, each row showing the nickname, a progress bar, a
 * status line, a "columnId/joinPwd" text and a Base64-decoded thumbnail. The status line first
 * reflects connectivity and the mobile-data setting from SessionPrefs, and only then the task
 * state from getIndexes() compared with DownloadService's constants. In normal mode a tap either
 * opens a dialog pointing to the network settings or asks the DownloadActionListener to toggle the
 * task. With normalMode false, a tap flips the task's downloading flag and its getServiceType() id
 * in selectedTaskIds. Every bind and every selection tap reports the current id list through
 * onSelectionChanged.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.utils.ImageLoader2;
import com.bl.blwx.R;
import com.bl.blwx.activity.BLNetWorkActivity;
import com.bl.blwx.customview.MessageDialog;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.download.DownloadService;
import com.bl.blwx.download.LiveBackTask;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadingAdapter extends RecyclerView.Adapter<DownloadingAdapter.DownloadViewHolder> {


    /**
     * Holds the views of one item_downrecycler row, looked up once per inflated view.
     */
    class DownloadViewHolder extends RecyclerView.ViewHolder {

        private TextView fileNameText;
        private TextView progressText;
        private TextView lengthText;
        private ProgressBar progressBar;
        private ImageView image;
        private CheckBox checkBox;

        public DownloadViewHolder(@NonNull View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.down_image);
            fileNameText = itemView.findViewById(R.id.file_name);
            progressBar = itemView.findViewById(R.id.progressBar);
            progressText = itemView.findViewById(R.id.progress_text);
            lengthText = itemView.findViewById(R.id.length_text);
            checkBox = itemView.findViewById(R.id.down_check);
        }
    }

    public boolean selectable = true;
    /**
     * True hides the checkboxes and makes taps start or stop tasks. False is selection mode.
     */
    private boolean normalMode = true;
    private List<LiveBackTask> downloads;
    private DownloadActionListener listener;
    private Context context;
    /**
     * Holds the getServiceType() ids of the selected tasks. getSelectedTaskIds and
     * onSelectionChanged hand out this same list.
     */
    private ArrayList<String> selectedTaskIds=new ArrayList<>();

    @NonNull
    @Override
    public DownloadViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull DownloadViewHolder holder, int position) {
        bindChildView(holder, position);
    }

    /**
     * Stores the given list and listener. The list is shared with the caller, not copied.
     */
    public DownloadingAdapter(List<LiveBackTask> downloads, DownloadActionListener listener, Context context) {
        this.downloads = downloads;
        this.listener = listener;
        this.context = context;
    }

    public DownloadingAdapter.DownloadViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_downrecycler, parent, false);
        return new DownloadingAdapter.DownloadViewHolder(view);
    }

    public void bindChildView(final DownloadingAdapter.DownloadViewHolder holder, final int position) {
        // Every field is set on each bind because holders are reused between tasks.
        final LiveBackTask item = downloads.get(position);
        holder.fileNameText.setText(item.getNickName());

        // The bar's range comes from the task: a max of 40 with progress 10 fills a quarter.
        holder.progressBar.setMax(item.getChlidIndex());
        holder.progressBar.setProgress(item.getProgress());
        // Downloads pause on a mobile network unless it is allowed in the settings
        if(!NetworkUtils.isNetworkConnected(context)){
            holder.progressText.setText("搜索网络...");
            holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.address_button_red));
        }else if(!NetworkUtils.isWifiConnected(context) && !SessionPrefs.isNetwork()){
            holder.progressText.setText("运营商网络下暂停");
            holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.address_button_red));
        }else if (item.getIndexes()==DownloadService.STATE_DOWNLOADING){
            // Task states are checked only after both network tests pass, so an offline task that
            // has finished still shows the searching text.
            holder.progressText.setText("正在下载："+ item.getPath());
            holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.black_bg));
            holder. itemView.setClickable(true);
        }else if (item.getIndexes()==DownloadService.STATE_FINISHED){
            holder.progressText.setText("下载成功");
            holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.black_bg));
        }else  if (item.getIndexes()==-1){
            // A state of -1 shows the failure text in red.
            holder.progressText.setText("下载失败");
            holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.red));
            holder. itemView.setClickable(true);
        } else if(item.getIndexes()==DownloadService.STATE_PAUSED){
            holder.progressText.setText("已暂停");
            holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.address_button_red));
            holder. itemView.setClickable(true);
        } else if(item.getIndexes()==DownloadService.STATE_WAITING){
            holder.progressText.setText("等待中");
            holder. itemView.setClickable(true);
            holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.black_bg));
        } else if(item.getIndexes()==DownloadService.STATE_PREPARING){
            holder.progressText.setText("准备下载");
            holder.progressText.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
            // Preparing is the only state that makes the row unclickable. The network branches and
            // the finished branch set no clickability, so a reused view keeps whatever its last
            // row set.
            holder. itemView.setClickable(false);
        }
        // Shows getColumnId() over getJoinPwd(): 3 and 12 give "3/12".
        holder.lengthText.setText(item.getColumnId() + "/" + item.getJoinPwd());
        // The image loads only while the view's tag differs from the task id, which is then set
        // as the tag. Flag 8 is Base64.URL_SAFE.
        if (!TextUtils.equals((String) holder.image.getTag(), item.getServiceType()) && !TextUtils.isEmpty(item.getUrl())) {
            byte[] url = Base64.decode(item.getUrl().trim(), 8);
            ImageLoader2.with(context).load(url).into(holder.image);
            holder.image.setTag(item.getServiceType()) ;
        }
        // Runs after the status chain, so a group index of 100 or more replaces any status text
        // with the success label, even when offline. The text keeps the colour the chain chose.
        if (item.getGroupIndex()>=100 ){
            holder.progressText.setText("下载成功");
        }
        // The checkbox follows selectedTaskIds and is set in both directions for recycled rows.
        if (selectedTaskIds.contains(item.getServiceType())){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }

        // Checkbox visibility is the inverse of normalMode.
        if (normalMode) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (normalMode) {
                    // When offline, a tap only shows a toast asking the user to check the network.
                    if (NetworkUtils.isNetworkConnected(context)){
                    // On mobile data without the setting, a tap opens a dialog instead of changing
                    // the task. The left button only dismisses the dialog, and the right button
                    // opens BLNetWorkActivity without dismissing it.
                    if (!NetworkUtils.isWifiConnected(context) && !SessionPrefs.isNetwork()) {
                        final MessageDialog messageDialog = new MessageDialog(context);
                        messageDialog.setMessageText("运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启")
                                .setLeftButton("只在wifi缓存", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        messageDialog.dismiss();
                                    }
                                })
                                .setLeftButtonTextColor(ContextCompat.getColor(context, R.color.color_forget_title))
                                .setRightButton("去设置", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        Intent intent = new Intent(context, BLNetWorkActivity.class);
                                        context.startActivity(intent);
                                    }
                                })
                                .setRightButtonTextColor(ContextCompat.getColor(context, R.color.address_button_red))
                                .show();

                    } else if (item.getIndexes()==DownloadService.STATE_DOWNLOADING|item.getIndexes()==DownloadService.STATE_PREPARING) {
                            // The test above joins the two states with a single |, which acts as a
                            // logical or on booleans. Downloading or preparing tasks pass false as
                            // the last argument, and every other state, including failed, paused,
                            // waiting and finished, passes true.
                            listener.onToggleTask(position,item.getLength(), false);
                        } else {
                            listener.onToggleTask(position,item.getLength(), true);
                        }
                    }else {
                        ToastUtil.show("请检查网络");
                    }
                } else {
                    // The downloading flag serves as the selected flag. If a duplicate id is
                    // already in the list, the handler ends before the listener call.
                    if (downloads.get(position).isDownloading()){
                        downloads.get(position).setDownloading(false);
                        holder.checkBox.setChecked(false);
                        selectedTaskIds.remove(item.getServiceType());
                    }else {
                        downloads.get(position).setDownloading(true);
                        holder.checkBox.setChecked(true);
                        if (selectedTaskIds.contains(item.getServiceType())){
                            return;
                        } else {
                            selectedTaskIds.add(item.getServiceType());
                        }
                    }
                    listener.onSelectionChanged(selectedTaskIds);
                }
            }
        });
        // Reports the selection on every bind, so the listener gets the unchanged list once per
        // bound row. For example, ten rows rebinding after setNormalMode give ten calls.
        if (listener != null) {
            listener.onSelectionChanged(selectedTaskIds);
        }
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return downloads != null ? downloads.size() : 0;

    }

    /**
     * The argument is stored as normalMode, so true leaves selection mode and false enters it.
     * Either way, the selection and every task flag are cleared before all rows rebind.
     */
    public void setNormalMode(boolean selectionMode) {
        this.normalMode = selectionMode;
        selectedTaskIds.clear();
        for (int i=0;i<downloads.size();i++){
            downloads.get(i).setDownloading(false);
        }
        notifyItemRangeChanged(0,getItemCount());
    }

    /**
     * With hasSelection true, every task is flagged and paths becomes the selection. With false,
     * both are cleared and paths is ignored.
     */
    public void restoreSelection(List<String> paths,boolean hasSelection) {
        selectedTaskIds.clear();
        for (int i=0;i<downloads.size();i++){
            downloads.get(i).setDownloading(hasSelection);
        }
        if (hasSelection){
            selectedTaskIds.addAll(paths);
        }
        notifyItemRangeChanged(0,getItemCount());
    }

    public List<String> getSelectedTaskIds() {
        return selectedTaskIds;
    }
    public List<LiveBackTask> getDownloads() {
        return downloads;
    }

    /**
     * onToggleTask receives the row position, the task's getLength() and a flag that is false only
     * for downloading or preparing tasks.
     */
    public interface DownloadActionListener {
        void onStatusChanged();

        void onTaskDetails(String classId, String taskId, String fileName);

        void onToggleTask(int position,  String length, boolean isStop);

        void onSelectionChanged(List<String> selected);
    }
}
