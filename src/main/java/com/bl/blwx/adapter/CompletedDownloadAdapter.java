/*
 * Displays finished LiveBackTask entries in a RecyclerView, each row showing the nickname, a
 * watch-status label, a watch progress bar, the getJoinPwd() text and a thumbnail decoded from
 * Base64 bytes. setSelectionMode switches between two modes. In selection mode a tap flips the
 * task's downloading flag, which serves as the row's selected flag, adds or removes its
 * getServiceType() id in selectedTaskIds, and reports the list to the listener. Outside selection
 * mode a tap calls onItemClick and then starts BLVodSeedingActivity for that task. Checkbox state
 * is read from selectedTaskIds on every bind, so setSelectionMode and restoreSelection reset the
 * list and every task flag together.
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
import com.bl.blwx.activity.BLVodSeedingActivity;
import com.bl.blwx.download.LiveBackTask;

import java.util.ArrayList;
import java.util.List;

public class CompletedDownloadAdapter extends RecyclerView.Adapter<CompletedDownloadAdapter.CompletedViewHolder> {

    /**
     * Looks up the views of one item_success_child row once per inflated view, so binding does no
     * further lookups.
     */
    class CompletedViewHolder extends RecyclerView.ViewHolder {

        CheckBox checkBox;
        TextView titleText;
        TextView timeText;
        ImageView thumbnail;
        TextView lengthText;
        ProgressBar progressBar;

        public CompletedViewHolder(@NonNull View itemView) {
            super(itemView);
            checkBox = itemView.findViewById(R.id.item_successdown_check);
            titleText = itemView.findViewById(R.id.item_child_title);
            timeText = itemView.findViewById(R.id.item_child_time);
            thumbnail = itemView.findViewById(R.id.item_successdown_image);
            lengthText = itemView.findViewById(R.id.item_child_length);
            progressBar = itemView.findViewById(R.id.progressBar);
        }
    }

    /**
     * When true, checkboxes are shown and taps edit the selection instead of launching
     * BLVodSeedingActivity.
     */
    private boolean selectionMode;

    private List<LiveBackTask> downloads;
    private Context context;
    /**
     * Holds the getServiceType() ids of selected tasks. getSelectedTaskIds and onSelectionChanged
     * hand out this same list, so a caller's changes alter which rows show as checked.
     */
    private ArrayList<String> selectedTaskIds=new ArrayList<>();
    /**
     * Entering or leaving selection mode always starts from an empty selection. The id list is
     * cleared and every task's flag is reset, then all rows are rebound so their checkboxes show
     * or hide.
     */
    public void setSelectionMode(boolean selectionMode) {
        this.selectionMode = selectionMode;
        selectedTaskIds.clear();
        for (int i=0;i<downloads.size();i++){
            downloads.get(i).setDownloading(false);
        }
        notifyItemRangeChanged(0,getItemCount());
    }

    @NonNull
    @Override
    public CompletedDownloadAdapter.CompletedViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull CompletedDownloadAdapter.CompletedViewHolder holder, int position) {
        bindChildView(holder, position);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later changes to it appear after a
     * notify call.
     */
    public CompletedDownloadAdapter(Context context, List<LiveBackTask> downloads) {
        this.context = context;
        this.downloads = downloads;
    }

    public CompletedDownloadAdapter.CompletedViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_success_child, parent, false);
        return new CompletedDownloadAdapter.CompletedViewHolder(view);
    }

    public void bindChildView(final CompletedDownloadAdapter.CompletedViewHolder holder,final int position) {
        // Every field is set on each bind because holders are reused between tasks. The checkbox
        // is set in both directions so a reused view never keeps the previous row's check.
        final LiveBackTask item = downloads.get(position);
        holder.titleText.setText(item.getNickName());
        if (selectedTaskIds.contains(item.getServiceType())){
            holder.checkBox.setChecked(true);
        }else {
            holder.checkBox.setChecked(false);
        }
        if (selectionMode) {
            holder.checkBox.setVisibility(View.VISIBLE);
        } else {
            holder.checkBox.setVisibility(View.GONE);
        }
        // Only 0, 1 and 100 have fixed labels. Any other value shows getWatchProgress() as the
        // percentage, so a watch time of 50 with progress "48" reads 48%, not 50%.
        int watchtime=item.getWatchTime();
        if(watchtime==0){
            holder.timeText.setText("未观看");
        }else if(watchtime==1){
            holder.timeText.setText("观看少于1%");
        }else if(watchtime==100){
            holder.timeText.setText("已看完");
        }else{
            holder.timeText.setText("以观看"+item.getWatchProgress()+"%");
        }

        // getWatchProgress() must be empty or a whole number, because Integer.parseInt throws
        // NumberFormatException on anything else. An empty value resets the bar to 0 so a recycled
        // row loses its old fill.
        if (!TextUtils.isEmpty(item.getWatchProgress())) {
            holder.progressBar.setProgress(Integer.parseInt(item.getWatchProgress()));
        } else {
            holder.progressBar.setProgress(0);
        }
        holder.lengthText.setText(item.getJoinPwd());
        // The image loads only while the view's tag differs from the task id, which is then set
        // as the tag. Flag 8 is Base64.URL_SAFE, so the stored value must use the URL-safe
        // alphabet.
        if (!TextUtils.equals((String) holder.thumbnail.getTag(), item.getServiceType()) && !TextUtils.isEmpty(item.getUrl())) {
            byte[] url = Base64.decode(item.getUrl().trim(), 8);
            ImageLoader2.with(context).load(url).into(holder.thumbnail);
            holder.thumbnail.setTag(item.getServiceType());
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectionMode){
                    // The task's downloading flag decides which way the toggle goes, and the id
                    // list is updated to match it.
                    if (downloads.get(position).isDownloading()){
                        downloads.get(position).setDownloading(false);
                        holder.checkBox.setChecked(false);
                        selectedTaskIds.remove(item.getServiceType());
                    }else {
                        downloads.get(position).setDownloading(true);
                        holder.checkBox.setChecked(true);
                        // If the id is already in the list, for example from another task with the
                        // same getServiceType(), the handler returns before the listener is
                        // notified.
                        if (selectedTaskIds.contains(item.getServiceType())){
                            return;
                        } else {
                            selectedTaskIds.add(item.getServiceType());
                        }
                    }
                    itemListener.onSelectionChanged(selectedTaskIds);
                } else {
                    // onItemClick runs before the activity starts. The intent carries getDomain()
                    // as path, the task id, the int watch time and the watch progress string.
                    if(itemListener != null) {
                        itemListener.onItemClick(position);
                    }
            Intent intent = new Intent(context, BLVodSeedingActivity.class);
            intent.putExtra("path",item.getDomain());
            intent.putExtra("taskid",item.getServiceType());
            intent.putExtra("watchtime",item.getWatchTime());
            intent.putExtra("watchprogress",item.getWatchProgress());
            context.startActivity(intent);
                }
            }
        });
    }



    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return downloads != null ? downloads.size() : 0;

    }

    /**
     * Replaces the selection. With hasSelection true, every task is flagged and the given ids are
     * copied in: ["a","b"] gives a two-id list with all rows flagged. With false, both are cleared
     * and paths is ignored.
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
     * selectedTaskIds is not cleared, so ids chosen earlier show as checked on any new task with
     * the same getServiceType().
     */
    public void setDownloads(List<LiveBackTask> downloads) {
        this.downloads = downloads;
        notifyDataSetChanged();
    }

    /**
     * Stays null until setItemListener is called.
     */
    public CompletedItemListener itemListener;

    public void setItemListener(CompletedItemListener listener) {
        this.itemListener = listener;
    }

    /**
     * onSelectionChanged receives the adapter's own selection list, not a copy.
     */
    public interface CompletedItemListener {
        void onItemClick(int position);
        void onSelectionChanged(List<String> selected);
    }

}
