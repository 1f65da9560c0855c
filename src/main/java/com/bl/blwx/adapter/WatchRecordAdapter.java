/*
 * Lists watch-history records, each with a title, a last-watched position formatted by
 * formatLearnTime, a study duration shown as received, and a continue button. Tapping continue
 * reports the row position and the adapter's fixed type to the OnContinueClickListener.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLLearnLastBean;

import java.util.List;

public class WatchRecordAdapter extends RecyclerView.Adapter<WatchRecordAdapter.WatchViewHolder> {

    private Context context;
    /**
     * Set once in the constructor and passed unchanged with every continue click, whichever row
     * was tapped.
     */
    private int type;
    private List<BLLearnLastBean.DataBean.ListBean> records;
    public WatchRecordAdapter.OnContinueClickListener listener;

    public WatchRecordAdapter(Context context, List<BLLearnLastBean.DataBean.ListBean> records, int type) {
        this.context = context;
        this.records = records;
        this.type = type;
    }

    @Override
    public WatchRecordAdapter.WatchViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_watch, parent, false);
        return new WatchViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull WatchViewHolder holder, final int position) {
        BLLearnLastBean.DataBean.ListBean bean = records.get(position);
        String title = bean.getTitle();
        String time_long = bean.getTime_long();
        // formatLearnTime treats this value as seconds.
        int last_time = bean.getLast_time();

        holder.titleView.setText(title);//标题
        holder.lookView.setText("观 看 至：" + formatLearnTime(last_time));//观看至
        // The duration string is shown exactly as the bean gives it, with no formatting.
        holder.timeView.setText("学习时长：" + time_long);//学习时长

        // Only the continue button reacts to taps; the rest of the row does not. A null listener
        // makes the tap do nothing.
        holder.continueButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onContinue(position, type);
                }
            }
        });

    }

    /**
     * 格式：1时1分1秒
     */
    private String formatLearnTime(long time) {

        // Some examples: 3725 gives "1时2分5秒", 125 gives "2分5秒" and 42 gives "42秒". Once hours are
        // shown, minutes and seconds are always shown, so 3600 gives "1时0分0秒". %01d adds no
        // padding.
        String time_long = "";

        if (time >= 3600) {
            //需要显示xx小时xx分xx秒

            long hour = time / 3600;

            long min = (time % 3600) / 60;

            long second = time % 3600 % 60;

            time_long = String.format("%01d", hour) + "时" + String.format("%01d", min) + "分" + String.format("%01d", second) + "秒";

        } else if (time < 3600 && time >= 60) {
            //需要显示xx分xx秒

            long min = (time % 3600) / 60;

            long second = time % 3600 % 60;

            time_long = String.format("%01d", min) + "分" + String.format("%01d", second) + "秒";

        } else {
            //需要显示xx秒

            long second = time % 3600 % 60;

            // Negative input also ends up in this branch, and Java's % keeps the sign, so -5 gives
            // "-5秒".
            time_long = String.format("%01d", second) + "秒";
        }

        return time_long;
    }

    @Override
    public int getItemCount() {
        if (records != null) {
            return records.size();
        }

        return 0;
    }

    /**
     * Caches the three text views and the continue button of one row.
     */
    class WatchViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;//标题
        TextView lookView;//观看至
        TextView timeView;//已学习时长
        TextView continueButton;//继续观看

        public WatchViewHolder(View itemView) {
            super(itemView);

            titleView = (TextView) itemView.findViewById(R.id.item_watch_title);
            lookView = (TextView) itemView.findViewById(R.id.item_watch_look);
            timeView = (TextView) itemView.findViewById(R.id.item_watch_time);
            continueButton = (TextView) itemView.findViewById(R.id.item_watch_continue);
        }
    }

    public void setOnContinueClickListener(WatchRecordAdapter.OnContinueClickListener listener) {
        this.listener = listener;
    }

    public interface OnContinueClickListener {
        /**
         * position is the adapter row, and type is the value given to the adapter's constructor.
         */
        void onContinue(int position, int type);
    }
}
