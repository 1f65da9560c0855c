/*
 * Shows a centered, dimmed loading dialog with an animated spinner and an optional message. The
 * constructor inflates the layout and applies the message, cancelability and cancel listener
 * through init(). hide() is redirected to dismiss().
 */
package com.bl.blwx.customview;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.AnimationDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bl.blwx.R;

public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context, String strMessage,boolean isable,DialogInterface.OnCancelListener listener) {
		super(context, R.style.Custom_Progress);
		init(strMessage,isable,listener);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Runs on every focus change, gained or lost, and starts the frame animation set as the
		// ImageView background, which must be an AnimationDrawable.
		ImageView imageView = (ImageView) this.findViewById(R.id.spinnerImageView);
		AnimationDrawable spinner = (AnimationDrawable) imageView.getBackground();
		spinner.start();
	}

	public void setMessage(CharSequence message) {
		// A null or empty message is ignored and leaves the current text and visibility as they
		// are; a non-empty one also shows the view if init() hid it.
		if (message != null && message.length() > 0) {
			findViewById(R.id.message).setVisibility(View.VISIBLE);
			TextView textView = (TextView) findViewById(R.id.message);
			textView.setText(message);
			textView.invalidate();
		}
	}

	private void init(CharSequence message, boolean isable, DialogInterface.OnCancelListener listener) {
		setTitle("");
		setContentView(R.layout.progress_custom); //加载布局文件
		if (message == null || message.length() == 0) {
			findViewById(R.id.message).setVisibility(View.GONE);
		} else {
			TextView txt = (TextView) findViewById(R.id.message);
			txt.setText(message);
		}
		setCancelable(isable);
		this.setCanceledOnTouchOutside(false);
		setOnCancelListener(listener);
		getWindow().getAttributes().gravity = Gravity.CENTER;
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		// Dims the content behind the dialog by a factor of 0.2.
		lp.dimAmount = 0.2f;
		getWindow().setAttributes(lp);
	}

	public boolean isLoading() {
		return isShowing();
	}

	@Override
	public void hide() {
		if (isShowing()) {
			dismiss();
		}
	}
}
