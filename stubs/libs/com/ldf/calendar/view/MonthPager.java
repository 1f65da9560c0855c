// Small working replacement for the ldf calendar (com.ldf.calendar, not served by any registry):
// the month pager the live calendar binds, written from the calls the app makes.
package com.ldf.calendar.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.viewpager.widget.ViewPager;

import com.ldf.calendar.component.CalendarViewAdapter;

/**
 * An endless ViewPager of Calendar pages (CalendarViewAdapter). Its height is the view height
 * set by the app; a calendar row is a sixth of it.
 */
public class MonthPager extends ViewPager {

    /**
     * The page that shows today's month when the pager starts.
     */
    public static final int CURRENT_DAY_INDEX = 1000;

    private int viewHeight;
    private int currentPosition = CURRENT_DAY_INDEX;

    /**
     * Page-change callbacks of the month pager.
     */
    public interface OnPageChangeListener extends ViewPager.OnPageChangeListener {
    }

    public MonthPager(Context context) {
        this(context, null);
    }

    public MonthPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
            }
        });
    }

    /**
     * Adds the listener and, once pages exist, tells it at once which page is showing, so the
     * screen can load the month it starts on.
     */
    public void addOnPageChangeListener(OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
        if (getAdapter() != null) {
            listener.onPageSelected(getCurrentItem());
        }
    }

    @Override
    public void setCurrentItem(int item) {
        currentPosition = item;
        super.setCurrentItem(item);
    }

    /**
     * Moves offset pages (months, or weeks in week mode) away from the current one.
     */
    public void selectOtherMonth(int offset) {
        setCurrentItem(currentPosition + offset);
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setViewHeight(int viewHeight) {
        this.viewHeight = viewHeight;
        requestLayout();
    }

    public int getViewHeight() {
        return viewHeight;
    }

    public int getCellHeight() {
        return viewHeight / 6;
    }

    /**
     * The row of the selected date on the current page (see Calendar.getSelectedRowIndex).
     */
    public int getRowIndex() {
        if (!(getAdapter() instanceof CalendarViewAdapter)) {
            return 0;
        }
        CalendarViewAdapter adapter = (CalendarViewAdapter) getAdapter();
        return adapter.getPagers().get(currentPosition % adapter.getPagers().size()).getSelectedRowIndex();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (viewHeight > 0) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(viewHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
