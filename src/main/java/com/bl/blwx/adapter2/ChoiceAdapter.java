/*
 * Shows a list of strings in a RecyclerView, one text row per entry, from the item_error_choice
 * layout.
 */
package com.bl.blwx.adapter2;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;

import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter{

	private Context context;
	private List<String> choices;


	public ChoiceAdapter(Context context,List<String> choices) {
		this.context = context;
		this.choices = choices;
	}

	@NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {

        // viewType is passed on, but every row uses the same holder type.
        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int
            position) {
	    // The cast holds because createHolder only ever returns a ChoiceHolder.
	    bindHolder((ChoiceHolder) holder,position);
    }

    public ChoiceHolder createHolder(ViewGroup parent, int viewType) {
         View view = LayoutInflater.from(context).inflate(R.layout.item_error_choice,parent,false);
         return new ChoiceHolder(view);
    }

	public void bindHolder(ChoiceHolder holder, int position) {
		holder.textView.setText(choices.get(position));
	}

	@Override
	public int getItemCount() {
		// A null list gives zero rows, so bindHolder never indexes it.
		return choices == null ? 0 : choices.size();
	}

	class ChoiceHolder extends RecyclerView.ViewHolder {

        TextView textView;
        public ChoiceHolder(View view) {
            super(view);
            textView = (TextView) view.findViewById(R.id.item_error_choice_text);
        }
    }
   
}
