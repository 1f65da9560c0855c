/*
 * Shows the answer choices of one question as a list of rows, each with a letter badge and a
 * nested list of text or image parts. In answering mode, tapping a choice updates the stored
 * answer and redraws every row. In review mode, the user's picks and the right answer are marked
 * instead. Each row's letter comes from its index, so the choice order must match the options
 * array. Every tap sends the row index to the choice listener, and sends the new answer and the
 * question index to the answer change listener. A single-choice answer is also uploaded when state
 * is "0".
 */
package com.bl.blwx.answersheet;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bl.blwx.R;
import com.bl.blwx.listener.exam.AnswerChangeListener;
import com.bl.blwx.listener.answer.UpAnswerListener;
import com.bl.blwx.httpbean.ListBean;
import com.bl.blwx.prefs.SessionPrefs;
import com.bl.blwx.utils.AnswerUtils;
import com.bl.blwx.utils.ImageLoader2;

import java.util.List;

public class ChoiceAdapter extends RecyclerView.Adapter<ChoiceAdapter.ChoiceHolder> {

    private Context context;
    private LayoutInflater inflater;
    private ImageLoader2 imageLoader;
    private List<List<String>> choices;
    private String rightAnswer;
    private OnChoiceSelectedListener choiceListener;
    private AnswerChangeListener answerChangeListener;
    /**
     * Row i is labelled options[i], so choices may hold at most nine rows; a tenth row would index
     * past this array.
     */
    String[] options = {"A","B","C","D","E","F","G","H","I"};
    /**
     * This is the question's index, not a row index. The click handler reports this field to both
     * listeners and to the upload call.
     */
    private int position;
    private int mode;//0  单选    1 多选
    /**
     * This is the current answer. Row letters are tested against it with contains, so a value such
     * as "AC" marks rows A and C. It is replaced on each tap.
     */
    private String userAnswer;
    /**
     * This is the state passed through to onAnswerChanged. Only the value "0" lets a tap upload
     * the answer.
     */
    private String state;
    /**
     * When true, rows are drawn for answering and taps change the answer. When false, rows show
     * the user's picks against rightAnswer and taps are ignored.
     */
    private boolean enabled = true;
    private ListBean listBean;
    /**
     * This list is handed to every nested ChoiceItemAdapter, which looks up the tapped image in it
     * to open the image viewer.
     */
    private List<String> answerList;
    private UpAnswerListener answerListener;

    /**
     * mode picks single (0) or multiple (1) choice styling. answer seeds userAnswer, and enabled
     * picks answering or review drawing.
     */
    public ChoiceAdapter(Context context,int mode, ImageLoader2 imageLoader, List<List<String>> choices, String rightAnswer, int position, String answer,String state,boolean enabled,ListBean listBean,List<String> answerList,UpAnswerListener answerListener) {
        this.context = context;
        this.listBean = listBean;
        this.mode = mode;
        this.state = state;
        this.inflater = LayoutInflater.from(context);
        this.imageLoader = imageLoader;
        this.choices = choices;
        this.rightAnswer = rightAnswer;
        this.position = position;
        this.userAnswer = answer;
        this.enabled = enabled;
        this.answerList = answerList;
        this.answerListener = answerListener;
    }

    public void setOnChoiceSelectedListener(OnChoiceSelectedListener choiceSelectedListener) {
        this.choiceListener = choiceSelectedListener;
    }

    public void setAnswerChangeListener(AnswerChangeListener answerChangeListener) {
        this.answerChangeListener = answerChangeListener;
    }

