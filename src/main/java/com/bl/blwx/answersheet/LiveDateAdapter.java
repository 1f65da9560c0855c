/*
 * Shows live-course pages grouped by month, with each row holding a heading plus a nested vertical
 * list of that month's lessons. Every bind builds a new LiveCourseAdapter over the page's
 * getListBeans. That adapter gets the shared Handler and the UpdateListener set through
 * setLiveListener.
 */
package com.bl.blwx.answersheet;

import android.content.Context;
import android.os.Handler;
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

public class LiveDateAdapter extends RecyclerView.Adapter {

    private Context context;
    private Handler handler;
    private List<BLLivePageBean> pages;

    /**
     * Read only when a row is bound, so setLiveListener must be called before binding; rows
     * already bound keep the listener they were given.
     */
    public LiveCourseAdapter.UpdateListener liveListener;

    public void setLiveListener(LiveCourseAdapter.UpdateListener liveListener) {
        this.liveListener = liveListener;
    }

    public LiveDateAdapter(Context context, List<BLLivePageBean> pages, Handler handler) {

        this.context = context;
        this.pages = pages;
        // A null handler leaves the field at null, and that null is then passed on to each
        // LiveCourseAdapter.
        if (handler != null) {
            this.handler = handler;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {
        return createHolder(viewGroup, position);
    }

    public LiveDateHolder createHolder(ViewGroup viewGroup, int position) {

        View view = LayoutInflater.from(context).inflate(R.layout.itme_todaylive_text, viewGroup, false);

        return new LiveDateHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {

        bindHolder((LiveDateHolder) holder, i);
    }

    public void bindHolder(LiveDateHolder holder, int position) {

        // Pages flagged isNewstudent show the tag and wrap the month in a replay title, so month 3
        // gives "新学员直播回放(3月)"; other pages show only "3月" and hide the tag.
        if (pages.get(position).isNewstudent()) {
            holder.newStudentTag.setVisibility(View.VISIBLE);
            holder.titleText.setText("新学员直播回放(" + pages.get(position).getMonth() + "月)");
        } else {
            holder.newStudentTag.setVisibility(View.GONE);
            holder.titleText.setText(pages.get(position).getMonth() + "月");
        }

        // A fresh adapter and layout manager are made on every bind, so a recycled row never keeps
        // the previous month's lessons.
        LiveCourseAdapter adapter = new LiveCourseAdapter(context, pages.get(position).getListBeans(), handler);

        holder.lessonList.setLayoutManager(new LinearLayoutManager(context));
        holder.lessonList.setAdapter(adapter);

        adapter.setListener(liveListener);
    }

    @Override
    public int getItemCount() {
        // A null page list gives zero rows.
        return pages != null ? pages.size() : 0;
    }

    class LiveDateHolder extends RecyclerView.ViewHolder {

        TextView titleText;
        RecyclerView lessonList;
        TextView newStudentTag;

        public LiveDateHolder(View view) {
            super(view);

            titleText = (TextView) view.findViewById(R.id.todaylive_text);
            lessonList = (RecyclerView) view.findViewById(R.id.todaylive_recyclerview);
            newStudentTag = (TextView) view.findViewById(R.id.kecheng_newStudent_month);
        }
    }
}
