/*
 * Draws one day cell for the com.ldf.calendar library. refreshContent reads the date and state
 * from the inherited day model, then sets the text, the selection look and the marker, and only
 * then calls DayView.refreshContent. Today's date is fixed when the cell is built. copy() builds
 * fresh cells, and each one captures its own today. A marker appears only on a marked day that is
 * neither selected nor today, and its drawable comes from the mark string.
 */
package com.bl.blwx.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bl.blwx.R;
import com.ldf.calendar.component.State;
import com.ldf.calendar.Utils;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

/**
 * Day cell that shows "今" for today and a selected background. It also shows a marker whose
 * drawable is picked by the string stored under day.toString() in Utils.loadMarkData().
 */
public class CustomDayView extends DayView {

    /**
     * Captured once at construction. updateDateText compares it with equals, while updateMarker
     * compares toString forms.
     */
    private final CalendarDate today = new CalendarDate();

    private ImageView markerView;
    private TextView dateText;    //显示日期的textView
    private View selectedBackground; //选中时的背景
    private View todayBackground; //今天的背景
    /**
     * Kept for the ContextCompat drawable lookups and for copy().
     */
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
    public void refreshContent() {
        CalendarDate day = this.day.getDate();
        State selectType = this.day.getState();
        updateDateText(day);//更新文本的展示
        updateSelection(selectType);//更选中的背景
        updateMarker(day, selectType);
        super.refreshContent();
    }

    private void updateMarker(CalendarDate day, State selectType) {
        // Each lookup keys on day.toString(), so the keys in the mark map must use that exact
        // string form. The map is fetched again for each value check below.
        boolean isMark = Utils.loadMarkData().containsKey(day.toString());
        if (isMark) {
            // A selected cell and today's cell hide the marker, so a mark never sits on the
            // selected or today background.
            if (selectType != State.SELECT
                    && !day.toString().equals(today.toString())) {
                markerView.setVisibility(View.VISIBLE);
                // For example, a mark value "1" gives the active mark and "2" gives the
                // active-time mark. Any other string, such as "0", gives the inactive mark.
                if (Utils.loadMarkData().get(day.toString()).equals("1")) {
                    markerView.setBackground(ContextCompat.getDrawable(context, R.drawable.view_syllabus_active_mark_background));
                } else if (Utils.loadMarkData().get(day.toString()).equals("2")) {
                    markerView.setBackground(ContextCompat.getDrawable(context, R.drawable.view_syllabus_active_marktime_background));
                } else {
                    markerView.setBackground(ContextCompat.getDrawable(context, R.drawable.view_syllabus_unactive_mark_background));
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
    private void updateSelection(State select) {
        // There are three cases. SELECT shows the selected background with white text. NEXT_MONTH
        // and PAST_MONTH use grey #d5d5d5 text. Every other state uses dark #111111 text.
        if (select == State.SELECT) {
            selectedBackground.setVisibility(VISIBLE);
            dateText.setTextColor(Color.WHITE);
        } else if (select == State.NEXT_MONTH || select == State.PAST_MONTH) {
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
    private void updateDateText(CalendarDate day) {
        // When the date is null, the text and today background are left as they were last set.
        if (day != null) {
            if (day.equals(today)) {
                dateText.setText("今");
                todayBackground.setVisibility(VISIBLE);
            } else {
                dateText.setText("" + day.day);
                todayBackground.setVisibility(GONE);
            }
        }
    }


    /**
     * 创建一个自定义的展示样式
     */
    @Override
    public com.ldf.calendar.interf.IDayRenderer copy() {
        // Builds a new cell from this view's context and layout instead of returning this one.
        return new CustomDayView(context, layoutResource);
    }
}
