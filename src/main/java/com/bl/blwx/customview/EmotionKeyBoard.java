/*
 * Holds one table that pairs each emoji with its room code and uses it in three ways.
 * EmotionEncoder swaps between the two forms by plain text replacement. EmotionSpanParser enlarges
 * each emoji occurrence in a chat line. EmotionEditText offers the emoji on a five-column panel.
 * The panel and the soft keyboard take turns: opening the panel hides the keyboard, and closing it
 * from the toggle shows the keyboard again. The table's order sets both the panel's order and the
 * order in which replacements are tried.
 */
package com.bl.blwx.customview;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The live room's text input with an emotion panel (EmotionEditText), and the conversion of
 * emotions between what the user sees (emoji) and what the room sends ("[name]" codes).
 */
public final class EmotionKeyBoard {

    /**
     * Emoji and their room codes, in panel order.
     */
    static final String[][] EMOTIONS = {
            {"\uD83D\uDE0A", "[微笑]"}, {"\uD83D\uDE04", "[大笑]"}, {"\uD83D\uDE02", "[笑哭]"},
            {"\uD83D\uDE09", "[眨眼]"}, {"\uD83D\uDE0D", "[喜欢]"}, {"\uD83D\uDE0E", "[酷]"},
            {"\uD83D\uDE22", "[流泪]"}, {"\uD83D\uDE20", "[生气]"}, {"\uD83D\uDE2E", "[惊讶]"},
            {"\uD83E\uDD14", "[思考]"}, {"\uD83D\uDC4D", "[赞]"}, {"\uD83D\uDC4F", "[鼓掌]"},
            {"\uD83D\uDE4F", "[谢谢]"}, {"\uD83C\uDF39", "[玫瑰]"}, {"\u2764", "[爱心]"}
    };

    /**
     * No instances; only the nested classes are used.
     */
    private EmotionKeyBoard() {
    }

    /**
     * Turns emoji into room codes before a message is sent (encode) and codes back into emoji for
     * display (convert).
     */
    public static final class EmotionEncoder {

        private EmotionEncoder() {
        }

        /**
         * Every occurrence of each pair's emoji is replaced by its code, pair by pair in table
         * order. Null stays null, and text without emoji comes back unchanged.
         */
        public static String encode(String text) {
            if (text == null) {
                return null;
            }
            for (String[] emotion : EMOTIONS) {
                text = text.replace(emotion[0], emotion[1]);
            }
            return text;
        }

        /**
         * The reverse of encode: each code becomes its emoji. Null gives an empty string rather
         * than null, so the result can be shown directly.
         */
        public static String convert(String text) {
            if (text == null) {
                return "";
            }
            for (String[] emotion : EMOTIONS) {
                text = text.replace(emotion[1], emotion[0]);
            }
            return text;
        }
    }

    /**
     * Builds the text of a chat row with its emoji drawn a little larger than the text.
     */
    public static final class EmotionSpanParser {

        private EmotionSpanParser() {
        }

        public static SpannableString parse(Context context, TextView textView, String text) {
            // Null text becomes an empty span with no styling.
            SpannableString spannable = new SpannableString(text == null ? "" : text);
            for (String[] emotion : EMOTIONS) {
                // Searches the plain string each time. Spans do not change the characters, so
                // indexes stay valid across passes.
                int index = spannable.toString().indexOf(emotion[0]);
                while (index >= 0) {
                    // Example: for an entry two chars long found at index 5, the span covers 5 to
                    // 7 at 1.3 times the text size.
                    spannable.setSpan(new RelativeSizeSpan(1.3f), index, index + emotion[0].length(),
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // The search resumes past the match just styled, so each occurrence gets one
                    // span, and the loop ends when no more are found.
                    index = spannable.toString().indexOf(emotion[0], index + emotion[0].length());
                }
            }
            return spannable;
        }
    }

    /**
     * An input line (text, emotion toggle, send) above an emotion panel that opens in place of the
     * soft keyboard.
     */
    public static class EmotionEditText extends LinearLayout {

        /**
         * onSend gets the typed text when send is tapped; onPanelVisibilityChanged is told when
         * the emotion panel opens or closes.
         */
        public interface OnEmotionEditTextListener {
            void onSend(String msg);

            void onPanelVisibilityChanged(boolean isKeyBoardPanelShow);
        }

