/*
 * Abstract two-button prompt: a subclass supplies onConfirm(), and onCreate() fills the message
 * and button labels from strings given to the constructor. Both buttons go through one click
 * handler keyed by view id. Confirm runs the subclass callback and then cancels the dialog, while
 * cancel just cancels it. The views exist only once onCreate() has run, which happens when the
 * dialog is first shown.
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.bl.blwx.R;

public abstract class PromptDialog extends Dialog implements View.OnClickListener {

    /**
     * 提示消息内容
     */
    private final String message;
    /**
     * 取消按钮文本
     */
    private final String cancelText;
    /**
     * 确定按钮文本
     */
    private final String confirmText;
    /**
     * 提示消息控件
     */
    private TextView messageView;
    /**
     * 取消按钮控件
     */
    private TextView cancelView;
    /**
     * 确定按钮控件
     */
    private TextView confirmView;

    public PromptDialog(Activity activity, String message, String cancelText, String confirmText) {
        super(activity, R.style.FeedBackDialogTheme);
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_prompt);

        Window window = getWindow();
        // Replaces the theme's window background with a transparent one, so only the inflated
        // layout is drawn.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // 初始化提示消息控件
        messageView = (TextView) findViewById(R.id.dialog_prompt_message);
        // 初始化取消按钮控件
        cancelView = (TextView) findViewById(R.id.dialog_prompt_cancel);
        // 初始化确定按钮控件
        confirmView = (TextView) findViewById(R.id.dialog_prompt_determine);

        messageView.setText(message);
        cancelView.setText(cancelText);
        confirmView.setText(confirmText);

        cancelView.setOnClickListener(this);
        confirmView.setOnClickListener(this);

        // Tapping outside cancels the dialog without calling onConfirm().
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dialog_prompt_cancel:
                // cancel() rather than dismiss(), so an OnCancelListener set by a caller fires for
                // both buttons.
                cancel();
                break;
            case R.id.dialog_prompt_determine:
                // The subclass callback runs while the dialog is still open, before cancel()
                // closes it.
                onConfirm();
                cancel();
                break;
            default:
                break;
        }
    }

    public abstract void onConfirm();
}
