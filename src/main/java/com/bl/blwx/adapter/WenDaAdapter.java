/*
 * Feeds a ListView with question-and-answer entries, showing each one either as a plain question
 * or as an answer that quotes its question. getView reuses recycled row views through a holder
 * stored as the view's tag, then picks the layout by whether the entry has an answer owner. Times
 * are Unix seconds formatted as HH:mm:ss. currentUser is compared with the question owner to mark
 * the user's own questions with "(我)".
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bl.blwx.R;
import com.bl.blwx.httpbean.WenDaItemBean;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class WenDaAdapter extends BaseAdapter {

    private List<WenDaItemBean> items;
    private Context context;
    /**
     * User name compared by equals with each answered entry's question owner.
     */
    private String currentUser ;

    public WenDaAdapter(List<WenDaItemBean> items, Context context ,String currentUser) {
        this.items = items;
        this.context = context;
        this.currentUser = currentUser;
    }

    @Override
    public int getCount() {
        // Returns 0 for a null or empty list.
        if (items!=null&&items.size()>0){
            return items.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (items!=null&&items.size()>0){
            return items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        WenDaViewHolder holder ;
        // Views are looked up once per inflated row and kept in the holder stored as the tag;
        // recycled rows read the holder back instead of calling findViewById again.
        if (convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_wenda, null);
            holder = new WenDaViewHolder();

            holder.wenLayout = convertView.findViewById(R.id.item_wen_linearlayout);
            holder.wenName = convertView.findViewById(R.id.item_wen_name);
            holder.wenTime = convertView.findViewById(R.id.item_wen_time);
            holder.wenMessage = convertView.findViewById(R.id.item_wen_message);

            holder.daLayout = convertView.findViewById(R.id.item_da_linearlayout);
            holder.daName = convertView.findViewById(R.id.item_da_name);
            holder.daTime = convertView.findViewById(R.id.item_da_time);
            holder.daMessage = convertView.findViewById(R.id.item_da_message);
            holder.daConsultMessage = convertView.findViewById(R.id.item_datc_message);

            convertView.setTag(holder);
        }else {
            holder = (WenDaViewHolder) convertView.getTag();
        }

        WenDaItemBean temp = items.get(position);

        String owner = temp.getAnswerOwner();
        String questionOwner = temp.getQuestionOwner();
        String question = temp.getQuestion();

        // A non-empty answer owner means the entry has been answered, so the answer layout is
        // shown and the question layout hidden. The else branch does the reverse, so a recycled
        // row never shows both.
        if (!TextUtils.isEmpty(owner)){
            holder.wenLayout.setVisibility(View.GONE);
            holder.daLayout.setVisibility(View.VISIBLE);
            holder.daName.setText(owner);
            String consult = temp.getAnswer();
            int timerInt = temp.getAnswerTime();
            String time = formatTime(timerInt,"HH:mm:ss") ;
            holder.daTime.setText(time);

            if (questionOwner.equals(currentUser)){
                // The question is quoted after its owner, e.g. owner "A" with question "why" gives
                // "(我)A：why" when A is the current user.
                holder.daMessage.setText("(我)"+questionOwner +"："+question);
            }else {
                holder.daMessage.setText(questionOwner+"："+question);
            }

            holder.daConsultMessage.setText(consult);

            holder.daName.setTextColor(ContextCompat.getColor(context,R.color.colorDatiChoiceRight));

        }else {
            holder.wenLayout.setVisibility(View.VISIBLE);
            holder.daLayout.setVisibility(View.GONE);

            int timerInt = temp.getQuestionTime();

            String time = formatTime(timerInt,"HH:mm:ss");

            holder.wenName.setText(questionOwner);
            holder.wenTime.setText(time);
            holder.wenMessage.setText(question);

            // The name color is chosen by how questionOwner compares with the fixed strings "我"
            // and "学员", with the theme color for everyone else.
            if ("我".contains(questionOwner)){
                holder.wenName.setTextColor(ContextCompat.getColor(context,R.color.my_consultation));
            }else if("学员".contains(questionOwner)){
                holder.wenName.setTextColor(ContextCompat.getColor(context,R.color.colorDatiChoiceRight));
            }else {
                holder.wenName.setTextColor(ContextCompat.getColor(context,R.color.colorTheme));
            }
        }

        return convertView;
    }


    /**
     * timeStamp is in seconds; multiplying by 1000L makes the product a long, so values above
     * about 2.1 million seconds don't overflow int. E.g. 3600 gives 3,600,000 ms, which is then
     * formatted in the device's default time zone.
     */
    private String formatTime (int timeStamp, String format){

        Date date = new Date(timeStamp * 1000L);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);

        return simpleDateFormat.format(date);

    }

    class WenDaViewHolder{
        LinearLayout wenLayout;
        TextView wenName,wenTime,wenMessage;
        LinearLayout daLayout;
        TextView daName , daTime, daMessage,daConsultMessage;
    }
}
