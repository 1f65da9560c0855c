/*
 * Shows a vertical list of month sections, each with a title and its own nested list of lessons.
 * getItemCount, onCreateViewHolder and onBindViewHolder hand their work to createHolder and
 * bindMonth, which read the months list given to the constructor. A null list gives an empty
 * adapter.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.live.adapter.LiveCourseAdapter;
import com.bl.blwx.httpbean.BLLivePageBean;

import java.util.List;

public class LivePageAdapter extends RecyclerView.Adapter<LivePageAdapter.MonthViewHolder> {
    @Override
    public int getItemCount() {
        if (months != null) {
            return months.size();
        } else {
            return 0;
        }
    }

    private Context context;
    private List<BLLivePageBean> months;
    @Override
    public MonthViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return createHolder(viewGroup,i);
    }

    @Override
    public void onBindViewHolder(MonthViewHolder monthViewHolder, int i) {
        bindMonth(monthViewHolder,i);
    }

    /**
     * Keeps a reference to the caller's list, so later changes to it appear only after the caller
     * notifies this adapter.
     */
    public LivePageAdapter(Context context, List<BLLivePageBean> months) {

        this.context=context;
        this.months=months;
    }

    public MonthViewHolder createHolder(ViewGroup viewGroup, int i) {
        View view=LayoutInflater.from(context).inflate(R.layout.item_newstudentlive,viewGroup,false);
        MonthViewHolder holder=new MonthViewHolder(view);
        return holder;
    }

    /**
     * Builds a new LiveCourseAdapter and LinearLayoutManager on every bind, so a recycled holder
     * never keeps the lessons of the month it showed before; the third adapter argument is passed
     * as null.
     */
    public void bindMonth(MonthViewHolder holder, int i) {
        BLLivePageBean month = months.get(i);
        LiveCourseAdapter adapter=new LiveCourseAdapter(context,month.getListBeans(),null);

        holder.lessonList.setLayoutManager(new LinearLayoutManager(context));
        holder.lessonList.setAdapter(adapter);
        // Only the first section gets the full heading, so month "3" becomes "新学员回放(3月)". Later
        // sections show the raw month value, or an empty string when it is null or empty.
        if (i==0){
            holder.titleText.setText("新学员回放("+months.get(i).getMonth()+"月)");
        }else {

            holder.titleText.setText(TextUtils.isEmpty(months.get(i).getMonth()) ? "" : months.get(i).getMonth());
        }
    }

    class MonthViewHolder extends RecyclerView.ViewHolder{

        TextView titleText;
        TextView monthText;
        RecyclerView lessonList;

        public MonthViewHolder(View view) {
            super(view);
            titleText=view.findViewById(R.id.kecheng_newStudent_text);
            monthText=view.findViewById(R.id.kecheng_newStudent_month);
            lessonList=view.findViewById(R.id.kecheng_newStudent_recyclerview);
        }
    }
}
