/*
 * Builds a centered confirm dialog that the user can't cancel, with a title, a message and up to
 * two buttons, configured through chained setters. The setters only store text and listeners in
 * fields, and show() applies them to the views. The text-color setters are the exception and write
 * to the buttons at once. The constructor inflates the layout once, hides title and message, and
 * sizes the panel. Setters called after show() take effect only on the next show().
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bl.blwx.R;

public class IosAlertDialog extends Dialog {
	private TextView titleView;
	private TextView messageView;
	private Button cancelButton;
	private Button confirmButton;
	private View bottomDivider;
	private LinearLayout panel;

	private String title;
	private String message;
	private String cancelText;
	private String confirmText;
	private View.OnClickListener cancelListener;
	private View.OnClickListener confirmListener;
	private int screenWidth;

	public IosAlertDialog(Context context) {
		super(context, R.style.IOSDialogStyle);

		DisplayMetrics metrics = new DisplayMetrics();
		// The context must be an Activity, since this cast fails for any other Context; its window
		// manager supplies the screen width.
		Activity activity = (Activity) context;
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenWidth = metrics.widthPixels;

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_message, null);
		panel = (LinearLayout) view.findViewById(R.id.parentPanel);
		titleView = (TextView) view.findViewById(R.id.alertTitle);
		titleView.setVisibility(View.GONE);
		messageView = (TextView) view.findViewById(R.id.message);
		messageView.setVisibility(View.GONE);
		cancelButton = (Button) view.findViewById(R.id.button_left);
		confirmButton = (Button) view.findViewById(R.id.button_right);
		bottomDivider = view.findViewById(R.id.bottomDivider);

		this.setContentView(view);
		// The panel is 80% of the screen width, truncated to int: a 1080 px screen gives 864 px.
		panel.setLayoutParams(new FrameLayout.LayoutParams((int) (screenWidth * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));
		// Touch-outside and back are both disabled, so only the buttons wired in show() dismiss
		// the dialog.
		this.setCanceledOnTouchOutside(false);
		this.setCancelable(false);
	}

	public IosAlertDialog setTitleText(String title) {
		this.title = title;

		return this;
	}

	public IosAlertDialog setMessageText(String message) {
		this.message = message;

		return this;
	}

	public IosAlertDialog setConfirmButton(String confirmText, final View.OnClickListener listener) {
		this.confirmText = confirmText;
		this.confirmListener = listener;

		return this;
	}

	public IosAlertDialog setCancelButton(String cancelText, final View.OnClickListener listener) {
		this.cancelText = cancelText;
		this.cancelListener = listener;

		return this;
	}

	/**
	 * Unlike the text setters, the color goes to the button straight away rather than at show().
	 */
	public IosAlertDialog setCancelTextColor(int color) {
		cancelButton.setTextColor(color);
		return this;
	}

	public IosAlertDialog setConfirmTextColor(int color) {
		confirmButton.setTextColor(color);
		return this;
	}

	@Override
	public void show() {
		// A null or empty title hides the view, so clearing the title takes effect on the next
		// show().
		if(TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			titleView.setVisibility(View.VISIBLE);
			titleView.setText(title);
		}

		if(TextUtils.isEmpty(message)) {
			messageView.setVisibility(View.GONE);
		} else {
			messageView.setVisibility(View.VISIBLE);
			messageView.setText(message);
		}


		// Visibility is reset before each decision because an earlier show() may have set the
		// button to GONE.
		confirmButton.setVisibility(View.VISIBLE);
		if(confirmListener != null) {
			// With a listener but no text, a fixed default label is used.
			String textContent = TextUtils.isEmpty(confirmText) ? "确认" : confirmText;
			confirmButton.setText(textContent);
			confirmButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Dismiss runs before the caller's listener, so the listener sees the dialog
					// already closed.
					IosAlertDialog.this.dismiss();
					confirmListener.onClick(v);
				}
			});
		} else {
			// Text without a listener still shows the button, which then only dismisses; with
			// neither text nor listener the button is hidden.
			if(!TextUtils.isEmpty(confirmText)) {
				confirmButton.setText(confirmText);
				confirmButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						IosAlertDialog.this.dismiss();
					}
				});
			} else {
				confirmButton.setVisibility(View.GONE);
			}
		}

		cancelButton.setVisibility(View.VISIBLE);
		if(cancelListener != null) {
			String textContent = TextUtils.isEmpty(cancelText) ? "取消" : cancelText;
			cancelButton.setText(textContent);
			cancelButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					IosAlertDialog.this.dismiss();
					cancelListener.onClick(v);
				}
			});
		} else {
			if(!TextUtils.isEmpty(cancelText)) {
				cancelButton.setText(cancelText);
				cancelButton.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						IosAlertDialog.this.dismiss();
					}
				});
			} else {
				cancelButton.setVisibility(View.GONE);
			}
		}

		// The divider between the buttons shows only when both are visible; for example, cancel
		// text with no confirm text or listener gives one button and no divider.
		if(cancelButton.getVisibility() == View.VISIBLE && confirmButton.getVisibility() == View.VISIBLE) {
			bottomDivider.setVisibility(View.VISIBLE);
		} else {
			bottomDivider.setVisibility(View.GONE);
		}

		super.show();
	}
}
