/*
 * Dropdown popup with a radio group of two study modes. Choosing one reports a label and a mode
 * number to ModeListener and closes the window. showAsDropDown is overridden so callers get a
 * fixed downward offset.
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioGroup;

import com.bl.blwx.R;

public class ModePopupWindow extends PopupWindow implements RadioGroup.OnCheckedChangeListener {
    public ModeListener listener;
    private RadioGroup radioGroup;
    private Activity activity;

    public ModePopupWindow(Activity activity) {
        this(activity, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public ModePopupWindow(Activity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.ppw_zj, null);
        radioGroup = view.findViewById(R.id.ppw_radio);
        radioGroup.setOnCheckedChangeListener(this);
        // 设置PopupWindow显示的内容布局
        setContentView(view);
        // 设置焦点
        setFocusable(true);
        // 设置外部不可点击
        setOutsideTouchable(false);
        // 设置背景颜色  透明
        setBackgroundDrawable(new ColorDrawable());
    }

    @Override
    public void showAsDropDown(View anchor) {
        // Adds the height_20 dimension, converted to pixels and truncated to an int, as the
        // vertical gap below the anchor.
        showAsDropDown(anchor, 0, (int) activity.getResources().getDimension(R.dimen.height_20));
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // RadioGroup only reports a change of selection, so tapping the already checked button on
        // a later show does not fire. dismiss runs even when no listener is set.
        switch (checkedId) {
            case R.id.ppw_zj_zixue_btn:
                if (listener != null) {
                    // The mode numbers are 0 and 1 here, one for each button.
                    listener.onModeSelected("自学模式", 0);
                }
                dismiss();
                break;
            case R.id.ppw_zj_zhineng_btn:
                if (listener != null) {
                    listener.onModeSelected("智能模式", 1);
                }
                dismiss();
                break;

        }
    }

    public void setListener(ModeListener listener) {
        this.listener = listener;
    }

    public interface ModeListener {
        void onModeSelected(String text, int mode);
    }

}
