/*
 * Shows a list of strings in a RecyclerView, one row per string, each row inflated from
 * R.layout.item with the string written into its text_view. RecyclerView's create and bind
 * callbacks pass straight to the public createItemHolder and bindItem. A row click does nothing
 * beyond logging.
 */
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

public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.ViewHolder>{

    /**
     * Held by reference, so later changes to the caller's list show up only when RecyclerView next
     * asks for the count or rebinds a row.
     */
    private List<String> items;
    private final Context context;

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        bindItem(holder, position);
    }

    @Override
    public int getItemCount() {
        // A null list reports zero items, so bindItem, which calls items.get, is never
        // reached in that case.
        return items == null ? 0 : items.size();
    }

    public CalendarAdapter(Context context, List<String> items) {
        this.context = context;
        this.items = items;
    }


    public ViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row the parent's layout params.
        // RecyclerView then attaches the view itself, so attaching here would add it twice.
        View v = LayoutInflater.from(context).inflate(R.layout.item, parent, false);
        return new ViewHolder(v);
    }

    public void bindItem(ViewHolder holder, int position) {
        // position is always below the size that getItemCount last reported, so get stays in range
        // while the list is not changed between the two calls.
        holder.textView.setText(items.get(position));
    }



    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView textView;

        ViewHolder(View itemView) {
            super(itemView);
            textView =itemView.findViewById(R.id.text_view);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A click only logs the value of getAdapterPosition(). It has no other effect.
                    Log.d("ViewHolder", "onClick--> position = " + getAdapterPosition());
                }
            });
        }
    }
}
