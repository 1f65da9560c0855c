/*
 * Popup for choosing a day or night theme and stepping the font size up or down, reporting each
 * change to a FontSizeListener. The constructor inflates the layout, checks the radio that matches
 * SessionPrefs.isMode() and paints the panel to match. It then measures the view so that showAbove
 * can center the popup over an anchor. Radio changes write SessionPrefs and recolor the panel, but
 * only once setListener has supplied a listener. Size taps keep fontSizeLevel between 0 and 2.
 */
package com.bl.blwx.customview;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.bl.blwx.R;
import com.bl.blwx.prefs.SessionPrefs;

/**
 * 作答页面弹出切换黑白模式和字体大小的弹窗
 */
public class FontSizePopupWindow extends PopupWindow implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    /**
     * Stays null until setListener is called; both handlers check it before calling.
     */
    public FontSizeListener listener;
    private RadioGroup radioGroup;
    private TextView zoomInText, zoomOutText;
    private LinearLayout contentLayout;
    private TextView topLine, bottomLine;
    private Activity activity;
    private int measuredHeight, measuredWidth;
    /**
     * Current step, kept between 0 and 2 inclusive. It starts at 0 for every new window, whatever
     * size the caller is showing.
     */
    private int fontSizeLevel = 0;
    private RadioButton whiteModeRadio, nightModeRadio;

    public FontSizePopupWindow(Activity activity, int width, int height) {
        super(width, height);
        this.activity = activity;
        initView();
    }

    public FontSizePopupWindow(Activity activity) {
        this(activity, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.popuwindow_liulan, null);
        radioGroup = (RadioGroup) view.findViewById(R.id.dati_setting_radiogroup);
        zoomInText = (TextView) view.findViewById(R.id.dati_zengda_text);
        zoomOutText = (TextView) view.findViewById(R.id.dati_jianxiao_text);
        contentLayout = view.findViewById(R.id.dati_setting_linearlayout);
        topLine = view.findViewById(R.id.dati_setting_linetop);
        bottomLine = view.findViewById(R.id.dati_setting_linebottom);
        whiteModeRadio = view.findViewById(R.id.dati_baitian_text);
        nightModeRadio = view.findViewById(R.id.dati_yejian_text);
        radioGroup.setOnCheckedChangeListener(this);
        zoomInText.setOnClickListener(this);
        zoomOutText.setOnClickListener(this);
        setContentView(view);
        // setChecked here fires onCheckedChanged, but listener is still null during construction.
        // That call therefore changes neither the stored mode nor the colors set below.
        if (SessionPrefs.isMode()) {
            whiteModeRadio.setChecked(true);
            contentLayout.setBackground(ContextCompat.getDrawable(activity, R.color.white));
            topLine.setBackground(ContextCompat.getDrawable(activity, R.color.white));
            bottomLine.setBackground(ContextCompat.getDrawable(activity, R.color.white));
        } else {
            nightModeRadio.setChecked(true);
            contentLayout.setBackground(ContextCompat.getDrawable(activity, R.color.color_dati_moshi));
            topLine.setBackground(ContextCompat.getDrawable(activity, R.color.color_dati_moshi));
            bottomLine.setBackground(ContextCompat.getDrawable(activity, R.color.color_dati_moshi));
        }
        // Passing 0 for both specs (UNSPECIFIED) gives the content's natural size. showAbove needs
        // this because the window's own size is only known once it is shown.
        view.measure(0, 0);
        measuredHeight = view.getMeasuredHeight();
        measuredWidth = view.getMeasuredWidth();
        setFocusable(true);
        setOutsideTouchable(false);
        setBackgroundDrawable(new ColorDrawable());
    }

    public void showAbove(View anchor) {
        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        // Horizontal center of the anchor. For example, an anchor at (100, 800) that is 200 wide,
        // with a 300x150 popup, gives x = 200 and shows the popup at (50, 650), right above the
        // anchor.
        int x = location[0] + anchor.getWidth() / 2;
        this.showAtLocation(anchor, Gravity.NO_GRAVITY,
                x - measuredWidth / 2,
                location[1] - measuredHeight);
    }

    /**
     * 页面点击事件
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dati_zengda_text:
                fontSizeLevel++;
                // Tapping past the top, e.g. at level 2, makes it 3, shows the toast, resets it to
                // 2 and skips the listener. The callback therefore only sees levels 1 and 2 with
                // increase set to true.
                if (fontSizeLevel >= 3) {
                    Toast.makeText(activity, "已是最大字号", Toast.LENGTH_SHORT).show();
                    fontSizeLevel = 2;
                } else if (listener != null) {
                    listener.onFontSizeChanged(fontSizeLevel, true);
                }
                break;
            case R.id.dati_jianxiao_text:
                fontSizeLevel--;
                // Symmetric floor: from 0 it goes to -1, is reset to 0 and no callback runs.
                // Decreases report levels 1 and 0.
                if (fontSizeLevel < 0) {
                    Toast.makeText(activity, "已是最小字号", Toast.LENGTH_SHORT).show();
                    fontSizeLevel = 0;
                } else if (listener != null) {
                    listener.onFontSizeChanged(fontSizeLevel, false);
                }
                break;
        }
    }

    /**
     * 白天和夜间模式切换
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (checkedId == R.id.dati_baitian_text) {
            // Without a listener the radio still changes, but the stored preference and the colors
            // stay as before.
            if (listener != null) {
                SessionPrefs.setMode(true);
                listener.onModeChanged(true);
                contentLayout.setBackground(ContextCompat.getDrawable(activity, R.color.white));
                topLine.setBackground(ContextCompat.getDrawable(activity, R.color.white));
                bottomLine.setBackground(ContextCompat.getDrawable(activity, R.color.white));
            }
        } else if (checkedId == R.id.dati_yejian_text) {
            if (listener != null) {
                SessionPrefs.setMode(false);
                listener.onModeChanged(false);
                contentLayout.setBackground(ContextCompat.getDrawable(activity, R.color.color_dati_moshi));
                topLine.setBackground(ContextCompat.getDrawable(activity, R.color.color_dati_moshi));
                bottomLine.setBackground(ContextCompat.getDrawable(activity, R.color.color_dati_moshi));
            }
        }
    }

    /**
     * 暴露接口，切换字号和模式
     */
    public void setListener(FontSizeListener listener) {
        this.listener = listener;
    }


    public interface FontSizeListener {
        void onFontSizeChanged(int level, boolean increase);

        void onModeChanged(boolean isDayMode);
    }

}
