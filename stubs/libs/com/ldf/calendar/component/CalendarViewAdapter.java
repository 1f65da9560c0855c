// Small working replacement for the ldf calendar (com.ldf.calendar, not served by any registry):
// the pager adapter behind MonthPager, written from the calls the app makes.
package com.ldf.calendar.component;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.ldf.calendar.Utils;
import com.ldf.calendar.interf.IDayRenderer;
import com.ldf.calendar.interf.OnSelectDateListener;
import com.ldf.calendar.model.CalendarDate;
import com.ldf.calendar.view.Calendar;
import com.ldf.calendar.view.MonthPager;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Three Calendar pages reused round-robin (page position % 3) over an endless pager. The page at
 * MonthPager.CURRENT_DAY_INDEX starts at today's month; every other page shows the month (or, in
 * week mode, the week) as many steps away as its position is from the current page.
 */
public class CalendarViewAdapter extends PagerAdapter {

    private static CalendarDate selectedDate;

    private final ArrayList<Calendar> calendars = new ArrayList<>();
    private final CalendarAttr attr = new CalendarAttr();
    private OnCalendarTypeChanged onCalendarTypeChangedListener;
    private int currentPosition = MonthPager.CURRENT_DAY_INDEX;
    private CalendarDate seedDate = new CalendarDate();

    /**
     * Told when the pages switch between month and week mode.
     */
    public interface OnCalendarTypeChanged {
        void onCalendarTypeChanged(CalendarAttr.CalendarType type);
    }

    public CalendarViewAdapter(Context context, OnSelectDateListener onSelectDateListener,
                               CalendarAttr.WeekArrayType weekArrayType, IDayRenderer dayRenderer) {
        attr.setWeekArrayType(weekArrayType);
        if (selectedDate == null) {
            selectedDate = new CalendarDate();
        }
        Runnable refresh = new Runnable() {
            @Override
            public void run() {
                for (Calendar calendar : calendars) {
                    calendar.update();
                }
            }
        };
        for (int i = 0; i < 3; i++) {
            Calendar calendar = new Calendar(context, onSelectDateListener, attr);
            calendar.setOnSelectionChanged(refresh);
            calendars.add(calendar);
        }
        showAround(seedDate);
        setCustomDayRenderer(dayRenderer);
    }

    public static void saveSelectedDate(CalendarDate date) {
        selectedDate = date;
    }

    public static CalendarDate loadSelectedDate() {
        return selectedDate;
    }

    public void setOnCalendarTypeChangedListener(OnCalendarTypeChanged listener) {
        this.onCalendarTypeChangedListener = listener;
    }

    public void setCustomDayRenderer(IDayRenderer dayRenderer) {
        for (Calendar calendar : calendars) {
            calendar.setDayRenderer(dayRenderer);
        }
    }

    /**
     * Stores the marks (keys "yyyy-M-d") and redraws the pages around seedDate.
     */
    public void setMarkData(HashMap<String, String> markData, CalendarDate seedDate) {
        Utils.setMarkData(markData);
        notifyDataChanged(seedDate);
    }

    public ArrayList<Calendar> getPagers() {
        return calendars;
    }

    public CalendarAttr.CalendarType getCalendarType() {
        return attr.getCalendarType();
    }

    /**
     * Shows date on the current page (its month, or its week in week mode) and the steps before
     * and after it on the neighbouring pages.
     */
    public void notifyDataChanged(CalendarDate date) {
        seedDate = date.copy();
        showAround(seedDate);
    }

    public void switchToMonth() {
        attr.setCalendarType(CalendarAttr.CalendarType.MONTH);
        notifyDataChanged(seedDate);
        if (onCalendarTypeChangedListener != null) {
            onCalendarTypeChangedListener.onCalendarTypeChanged(CalendarAttr.CalendarType.MONTH);
        }
    }

    /**
     * Folds the pages to single weeks, starting from the given row of the current month page;
     * the selected date is kept as the week's seed when it lies in that row.
     */
    public void switchToWeek(int rowIndex) {
        Calendar current = calendars.get(currentPosition % calendars.size());
        CalendarDate rowStart = current.getRowStart(rowIndex);
        CalendarDate weekSeed = rowStart;
        for (int i = 0; i < 7; i++) {
            if (rowStart.addDays(i).equals(selectedDate)) {
                weekSeed = selectedDate.copy();
            }
        }
        attr.setCalendarType(CalendarAttr.CalendarType.WEEK);
        notifyDataChanged(weekSeed);
        if (onCalendarTypeChangedListener != null) {
            onCalendarTypeChangedListener.onCalendarTypeChanged(CalendarAttr.CalendarType.WEEK);
        }
    }

    private void showAround(CalendarDate seed) {
        for (int offset = -1; offset <= 1; offset++) {
            int position = currentPosition + offset;
            calendars.get(position % calendars.size()).showDate(offset == 0 ? seed.copy() : step(seed, offset));
        }
    }

    private CalendarDate step(CalendarDate seed, int steps) {
        if (attr.getCalendarType() == CalendarAttr.CalendarType.WEEK) {
            return seed.addDays(7 * steps);
        }
        return seed.addMonths(steps);
    }

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Calendar calendar = calendars.get(position % calendars.size());
        if (position != currentPosition) {
            calendar.showDate(step(seedDate, position - currentPosition));
        }
        calendar.setPagePosition(position);
        if (calendar.getParent() != null) {
            ((ViewGroup) calendar.getParent()).removeView(calendar);
        }
        container.addView(calendar);
        return calendar;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Calendar calendar = (Calendar) object;
        // The page may already serve another position (the pager adds before it removes when
        // going back); only a page still at this position leaves the container.
        if (calendar.getPagePosition() == position) {
            container.removeView(calendar);
        }
    }

    @Override
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        super.setPrimaryItem(container, position, object);
        if (position != currentPosition) {
            currentPosition = position;
            seedDate = calendars.get(position % calendars.size()).getSeedDate().copy();
            showAround(seedDate);
        }
    }
}
