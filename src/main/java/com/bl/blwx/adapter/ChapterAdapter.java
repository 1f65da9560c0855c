/*
 * Shows chapters as rows with a 1-based number, an HH:MM:SS time and a title, and highlights the
 * selected one in the theme color. The selection lives in each ChapterInfo's isDian flag, and
 * onBindViewHolder picks the color from that flag. A tap clears every flag, sets the tapped one,
 * reports its raw page timestamp to the OnChapterClickListener and rebinds all rows.
 * selectByTimeStamp makes the same selection when it is given a timestamp instead.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.ChapterInfo;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter<ChapterAdapter.ChapterViewHolder> {

    private Context context;
    /**
     * The caller's list is kept by reference, so the selection flags written here are visible to
     * whoever owns the list.
     */
    private List<ChapterInfo> chapters;
    /**
     * Can be null; taps still change the selection, and only the callback is skipped.
     */
    public OnChapterClickListener listener;

    public ChapterAdapter(Context context, List<ChapterInfo> chapters) {
        this.context = context;
        this.chapters = chapters;
    }

    @NonNull
    @Override
    public com.bl.blwx.adapter.ChapterAdapter.ChapterViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_vod, parent, false);
        return new ChapterViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final com.bl.blwx.adapter.ChapterAdapter.ChapterViewHolder holder, final int position) {

        // Rows are numbered from 1, so position 0 shows "1".
        holder.positionView.setText((position+1) + "");
        // The stored timestamp is divided by 1000 to get whole seconds, e.g. 342000 becomes 342
        // and shows "00:05:42". The listener and selectByTimeStamp both use the undivided value.
        holder.timeView.setText(formatTimeStamp(chapters.get(position).getPageTimeStamp() / 1000));
        holder.titleView.setText(chapters.get(position).getPageTitle());

        // Both branches set all three colors, because a recycled holder may still carry the theme
        // color from a row that was selected before.
        if(chapters.get(position).isDian()){
            holder.positionView.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
            holder.timeView.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
        }else{
            holder.positionView.setTextColor(ContextCompat.getColor(context, R.color.color_register_text));
            holder.timeView.setTextColor(ContextCompat.getColor(context, R.color.color_register_text));
            holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.color_register_text));
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing every flag first keeps at most one chapter selected.
                for(int i = 0; i < chapters.size(); i++){
                    chapters.get(i).setDian(false);
                }
                chapters.get(position).setDian(true);

                // Recolors the tapped row at once; the notifyDataSetChanged below rebinds every
                // row, which returns the previously selected row to the normal color.
                holder.positionView.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                holder.timeView.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));
                holder.titleView.setTextColor(ContextCompat.getColor(context, R.color.colorTheme));

                if (listener != null) {
                    listener.onChapterClick(chapters.get(position).getPageTimeStamp());
                }
                com.bl.blwx.adapter.ChapterAdapter.this.notifyDataSetChanged();
            }
        });

    }

    //选中播放的章节
    public int selectByTimeStamp(int timeStamp) {
        // Matches on the exact raw timestamp and returns the index of the first match. It returns
        // 0 for an empty or null list and for no match, and in those cases no flag changes and
        // nothing is rebound.
        if (chapters == null || chapters.size() <= 0) {
            return 0;
        }

        for (int i = 0; i < chapters.size(); i++) {
            if (chapters.get(i).getPageTimeStamp() == timeStamp) {
                for (int j = 0; j < chapters.size(); j++) {
                    chapters.get(j).setDian(false);
                }

                chapters.get(i).setDian(true);

                com.bl.blwx.adapter.ChapterAdapter.this.notifyDataSetChanged();

                return i;
            }
        }
        return 0;
    }
    @Override
    public int getItemCount() {
        if (chapters != null) {
            return chapters.size();
        }
        return 0;
    }


    /**
     * Converts seconds to zero-padded HH:MM:SS, e.g. 3725 gives "01:02:05". Hours are not capped,
     * so 360000 gives "100:00:00".
     */
    private String formatTimeStamp(long time) {
        //00:05:42

        long hour = time / 3600;

        long min = (time % 3600) / 60;

        // Taking % 3600 and then % 60 gives the same result as time % 60.
        long second = time % 3600 % 60;

        return String.format("%02d", hour) + ":" + String.format("%02d", min) + ":" + String.format("%02d", second);

    }

    /**
     * Holds the three text views found once at creation, so binding does not look them up again.
     */
    class ChapterViewHolder extends RecyclerView.ViewHolder {

        TextView positionView;//位置
        TextView timeView;//时间
        TextView titleView;//标题

        public ChapterViewHolder(View v) {
            super(v);
            positionView = (TextView)v.findViewById(R.id.item_vod_postion);
            timeView = (TextView)v.findViewById(R.id.item_vod_time);
            titleView = (TextView)v.findViewById(R.id.item_vod_title);
        }
    }

    public void setOnChapterClickListener(OnChapterClickListener listener) {
        this.listener = listener;
    }

    public interface OnChapterClickListener {
        void onChapterClick(int timeStamp);
    }
}
