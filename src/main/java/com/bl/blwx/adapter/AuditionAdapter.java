/*
 * Shows audition video entries as title rows in a RecyclerView and opens the play screen when one
 * is tapped. The list and context come from the constructor, and onCreateViewHolder and
 * onBindViewHolder just forward to the public create and bind helpers, which inflate
 * item_audittion and fill in the title. Only the tapped row's index, not any video data, is passed
 * on to the play screen.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLAuditionPlayActivity;
import com.bl.blwx.httpbean.BLDetailsClassBean;

import java.util.List;

public class AuditionAdapter extends RecyclerView.Adapter {

    /**
     * Backing list, held by reference; a null list shows zero rows.
     */
    private List<BLDetailsClassBean.DataBean.VideoAuditionBean.ListBeanX> items;
    private Context context;

    public AuditionAdapter(List<BLDetailsClassBean.DataBean.VideoAuditionBean.ListBeanX> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createAuditionViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindAudition((AuditionViewHolder)holder,position);
    }

    public AuditionViewHolder createAuditionViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_audittion, parent, false);
        return new AuditionViewHolder(view);
    }

    /**
     * position is final so the click listener captures the index this row had when it was bound.
     */
    public void bindAudition(AuditionViewHolder holder, final int position) {
        BLDetailsClassBean.DataBean.VideoAuditionBean.ListBeanX temp = items.get(position);
        String title = temp.getTitle();
        holder.title.setText(title);
        temp.getVideo_url_free();

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent audition = new Intent(context,BLAuditionPlayActivity.class);
                // Only the list index is sent, under the key "position".
                audition.putExtra("position",position);
                context.startActivity(audition);
            }
        });

    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    class AuditionViewHolder extends RecyclerView.ViewHolder {
        TextView title;

        public AuditionViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_audition_title);
        }
    }
}
