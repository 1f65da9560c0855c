package com.bl.blwx.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.c_2;

import com.bl.blwx.R;
import com.ldf.calendar.a.d_2;
import com.ldf.calendar.b_2;
import com.ldf.calendar.c.a_2;
import com.ldf.calendar.view.DayView;

/**
 * Day cell that shows "今" for today and a selected background. It also shows a marker whose
 * drawable is picked by the string stored under day.toString() in b_2.d().
 */
public class CustomDayView extends DayView {

    private final a_2 today = new com.ldf.calendar.c.a_2();

    private ImageView markerView;
    private TextView dateText;    //显示日期的textView
    private View selectedBackground; //选中时的背景
    private View todayBackground; //今天的背景
    private Context context;

    public CustomDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateText = (TextView) findViewById(R.id.date);
        todayBackground = findViewById(R.id.today_background);
        markerView = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        this.context = context;
    }

    @Override
    public void a() {
        // The same view is re-bound to different days, so every branch below sets visibility
        // explicitly rather than relying on a previous state.
        a_2 day = a.b();
        d_2 selectType = a.a();
        updateDateText(day);//更新文本的展示
        updateSelection(selectType);//更选中的背景
        updateMarker(day, selectType);
        super.a();
    }

    private void updateMarker(a_2 day, d_2 selectType) {
        boolean isMark = b_2.d().containsKey(day.toString());
        if (isMark) {
            // A marked day shows no marker when it is the selected day or today. Those cells show
            // their own backgrounds instead.
            if (selectType != d_2.SELECT
                    && !day.toString().equals(today.toString())) {
                markerView.setVisibility(View.VISIBLE);
                // "1" and "2" each pick their own active drawable. Any other stored value gets the
                // unactive drawable.
                if (b_2.d().get(day.toString()).equals("1")) {
                    markerView.setBackground(c_2.a(context, R.drawable.view_syllabus_active_mark_background));
                } else if (b_2.d().get(day.toString()).equals("2")) {
                    markerView.setBackground(c_2.a(context, R.drawable.view_syllabus_active_marktime_background));
                } else {
                    markerView.setBackground(c_2.a(context, R.drawable.view_syllabus_unactive_mark_background));
                }
            } else {
                markerView.setVisibility(View.GONE);
            }

        } else {
            markerView.setVisibility(View.GONE);
        }
    }

    /**
     * 更新选中时的背景
     */
    private void updateSelection(d_2 select) {
        if (select == d_2.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            dateText.setTextColor(Color.WHITE);
        } else if (select == d_2.NEXT_MONTH || select == d_2.PAST_MONTH) {
            selectedBackground.setVisibility(GONE);
            dateText.setTextColor(Color.parseColor("#d5d5d5"));
        } else {
            selectedBackground.setVisibility(GONE);
            dateText.setTextColor(Color.parseColor("#111111"));
        }
    }

    /**
     * 更新文本的展示
     */
    private void updateDateText(a_2 day) {
        // A null day leaves the previous text and today background unchanged.
        if (day != null) {
            if (day.a(today)) {
                dateText.setText("今");
                todayBackground.setVisibility(VISIBLE);
            } else {
                dateText.setText("" + day.c);
                todayBackground.setVisibility(GONE);
            }
        }
    }


    /**
     * 创建一个自定义的展示样式
     */
    @Override
    public com.ldf.calendar.b.a_2 b() {
        // Builds a new cell from this view's b and c instead of returning this one.
        return new CustomDayView(b, c);
    }
}
