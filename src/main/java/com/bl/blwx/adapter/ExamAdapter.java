/*
 * Lists exams with a title, start and end times, a participant count and a state badge chosen from
 * test_state (0 start, 1 passed, 2 failed, 3 not started, 4 ended). Parts of the time and count
 * texts are recolored with setColorSpan. On a tap, states 1 and 2 report (position, 1) to the
 * OnExamClickListener. Any other state compares the current time with the parsed start and end
 * times instead. Inside the window the tap reports (position, 0); after the end it shows a toast,
 * switches the badge to ended and writes state 4 into the bean; before the start it only shows a
 * toast.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.customview.ToastUtil;
import com.bl.blwx.httpbean.BLYueKaoListBean;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ExamAdapter extends RecyclerView.Adapter<ExamAdapter.ExamViewHolder> {

    private Context context;
    private List<BLYueKaoListBean.DataBean.ListBean> exams;

    public ExamAdapter(Context context, List<BLYueKaoListBean.DataBean.ListBean> exams) {
        this.context = context;
        this.exams = exams;
    }

    @NonNull
    @Override
    public ExamAdapter.ExamViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_yuekao, parent, false);
        return new ExamViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final ExamAdapter.ExamViewHolder holder, final int position) {

        // testState is captured at bind time for the click handler, so a later setTest_state(4)
        // does not change which branch a tap takes until the row is bound again.
        final BLYueKaoListBean.DataBean.ListBean bean = exams.get(position);
        String title = bean.getTitle();
        final String start_time = bean.getStart_time();
        final String end_time = bean.getEnd_time();
        String count_number = bean.getCount_number();
        final int testState = bean.getTest_state();

        holder.titleView.setText(title);
        // The label "考试开始时间：" is 7 characters long, which is why the color span for both time
        // texts starts at index 7.
        holder.startTimeView.setText("考试开始时间：" + start_time);
        holder.endTimeView.setText("考试结束时间：" + end_time);
        // The suffix "人参加" is 3 characters long, so the count span ends at length - 3. For
        // example, "25人参加" colors indices 0 to 2, which is "25".
        holder.countView.setText(count_number + "人参加");

        // The texts are read back from the views so the span indices match exactly what was
        // displayed.
        String startTimeText = holder.startTimeView.getText().toString();
        String endTimeText = holder.endTimeView.getText().toString();
        String countText = holder.countView.getText().toString();

        // A test_state outside 0 to 4 sets nothing, so the badge keeps whatever text and
        // background the recycled holder last had.
        if (testState == 0) {//开始考试
            holder.stateView.setText("开始考试");
            holder.stateView.setBackground(ContextCompat.getDrawable(context, R.mipmap.yk_ks));
        } else if (testState == 1) {//合格
            holder.stateView.setText("合格");
            holder.stateView.setBackground(ContextCompat.getDrawable(context, R.mipmap.yk_hg));
        } else if (testState == 2) {//不合格
            holder.stateView.setText("不合格");
            holder.stateView.setBackground(ContextCompat.getDrawable(context, R.mipmap.yk_bhg));
        } else if (testState == 3) {//未开始
            holder.stateView.setText("未开始");
            holder.stateView.setBackground(ContextCompat.getDrawable(context, R.mipmap.yk_wks));
        } else if (testState == 4) {//考试结束
            // Ended uses the same background as not started; only the text differs.
            holder.stateView.setText("已结束");
            holder.stateView.setBackground(ContextCompat.getDrawable(context, R.mipmap.yk_wks));
        }

        // Each call replaces the plain text set above with a spanned copy. The labels keep the
        // default color, the time values turn gray and the count number turns red.
        setColorSpan(startTimeText, 7, startTimeText.length(), holder.startTimeView, "#969696");
        setColorSpan(endTimeText, 7, endTimeText.length(), holder.endTimeView, "#969696");
        setColorSpan(countText, 0, countText.length() - 3, holder.countView, "#ff2f2f");

        // Times must match yyyy-MM-dd HH:mm:ss and are read in the device's default time zone.
        DateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        Date startTime = null;
        Date endTime = null;

        // If the start time fails to parse, the end time is not parsed either. The exception is
        // printed and the dates stay null.
        try {
            startTime = df.parse(start_time);
            endTime = df.parse(end_time);

        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Final copies are needed so the anonymous click listener can capture them.
        final Date finalStartTime = startTime;
        final Date finalEndTime = endTime;

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Passed and failed both report state 1, so the listener gets the same value for
                // either result.
                if (testState == 1) {//合格
                    if (listener != null) {
                        listener.onExamClick(position, 1);
                    }

                } else if (testState == 2) {//不合格
                    if (listener != null) {
                        listener.onExamClick(position, 1);
                    }

                } else {//开始考试 || 未开始  || 已结束

                    Date date = new Date();

                    // Both comparisons are strict, so a tap at exactly the start or end
                    // millisecond falls through to the next checks.
                    if (((date.getTime() - finalStartTime.getTime()) > 0) && ((finalEndTime.getTime() - date.getTime()) > 0)) {
                        //在考试期间
                        if (listener != null) {
                            listener.onExamClick(position, 0);
                        }

                    } else if ((date.getTime() - finalEndTime.getTime()) > 0) {//已经结束
                        ToastUtil.show("考试已结束");
                        holder.stateView.setText("已结束");
                        holder.stateView.setBackground(ContextCompat.getDrawable(context, R.mipmap.yk_wks));
                        // Storing 4 in the bean makes the next onBindViewHolder draw this exam as
                        // ended.
                        bean.setTest_state(4);
                    } else {//还未到考试时间
                        ToastUtil.show("考试未开始");
                    }
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        if (exams != null) {
            return exams.size();
        }
        return 0;
    }

    class ExamViewHolder extends RecyclerView.ViewHolder {

        TextView titleView;//考试标题
        TextView startTimeView;//开始时间
        TextView endTimeView;//结束时间
        TextView countView;//人数
        TextView stateView;//状态

        public ExamViewHolder(View v) {
            super(v);

            titleView = (TextView) v.findViewById(R.id.item_yuekao_title);
            startTimeView = (TextView) v.findViewById(R.id.item_yuekao_startiem);
            endTimeView = (TextView) v.findViewById(R.id.item_yuekao_endtiem);
            countView = (TextView) v.findViewById(R.id.item_yuekao_rs);
            stateView = (TextView) v.findViewById(R.id.item_yuekao_state);
        }
    }

    /**
     * Applies one foreground color over [start, end), with end exclusive, and then sets the result
     * on the view. The indices must lie within the text, or setSpan throws.
     */
    private void setColorSpan(String text, int start, int end, TextView view, String color) {
        SpannableString spannableString = new SpannableString(text);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor(color));
        spannableString.setSpan(foregroundColorSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        view.setText(spannableString);
    }

    /**
     * Can be null, in which case taps that would report are silently ignored.
     */
    public ExamAdapter.OnExamClickListener listener;

    public void setOnExamClickListener(OnExamClickListener listener) {
        this.listener = listener;
    }

    public interface OnExamClickListener {
        /**
         * state is 0 when the exam can be taken now, and 1 when a result exists (passed or
         * failed).
         */
        void onExamClick(int position, int state);
    }
}
