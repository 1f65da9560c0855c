/*
 * A dialog that lets the user pick a date and shows how many whole days lie between today and that
 * date, then passes that count back on confirm. The constructor sizes the panel to 70% of the
 * screen width and registers the date-change listener before calling calendarView.init(). Each
 * date change rewrites the count in dayCountText. Confirm hands that text to the listener and
 * dismisses.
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

import com.bl.blwx.R;

import java.util.Calendar;
import java.util.Date;

public class DatePickDialog extends Dialog implements View.OnClickListener {

    private GregorianLunarCalendarView calendarView;

    private TextView dayCountText;
    private String text;

    private Context context;
    private int screenWidth;
    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000.
     */
    private final long millisPerDay = 86400000L;

    public interface OnDateSelectedListener {
        public void onDateSelected(String selectedDate);
    }

    /**
     * While this is null, confirm only dismisses the dialog.
     */
    public OnDateSelectedListener listener;

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public DatePickDialog(Context context) {
        super(context, R.style.IOSDialogStyle);
        this.context = context;

        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth = dm.widthPixels;

        initView();
    }

    private void initView() {
        View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_datepick, null);

        calendarView = (GregorianLunarCalendarView) contentView.findViewById(R.id.calendar_view);
        dayCountText = (TextView) contentView.findViewById(R.id.calendar_view_text);
        calendarView.setOnDateChangedListener(new GregorianLunarCalendarView.OnDateChangedListener() {
            @Override
            public void onDateChanged(GregorianLunarCalendarView.SelectedDate selectedDate) {
                // Both today and the selected date are cut to local midnight, so the time of day
                // cannot change the count.
                Date currentDate = new Date(System.currentTimeMillis());
                Date selecteDate = new Date(selectedDate.getCalendar().getTimeInMillis());
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(currentDate);
                calendar.set(Calendar.HOUR_OF_DAY, 0);
                calendar.set(Calendar.MINUTE, 0);
                calendar.set(Calendar.SECOND, 0);
                calendar.set(Calendar.MILLISECOND, 0);

                Calendar selectedCalendar = Calendar.getInstance();
                selectedCalendar.setTime(selecteDate);
                selectedCalendar.set(Calendar.HOUR_OF_DAY, 0);
                selectedCalendar.set(Calendar.MINUTE, 0);
                selectedCalendar.set(Calendar.SECOND, 0);
                selectedCalendar.set(Calendar.MILLISECOND, 0);
                // Rounding instead of truncating absorbs a day that is an hour short or long
                // around a daylight-saving change. Three days minus one hour is 2.958 days, which
                // still rounds to 3.
                int days = (int) Math.round((double) (selectedCalendar.getTimeInMillis() - calendar.getTimeInMillis()) / millisPerDay);
                // A past date gives a negative count, for example -1 for yesterday, and is shown
                // as 0 instead.
                if (days >= 0) {
                    dayCountText.setText(days + "");
                } else {
                    dayCountText.setText("0");
                }
            }
        });
        Button strCancel = (Button) contentView.findViewById(R.id.datepick_strCancel); //取消
        Button strQueDing = (Button) contentView.findViewById(R.id.datepick_strQueDing); //确定
        strCancel.setOnClickListener(this);
        strQueDing.setOnClickListener(this);

        LinearLayout containerLayout = (LinearLayout) contentView.findViewById(R.id.datepick_linearlayout);

        setContentView(contentView);
        // The panel is 70% of the screen width: 1080 px gives 756 px.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams((int) (screenWidth * 0.7),
                FrameLayout.LayoutParams.WRAP_CONTENT);
        containerLayout.setLayoutParams(params);


        calendarView.init();
    }

    /**
     * The shown text stays until the next date change overwrites it with a day count.
     */
    public void setDisplayText(String text) {
        this.text = text;
        dayCountText.setText(text);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.datepick_strCancel:
                dismiss();
                break;
            // The listener gets whatever dayCountText shows, trimmed. That is a value from
            // setDisplayText if no date change has happened since it was set.
            case R.id.datepick_strQueDing:
                if (listener!=null){
                    listener.onDateSelected(dayCountText.getText().toString().trim());
                }
                dismiss();
            default:
                break;
        }
    }
}
