/*
 * Lists download entries and offers an edit mode for picking several of them. The selection is
 * kept in two places. selectedIds holds the file names of chosen entries and sets each checkbox on
 * bind, while each FileInfo's selected flag decides what a click toggles. setEditMode and
 * selectAll reset both and redraw. Every bind and every edit-mode click that changes selectedIds
 * passes the current list to ManageListener. Outside edit mode, a click opens the downloaded-items
 * screen for that entry, keyed by its file name.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLDownSuccessListActivity;
import com.bl.blwx.download.FileInfo;

import java.util.ArrayList;
import java.util.List;

public class DownloadManageAdapter extends RecyclerView.Adapter {

    /**
     * File names of selected entries; the same list object is passed to the listener and returned
     * by getSelectedIds, so changes made through either one change this adapter's state.
     */
    private List<String> selectedIds = new ArrayList<>();
    private boolean editMode;
    private List<FileInfo> items;
    private Context context;
    public ManageListener manageListener;

    public DownloadManageAdapter(Context context, List<FileInfo> items) {
        this.context = context;
        this.items = items;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        return inflateViewHolder(viewGroup, type);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((DownManageViewHolder) holder, position);
    }

    public DownManageViewHolder inflateViewHolder(ViewGroup parent, int type) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_downmanage, parent, false);

        return new DownManageViewHolder(view);
    }

    public void bindItem(DownManageViewHolder holder, final int position) {


        FileInfo fileInfo = items.get(position);
        // The checkbox comes from selectedIds membership, matched by file name, not from the
        // FileInfo selected flag.
        if (selectedIds.contains(fileInfo.getFileName())) {
            holder.checkBox.setChecked(true);
        } else {
            holder.checkBox.setChecked(false);
        }
        if (editMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The title view shows the save path and the size view shows the title; an empty subtitle
        // leaves the count blank, otherwise e.g. subtitle "5" shows "5个视频".
        holder.titleText.setText(fileInfo.getSavePath());
        holder.sizeText.setText(TextUtils.isEmpty(fileInfo.getTitle()) ? "" : fileInfo.getTitle());
        holder.numberText.setText(TextUtils.isEmpty(fileInfo.getSubtitle()) ? "" : fileInfo.getSubtitle() + "个视频");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (editMode) {
                    // In edit mode the selected flag decides the toggle: a selected entry is
                    // unticked and its name removed, an unselected one is ticked and its name
                    // appended.
                    if (items.get(position).isSelected()) {
                        items.get(position).setSelected(false);
                        holder.checkBox.setChecked(false);
                        selectedIds.remove(fileInfo.getFileName());
                    } else {
                        items.get(position).setSelected(true);
                        holder.checkBox.setChecked(true);
                        // A name already in the list is not added twice, and this path returns
                        // before the listener is called.
                        if (selectedIds.contains(fileInfo.getFileName()))
                            return;
                        selectedIds.add(fileInfo.getFileName());
                    }
                    // The listener is called here without a null check, so setManageListener must
                    // run before edit mode is used.
                    manageListener.onSelectionChanged(selectedIds);

                } else {
                    if (manageListener != null)
                        manageListener.onItemOpen();
                    Intent intent = new Intent(context, BLDownSuccessListActivity.class);
                    // The file name is passed as the column id of the list screen, and the screen
                    // title is the same for every entry.
                    intent.putExtra("columnid", fileInfo.getFileName());
                    intent.putExtra("title", "录播课");
                    context.startActivity(intent);

                }
            }
        });
        // Each bind reports the selection, so the redraw that setEditMode or selectAll triggers
        // also tells the listener about the cleared or filled list.
        if (manageListener != null) {
            manageListener.onSelectionChanged(selectedIds);
        }
    }

    @Override
    public int getItemCount() {

        return items != null ? items.size() : 0;
    }

    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        // Entering or leaving edit mode always starts from an empty selection.
        selectedIds.clear();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Sets every item's flag to isSelected, but fills selectedIds only from ids; the caller must
     * pass the items' file names to keep checkboxes and flags in step.
     */
    public void selectAll(List<String> ids, boolean isSelected) {
        selectedIds.clear();
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setSelected(isSelected);
        }
        if (isSelected) {
            selectedIds.addAll(ids);
        }
        notifyDataSetChanged();

    }

    public List<String> getSelectedIds() {
        return selectedIds;
    }


    public List<FileInfo> getItems() {
        return items;
    }

    public void setItems(List<FileInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }


    class DownManageViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkBox;
        TextView titleText;
        TextView sizeText;
        TextView numberText;

        public DownManageViewHolder(View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.item_downmanage_check);
            titleText = itemView.findViewById(R.id.item_downmanage_title);
            sizeText = itemView.findViewById(R.id.item_downmanage_size);
            numberText = itemView.findViewById(R.id.item_downmanage_number);
        }
    }

    public void setManageListener(ManageListener manageListener) {
        this.manageListener = manageListener;
    }

    public interface ManageListener {
        void onSelectionChanged(List<String> selectedId);

        void onItemOpen();
    }

}