    @NonNull
    @Override
    public ChoiceHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_choice, null);
        return new ChoiceHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ChoiceHolder holder, int position) {
        // The row's parts feed a nested adapter. The letter is taken from options by row index.
        List<String> items = choices.get(position);
        String opt = options[position];
        holder.singleText.setText(opt);
        holder.multiText.setText(opt);
        // The true and false branches below pick between two sets of drawables and colours. Only
        // true selects the resources without the ye prefix.
        boolean dayMode=SessionPrefs.isMode();
        // The row index is passed as the nested adapter's type. That adapter writes it into each
        // text part's tag, which is how a tap inside the nested list reaches itemClickListener
        // with the right row index.
        ChoiceItemAdapter adapter = new ChoiceItemAdapter(context, items, imageLoader,position,listBean,answerList);
        holder.optionList.setNestedScrollingEnabled(false);
        holder.optionList.setLayoutManager(new LinearLayoutManager(context));
        holder.optionList.setAdapter(adapter);
        // This is set before the nested list lays out, so the holders it creates attach this
        // listener to their text views.
        adapter.setItemClickListener(itemClickListener);
        // In answering mode, every row first gets the focus style. A row whose letter appears in
        // userAnswer is then switched to the checked style.
        if(enabled){
            if (mode==0){
                holder.multiText.setVisibility(View.GONE);
                holder.singleText.setVisibility(View.VISIBLE);
                if (dayMode){
                    holder.singleText.setBackgroundResource(R.drawable.item_dati_choice_focus_bg);
                    holder.singleText.setTextColor(ContextCompat.getColorStateList(context,R.color.item_dati_choice_focus_color));
                }else {
                    holder.singleText.setBackgroundResource(R.drawable.item_dati_choice_yefocus_bg);
                    holder.singleText.setTextColor(ContextCompat.getColorStateList(context,R.color.item_dati_choice_yefocus_color));
                }
                if (!TextUtils.isEmpty(userAnswer)&&userAnswer.contains(opt)){
                    if (dayMode){
                        holder.singleText.setBackgroundResource(R.drawable.item_dati_choice_check_bg);
                        holder.singleText.setTextColor(ContextCompat.getColor(context,R.color.white));
                    }else {
                        holder.singleText.setBackgroundResource(R.drawable.item_dati_choice_yecheck_bg);
                        holder.singleText.setTextColor(ContextCompat.getColor(context,R.color.color_dati_moshi_choice));
                    }
                }
            }else if (mode==1){
                // Multiple choice shows multiText and hides singleText. The highlight rule is the
                // same as single choice, with different drawables.
                holder.multiText.setVisibility(View.VISIBLE);
                holder.singleText.setVisibility(View.GONE);
                if (dayMode){
                    holder.multiText.setBackgroundResource(R.drawable.item_dati_choice_select);
                    holder.multiText.setTextColor(ContextCompat.getColorStateList(context,R.color.item_dati_choice_focus_color));
                }else {
                    holder.multiText.setBackgroundResource(R.drawable.item_dati_yechoice_select);
                    holder.multiText.setTextColor(ContextCompat.getColorStateList(context,R.color.item_dati_choice_yefocus_color));
                }
                if (!TextUtils.isEmpty(userAnswer) &&userAnswer.contains(opt)){
                    if (dayMode){
                        holder.multiText.setBackgroundResource(R.drawable.item_dati_choice_mulitse_bg);
                        holder.multiText.setTextColor(ContextCompat.getColor(context,R.color.white));
                    }else {
                        holder.multiText.setBackgroundResource(R.drawable.item_dati_choice_yemulitse_bg);
                        holder.multiText.setTextColor(ContextCompat.getColor(context,R.color.color_dati_moshi_choice));
                    }

                }
            }
        }else {
            // In review mode, a row is first given the normal style. It is then marked wrong if
            // the user picked it, and marked right if rightAnswer contains it. Because the right
            // check runs last, a picked correct row ends up right. With userAnswer "AC" and
            // rightAnswer "AB", A and B show right, C shows wrong, and D stays normal.
            if (mode==0){
                holder.multiText.setVisibility(View.GONE);
                holder.singleText.setVisibility(View.VISIBLE);
                if (dayMode){
                    holder.singleText.setBackgroundResource(R.drawable.item_dati_choice_normal_bg);
                    holder.singleText.setTextColor(ContextCompat.getColor(context,R.color.item_dati_choice_focus_color));
                }else {
                    holder.singleText.setBackgroundResource(R.drawable.item_dati_choice_yenormal_bg);
                    holder.singleText.setTextColor(ContextCompat.getColor(context,R.color.color_login_yejian_text));
                }
                if (!TextUtils.isEmpty(userAnswer)&&userAnswer.contains(opt)){
                    if (dayMode){
                        holder.singleText.setBackgroundResource(R.drawable.item_dati_choice_wrong_bg);
                        holder.singleText.setTextColor(ContextCompat.getColor(context,R.color.white));
                    }else {
                        holder.singleText.setBackgroundResource(R.drawable.item_dati_choice_yewrong_bg);
                        holder.singleText.setTextColor(ContextCompat.getColor(context,R.color.color_dati_moshi_choice));
                    }
                }
                // This overrides the wrong style set just above, so a row that was both picked and
                // correct shows as right.
                if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.contains(opt)){
                    if (dayMode){
                        holder.singleText.setBackgroundResource(R.drawable.item_dati_choice_right_bg);
                        holder.singleText.setTextColor(ContextCompat.getColor(context,R.color.white));
                    }else {
                        holder.singleText.setBackgroundResource(R.drawable.item_dati_choice_yeright_bg);
                        holder.singleText.setTextColor(ContextCompat.getColor(context,R.color.color_dati_moshi_choice));
                    }
                }
            }else if (mode==1){
                // This is the multiple-choice variant of the review marking. It uses the same
                // order of normal, then wrong, then right.
                holder.multiText.setVisibility(View.VISIBLE);
                holder.singleText.setVisibility(View.GONE);
                if (dayMode){
                    holder.multiText.setBackgroundResource(R.drawable.item_dati_choice_nulit_bg);
                    holder.multiText.setTextColor(ContextCompat.getColor(context,R.color.item_dati_choice_focus_color));
                }else {
                    holder.multiText.setBackgroundResource(R.drawable.item_dati_choice_yenulit_bg);
                    holder.multiText.setTextColor(ContextCompat.getColor(context,R.color.color_login_yejian_text));
                }
                if (!TextUtils.isEmpty(userAnswer) &&userAnswer.contains(opt)){
                    if (dayMode){
                        holder.multiText.setBackgroundResource(R.drawable.item_dati_choice_nulit_wrong);
                        holder.multiText.setTextColor(ContextCompat.getColor(context,R.color.white));
                    }else {
                        holder.multiText.setBackgroundResource(R.drawable.item_dati_choice_nulit_yewrong);
                        holder.multiText.setTextColor(ContextCompat.getColor(context,R.color.color_dati_moshi_choice));
                    }
                }
                if (!TextUtils.isEmpty(rightAnswer) && rightAnswer.contains(opt)){
                    if (dayMode){
                        holder.multiText.setBackgroundResource(R.drawable.item_dati_choice_nulit_right);
                        holder.multiText.setTextColor(ContextCompat.getColor(context,R.color.white));
                    }else {
                        holder.multiText.setBackgroundResource(R.drawable.item_dati_choice_nulit_yeright);
                        holder.multiText.setTextColor(ContextCompat.getColor(context,R.color.color_dati_moshi_choice));
                    }
                }
            }
        }


        // The row index tag is read back by itemClickListener when the whole row is tapped.
        holder.itemView.setTag(position);
    }

    /**
     * This handler is shared by every row view and every nested text view. Both carry the row
     * index in their tag.
     */
    private View.OnClickListener itemClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // In review mode a tap changes nothing, and no listener is called.
            if (enabled){
                int pos = (int) v.getTag();
                // The current answer, the tapped row index and the mode go to
                // AnswerUtils.updateAnswer, and its result becomes the new answer used by the
                // redraw below.
                userAnswer = AnswerUtils.updateAnswer(userAnswer, pos, mode);

                // All rows are rebound, not just the tapped one. In single choice, a previously
                // checked row may need to lose its highlight.
                notifyDataSetChanged();

                if (choiceListener != null) {
                    choiceListener.onChoiceSelected(pos);
                }
                if (null != answerChangeListener) {
                    // Here position is the field holding the question index, not a row index. The
                    // tapped row index went to onChoiceSelected above.
                    answerChangeListener.onAnswerChanged(position, userAnswer, state);
                }
                //上传答案
                if (state.equals("0")){
                    // Only single-choice answers are uploaded on each tap, and only when state is
                    // "0" and an upload listener was given.
                    if (mode == 0){
                        if (answerListener != null) {
                            answerListener.uploadAnswer(listBean,position,userAnswer);
                        }
                    }
                }
            }
        }
    };

    public interface OnChoiceSelectedListener {
        void onChoiceSelected(int position);
    }

    @Override
    public int getItemCount() {
        // A null choices list shows no rows.
        return choices == null ? 0 : choices.size();
    }

    /**
     * Only the flag changes. Rows already drawn keep their style until the adapter is notified,
     * but taps obey the new value at once.
     */
    public void setAnswerEnabled(boolean enable) {
        this.enabled = enable;
    }

    class ChoiceHolder extends RecyclerView.ViewHolder {

        TextView singleText;
        TextView multiText;
        RecyclerView optionList;

        public ChoiceHolder(View itemView) {
            super(itemView);
            singleText = itemView.findViewById(R.id.item_choice_textview);
            multiText = itemView.findViewById(R.id.item_choice_normal_textview);
            optionList = itemView.findViewById(R.id.item_choice_normal_recycelrview);
            // The whole row is clickable. Its tag, set in onBindViewHolder, gives the row index.
            itemView.setOnClickListener(itemClickListener);
        }
    }
}
