/*
 * Lists the sections of the answer card, each as a title over a six-column grid of its questions.
 * Every bound row builds a fresh AnswerCardAdapter from the section's question list, passing the
 * adapter's type and the shared card click listener. A tap on a question is therefore handled by
 * whoever set that listener, not by this adapter.
 */
package com.bl.blwx.answersheet;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.listener.card.CardClickListener;
import com.bl.blwx.httpbean.DatikaBean;
import com.bl.blwx.httpbean.ListBean;

import java.util.List;

public class DatikaAdapter extends RecyclerView.Adapter<DatikaAdapter.DatikaHolder> {
    private Context context;
    private List<DatikaBean> datikas;
    /**
     * This is passed unchanged to every inner AnswerCardAdapter.
     */
    private int type;

    /**
     * This is given to each inner grid when its row is bound. Rows already bound keep the listener
     * they were built with until rebound.
     */
    private CardClickListener clickListener;

    public DatikaAdapter(Context context, List<DatikaBean> datikas, int type) {
        this.context = context;
        this.datikas = datikas;
        this.type = type;
    }

    public void setClickListener(CardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public DatikaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DatikaHolder(LayoutInflater.from(context).inflate(R.layout.item_datikalist, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull DatikaHolder holder, int position) {
        DatikaBean bean = datikas.get(position);
        holder.titleText.setText(bean.getName());
        List<ListBean> datelist = bean.getQuestionList();
        // A new inner adapter is built on every bind, so each rebind shows the section's current
        // question list.
        AnswerCardAdapter adapter = new AnswerCardAdapter(0, context, datelist,type);
        adapter.setOnItemClickListener(clickListener);
        holder.questionList.setLayoutManager(new GridLayoutManager(context, 6));
        DefaultItemAnimator animator = new DefaultItemAnimator();
        holder.questionList.setItemAnimator(animator);
        // The inner grid does not scroll by itself, so scrolling stays with the outer list.
        holder.questionList.setNestedScrollingEnabled(false);
        holder.questionList.setAdapter(adapter);
    }


    /**
     * Redraws all rows after the list was changed in place.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null section list shows no rows.
        return datikas == null?0:datikas.size();
    }

    class DatikaHolder extends RecyclerView.ViewHolder{
        private TextView titleText;
        private RecyclerView questionList;
        public DatikaHolder(View itemView) {
            super(itemView);
            titleText = itemView.findViewById(R.id.datika_text);
            questionList = itemView.findViewById(R.id.datikalist_recyclerview);
        }
    }
}
