/*
 * Lists the chapter results of a report, one row per ChapterListBean, filling a title and three
 * labelled figures from the bean. refresh lets the owner redraw after changing the shared list in
 * place.
 */
package com.bl.blwx.answersheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.BLBaoGaoBean;

import java.util.List;

public class ChapterAdapter extends RecyclerView.Adapter {

    private Context context;
    /**
     * The list is held by reference, so changes the caller makes to it show up after refresh.
     */
    private List<BLBaoGaoBean.DataBean.ChapterListBean> chapters;

    public ChapterAdapter(Context context, List<BLBaoGaoBean.DataBean.ChapterListBean> chapters) {

        this.context=context;
        this.chapters=chapters;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        return createHolder(viewGroup,i);
    }

    public ChapterHolder createHolder(ViewGroup viewGroup, int i) {

        // Inflates against the parent without attaching, so the row's layout params come from the
        // RecyclerView.
        View view= LayoutInflater.from(context).inflate(R.layout.item_kaodian,viewGroup,false);

        return new ChapterHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder y, int i) {

        bindHolder((ChapterHolder) y,i);
    }

    public void bindHolder(ChapterHolder holder, int position) {

        final BLBaoGaoBean.DataBean.ChapterListBean bean=chapters.get(position);

        // A null or empty title is shown as an empty string.
        holder.titleText.setText(TextUtils.isEmpty(bean.getTitle())?"":bean.getTitle());
        // Each number is concatenated into a fixed label; for example all_num 10 becomes "共10道"
        // and time_long 45 becomes "用时45秒".
        holder.countText.setText("共"+bean.getAll_num()+"道");
        holder.correctText.setText("答对"+bean.getTrue_num()+"道");
        holder.timeText.setText("用时"+bean.getTime_long()+"秒");
    }

    /**
     * Redraws all rows after the list was changed in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return chapters==null?0:chapters.size();
    }

    class ChapterHolder extends  RecyclerView.ViewHolder{

        TextView titleText;
        TextView countText;
        TextView correctText;
        TextView timeText;

        public ChapterHolder(View itemView) {
            super(itemView);

            titleText=(TextView)itemView.findViewById(R.id.item_title);
            countText=(TextView)itemView.findViewById(R.id.item_shuliang);
            correctText=(TextView)itemView.findViewById(R.id.item_dadui);
            timeText=(TextView)itemView.findViewById(R.id.item_yongshi);
        }
    }
}
