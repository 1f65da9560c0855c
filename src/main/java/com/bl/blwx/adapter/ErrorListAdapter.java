/*
 * Lists wrong-answer records as cards showing the question type, the first title line, the test
 * point, the answer and wrong-answer counts, and the last time. A card tap forwards the card's
 * position to an optional listener.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.ListBean;

import java.util.List;

public class ErrorListAdapter extends RecyclerView.Adapter<ErrorListAdapter.ErrorViewHolder> {

    private Context context;
    private List<ListBean> items;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until set; the click handler checks for null before calling it.
     */
    public OnItemClickListener itemClickListener;

    // 构造方法，接收数据和上下文
    public ErrorListAdapter(List<ListBean> items,  Context context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ErrorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates against the parent for layout params but without attaching, since the
        // RecyclerView adds the view itself.
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_newerrorlist, parent, false);
        return new ErrorViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ErrorViewHolder holder, int position) {
        // 把 position 赋给 final，后面要用
        final int pos = position;
        // q_type "0" is single choice and "1" is multiple choice; every other value, including
        // empty, is labelled as a short-answer question. The type must not be null, because equals
        // is called on it.
        String type = items.get(pos).getQ_type();
        List<String> title = items.get(pos).getTitle();

        // 1. 设置类型
        if (type.equals("0")) {
            holder.typeText.setText("单项选择题");
        } else if (type.equals("1")) {
            holder.typeText.setText("多项选择题");
        } else {
            holder.typeText.setText("简答题");
        }

        // 2. 设置标题，取 title 列表的第一个元素
        if (title != null && title.size() > 0) {
            // The title is taken from the list only when it has at least one entry, and only the first
            // element is shown. Null and empty both become empty text.
            holder.titleText.setText(TextUtils.isEmpty(title.get(0)) ? "" : title.get(0));
        } else {
            holder.titleText.setText("");
        }

        // 3. 设置考点、作答次数、做错次数、时间等
        holder.pointsText.setText(TextUtils.isEmpty(items.get(pos).getDetails().getPoints()) ? "" : items.get(pos).getDetails().getPoints());
        // Like the test point above, each count and the time map null or empty to "". The details
        // object must be present, since its getters are called directly.
        holder.answerRightText.setText(TextUtils.isEmpty(items.get(pos).getDetails().getAnswer_num()) ? "" : items.get(pos).getDetails().getAnswer_num());
        holder.answerWrongText.setText(TextUtils.isEmpty(items.get(pos).getDetails().getAnswer_false_num()) ? "" : items.get(pos).getDetails().getAnswer_false_num());
        holder.timeText.setText(TextUtils.isEmpty(items.get(pos).getLast_time()) ? "" : items.get(pos).getLast_time());

        // 4. 点击回调
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    // pos is the position captured when the card was bound.
                    itemClickListener.onItemClick(pos);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items != null ? items.size() : 0;
    }

    /** 提供设置点击监听的方法 */
    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * Caches the card's views once per inflated layout so that binding does not search the view
     * tree again.
     */
    class ErrorViewHolder extends RecyclerView.ViewHolder {
        TextView typeText, titleText, pointsText,
                answerRightText, answerWrongText, timeText;
        /**
         * The view and redo buttons are looked up but hidden on creation, and nothing in this
         * adapter shows them again.
         */
        TextView viewButton, redoButton;

        public ErrorViewHolder(@NonNull View itemView) {
            super(itemView);
            typeText = itemView.findViewById(R.id.error_type_text);
            titleText = itemView.findViewById(R.id.item_newerror_title_text);
            pointsText = itemView.findViewById(R.id.error_kaodian_text);
            answerRightText = itemView.findViewById(R.id.error_zuoda_text);
            answerWrongText = itemView.findViewById(R.id.error_zuocuo_text);
            timeText = itemView.findViewById(R.id.item_newerror_time_text);
            viewButton = itemView.findViewById(R.id.error_chakan_btn);
            redoButton = itemView.findViewById(R.id.error_chongzuo_btn);

            // 按钮默认隐藏
            viewButton.setVisibility(View.GONE);
            redoButton.setVisibility(View.GONE);
        }
    }
}
