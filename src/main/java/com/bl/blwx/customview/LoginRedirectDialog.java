/*
 * A blocking dialog whose only button sends the user to the login screen and closes the host
 * activity. Outside taps do not cancel it, and disableBackKey can also keep the back key from
 * closing it.
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.bl.blwx.R;
import com.bl.blwx.activity.BLLoginActivity;
import com.bl.blwx.utils.ActivityUtils;

public class LoginRedirectDialog extends Dialog implements View.OnClickListener {

    private Activity activity;
    private TextView loginButton;

    public LoginRedirectDialog(Activity activity) {
        super(activity, R.style.mdialog);
        this.activity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.dialog_forget);
        loginButton = (TextView) findViewById(R.id.forget_succesd_login);
        loginButton.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        // The order is: start the login activity, dismiss the dialog, then finish the activity
        // that hosted it.
        switch (v.getId()) {
            case R.id.forget_succesd_login:
                ActivityUtils.startActivity(activity, BLLoginActivity.class, true);
                dismiss();
                activity.finish();
                break;
            default:
                break;
        }
    }

    public void disableBackKey() {
        this.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                // Only the up event of the back key is consumed. That is the event on which a
                // dialog cancels itself, so swallowing it keeps the dialog open while the down
                // event passes through.
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    return true;
                }
                return false;
            }
        });
    }
}
