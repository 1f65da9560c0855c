/*
 * Shows an hour-and-minute picker dialog, 70% of the screen width wide and preset to the current
 * time. The constructor casts the same context to both TimePickerListener and Activity, so it must
 * be an Activity that implements the listener. initView() inflates the layout, wires both pickers
 * and both buttons to this object, and calls setCurrentTime() to set each picker's range and
 * value. Cancel notifies the listener and dismisses. Confirm shows the chosen time in a long toast
 * and dismisses.
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bl.blwx.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerDialog extends Dialog implements View.OnClickListener,NumberPickerView.OnValueChangeListener
{

	/**
	 * Value changes are not acted on; the pickers are only read when confirm is clicked.
	 */
	@Override
	public void onValueChange(NumberPickerView picker, int oldVal, int newVal)
	{

	}

	public interface TimePickerListener
	{
		void onConfirm();

		void onCancel();
	}

	private Context context;

	private NumberPickerView hourPicker;
	private NumberPickerView minutePicker;

	private TimePickerListener listener;

	private int screenWidth;

	public TimePickerDialog(Context context)
	{
		super(context, R.style.IOSDialogStyle);
		this.context = context;
		// The context must implement TimePickerListener, or this cast throws.
		this.listener = (TimePickerListener) context;

		DisplayMetrics metrics = new DisplayMetrics();
		// The cast to Activity fails for a context that isn't an Activity.
		Activity activity = (Activity) context;
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

		screenWidth = metrics.widthPixels;

		initView();
	}

	private void initView()
	{
		View view = LayoutInflater.from(context).inflate(R.layout.timepicker_layout,null);

		hourPicker = view.findViewById(R.id.picker_hour);
		minutePicker = view.findViewById(R.id.picker_minute);

		hourPicker.setOnValueChangedListener(this);
		minutePicker.setOnValueChangedListener(this);

		LinearLayout timeLinearlayout = view.findViewById(R.id.find_time_linearlayout);
		TextView titleTextView = view.findViewById(R.id.find_setting_title);
		titleTextView.setText(R.string.find_setting_title);

		Button cancelBtn = view.findViewById(R.id.strCancel);
		Button determineBtn = view.findViewById(R.id.strQueDing);

		cancelBtn.setOnClickListener(this);
		determineBtn.setOnClickListener(this);

		this.setContentView(view);

		// Set after setContentView: the container takes 70% of the screen width, so 1080 px gives
		// 756 px.
		timeLinearlayout.setLayoutParams(new FrameLayout.LayoutParams((int) (screenWidth * 0.7), FrameLayout.LayoutParams.WRAP_CONTENT));

		// 设置当前时间
		setCurrentTime();

	}

	private void setCurrentTime()
	{
		GregorianCalendar calendar = (GregorianCalendar) GregorianCalendar.getInstance();
		int hour = calendar.get(Calendar.HOUR_OF_DAY);
		int minute = calendar.get(Calendar.MINUTE);

		// HOUR_OF_DAY lies in 0..23, which fits the hour picker's range set below.
		hour = hour % 24;

		// The literal 00 is 0, so the ranges are 0..23 for hours and 0..59 for minutes.
		setupPicker(hourPicker, 00, 23, hour);
		setupPicker(minutePicker, 00, 59, minute);
	}

	private void setupPicker(NumberPickerView picker, int min, int max, int val)
	{
		// 设置取值范围
		picker.setMinValue(min);
		// The range is set before the value, so the initial value is checked against the final
		// bounds.
		picker.setMaxValue(max);
		// 设置初始值
		picker.setValue(val);
	}

	/**
	 * Called when a view has been clicked.
	 *
	 * @param v The view that was clicked.
	 */
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
			case R.id.strCancel:
				listener.onCancel();
				dismiss();
				break;
			case R.id.strQueDing:
				// Each picker returns the text shown for its current value; the two are joined
				// with the hour and minute hint strings to make the toast.
				String hourStr = hourPicker.getContentByCurrValue();
				String mintueStr = minutePicker.getContentByCurrValue();

				Toast.makeText(context, hourStr + context.getString(R.string.hour_hint) + " " + mintueStr + context.getString(R.string.minute_hint), Toast.LENGTH_LONG).show();
				dismiss();
				break;
		}
	}
}
