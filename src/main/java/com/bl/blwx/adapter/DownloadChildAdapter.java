/*
 * Shows the episodes of one download group with their watch progress. A row tap either opens a
 * player or, in edit mode, ticks the row for selection. Ticked task ids are kept in checkedIds,
 * each bind restores the checkbox from it, and every change is reported to the registered
 * OnChildActionListener. The edit flag and the id set are pushed in from outside through
 * setEditMode and setCheckedIds, and each of these redraws the whole list.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLDownLoadPlayerActivity;
import com.bl.blwx.download.DownloadTask;

import java.util.ArrayList;
import java.util.List;

public class DownloadChildAdapter extends RecyclerView.Adapter<DownloadChildAdapter.ChildViewHolder> {

    private Context context;
    private List<DownloadTask> episodes;
    // 全局是否处于编辑模式
    private boolean editMode;

    // 存储已选中的数据
    private ArrayList<String> checkedIds = new ArrayList<>();

    public DownloadChildAdapter(Context context, List<DownloadTask> episodes) {
        this.context = context;
        this.episodes = episodes;
    }

    @NonNull
    @Override
    public ChildViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_success_child, parent, false);
        return new ChildViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ChildViewHolder holder, int position) {
        DownloadTask episode = episodes.get(position);
        holder.titleText.setText(episode.getName());
        String watchProgressStr = episode.getWatchProgress();
        int watchTime = episode.getWatchTime();
        // watchTime chooses the label: 0 means unwatched, 1 means under one percent, 100 means
        // finished, and any other value shows the progress text, e.g. "45" gives 以观看45%.
        if (watchTime == 0) {
            holder.timeText.setText("未观看");
        } else if (watchTime == 1) {
            holder.timeText.setText("观看少于1%");
        } else if (watchTime == 100) {
            holder.timeText.setText("已看完");
        } else {
            holder.timeText.setText("以观看" + watchProgressStr + "%");
        }
        // The bar only takes the progress text when it is one or more digits, e.g. "45" sets 45,
        // while null, empty or "4.5" set 0.
        if (!TextUtils.isEmpty(watchProgressStr)) {
            if (isNumeric(watchProgressStr)) {
                holder.progressBar.setProgress(Integer.parseInt(episode.getWatchProgress()));
            }
            else {
                holder.progressBar.setProgress(0);
            }
        }
        else {
            holder.progressBar.setProgress(0);
        }
        holder.lengthText.setText(episode.getLength());

        // 恢复选中状态，编辑模式下显示 CheckBox
        holder.selectBox.setOnCheckedChangeListener(null);
        // The old listener was removed just above so that restoring the tick does not fire a
        // handler bound to a different episode and add or remove that episode's id. Restoring from
        // checkedIds keeps ticks correct when a row view is reused for another episode.
        if (checkedIds.contains(episode.getTaskId())) {
            holder.selectBox.setChecked(true);
        } else {
            holder.selectBox.setChecked(false);
        }
        if (editMode) {
            holder.selectBox.setVisibility(View.VISIBLE);
        } else {
            holder.selectBox.setVisibility(View.GONE);
        }

        // CheckBox 状态改变时，记录选中信息
        holder.selectBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    // A tick for an id that is already stored returns early and reports nothing.
                    if (checkedIds.contains(episode.getTaskId())){
                        return;
                    }
                    checkedIds.add(episode.getTaskId());
                    // The flag sent is the state before the change: false when adding, true when
                    // removing.
                    childActionListener.onChildCheckChanged(episode.getTaskId(), false);
                } else {
                    checkedIds.remove(episode.getTaskId());
                    childActionListener.onChildCheckChanged(episode.getTaskId(), true);
                }
            }
        });

        // 点击整个 Item(播放)
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // In edit mode a row tap only flips the checkbox, which runs the checked-change
                // handler above.
                if (editMode) {
                    if (holder.selectBox.isChecked()) {
                        holder.selectBox.setChecked(false);
                    } else {
                        holder.selectBox.setChecked(true);
                    }
                }
                else {
                    if (childActionListener != null) {
                        // The listener is told before the player activity starts.
                        childActionListener.onPlayStarted();
                    }
                    Intent intent = new Intent(context, BLDownLoadPlayerActivity.class);
                    intent.putExtra("childid", episode.getChildId());
                    intent.putExtra("url", episode.getPath());
                    intent.putExtra("id", episode.getTaskId());
                    intent.putExtra("name", episode.getName());
                    intent.putExtra("watchtime", episode.getWatchTime());
                    intent.putExtra("progress", episode.getWatchProgress());
                    intent.putExtra("postion", position);
                    intent.putExtra("pastyeartype",episode.getPastYearType());

                    context.startActivity(intent);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        return episodes != null ? episodes.size() : 0;
    }

    /**
     * 给外部调用，用于设置全局编辑模式
     */
    public void setEditMode(boolean editMode) {
        // editMode decides whether checkboxes show and whether a row tap ticks or plays; the full
        // refresh applies it to every visible row.
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    /**
     * Replaces the stored ids with the entries of ids when selectAll is true, and leaves nothing
     * ticked when it is false.
     */
    public void setCheckedIds(List<String> ids, boolean selectAll) {
        checkedIds.clear();
        if (selectAll) {
            checkedIds.addAll(ids);
        }
        notifyDataSetChanged();
    }

    /**
     * Whole-string match of one or more ASCII digits, so "" and "-3" give false; the bind code
     * checks for null or empty before calling it.
     */
    public boolean isNumeric(String str) {
        return str.matches("[0-9]{1,}");
    }

    /** 供外部注册监听的方法 */
    public void setOnChildActionListener(OnChildActionListener listener) {
        this.childActionListener = listener;
    }

    /** 列表中子项的回调接口 */
    public interface OnChildActionListener {
        /**
         * 当某个子项的选中状态变化时触发
         * @param taskId    该子项对应的任务 ID
         * @param wasChecked 点击之前是否已选中
         */
        void onChildCheckChanged(String taskId, boolean wasChecked);

        /**
         * 当子项被点击并准备播放时触发
         */
        void onPlayStarted();
    }


    /**
     * Must be set through setOnChildActionListener before any row is ticked, because the
     * checked-change handler calls it directly.
     */
    public OnChildActionListener childActionListener;
    class ChildViewHolder extends RecyclerView.ViewHolder {
        CheckBox selectBox;
        TextView titleText;
        TextView timeText;
        ImageView imageView;
        TextView lengthText;
        ProgressBar progressBar;

        public ChildViewHolder(@NonNull View itemView) {
            super(itemView);
            selectBox = itemView.findViewById(R.id.item_successdown_check);
            titleText = itemView.findViewById(R.id.item_child_title);
            timeText = itemView.findViewById(R.id.item_child_time);
            imageView = itemView.findViewById(R.id.item_successdown_image);
            lengthText = itemView.findViewById(R.id.item_child_length);
            progressBar = itemView.findViewById(R.id.progressBar);
        }

    }
}
