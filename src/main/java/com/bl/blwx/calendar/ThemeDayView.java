/*
 * Draws a day cell with fewer rules than the marker cell. It shows "今" and the today background
 * for the date captured at construction, and the day number otherwise. It shows the selected
 * background only for State.SELECT, then calls DayView.refreshContent last.
 */
package com.bl.blwx.calendar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bl.blwx.R;
import com.ldf.calendar.component.State;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.DayView;

/**
 * my day view
 */
public class ThemeDayView extends DayView {
    /**
     * Captured once when the view is built, and equality with it decides the "今" label.
     */
    private final CalendarDate today = new CalendarDate();

    private ImageView marker;
    private TextView dateText;                   //日期textView
    private View selectedBackground;                //被选中时的背景
    private View todayBackground;                   //今天的背景


    public ThemeDayView(Context context, int layoutResource) {
        super(context, layoutResource);
        dateText  =  (TextView) findViewById(R.id.date);
        marker = (ImageView) findViewById(R.id.maker);
        selectedBackground = findViewById(R.id.selected_background);
        todayBackground= findViewById(R.id.today_background);
    }

    @Override
    public void refreshContent() {
        CalendarDate day = this.day.getDate();
        State select  = this.day.getState();
        // A null date leaves the text and today background as they were set on the previous
        // refresh.
        if (day != null) {
            if (day.equals(today)){
                dateText.setText("今");
                todayBackground.setVisibility(View.VISIBLE);
            }else {
                dateText.setText(""+day.day);
                todayBackground.setVisibility(View.GONE);
            }
        }
        if(select == State.SELECT)  //选中
        {
            selectedBackground.setVisibility(VISIBLE);
        } else {
            selectedBackground.setVisibility(GONE);
        }
        super.refreshContent();
    }


    @Override
    public com.ldf.calendar.interf.IDayRenderer copy() {
        // context and layoutResource are not declared here, so they are inherited from DayView.
        // Each call builds a new cell instead of returning this one.
        return new ThemeDayView(context, layoutResource);
    }
}
