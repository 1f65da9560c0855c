/*
 * Shows practice history entries in a RecyclerView, one row for each
 * BLLishiBean.DataBean.ListBean. Each row is inflated from item_lishi, and HistoryViewHolder looks
 * up its four text views once. onBindViewHolder fills the title, the time, the question count and
 * a finished or unfinished badge from the entry. A row tap goes to the OnItemClickListener as a
 * position, which indexes the same list the adapter reads.
 */
package com.bl.blwx.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLLishiBean;

import java.util.List;

public class HistoryAdapter extends RecyclerView.Adapter<HistoryAdapter.HistoryViewHolder> {
    /**
     * The caller's own list, not a copy. getItemCount and onBindViewHolder read it directly, and a
     * null list shows no rows.
     */
    private List<BLLishiBean.DataBean.ListBean> items;
    private Context context;
    public OnItemClickListener listener;

    public HistoryAdapter(Context context, List<BLLishiBean.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public HistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the row get layout params that suit the RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.item_lishi, parent, false);
        HistoryViewHolder holder = new HistoryViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(HistoryAdapter.HistoryViewHolder holder, final int position) {
        final BLLishiBean.DataBean.ListBean listBean = items.get(position);
        // Only the exact string "0" marks an entry unfinished, with its own text colour and
        // background. Any other value is drawn as finished.
        if (listBean.getOver().equals("0")){
            holder.statusView.setText("未完成");
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.color_zj_ppw_text));
            holder.statusView.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_item_lishiyes_text));
        }else {
            holder.statusView.setText("已完成");
            holder.statusView.setTextColor(ContextCompat.getColor(context, R.color.white));
            holder.statusView.setBackground(ContextCompat.getDrawable(context,R.drawable.shape_item_lishino_text));
        }
        holder.titleView.setText(listBean.getTitle());
        holder.timeView.setText(listBean.getDo_time());
        // Builds the count label: for example, a number of 20 gives "共20道".
        holder.sumView.setText("共"+listBean.getNumber()+"道");
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A tap before setListener has been called does nothing.
                if (listener!=null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    class HistoryViewHolder extends RecyclerView.ViewHolder {
        TextView titleView;
        TextView timeView;
        TextView sumView;
        TextView statusView;

        public HistoryViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.item_lishi_title);
            timeView = itemView.findViewById(R.id.item_lishi_time);
            sumView = itemView.findViewById(R.id.item_lishi_sum);
            statusView = itemView.findViewById(R.id.item_lishi_wancheng);
        }
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);

    }
}
