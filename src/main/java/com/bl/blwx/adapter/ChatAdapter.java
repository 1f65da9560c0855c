/*
 * Fills a ListView with chat messages, each shown as "name：message" in one TextView. The message
 * text first goes through EmotionEncoder.convert and then EmotionSpanParser.parse. The name and
 * the colon are then given a fixed color and style span. The message's chat type picks the avatar
 * image and the bubble background. Rows are recycled, and a ChatViewHolder is kept in each row
 * view's tag.
 */
package com.bl.blwx.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bl.blwx.R;
import com.bl.blwx.customview.EmotionKeyBoard.EmotionEncoder;
import com.bl.blwx.customview.EmotionKeyBoard.EmotionSpanParser;
import com.bl.blwx.httpbean.ChatItemBeen;

import java.util.List;

public class ChatAdapter extends BaseAdapter {

    private Context context;
    List<ChatItemBeen> messages;

    public ChatAdapter(List<ChatItemBeen> messages, Context context) {
        this.messages = messages;
        this.context = context;
    }

    @Override
    public int getCount() {
        // A null or empty list reports 0 rows, so getView is not asked for any row.
        if (messages != null && messages.size() > 0) {
            return messages.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        if (messages != null && messages.size() > 0) {
            return messages.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it does not follow a message if the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ChatViewHolder holder;

        if (convertView == null) {
            // The row is inflated without a parent, so the root's layout_ attributes from XML are
            // not applied as LayoutParams.
            convertView = LayoutInflater.from(context).inflate(R.layout.item_chat_gs, null);
            holder = new ChatViewHolder();

            holder.contentView = (TextView) convertView.findViewById(R.id.tv_chat);
            holder.container = (LinearLayout) convertView.findViewById(R.id.ll);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.iv_touxiang);

            // Later calls with this recycled view read the holder back from the tag and skip
            // findViewById.
            convertView.setTag(holder);
        } else {
            holder = (ChatViewHolder) convertView.getTag();
        }

        ChatItemBeen bean = messages.get(position);

        // The order matters: EmotionEncoder.convert runs on the raw message, and its output is
        // what EmotionSpanParser.parse turns into spans for contentView.
        SpannableString spannableString = EmotionSpanParser.parse(context, holder.contentView, EmotionEncoder.convert(bean.getChatMessage()));

        String tv = bean.getChatName();
        // The separator is a full-width colon, and it counts as one character in the span range
        // below.
        SpannableStringBuilder builder = new SpannableStringBuilder(tv)
                .append("：")
                .append(spannableString);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#3a4652"));
        StyleSpan styleSpan = new StyleSpan(Typeface.NORMAL);

        // The span ends at tv.length() + 1 so it covers the name plus the colon, e.g. for "Ann" it
        // covers 0 to 4, "Ann：". EXCLUSIVE_EXCLUSIVE means text inserted at either edge does not
        // take on the span.
        builder.setSpan(colorSpan, 0, tv.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//Span的"范围影响"
        builder.setSpan(styleSpan, 0, tv.length() + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);//Span的"范围影响"

        holder.contentView.setText(builder);

        int chatType = bean.getChatType();
        // Type 7 gets its own avatar and background, type 50 gets its own avatar and shares the
        // default background, and any other value uses the defaults. Every branch sets both views,
        // so a recycled row never keeps the previous message's look.
        switch (chatType) {
            case 7:
                holder.avatarView.setImageResource(R.drawable.ls);
                holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.zb_ls_shape));
                break;
            case 50:
                holder.avatarView.setImageResource(R.drawable.zwd);
                holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.zb_qt_shape));
                break;
            default:
                holder.avatarView.setImageResource(R.drawable.yh);
                holder.container.setBackground(ContextCompat.getDrawable(context, R.drawable.zb_qt_shape));
                break;
        }

        return convertView;
    }

    /**
     * Caches the three child views of one row; it is stored in the row's tag.
     */
    class ChatViewHolder {
        TextView contentView;//聊天内容
        LinearLayout container;//容器，用于显示背景框
        ImageView avatarView;//头像
    }
}
