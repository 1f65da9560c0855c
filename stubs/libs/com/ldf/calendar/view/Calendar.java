// Small working replacement for the ldf calendar (com.ldf.calendar, not served by any registry):
// one page of the month pager.
package com.ldf.calendar.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.ldf.calendar.component.CalendarAttr;
import com.ldf.calendar.component.CalendarViewAdapter;
import com.ldf.calendar.component.State;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.model.Day;

/**
 * A grid of day cells around a seed date: six weeks covering the seed's month in month mode, the
 * seed's week (in the top row) in week mode. Each cell is a copy of the day renderer. A tap on a
 * day saves it as the selected date and tells the listener.
 */
public class Calendar extends ViewGroup {

    private static final int ROWS = 6;
    private static final int COLUMNS = 7;

    private final CalendarAttr attr;
    private final OnSelectDateListener onSelectDateListener;
    private Runnable onSelectionChanged;
    private final DayView[] cells = new DayView[ROWS * COLUMNS];
    private final Day[] days = new Day[ROWS * COLUMNS];
    private CalendarDate seedDate = new CalendarDate();
    private int pagePosition = -1;

    public Calendar(Context context, OnSelectDateListener onSelectDateListener, CalendarAttr attr) {
        super(context);
        this.onSelectDateListener = onSelectDateListener;
        this.attr = attr;
    }

    /**
     * Called after a tap changed the selected date, so the other pages can redraw.
     */
    public void setOnSelectionChanged(Runnable onSelectionChanged) {
        this.onSelectionChanged = onSelectionChanged;
    }

    public void setDayRenderer(IDayRenderer renderer) {
        removeAllViews();
        for (int i = 0; i < cells.length; i++) {
            final int index = i;
            DayView cell = (DayView) renderer.copy();
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onDayClick(days[index]);
                }
            });
            cells[i] = cell;
            addView(cell);
        }
        update();
    }

    public CalendarDate getSeedDate() {
        return seedDate;
    }

    public void showDate(CalendarDate date) {
        seedDate = date;
        update();
    }

    public int getPagePosition() {
        return pagePosition;
    }

    public void setPagePosition(int pagePosition) {
        this.pagePosition = pagePosition;
    }

    /**
     * Lays the days out again from the seed date, the mode and the selected date, and redraws
     * every cell.
     */
    public void update() {
        CalendarDate selected = CalendarViewAdapter.loadSelectedDate();
        boolean week = attr.getCalendarType() == CalendarAttr.CalendarType.WEEK;
        CalendarDate first = week ? weekStart(seedDate) : weekStart(new CalendarDate(seedDate.year, seedDate.month, 1));
        int count = week ? COLUMNS : cells.length;
        for (int i = 0; i < cells.length; i++) {
            CalendarDate date = first.addDays(i);
            State state;
            if (date.equals(selected) && (week || date.month == seedDate.month)) {
                state = State.SELECT;
            } else if (week || date.month == seedDate.month) {
                state = State.CURRENT_MONTH;
            } else if (date.year * 12 + date.month < seedDate.year * 12 + seedDate.month) {
                state = State.PAST_MONTH;
            } else {
                state = State.NEXT_MONTH;
            }
            days[i] = new Day(date, state);
            if (cells[i] != null) {
                cells[i].setVisibility(i < count ? VISIBLE : GONE);
                cells[i].setDay(days[i]);
                cells[i].refreshContent();
            }
        }
        requestLayout();
    }

    /**
     * The row (0-5) of the selected date in month mode when it lies in this month, else the row
     * of the seed date.
     */
    public int getSelectedRowIndex() {
        CalendarDate selected = CalendarViewAdapter.loadSelectedDate();
        CalendarDate target = selected != null && selected.year == seedDate.year
                && selected.month == seedDate.month ? selected : seedDate;
        CalendarDate first = weekStart(new CalendarDate(seedDate.year, seedDate.month, 1));
        for (int i = 0; i < cells.length; i++) {
            if (first.addDays(i).equals(target)) {
                return i / COLUMNS;
            }
        }
        return 0;
    }

    /**
     * The first date shown in the given row of this month's grid.
     */
    public CalendarDate getRowStart(int row) {
        CalendarDate first = weekStart(new CalendarDate(seedDate.year, seedDate.month, 1));
        return first.addDays(Math.max(0, Math.min(ROWS - 1, row)) * COLUMNS);
    }

    private CalendarDate weekStart(CalendarDate date) {
        int dayOfWeek = date.toCalendar().get(java.util.Calendar.DAY_OF_WEEK); // 1 = Sunday
        int back = attr.getWeekArrayType() == CalendarAttr.WeekArrayType.Monday
                ? (dayOfWeek + 5) % 7 : dayOfWeek - 1;
        return date.addDays(-back);
    }

    private void onDayClick(Day day) {
        if (day == null) {
            return;
        }
        CalendarViewAdapter.saveSelectedDate(day.getDate().copy());
        if (day.getState() == State.PAST_MONTH) {
            notifySelectionChanged();
            onSelectDateListener.onSelectOtherMonth(-1);
        } else if (day.getState() == State.NEXT_MONTH) {
            notifySelectionChanged();
            onSelectDateListener.onSelectOtherMonth(1);
        } else {
            seedDate = day.getDate().copy();
            update();
            notifySelectionChanged();
            onSelectDateListener.onSelectDate(seedDate);
        }
    }

    private void notifySelectionChanged() {
        if (onSelectionChanged != null) {
            onSelectionChanged.run();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        int cellWidth = width / COLUMNS;
        int cellHeight = height / ROWS;
        for (DayView cell : cells) {
            if (cell != null) {
                cell.measure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
            }
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cellWidth = (r - l) / COLUMNS;
        int cellHeight = (b - t) / ROWS;
        for (int i = 0; i < cells.length; i++) {
            if (cells[i] == null || cells[i].getVisibility() == GONE) {
                continue;
            }
            int row = i / COLUMNS;
            int column = i % COLUMNS;
            cells[i].layout(column * cellWidth, row * cellHeight, (column + 1) * cellWidth, (row + 1) * cellHeight);
        }
    }
}
