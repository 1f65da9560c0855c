/*
 * A contact-options dialog whose visible rows depend on a type code and whose rows forward clicks
 * to listeners the caller supplies. The constructor inflates the layout, caches its views and sets
 * the panel to 80% of the screen width, so the context must be an Activity. Callers chain setType
 * and the listener setters, then call show. show applies the type's visibility and attaches click
 * wrappers that dismiss the dialog before calling the stored listener.
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.blwx.R;

public class CustomerServiceDialog extends Dialog {

    private Context context;
    private int screenWidth;

    private LinearLayout containerLayout;
    private TextView telephoneText;
    private TextView onlineText;
    private TextView onlineDayiText;
    private TextView telephoneLine;
    private TextView onlineLine;
    private LinearLayout onlineLayout;
    private LinearLayout telephoneLayout;
    private LinearLayout customLayout;

    /**
     * Read only inside show(), so a change made after show() takes effect on the next show().
     */
    private String type;

    private View.OnClickListener telephoneListener;

    private View.OnClickListener onlineListener;

    private View.OnClickListener onlineDayiListener;

    private View.OnClickListener customListener;

    public CustomerServiceDialog(Context context) {
        super(context, R.style.IOSDialogStyle);
        this.context = context;

        // A non-Activity context fails this cast with a ClassCastException. The width is read once
        // here, so it is not updated for later screen changes.
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_customerservice, null);
        containerLayout = (LinearLayout) contentView.findViewById(R.id.curstomerservice_linearlayout);
        telephoneText = (TextView) contentView.findViewById(R.id.telephone_text);
        onlineText = (TextView) contentView.findViewById(R.id.online_text);
        onlineDayiText = (TextView) contentView.findViewById(R.id.online_dayi_text);
        telephoneLine = (TextView) contentView.findViewById(R.id.telephone_text_line);
        onlineLine = (TextView) contentView.findViewById(R.id.online_text_line);
        onlineLayout = (LinearLayout) contentView.findViewById(R.id.online_LinearLayout);
        telephoneLayout = (LinearLayout) contentView.findViewById(R.id.telephone_LinearLayout);
        customLayout = (LinearLayout) contentView.findViewById(R.id.custome_LinearLayout);

        setContentView(contentView);
        // Width is 80% of the screen, truncated to int: 1080 px gives 864 px. Only the width is
        // fixed; the height follows the content.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * 0.8),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        containerLayout.setLayoutParams(params);
    }


    public CustomerServiceDialog setType(String type) {
        this.type = type;
        return this;
    }

    @Override
    public void show() {
        // Null, empty and unknown codes all take the same hiding path for telephoneLine,
        // onlineLine, onlineLayout and onlineDayiText. telephoneLayout and customLayout are never
        // changed here, so they keep the visibility set in the layout.
        if (!TextUtils.isEmpty(type)) {
            // Code "3" shows the online row, the telephone divider and the dayi text, and leaves
            // onlineLine as it is.
            if ("3".equals(type)) {
                onlineLayout.setVisibility(View.VISIBLE);
                telephoneLine.setVisibility(View.VISIBLE);
                onlineDayiText.setVisibility(View.VISIBLE);
            } else if ("33".equals(type)) {
                telephoneLine.setVisibility(View.VISIBLE);
                onlineLine.setVisibility(View.GONE);
                onlineLayout.setVisibility(View.VISIBLE);
                onlineDayiText.setVisibility(View.GONE);
            } else if ("4".equals(type)) {
                telephoneLine.setVisibility(View.VISIBLE);
                onlineLine.setVisibility(View.GONE);
                onlineLayout.setVisibility(View.VISIBLE);
                onlineDayiText.setVisibility(View.GONE);
            } else if ("35".equals(type)) {
                telephoneLine.setVisibility(View.VISIBLE);
                onlineLine.setVisibility(View.GONE);
                onlineLayout.setVisibility(View.VISIBLE);
                onlineDayiText.setVisibility(View.GONE);
            } else {
                telephoneLine.setVisibility(View.GONE);
                onlineLine.setVisibility(View.GONE);
                onlineLayout.setVisibility(View.GONE);
                onlineDayiText.setVisibility(View.GONE);
            }
        } else {
            telephoneLine.setVisibility(View.GONE);
            onlineLine.setVisibility(View.GONE);
            onlineLayout.setVisibility(View.GONE);
            onlineDayiText.setVisibility(View.GONE);
        }

        // Each wrapper reads its listener field at click time, so a listener set after show() but
        // before the click is still used. dismiss() runs before the listener in every wrapper.
        telephoneLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                telephoneListener.onClick(view);
            }
        });

        onlineLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onlineListener.onClick(view);
            }
        });

        onlineDayiText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                onlineDayiListener.onClick(view);
            }
        });

        customLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
                customListener.onClick(view);
            }
        });
        // 显示自身
        super.show();
    }

    /**
     * Each setter replaces any earlier listener for its row and returns this for chaining.
     */
    public CustomerServiceDialog setTelephoneListener(View.OnClickListener listener) {
        this.telephoneListener = listener;
        return this;
    }

    public CustomerServiceDialog setOnlineListener(View.OnClickListener listener) {
        this.onlineListener = listener;
        return this;
    }

    public CustomerServiceDialog setOnlineDayiListener(View.OnClickListener listener) {
        this.onlineDayiListener = listener;
        return this;
    }

    public CustomerServiceDialog setCustomListener(View.OnClickListener listener) {
        this.customListener = listener;
        return this;
    }
}
