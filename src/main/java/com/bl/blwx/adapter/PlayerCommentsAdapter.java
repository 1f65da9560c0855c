/*
 * Lists comments under the player, each with an avatar, name, content and time. Binding copies the
 * bean's fields into the row and loads the avatar from its URL with Glide, or falls back to a
 * built-in head image when the URL is null or empty. Rows have no click handling.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLPlayerCommentsListBean;

import java.util.List;

public class PlayerCommentsAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, held by reference; a null list shows zero rows.
     */
    private List<BLPlayerCommentsListBean.DataBean.ListBean> items;
    private Context context;

    public PlayerCommentsAdapter(Context context, List<BLPlayerCommentsListBean.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPlayerCommentViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPlayerComment((PlayerCommentsViewHolder)holder,position);
    }

    public PlayerCommentsViewHolder createPlayerCommentViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_lookplayercomments, null);
        return new PlayerCommentsViewHolder(view);
    }

    public void bindPlayerComment(PlayerCommentsViewHolder holder, int position) {
        BLPlayerCommentsListBean.DataBean.ListBean temp = items.get(position);
        String nameTx = temp.getName();
        String content = temp.getContent();
        String headImg = temp.getHead_img();
        String zxTimer = temp.getAdd_time();
        // The else branch is needed because holders are recycled: without it, an empty URL would
        // leave the previous row's avatar in place.
        if (!TextUtils.isEmpty(headImg)){
            com.bumptech.glide.Glide.with(context).load(headImg).into(holder.avatar);
        }else {
            // Default avatar for comments with no head image URL.
            holder.avatar.setImageResource(R.mipmap.my_head);
        }

        holder.name.setText(nameTx);
        holder.content.setText(content);
        // The time string is shown as received, with no formatting.
        holder.time.setText(zxTimer);
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    class PlayerCommentsViewHolder extends RecyclerView.ViewHolder {
        ImageView avatar;
        TextView name,content,time;

        public PlayerCommentsViewHolder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.item_comments_image);
            name = itemView.findViewById(R.id.item_comments_name);
            content = itemView.findViewById(R.id.item_comments_message);
            time = itemView.findViewById(R.id.item_comments_time);
        }
    }
}
