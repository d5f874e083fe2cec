// Stand-in for CalendarListView's DatePickerController, as the callers use it: the bounds are Calendars, not years.
package com.andexert.calendarlistview.library;

import java.util.Calendar;

public interface DatePickerController {

    Calendar getMinYear();

    Calendar getMaxYear();

    /** month counts from 0, as in Calendar. */
    void onDayOfMonthSelected(int year, int month, int day);

    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
