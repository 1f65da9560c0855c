/*
 * Lists notifications with title, content and send time, and marks unread ones with an icon. Taps
 * are forwarded as the row position to a NotificationItemClickListener, set through setListener or
 * the public field; with no listener set, taps do nothing. Binding sets the icon's visibility in
 * both branches so recycled rows don't keep the previous row's state.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLNotificationBean;

import java.util.List;

public class NotificationAdapter extends RecyclerView.Adapter {

    private List<BLNotificationBean.DataBean.ListBean> items;
    private Context context;
    /**
     * Optional, and it can be set at any time before a tap, since it is read only inside the click
     * handler.
     */
    public NotificationItemClickListener listener;

    public NotificationAdapter(Context context, List<BLNotificationBean.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNotificationViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
         bindNotification((NotificationViewHolder)holder,position);
    }

    public NotificationViewHolder createNotificationViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notification, parent, false);
        return new NotificationViewHolder(view);
    }

    public void bindNotification(NotificationViewHolder holder, final int position) {
        BLNotificationBean.DataBean.ListBean temp = items.get(position);

        holder.title.setText(temp.getTitle());
        holder.message.setText(temp.getContent());
        holder.time.setText(temp.getSend_time());

        // A read_state of 0 means unread and shows the icon; any other value hides it, and
        // INVISIBLE keeps its space.
        int alreadyInt = temp.getRead_state();
        if (alreadyInt==0){
            //未读
            holder.alreadyIcon.setVisibility(View.VISIBLE);
        }else {
            //已读
            holder.alreadyIcon.setVisibility(View.INVISIBLE);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    // The position is the one captured at bind time, so it is this row's index in
                    // the items list as bound.
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }


    public void setListener(NotificationItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Callback for row taps; it receives the index into the adapter's list.
     */
    public interface NotificationItemClickListener{
        void onItemClick(int position);
    }
    class NotificationViewHolder extends RecyclerView.ViewHolder {
        TextView title,message,time;
        ImageView alreadyIcon;

        public NotificationViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_notification_title);
            message = itemView.findViewById(R.id.item_notification_message);
            time = itemView.findViewById(R.id.item_notification_time);
            alreadyIcon = itemView.findViewById(R.id.item_notification_already);
        }
    }
}
