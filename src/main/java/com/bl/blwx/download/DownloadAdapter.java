/*
 * Drives a RecyclerView list of DownloadTask rows, showing each task's name, progress, byte counts
 * and a status line chosen from the network state and the task's status code. A row tap has two
 * behaviours, switched by editMode. When editMode is true the checkbox is hidden and a tap asks
 * the callback to start or pause that task, or opens a dialog on a disallowed mobile network. When
 * it is false the checkbox shows and a tap toggles the task's flag and its id in selectedKeys.
 * selectedKeys is the shared selection state: bindItem reads it, clicks, setEditMode and selectAll
 * change it, and onSelectionChanged reports it.
 */
package com.bl.blwx.download;

import android.content.Context;
import android.content.Intent;
import android.util.SparseBooleanArray;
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
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

public class DownloadAdapter extends RecyclerView.Adapter {


    private static final String TAG = "DownRecyclerAdapter";


    public boolean selectable = true;
    /**
     * Kept by reference, not copied; getItems returns this same list, so outside changes need a
     * notify call before they show on screen.
     */
    private List<DownloadTask> items;
    /**
     * Starts true, so the list first appears in download-control mode with checkboxes hidden.
     */
    private boolean editMode = true;
    private SparseBooleanArray checkedPositions = new SparseBooleanArray();
    /**
     * Task ids of the selected rows. The click handler checks contains before adding. The list is
     * handed out live by getSelectedKeys and onSelectionChanged.
     */
    private ArrayList<String> selectedKeys = new ArrayList<>();
    private DownloadAdapterCallback listener;
    private boolean dirty = false;
    private Context context;

    public DownloadAdapter(List<DownloadTask> items, DownloadAdapterCallback listener, Context context) {
        this.items = items;
        this.listener = listener;
        this.context = context;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((ViewHolder) holder, position);
    }

