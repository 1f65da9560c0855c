/*
 * Shows completed downloads grouped by file path, and each group card holds its own nested list
 * driven by a fresh DownloadChildAdapter built on every bind. Edit mode and the current selection
 * are pushed down into those child adapters. Child ticks and play starts come back through the
 * OnChildActionListener methods, update selectedIds and are forwarded to the
 * DownloadAdapterCallback.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.download.DownloadAdapter;
import com.bl.blwx.download.DownloadInfo;

import java.util.ArrayList;
import java.util.List;

public class SuccessDownloadAdapter
        extends RecyclerView.Adapter<SuccessViewHolder>
        implements DownloadChildAdapter.OnChildActionListener {

    /**
     * Task ids ticked across all groups; getSelectedIds hands out this live list.
     */
    private List<String> selectedIds = new ArrayList<>();

    private List<DownloadInfo> groups;
    private Context context;
    private DownloadAdapter.DownloadAdapterCallback actionListener;
    private boolean editMode;
    /**
     * When false, binding tells every child adapter to show nothing ticked.
     */
    private boolean selectionActive;

    public SuccessDownloadAdapter(List<DownloadInfo> groups, Context context, DownloadAdapter.DownloadAdapterCallback listener) {
        this.groups = groups;
        this.context = context;
        this.actionListener = listener;
    }

    @NonNull
    @Override
    public SuccessViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.tiem_successlist, parent, false);
        return new SuccessViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull SuccessViewHolder holder, int position) {
        DownloadInfo group = groups.get(position);
        // A new child adapter and layout manager are created on each bind, so the edit flag and
        // selection live here and are handed down every time.
        DownloadChildAdapter childAdapter = new DownloadChildAdapter(context, group.getItems());
        childAdapter.setEditMode(editMode);
        // While selection is active, the children whose task ids are in selectedIds show as
        // checked. Otherwise every child is unchecked.
        childAdapter.setCheckedIds(selectedIds, selectionActive);
        childAdapter.setOnChildActionListener(this);

        holder.childList.setLayoutManager(new LinearLayoutManager(context));
        // The title below shows the group's file path; a null or empty path shows the literal text
        // "null".
        holder.childList.setAdapter(childAdapter);
        // 绑定组 Title
        holder.titleText.setText(TextUtils.isEmpty(group.getFilePath()) ? "null" : group.getFilePath());
    }
    /**
     * 供外部调用，进入/退出编辑模式
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged(); // 刷新全部子 item
    }

    /**
     * 供外部调用，设置选中状态
     */
    public void setSelection(List<String> ids, boolean selectionActive) {
        // When selectionActive is false, the stored ids are cleared and ids is ignored.
        this.selectionActive = selectionActive;
        this.selectedIds.clear();
        if (selectionActive) {
            this.selectedIds.addAll(ids);
        }
        notifyDataSetChanged();
    }

    /**
     * 供外部调用，刷新数据
     */
    public void setGroups(List<DownloadInfo> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return groups != null ? groups.size() : 0;
    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }

    @Override
    public void onChildCheckChanged(String taskId, boolean isChecked) {
        // isChecked carries the child's state before the change, so true removes the id and false
        // adds it.
        if (isChecked) {
            // 该项之前被选中了，现在要取消
            selectedIds.remove(taskId);
        } else {
            // 之前没选中，点了就加入
            selectedIds.add(taskId);
        }

        // 回调给外部，通知刷新选择状态
        if (actionListener != null) {
            // The list passed is selectedIds itself.
            actionListener.onSelectionChanged(selectedIds);
        }
    }

    @Override
    public void onPlayStarted() {
        if (actionListener != null) {
            // Starting playback asks the callback to refresh.
            actionListener.onRefresh();
        }
    }
}

/**
 * Holds the group title and the nested list view of one group card.
 */
class SuccessViewHolder extends RecyclerView.ViewHolder {

    TextView titleText;
    RecyclerView childList;

    public SuccessViewHolder(@NonNull View itemView) {
        super(itemView);
        titleText = itemView.findViewById(R.id.item_successdown_title);
        childList = itemView.findViewById(R.id.item_successdown_list);
    }
}
