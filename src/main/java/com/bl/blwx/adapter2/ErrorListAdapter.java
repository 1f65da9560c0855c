/*
 * Shows ListBean records in a RecyclerView, one card per record, with a question-type label, the
 * first title entry and the text fields from getDetails(). Each card has a view button and a redo
 * button. Tapping either reports the row position and an action code (2 for view, 0 for redo) to
 * the ActionListener registered through setListener. While no listener is set, taps do nothing.
 */
package com.bl.blwx.adapter2;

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

public class ErrorListAdapter extends RecyclerView.Adapter{

	private Context context;
	private List<ListBean> items;
	public ActionListener listener;

	public ErrorListAdapter(Context context, List<ListBean> items) {
		this.context = context;
		this.items = items;
	}

	@NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int
            viewType) {

        return createHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int
            position) {
	    // The cast holds because createHolder only ever returns an ErrorHolder.
	    bindHolder((ErrorHolder) holder,position);
    }

    public ErrorHolder createHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout
                .item_newerrorlist,parent,false);
        return new ErrorHolder(view);
    }

	public void bindHolder(ErrorHolder holder, int position) {
		// q_type must be non-null. "0" is labeled single-choice, "1" multiple-choice, and any
		// other value short-answer.
		String q_type = items.get(position).getQ_type();
		List<String> title = items.get(position).getTitle();
		if (q_type.equals("0")) {
			holder.typeText.setText("单项选择题");
		} else if (q_type.equals("1")) {
			holder.typeText.setText("多项选择题");
		} else {
			holder.typeText.setText("简答题");
		}

		// Only the first title entry is shown. A null or empty title list shows as empty
		// text.
		if(title != null && title.size() > 0){
			holder.titleText.setText(TextUtils.isEmpty(title.get(0))? "":title
					.get(0));
		} else {
			holder.titleText.setText("");
		}
		// Each detail field is shown as-is, or as "" when null or empty. getDetails() itself must
		// be non-null.
		holder.pointsText.setText(TextUtils.isEmpty(items.get(position)
				.getDetails().getPoints())? "":items.get(position)
				.getDetails().getPoints());
		holder.answerText.setText(TextUtils.isEmpty(items.get(position)
				.getDetails().getAnswer_num())? "":items.get(position)
				.getDetails().getAnswer_num());
		holder.wrongText.setText(TextUtils.isEmpty(items.get(position)
				.getDetails().getAnswer_false_num())? "":items.get(position)
				.getDetails().getAnswer_false_num());
		holder.timeText.setText(!TextUtils.isEmpty(items.get(position)
				.getDetails().getTime())? items.get(position).getDetails()
				.getTime():"");

		// The position is the one captured at bind time. View sends action code 2.
		holder.viewButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onAction(position,2);
				}
			}
		});
		// Redo sends action code 0.
		holder.redoButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(listener != null){
					listener.onAction(position,0);
				}
			}
		});
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	/**
	 * The listener can be set or replaced at any time, because the click handlers read the field
	 * when clicked, not when bound.
	 */
	public void setListener(ActionListener listener) {
		this.listener = listener;
	}

	public interface ActionListener{

		/**
		 * nextType carries the action code set in bindHolder: 2 from the view button, 0 from the
		 * redo button.
		 */
		void onAction(int position,int nextType);
	}

	class ErrorHolder extends RecyclerView.ViewHolder {

		TextView typeText,titleText,pointsText,answerText,wrongText,timeText,
				viewButton,redoButton;

		public ErrorHolder(View view) {
			super(view);
			typeText = (TextView) view.findViewById(R.id.error_type_text);
			titleText = (TextView) view.findViewById(R.id
					.item_newerror_title_text);
			pointsText = (TextView) view.findViewById(R.id
					.error_kaodian_text);
			answerText = (TextView) view.findViewById(R.id
					.error_zuoda_text);
			wrongText = (TextView) view.findViewById(R.id
					.error_zuocuo_text);
			timeText = (TextView) view.findViewById(R.id
					.item_newerror_time_text);
			viewButton = (TextView) view.findViewById(R.id
					.error_chakan_btn);
			redoButton = (TextView) view.findViewById(R.id
					.error_chongzuo_btn);
		}

	}
   
}
