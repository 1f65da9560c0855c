/*
 * Message dialog with confirm and cancel buttons; each button calls its optional listener and then
 * closes the dialog. The message is set in onCreate, so it appears on the first show, and back
 * presses never close the dialog.
 */
package com.bl.blwx.customview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.bl.blwx.R;

public class ResolveDialog extends Dialog implements android.view.View.OnClickListener {

    private OkListener okListener;
    private CancelListener cancelListener;
    private CharSequence msg; //消息内容

    /**
     * With this constructor cancelListener stays null, so the cancel button only closes the
     * dialog.
     */
    public ResolveDialog(Context context, CharSequence msg, OkListener listener) {
        super(context, R.style.Theme_Loading_Dialog);
        this.msg = msg;
        this.okListener = listener;
    }

    public ResolveDialog(Context context, CharSequence msg, OkListener okListener, CancelListener cancelListener) {
        super(context, R.style.Theme_Loading_Dialog);
        this.msg = msg;
        this.okListener = okListener;
        this.cancelListener = cancelListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.resolve_dialog);

        // Only the two buttons can close the dialog.
        setCancelable(false);
        View btnCancle = findViewById(R.id.btn_cancle);
        View btnOk = findViewById(R.id.btn_ok);
        btnCancle.setOnClickListener(this);
        btnOk.setOnClickListener(this);

        TextView tvMsg = (TextView) findViewById(R.id.tv_msg);
        tvMsg.setText(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_cancle:
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
                // The listener runs before cancel(), so it still sees the dialog open. cancel()
                // also fires any Dialog.OnCancelListener set on the dialog, for both buttons.
                cancel();
                break;
            case R.id.btn_ok:
                if (okListener != null) {
                    okListener.onOk();
                }
                cancel();
                break;
        }
    }

    // 对外开放接口
    public interface OkListener {
        void onOk();
    }

    // 对外开放接口
    public interface CancelListener {
        void onCancel();
    }
}
