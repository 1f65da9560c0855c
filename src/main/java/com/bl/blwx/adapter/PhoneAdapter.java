/*
 * Lists plain strings as phone entries in item_ppw_phone rows and reports a tapped row's position
 * to a PhoneItemClickListener. The caller supplies the strings and context in the constructor. A
 * listener must be set through setListener before any row is tapped, since the click handler calls
 * it directly.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;

import java.util.List;

public class PhoneAdapter extends RecyclerView.Adapter{

    private List<String> items;
    private Context context;
    public PhoneItemClickListener listener;

    public PhoneAdapter(List<String> items, Context context) {
        this.items = items;
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createPhoneViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindPhone((PhoneViewHolder) holder,position);
    }

    public PhoneViewHolder createPhoneViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_ppw_phone, parent, false);
        return new PhoneViewHolder(view);
    }

    public void bindPhone(PhoneViewHolder holder, final int position) {
        // Each string is shown as is, with no formatting.
        String temp = items.get(position);
        holder.phoneText.setText(temp);

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(position);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list shows no rows.
        return items!=null?items.size():0;
    }


    class PhoneViewHolder extends RecyclerView.ViewHolder {
        TextView phoneText;
        public PhoneViewHolder(View itemView) {
            super(itemView);
            phoneText = itemView.findViewById(R.id.phone_text);
        }
    }

    public void setListener(PhoneItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Receives the tapped row's index into the string list passed to the constructor.
     */
    public interface PhoneItemClickListener{
        void onItemClick(int position);
    }
}
