/*
 * Lists notices with a cover image, title, brief, time and view count, and opens the notice
 * details screen for a tapped row. Binding reads each bean's fields and loads the cover with Glide
 * only when its URL starts with "http". It then attaches a listener that passes the notice id as
 * the "id" extra. The backing list is held by reference, and a null list shows no rows.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLNoticeDetailsActivity;
import com.bl.blwx.httpbean.BLNoticeListBean;

import java.util.List;

public class NoticeAdapter extends RecyclerView.Adapter {

    private List<BLNoticeListBean.DataBean.ListBean> items;
    private Context context;

    public NoticeAdapter(Context context, List<BLNoticeListBean.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createNoticeViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindNotice((NoticeViewHolder) holder, position);
    }

    public NoticeViewHolder createNoticeViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_notice, parent, false);
        return new NoticeViewHolder(view);
    }

    public void bindNotice(NoticeViewHolder holder, int position) {
        BLNoticeListBean.DataBean.ListBean temp = items.get(position);
        String looked = temp.getLooked();
        String cover_url = temp.getCover_url();
        // final so the click listener can capture the id of this row's notice.
        final String id = temp.getId();
        String time = temp.getAdd_time();
        // Every branch sets the cover's visibility because holders are recycled, so a row without
        // a usable URL must not keep the previous row's cover visible. INVISIBLE rather than GONE
        // keeps the image's space, so every row keeps the same layout.
        if (!TextUtils.isEmpty(cover_url)){
            if (cover_url.startsWith("http")){
                holder.cover.setVisibility(View.VISIBLE);
                com.bumptech.glide.Glide.with(context).load(cover_url).into(holder.cover);
            }else {
                holder.cover.setVisibility(View.INVISIBLE);
            }
        }else {
            holder.cover.setVisibility(View.INVISIBLE);
        }

        String message = temp.getBrief();
        String title = temp.getTitle();
        holder.title.setText(title);
        holder.brief.setText(message);
        holder.time.setText(time);
        // The count gets the suffix "浏览", e.g. "12" becomes "12浏览".
        holder.lookedCount.setText(looked + "浏览");

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context,BLNoticeDetailsActivity.class);
                // The details screen receives only the id, under the key "id".
                intent.putExtra("id",id);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    class NoticeViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView title,brief,time,lookedCount;

        public NoticeViewHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.item_notice_bg);
            title = itemView.findViewById(R.id.item_notice_title);
            brief = itemView.findViewById(R.id.item_notice_message);
            time = itemView.findViewById(R.id.item_notice_zx);
            lookedCount = itemView.findViewById(R.id.item_notice_ll);
        }
    }
}
