package com.bl.blwx.calendar;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;

import java.util.List;

/**
 * Shows one string per row, inflated from R.layout.item.
 */
public class CalendarAdapter extends RecyclerView.a_2<CalendarAdapter.ViewHolder>{

    private List<String> items;
    private final Context context;

    @Override
    public ViewHolder a(ViewGroup parent, int viewType) {
        return createViewHolder(parent, viewType);
    }

    @Override
    public void a(ViewHolder holder, int position) {
        bindViewHolder(holder, position);
    }

    @Override
    public int a() {
        // A null list reports zero items, so bindViewHolder, which calls items.get, is never
        // reached in that case.
        return items == null ? 0 : items.size();
    }

    /**
     * The list is kept by reference. Later changes to it appear only after the adapter is told to
     * refresh.
     */
    public CalendarAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }


    public ViewHolder createViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
        return new ViewHolder(v);
    }

    public void bindViewHolder(ViewHolder holder, int position) {
        holder.textView.setText(items.get(position));
    }



    public static class ViewHolder extends RecyclerView.y {
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView =itemView.findViewById(R.id.text_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only logs the value of d(). It has no other effect.
                    Log.d("ViewHolder", "onClick--> position = " + d());
                }
            });
        }
    }
}
