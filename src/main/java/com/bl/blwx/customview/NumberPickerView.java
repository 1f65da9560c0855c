package com.bl.blwx.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Scrolling number wheel (the framework NumberPicker) that reports value changes to an
 * OnValueChangeListener and gives the text shown for its current value.
 */
public class NumberPickerView extends NumberPicker {

    public interface OnValueChangeListener {
        void onValueChange(NumberPickerView picker, int oldVal, int newVal);
    }

    public NumberPickerView(Context context) {
        super(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Null removes the listener.
     */
    public void setOnValueChangedListener(final OnValueChangeListener listener) {
        if (listener == null) {
            super.setOnValueChangedListener(null);
            return;
        }
        super.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                listener.onValueChange(NumberPickerView.this, oldVal, newVal);
            }
        });
    }

    /**
     * The displayed text of the current value, or the number itself (e.g. "8") when no displayed
     * values are set.
     */
    public String getContentByCurrValue() {
        String[] shown = getDisplayedValues();
        if (shown != null) {
            return shown[getValue() - getMinValue()];
        }
        return String.valueOf(getValue());
    }
}
