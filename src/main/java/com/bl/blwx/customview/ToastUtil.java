/*
 * Shows short, centered toasts through one static Toast with a custom layout, built on first use
 * from the application context. Later calls only replace the text in that view and show the toast
 * again, so repeated calls reuse one toast rather than creating new ones.
 */
package com.bl.blwx.customview;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.blwx.R;
import com.bl.blwx.golbal.MyApplication;

/**
 * 自定义Toast
 */
public class ToastUtil {

    private static Toast toast;


    public static void show(String msg) {
        if (toast == null) {
            toast = new Toast(MyApplication.getInstance().getApplicationContext());
            View toastRoot = View.inflate(MyApplication.getInstance().getApplicationContext(), R.layout.custom_toast, null);
            TextView toastText = toastRoot.findViewById(R.id.custom_toast_tv);
            toastText.setText(msg);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setView(toastRoot);
            toast.setDuration(Toast.LENGTH_SHORT);
        } else {
            View toastRoot = toast.getView();
            TextView toastText = toastRoot.findViewById(R.id.custom_toast_tv);
            toastText.setText(msg);
        }
        toast.show();
    }
}
