package com.bl.blwx.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;

/**
 * A date picker of three wheels (year, month, day) for the exam countdown. init() sets it to today;
 * every change of a wheel reports the picked date.
 */
public class GregorianLunarCalendarView extends LinearLayout implements NumberPicker.OnValueChangeListener {

    /** How many years after this one can be picked. */
    private static final int YEARS_AHEAD = 10;

    private final NumberPicker yearPicker;
    private final NumberPicker monthPicker;
    private final NumberPicker dayPicker;
    private OnDateChangedListener listener;

    public GregorianLunarCalendarView(Context context) {
        this(context, null);
    }

    public GregorianLunarCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        yearPicker = addPicker();
        monthPicker = addPicker();
        dayPicker = addPicker();
    }

    private NumberPicker addPicker() {
        NumberPicker picker = new NumberPicker(getContext());
        picker.setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        picker.setOnValueChangedListener(this);
        addView(picker, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return picker;
    }

    /**
     * Shows today, from this year up to YEARS_AHEAD years on, and reports it.
     */
    public void init() {
        Calendar today = Calendar.getInstance();
        int year = today.get(Calendar.YEAR);
        yearPicker.setMinValue(year);
        yearPicker.setMaxValue(year + YEARS_AHEAD);
        yearPicker.setValue(year);
        monthPicker.setMinValue(1);
        monthPicker.setMaxValue(12);
        monthPicker.setValue(today.get(Calendar.MONTH) + 1);
        dayPicker.setMinValue(1);
        updateDays();
        dayPicker.setValue(today.get(Calendar.DAY_OF_MONTH));
        notifyChanged();
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        if (picker != dayPicker) {
            updateDays();
        }
        notifyChanged();
    }

    /** The day wheel ends at the last day of the picked month. */
    private void updateDays() {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(yearPicker.getValue(), monthPicker.getValue() - 1, 1);
        dayPicker.setMaxValue(c.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    private void notifyChanged() {
        if (listener != null) {
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(yearPicker.getValue(), monthPicker.getValue() - 1, dayPicker.getValue());
            listener.onDateChanged(new SelectedDate(c));
        }
    }

    /**
     * The picked date.
     */
    public static class SelectedDate {
        private final Calendar calendar;

        SelectedDate(Calendar calendar) {
            this.calendar = calendar;
        }

        /** The picked day at 00:00 local time. */
        public Calendar getCalendar() {
            return calendar;
        }
    }

    public interface OnDateChangedListener {
        void onDateChanged(SelectedDate selectedDate);
    }
}