    public DownloadAdapter.ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        return new DownloadAdapter.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_downrecycler, parent, false));
    }

    /**
     * Runs on every bind and rebind, so all row state is set again from the task each time. The
     * click listener built here captures this position and this task.
     */
    public void bindItem(final ViewHolder holder, final int position) {
        final DownloadTask task = items.get(position);

        holder.nameText.setText(task.getName());
        holder.progressBar.setProgress(task.getProgress());

        // Network checks come first. With no connection, or on a non-Wi-Fi network while
        // SessionPrefs.isNetwork() is false, the status text ignores the task status.
        if (!NetworkUtils.isConnected(context)) {
            holder.statusText.setText("搜索网络...");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.address_button_red));
        } else if (NetworkUtils.isWifi(context) || SessionPrefs.isNetwork()) {
            if (task.getStatus() == DownloadService.STATE_DOWNLOADING) {
                holder.statusText.setText("正在下载：" + task.getDownload());
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.black_bg));
                holder.itemView.setClickable(true);
            } else if (task.getStatus() == DownloadService.STATE_FINISHED) {
                holder.statusText.setText("下载成功");
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.black_bg));
            } else if (task.getStatus() == -1) {
                holder.statusText.setText("下载失败");
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.red));
                holder.itemView.setClickable(true);
            } else if (task.getStatus() == DownloadService.STATE_PAUSED) {
                holder.statusText.setText("已暂停");
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.address_button_red));
                holder.itemView.setClickable(true);
            } else if (task.getStatus() == DownloadService.STATE_WAITING) {
                holder.statusText.setText("等待中");
                holder.itemView.setClickable(true);
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.black_bg));
            } else if (task.getStatus() == DownloadService.STATE_PREPARING) {
                holder.statusText.setText("准备下载");
                holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                // A preparing row is made unclickable. The finished branch and both network
                // branches leave whatever clickability the recycled view already had.
                holder.itemView.setClickable(false);
            }
        } else {
            holder.statusText.setText("运营商网络下暂停");
            holder.statusText.setTextColor(ContextCompat.getColor(context, R.color.address_button_red));
        }
        // Shows the two lengths joined by a slash, such as 512/2048, without unit formatting.
        holder.sizeText.setText(task.getDownLength() + "/" + task.getLength());
        // Checked after the network branches, so a task at 100 percent or more reads as done even
        // offline or on mobile data.
        if (task.getProgress() >= 100) {
            holder.statusText.setText("下载成功");
        }
        // The checkbox follows selectedKeys, not the task's flag, so the two must be kept in step;
        // the click handler, setEditMode and selectAll update both.
        if (selectedKeys.contains(task.getTaskId())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }

        if (editMode) {
            holder.checkBox.setVisibility(View.GONE);
        } else {
            holder.checkBox.setVisibility(View.VISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    if (!NetworkUtils.isConnected(context)) {
                        ToastUtil.show("请检查网络");
                    } else if (NetworkUtils.isWifi(context) || SessionPrefs.isNetwork()) {
                        // isStart is false for a running task, so the tap pauses it. It is true
                        // for every other status, including finished and failed, so those tasks
                        // are asked to start.
                        if (task.getStatus() == DownloadService.STATE_DOWNLOADING) {
                            listener.onItemToggle(task.getUrl(), task.getTaskId(), false);
                        } else {
                            listener.onItemToggle(task.getUrl(), task.getTaskId(), true);
                        }
                    } else {
                        // On mobile data with SessionPrefs.isNetwork() false, no toggle happens. A
                        // dialog explains the pause and offers a shortcut to BLNetWorkActivity.
                        final MessageDialog dialog = new MessageDialog(context);
                        dialog.setMessageText("运营商网络下已为您暂停，如仍需缓存可以到[设置]里开启").setLeftButton("只在wifi缓存", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                dialog.dismiss();
                            }
                        }).setLeftButtonTextColor(ContextCompat.getColor(context, R.color.color_forget_title)).setRightButton("去设置", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, BLNetWorkActivity.class);
                                context.startActivity(intent);
                            }
                        }).setRightButtonTextColor(ContextCompat.getColor(context, R.color.address_button_red))
                                .show();
                    }

                } else {
                    // Selection mode flips the task's flag and mirrors the change in the checkbox
                    // and in selectedKeys.
                    if ((items.get(position)).isFlagged()) {
                        (items.get(position)).setFlagged(false);

                        holder.checkBox.setChecked(false);
                        selectedKeys.remove(task.getTaskId());
                    } else {
                        (items.get(position)).setFlagged(true);
                        holder.checkBox.setChecked(true);

                        // If the id is already present, for example after selectAll with checked
                        // true, the flag and checkbox are still set. The listener is not called,
                        // because selectedKeys did not change.
                        if (selectedKeys.contains(task.getTaskId())) {
                            return;
                        }
                        selectedKeys.add(task.getTaskId());
                    }
                    listener.onSelectionChanged(selectedKeys);
                }
            }
        });
        // Reported on every bind, so during a refresh the callback fires once per bound row, not
        // only when the selection changes.
        if (listener != null) {
            listener.onSelectionChanged(selectedKeys);
        }
    }


    public boolean isSelectable() {
        return selectable;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Switching mode either way clears the whole selection and every task's flag. It then rebinds
     * all rows so checkbox visibility and state update.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        selectedKeys.clear();
        for (int j = 0; j < items.size(); j++) {
            (items.get(j)).setFlagged(false);
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * The items parameter holds the task ids to select and shadows the field, which is reached as
     * this.items. Every task's flag is set to checked, but selectedKeys gets only the passed ids,
     * so these must match the tasks' ids for the checkboxes to agree. With checked false, the
     * selection ends up empty.
     */
    public void selectAll(List<String> items, boolean checked) {
        selectedKeys.clear();
        for (int j = 0; j < this.items.size(); j++) {
            (this.items.get(j)).setFlagged(checked);
        }
        if (checked) {
            selectedKeys.addAll(items);
        }
        notifyItemRangeChanged(0, getItemCount());
    }

    /**
     * Returns the live list, so callers see later changes, and their edits change the adapter's
     * selection.
     */
    public List<String> getSelectedKeys() {
        return selectedKeys;
    }

    public List<DownloadTask> getItems() {
        return items;
    }

    public interface DownloadAdapterCallback {
        /**
         * isStart true asks for the task to start, false for it to pause.
         */
        void onItemToggle(String url, String id, boolean isStart);

        void onItemClick(String url, String id);

        void onSelectionChanged(List<String> selectedKeys);

        void onRefresh();

    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView thumbnail;
        private TextView nameText;
        private ProgressBar progressBar;
        private TextView statusText;
        private TextView sizeText;
        private CheckBox checkBox;

        ViewHolder(View view) {
            super(view);
            thumbnail = (ImageView) view.findViewById(R.id.down_image);
            nameText = (TextView) view.findViewById(R.id.file_name);
            progressBar = (ProgressBar) view.findViewById(R.id.progressBar);
            // Progress is treated as a percentage from 0 to 100, which matches the >= 100 check in
            // bindItem.
            progressBar.setMax(100);
            statusText = (TextView) view.findViewById(R.id.progress_text);
            sizeText = (TextView) view.findViewById(R.id.length_text);
            checkBox = (CheckBox) view.findViewById(R.id.down_check);
        }
    }
}