        /**
         * The single text field: panel taps insert into it and send reads from it.
         */
        private final EditText editText;
        private final GridLayout panel;
        /**
         * Only asked to lay out again when the panel toggles; it may stay null.
         */
        private View contentView;
        private OnEmotionEditTextListener listener;

        public EmotionEditText(Context context) {
            this(context, null);
        }

        public EmotionEditText(Context context, AttributeSet attrs) {
            super(context, attrs);
            setOrientation(VERTICAL);
            setBackgroundColor(Color.WHITE);

            LinearLayout inputRow = new LinearLayout(context);
            inputRow.setOrientation(HORIZONTAL);
            inputRow.setGravity(Gravity.CENTER_VERTICAL);
            editText = new EditText(context);
            editText.setHint("说点什么吧");
            editText.setTextSize(14);
            inputRow.addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            TextView emotionButton = new TextView(context);
            // The toggle shows the table's first emoji as its face.
            emotionButton.setText(EMOTIONS[0][0]);
            emotionButton.setTextSize(20);
            emotionButton.setPadding(16, 8, 16, 8);
            inputRow.addView(emotionButton);
            TextView sendButton = new TextView(context);
            sendButton.setText("发送");
            sendButton.setTextSize(14);
            sendButton.setPadding(16, 8, 16, 8);
            inputRow.addView(sendButton);
            addView(inputRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            panel = new GridLayout(context);
            // Five columns, so the table's 15 entries fill three rows.
            panel.setColumnCount(5);
            for (final String[] emotion : EMOTIONS) {
                TextView item = new TextView(context);
                item.setText(emotion[0]);
                item.setTextSize(24);
                item.setGravity(Gravity.CENTER);
                item.setPadding(16, 16, 16, 16);
                item.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Editable editable = editText.getText();
                        // Inserts at the cursor. getSelectionStart can be -1 when the field has no
                        // selection, so it is held at 0 and the emoji goes to the start.
                        editable.insert(Math.max(0, editText.getSelectionStart()), emotion[0]);
                    }
                });
                panel.addView(item);
            }
            panel.setVisibility(GONE);
            addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

            emotionButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An open panel is closed and the keyboard brought back to the field. For a
                    // closed panel, the keyboard is hidden first so the keyboard and panel are
                    // never up at once.
                    if (panel.getVisibility() == VISIBLE) {
                        showPanel(false);
                        editText.requestFocus();
                        inputMethodManager().showSoftInput(editText, 0);
                    } else {
                        inputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        showPanel(true);
                    }
                }
            });
            sendButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The text is read as typed, with any emoji left in place; no encode is
                    // applied here.
                    String text = editText.getText().toString();
                    if (listener != null) {
                        // onSend gets even empty text; only non-empty text clears the field
                        // afterwards.
                        listener.onSend(text);
                    }
                    if (!TextUtils.isEmpty(text)) {
                        editText.setText("");
                    }
                }
            });
        }

        /**
         * The view above the input (the room's pages); it keeps its place while the panel is
         * open.
         */
        public void bindContentView(View contentView) {
            this.contentView = contentView;
        }

        public void setEmotionEditTextListerner(OnEmotionEditTextListener listener) {
            this.listener = listener;
        }

        /**
         * Closes the soft keyboard and the emotion panel.
         */
        public void hideKeyboard() {
            inputMethodManager().hideSoftInputFromWindow(editText.getWindowToken(), 0);
            editText.clearFocus();
            // Only a visible panel is closed, so the listener hears of a change only when there
            // was one.
            if (panel.getVisibility() == VISIBLE) {
                showPanel(false);
            }
        }

        /**
         * Back closes an open emotion panel first: true when it did.
         */
        public boolean interceptBackPress() {
            if (panel.getVisibility() == VISIBLE) {
                showPanel(false);
                return true;
            }
            return false;
        }

        /**
         * Every open or close goes through here, so the content view lays out again and the
         * listener is told.
         */
        private void showPanel(boolean show) {
            panel.setVisibility(show ? VISIBLE : GONE);
            if (contentView != null) {
                contentView.requestLayout();
            }
            if (listener != null) {
                listener.onPanelVisibilityChanged(show);
            }
        }

        private InputMethodManager inputMethodManager() {
            // Looked up on each use from the view's context.
            return (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        }
    }
}
