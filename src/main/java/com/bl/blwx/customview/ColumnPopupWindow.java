/*
 * Builds a focusable popup that lists the fixed strings in columns, one row per entry, in a
 * vertical RecyclerView. The constructor inflates the layout and wires the adapter at once, so the
 * list is ready before the caller shows the window. Rows are display only and have no click
 * handling.
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;

public class ColumnPopupWindow extends PopupWindow {
    private RecyclerView recyclerView;
    private Activity activity;
    /**
     * These are the labels shown in the list, in order. The adapter keeps this same array, so its
     * length sets the row count.
     */
    private String[] columns = {"\u6d88\u9632\u5de5\u7a0b\u5e08", "\u4e00\u7ea7\u5efa\u9020\u5e08",
            "\u4e8c\u7ea7\u5efa\u9020\u5e08", "\u6d4b\u8bd51", "\u6d4b\u8bd52"};

    public ColumnPopupWindow(Activity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
        initView();
    }

    public ColumnPopupWindow(Activity activity) {
        // Defaults to the full screen width and a height that wraps the list.
        this(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.ppw_column, null);
        recyclerView = view.findViewById(R.id.column_recyclerview);
        ColumnAdapter adapter = new ColumnAdapter(activity, columns);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(activity);
        recyclerView.setLayoutManager(manager);
        recyclerView.setAdapter(adapter);
        // 设置PopupWindow显示的内容布局
        setContentView(view);
        // 设置焦点
        setFocusable(true);
        // 设置外部不可点击
        setOutsideTouchable(false);
        // 设置背景颜色  透明
        setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Inner adapter that binds each string of the given array to the column_title text of an
     * item_column row.
     */
    class ColumnAdapter extends RecyclerView.Adapter<ColumnAdapter.ColumnViewHolder> {

        private Context context;
        private String[] columns;

        public ColumnAdapter(Context context, String[] columns) {
            this.context = context;
            this.columns = columns;
        }

        @Override
        public ColumnAdapter.ColumnViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflating with the parent and false lets the row take the RecyclerView's layout
            // params without being attached twice.
            View view = LayoutInflater.from(context).inflate(R.layout.item_column, parent, false);
            ColumnViewHolder holder = new ColumnViewHolder(view);
            return holder;
        }

        @Override
        public void onBindViewHolder(ColumnAdapter.ColumnViewHolder holder, int position) {
            // position runs from 0 to getItemCount()-1, so it always indexes within the array.
            holder.titleView.setText(columns[position]);
        }

        @Override
        public int getItemCount() {
            return columns.length;
        }

        class ColumnViewHolder extends RecyclerView.ViewHolder {
            TextView titleView;

            public ColumnViewHolder(View itemView) {
                super(itemView);
                titleView = itemView.findViewById(R.id.column_title);
            }
        }
    }

}
