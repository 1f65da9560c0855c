/*
 * Lists recommended courses, each with teachers, topic tags, prices and a sale countdown, and
 * forwards taps to a RecommendClassItemClickListener. Binding a row fills a nested three-column
 * grid of teachers, splits the tag string into tags, and computes the remaining days and time from
 * three second counts in the bean. It then picks one of two price layouts by whether the sale is
 * running. The countdown texts are built first and then set again as colored spans, so the
 * coloring step depends on the exact wording "剩…天" and "…恢复原价".
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.customview.NoTouchRecyclerView;
import com.bl.blwx.customview.NoTouchTagContainerLayout;
import com.bl.blwx.httpbean.BLKeChengBean;
import com.bl.blwx.utils.TimeFormat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecommendClassAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<BLKeChengBean.DataBean.ListBean> items;
    public RecommendClassItemClickListener listener;

    public RecommendClassAdapter(Context context, List<BLKeChengBean.DataBean.ListBean> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createRecommendClassViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRecommendClass((RecommendClassViewHolder)holder,position);
    }

    public RecommendClassViewHolder createRecommendClassViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_recommendclass, parent, false);
        return new RecommendClassViewHolder(view);
    }

    public void bindRecommendClass(RecommendClassViewHolder holder, final int position) {
        BLKeChengBean.DataBean.ListBean temp = items.get(position);

        List<BLKeChengBean.DataBean.Teacher_ListBean> teacherTemp = temp.getTeacher_list();
        // A new TeacherAdapter and GridLayoutManager are created on every bind, so a recycled row
        // shows only this course's teachers.
        TeacherAdapter teacherAdapter = new TeacherAdapter(teacherTemp,context);
        holder.subRecyclerView.setLayoutManager(new GridLayoutManager(context,3));
        holder.subRecyclerView.setAdapter(teacherAdapter);

        //给其中的TextView加上删除线
        holder.originalPrice.setPaintFlags(holder.originalPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        ArrayList<String> tagList ;
        // The first separator found decides the split, checked in the order "|", "丨", "+"; e.g.
        // "A|B+C" gives the tags "A" and "B+C". A string with none of them hides the tag view,
        // even if it holds one word.
        String tag = temp.getZhujiang();
        if (!TextUtils.isEmpty(tag)){
           if (tag.contains("|")){
               // "|" and "+" are regex metacharacters and must be escaped for split; the
               // full-width "丨" needs no escape.
               String[] tagArray = tag.split("\\|");
               tagList = new ArrayList<>(Arrays.asList(tagArray));
               holder.tagView.setVisibility(View.VISIBLE);
               holder.tagView.setTags(tagList);
           }else if (tag.contains("丨")){
               String[] tagArray = tag.split("丨");
               tagList = new ArrayList<>(Arrays.asList(tagArray));
               holder.tagView.setVisibility(View.VISIBLE);
               holder.tagView.setTags(tagList);
           }else if (tag.contains("+")){
               String[] tagArray = tag.split("\\+");
               tagList = new ArrayList<>(Arrays.asList(tagArray));
               holder.tagView.setVisibility(View.VISIBLE);
               holder.tagView.setTags(tagList);
           }else {
               holder.tagView.setVisibility(View.GONE);
           }
        }else {
            holder.tagView.setVisibility(View.GONE);
        }


        int start_time = temp.getActivity_start_time() ;
        int finish_time = temp.getActivity_end_time();
        int now_time = temp.getNow_time();


        // Seconds left until the sale ends; zero or negative once it has ended.
        int x = finish_time - now_time;
        String day = TimeFormat.formatDays(now_time,finish_time);
        // The remainder after whole days, in seconds: with x = 200000 and a day string of "2",
        // timer = 200000 - 172800 = 27200. day must be a plain integer string, or parseInt throws.
        int timer = x - Integer.parseInt(day) * 24 * 3600;
        String time = TimeFormat.formatTime(timer);

        holder.dayCountDown.setText("剩" + day + "天");
        holder.timeCountDown.setText(time+"恢复原价");

        holder.title.setText(temp.getTitle());
        holder.activityName.setText(temp.getActivity_name());
        String oldPrice = temp.getPrice();
        holder.originalPrice.setText("原价："+oldPrice);
        holder.currentPrice.setText(temp.getActivity_price());

        //活动进行中显示活动信息；未开始或已结束时不显示活动，只显示产品原价
        if(now_time - start_time > 0 && x > 0){
            holder.activityName.setVisibility(View.VISIBLE);
            holder.originalPrice.setVisibility(View.VISIBLE);

            holder.dayLayout.setVisibility(View.VISIBLE);
            holder.currentLayout.setVisibility(View.VISIBLE);

            holder.currentLayoutVisible.setVisibility(View.GONE);
            // currentPriceVisible is filled in both branches, with the sale price here and the
            // regular price below, though its layout is shown only when no sale is running.
            holder.currentPriceVisible.setText(temp.getActivity_price());

        }else {
            holder.activityName.setVisibility(View.GONE);
            holder.originalPrice.setVisibility(View.GONE);

            holder.dayLayout.setVisibility(View.GONE);
            holder.currentLayout.setVisibility(View.GONE);

            holder.currentLayoutVisible.setVisibility(View.VISIBLE);
            holder.currentPriceVisible.setText(temp.getPrice());

        }

        // For "剩2天", indexOf gives 2, so the span covers index 1 up to 2 and colors just the "2".
        String dayCount = holder.dayCountDown.getText().toString();
        int lastDay = dayCount.indexOf("天");
        setColoredSpan(holder.dayCountDown,dayCount,1,lastDay);

        String timeCount = holder.timeCountDown.getText().toString();
        int hint = timeCount.indexOf("恢复原价");
        // Colors everything before "恢复原价", that is, the formatted time.
        setColoredSpan(holder.timeCountDown,timeCount,0,hint);


        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener!=null){
                    listener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    /**
     * Replaces the text with a SpannableStringBuilder of the same string and colors the range from
     * first (inclusive) to last (exclusive); last must be at least first and within the string, or
     * setSpan throws.
     */
    private void setColoredSpan(TextView textView ,String dayCount , int first, int last){
        //给其中符合条件的文字加上特有的颜色
        int color = ContextCompat.getColor(context, R.color.color_recomment_time);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
        SpannableStringBuilder builder = new SpannableStringBuilder(dayCount);
        builder.setSpan(colorSpan,first,last,Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(builder);
    }

    class RecommendClassViewHolder extends RecyclerView.ViewHolder{
        TextView title,activityName,dayCountDown,timeCountDown,originalPrice,currentPrice,currentPriceVisible;
        LinearLayout dayLayout,currentLayout,currentLayoutVisible;
        NoTouchTagContainerLayout tagView;
        NoTouchRecyclerView subRecyclerView;

        public RecommendClassViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_recomment_title);
            tagView = itemView.findViewById(R.id.item_recomment_tagview);
            activityName = itemView.findViewById(R.id.item_recommemd_activity);
            subRecyclerView = itemView.findViewById(R.id.item_recomment_recyclerView);
            dayCountDown = itemView.findViewById(R.id.item_recomment_timeday_count_down);
            timeCountDown = itemView.findViewById(R.id.item_recomment_time_count_down);
            originalPrice = itemView.findViewById(R.id.item_recomment_original);
            currentPrice = itemView.findViewById(R.id.item_recomment_current);

            dayLayout = itemView.findViewById(R.id.item_recomment_timeday_linearlayout);
            currentLayout = itemView.findViewById(R.id.item_recomment_current_linearlayout);
            currentLayoutVisible = itemView.findViewById(R.id.item_recomment_current_linearlayout_visible);
            currentPriceVisible = itemView.findViewById(R.id.item_recomment_current_visible);

        }
    }
    /**
     * The listener may be left unset, in which case taps are ignored.
     */
    public void setListener(RecommendClassItemClickListener listener) {
        this.listener = listener;
    }

    public interface RecommendClassItemClickListener{
        void onItemClick(int position);
    }

}
