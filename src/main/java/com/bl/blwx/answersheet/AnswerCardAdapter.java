/*
 * Backs an answer-sheet grid in which each cell shows one question's number and a background that
 * reflects its state. bindHolder reads one ListBean per position. When examMode is 2 it compares
 * the details answer with the first entry of getDaan and picks a right, wrong or normal
 * background; in any other mode it only shows whether lastAnswer is filled. Tapping a cell hands
 * the bean and its index to the CardClickListener set through setOnItemClickListener.
 */
package com.bl.blwx.answersheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.DetailsBean;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.listener.card.CardClickListener;

import java.util.List;

public class AnswerCardAdapter extends RecyclerView.Adapter {

    private List<ListBean> beans;
    private Context context;
    private CardClickListener choiceListener;
    private int mode;
    private int examMode;
    /**
     * Written by bindHolder from each bean's details; being a field, it holds the value from the
     * most recent bind whose details were non-null.
     */
    private String correctAnswer="";


    public AnswerCardAdapter(int mode, Context context, List<ListBean> beans,int examMode) {
        this.mode = mode;
        this.context = context;
        this.beans = beans;
        this.examMode=examMode;
    }

    public void setOnItemClickListener(CardClickListener listener) {
        this.choiceListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int position) {

        return createHolder(viewGroup, position);
    }

    public AnswerCardHolder createHolder(ViewGroup viewGroup, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_datika, null);
        AnswerCardHolder holder = new AnswerCardHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindHolder((AnswerCardHolder) holder, position);

    }

    public void bindHolder(AnswerCardHolder holder, int position) {

        final ListBean bean = beans.get(position);
        // Shows the zero-based index as a one-based number, so index 0 appears as "1".
        holder.answerText.setText((bean.getIndex() + 1) + "");
        DetailsBean detailsBean=bean.getDetails();
        if(detailsBean!=null){
            // A null getDaan gives an empty correct answer, which no non-empty answer can equal.
            correctAnswer=detailsBean.getDaan()==null?"":detailsBean.getDaan().get(0);
        }
        // Mode 2 grades each answered cell: an answer equal to correctAnswer gets the right
        // background, any other non-empty answer gets the wrong one, and an empty or null answer
        // gets the normal one.
        if(examMode==2){
            String answer = beans.get(position).getDetails().getAnswer();
            holder.answerText.setSelected(!TextUtils.isEmpty(answer));
            if(!TextUtils.isEmpty(answer)){
                if(answer.equals(correctAnswer)){//答对
                    holder.answerText.setBackgroundResource(R.drawable.item_dati_choice_right_bg);
                }else{//答错
                    holder.answerText.setBackgroundResource(R.drawable.item_dati_choice_wrong_bg);
                }
            }else{//未做的题目
                holder.answerText.setBackgroundResource(R.drawable.item_dati_choice_normal_bg);
            }
        }else{

            // lastAnswer is what SubjectPagerAdapter.onAnswerSelected stores, so a cell switches
            // to the check background once its question has any non-empty answer.
            String lastAnswer = bean.getLastAnswer();
            holder.answerText.setSelected(!TextUtils.isEmpty(lastAnswer));
            if(!TextUtils.isEmpty(lastAnswer)){
                //做过：选中状态
                holder.answerText.setBackgroundResource(R.drawable.item_dati_choice_check_bg);
            }else {
                holder.answerText.setBackgroundResource(R.drawable.item_dati_choice_normal_bg);
            }
        }

        // The listener is read at click time, so one set after binding still receives clicks; with
        // a null listener the tap does nothing.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (choiceListener != null) {
                    choiceListener.onItemClick(bean, bean.getIndex());
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        return beans == null ? 0 : beans.size();
    }

    class AnswerCardHolder extends RecyclerView.ViewHolder {

        TextView answerText;

        public AnswerCardHolder(View itemView) {
            super(itemView);

            answerText = (TextView) itemView.findViewById(R.id.item_datika_text);
        }
    }


}
