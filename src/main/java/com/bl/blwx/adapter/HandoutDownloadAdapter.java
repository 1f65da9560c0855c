/*
 * Displays downloaded DocumentInfo handouts in the item_success_child layout, which
 * CompletedDownloadAdapter also uses, with the progress bar hidden. The title comes from
 * getDocType(), the lower text from getDocAuthor(), and the thumbnail is decoded from getNote().
 * Selection is keyed by getDocCover(): in selection mode a tap flips the document's selected flag,
 * adds or removes its cover value in selectedPaths, then reports the list to the listener. Outside
 * selection mode a tap calls onItemClick and opens BLLookhandoutActivity with getDocPath() as the
 * path extra. Mode and selection changes use notifyDataSetChanged, which rebinds every row.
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
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.utils.ImageLoader2;
import com.bl.blwx.R;
import com.bl.blwx.activity.BLLookhandoutActivity;
import com.bl.blwx.download.DocumentInfo;

import java.util.ArrayList;
import java.util.List;

public class HandoutDownloadAdapter extends RecyclerView.Adapter<HandoutDownloadAdapter.HandoutViewHolder> {

    class HandoutViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        ImageView thumbnail;
        TextView titleText;
        TextView timeText;
        TextView lengthText;
        ProgressBar progressBar;

        public HandoutViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.item_successdown_check);
            thumbnail = itemView.findViewById(R.id.item_successdown_image);
            progressBar = itemView.findViewById(R.id.progressBar);
            titleText = itemView.findViewById(R.id.item_child_title);
            timeText = itemView.findViewById(R.id.item_child_time);
            lengthText = itemView.findViewById(R.id.item_child_length);
            // Documents carry no progress, so the bar in the shared layout is hidden once per
            // holder.
            progressBar.setVisibility(View.GONE);
        }
    }


    private boolean selectionMode;
    private List<DocumentInfo> downloads;
    private Context context;
    /**
     * Holds the getDocCover() value of each selected document. getSelectedPaths and
     * onSelectionChanged hand out this same list.
     */
    private List<String> selectedPaths = new ArrayList<>();

    /**
     * Changing mode clears the selection and every document's selected flag, then rebinds all rows
     * so the checkboxes appear or vanish.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        selectedPaths.clear();
        for (int i=0;i<downloads.size();i++){
            downloads.get(i).setSelected(false);
        }
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public HandoutViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull HandoutViewHolder holder, int position) {
        bindChildView(holder, position);
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public HandoutDownloadAdapter(Context context, List<DocumentInfo> downloads) {
        this.context = context;
        this.downloads = downloads;
    }

    public HandoutDownloadAdapter.HandoutViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_success_child, parent, false);
        return new HandoutDownloadAdapter.HandoutViewHolder(view);
    }

    public void bindChildView(final HandoutDownloadAdapter.HandoutViewHolder holder, final int position) {
        // Title, text, checkbox state and visibility are reset on each bind because holders are
        // reused across documents.
        final DocumentInfo item = downloads.get(position);
        holder.titleText.setText(downloads.get(position).getDocType());

        holder.lengthText.setText(downloads.get(position).getDocAuthor());

        // The checkbox follows selectedPaths, not the document's selected flag.
        if(selectedPaths.contains(item.getDocCover())){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // The thumbnail comes from getNote(), decoded with Base64.URL_SAFE. It loads only when
        // the view's tag differs from getDocCover(), and the tag is then set to getDocCover().
        if (!TextUtils.equals((String) holder.thumbnail.getTag(), item.getDocCover()) && !TextUtils.isEmpty(item.getNote())) {
            byte[] url = Base64.decode(item.getNote().trim(), 8);
            ImageLoader2.with(context).load(url).into(holder.thumbnail);
            holder.thumbnail.setTag(item.getDocCover());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectionMode){
                    // The selected flag decides which way the toggle goes. If another document
                    // with the same cover value has already put it in the list, the handler
                    // returns before the listener call.
                    if (downloads.get(position).isSelected()){
                        downloads.get(position).setSelected(false);
                        holder.checkBox.setChecked(false);
                        selectedPaths.remove(item.getDocCover());
                    }else {
                        downloads.get(position).setSelected(true);
                        holder.checkBox.setChecked(true);
                        if (selectedPaths.contains(item.getDocCover())){
                            return;
                        } else {
                            selectedPaths.add(item.getDocCover());
                        }
                    }
                    itemListener.onSelectionChanged(selectedPaths);
                } else {
                    if(itemListener != null) {
                        itemListener.onItemClick(position);
                    }
                    // Starts BLLookhandoutActivity after onItemClick, passing the clicked
                    // document's getDocPath() as "path".
                    Intent intent = new Intent(context, BLLookhandoutActivity.class);
                    intent.putExtra("path",downloads.get(position).getDocPath());
                    context.startActivity(intent);
                }

            }
        });
        // Reports the selection on every bind, so the listener sees the same list once per bound
        // row.
        if (itemListener != null) {
            itemListener.onSelectionChanged(selectedPaths);
        }
    }



    @Override
    public int getItemCount() {
        return downloads != null ? downloads.size() : 0;

    }

    /**
     * With hasSelection true, every document is flagged and paths is copied into the selection.
     * With false, both are cleared and paths is ignored.
     */
    public void restoreSelection(List<String> paths, boolean hasSelection) {
        selectedPaths.clear();
        for (int i=0;i<downloads.size();i++){
            downloads.get(i).setSelected(hasSelection);
        }
        if (hasSelection){
            selectedPaths.addAll(paths);
        }
        notifyDataSetChanged();
    }

    public List<String> getSelectedPaths() {
        return selectedPaths;
    }
    public List<DocumentInfo> getDownloads() {
        return downloads;
    }

    /**
     * selectedPaths is kept across the swap, so documents in the new list with matching cover
     * values stay checked.
     */
    public void setDownloads(List<DocumentInfo> downloads) {
        this.downloads = downloads;
        notifyDataSetChanged();
    }

    public HandoutItemListener itemListener;

    public void setItemListener(HandoutItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * onSelectionChanged receives the adapter's own list of cover values, not a copy.
     */
    public interface HandoutItemListener {
        void onItemClick(int position);
        void onSelectionChanged(List<String> selected);
    }
}
