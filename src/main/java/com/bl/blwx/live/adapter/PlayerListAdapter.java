/*
 * Shows lessons in a RecyclerView and keeps a highlighted row using each bean's isRecod flag.
 * Binding paints flagged rows with a red title and a visible icon, and other rows with a white
 * title and no icon. A tap clears every flag, reports the position to the registered
 * PlayerSelectListener, flags the tapped row and redraws. selectItem makes the same flag change
 * from code without calling the listener. setListener is expected before rows can be tapped,
 * because the click handler calls the listener directly.
 */
package com.bl.blwx.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.ZYPlayerListBean;

import java.util.List;

public class PlayerListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<ZYPlayerListBean> items;

    /**
     * Receives the position of each tapped row. It is public and can also be set through
     * setListener.
     */
    public PlayerListAdapter.PlayerSelectListener listener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return inflateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((PlayerViewHolder) holder, position);
    }

    public PlayerListAdapter(Context context, List<ZYPlayerListBean> items) {
        this.context = context;
        this.items = items;
    }

    public PlayerViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_player_layout, null);
        PlayerViewHolder holder = new PlayerViewHolder(view);
        return holder;
    }

    /**
     * Both branches set colour and visibility because holders are recycled; dropping either one
     * would carry another row's highlight into this row.
     */
    public void bindItem(final PlayerViewHolder holder, final int position) {
        holder.titleText.setText(items.get(position).getLessonName());
        if (items.get(position).isRecod()) {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.address_button_red));
            holder.recordIcon.setVisibility(View.VISIBLE);
        } else {
            holder.titleText.setTextColor(context.getResources().getColor(R.color.white));
            holder.recordIcon.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing every flag first means that after the tap only the tapped row stays
                // flagged.
                for (ZYPlayerListBean bean:items){
                    bean.setRecod(false);
                }
                // The listener runs while all flags are cleared; the tapped row is flagged only
                // after it returns.
                listener.onItemSelected(position);
                items.get(position).setRecod(true);
                // Updating the holder directly gives immediate feedback, and notifyDataSetChanged
                // then rebinds every row from the flags.
                holder.titleText.setTextColor(context.getResources().getColor(R.color.address_button_red));
                holder.recordIcon.setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    public void setListener(PlayerSelectListener listener) {
        this.listener = listener;
    }

    /**
     * The position must lie within items, or get throws IndexOutOfBoundsException before anything
     * is redrawn.
     */
    public void selectItem(int position){
        for (ZYPlayerListBean bean:items){
            bean.setRecod(false);
        }
        items.get(position).setRecod(true);
        notifyDataSetChanged();
    }

    class PlayerViewHolder  extends RecyclerView.ViewHolder {

        private TextView titleText;
        private ImageView recordIcon;

        public PlayerViewHolder(View itemView) {
            super(itemView);
            titleText = (TextView) itemView.findViewById(R.id.player_item_text);
            recordIcon = (ImageView) itemView.findViewById(R.id.player_item_image);
        }
    }

    public interface PlayerSelectListener {
        void onItemSelected(int position);
    }
}
