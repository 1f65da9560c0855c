/*
 * Fills a RecyclerView with a fixed count of rows that use the same item_jinqilive layout as the
 * live course list, and leaves every row exactly as inflated.
 */
package com.bl.blwx.live.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;

public class PlaceholderAdapter extends RecyclerView.Adapter<PlaceholderAdapter.PlaceholderViewHolder> {

    private Context context;

    public PlaceholderAdapter(Context ctx) {
        this.context = ctx;
    }

    @Override
    public PlaceholderViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View endVi = LayoutInflater.from(context).inflate(R.layout.item_jinqilive, parent, false);
        PlaceholderViewHolder liveViewHolder = new PlaceholderViewHolder(endVi);
        return liveViewHolder;
    }

    class PlaceholderViewHolder extends RecyclerView.ViewHolder {

        public PlaceholderViewHolder(View itemView) {
            super(itemView);

        }
    }

    @Override
    public void onBindViewHolder(PlaceholderAdapter.PlaceholderViewHolder holder, final int position) {

    }

    @Override
    public int getItemCount() {
        // The count is constant and independent of any data, so the list always has 30 rows.
        return 30;
    }
}
