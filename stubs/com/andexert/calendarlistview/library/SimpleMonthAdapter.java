// Stand-in for CalendarListView's SimpleMonthAdapter: one row per month with its days; two taps pick a range.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Date;

/**
 * Lists the months from the controller's lower bound to its upper bound, one row each. Each row is
 * built in code as a title, a weekday header and six week rows of day cells. getView refills
 * recycled rows: it blanks cells outside the month, disables days outside the bounds, and colours
 * the two range ends and the days between them. Taps alternate between starting a range and ending
 * it. Only an ending tap calls onDateRangeSelected, and every tap redraws the list.
 */
public class SimpleMonthAdapter extends BaseAdapter implements View.OnClickListener {
    private static final String[] WEEK_DAYS = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int WEEKS = 6;
    private final Context mContext;
    private final DatePickerController mController;
    private final Calendar mMin;
    private final Calendar mMax;
    private final SelectedDays<CalendarDay> mSelectedDays = new SelectedDays<>();

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        mContext = context;
        mController = controller;
        mMin = controller.getMinYear();
        mMax = controller.getMaxYear();
    }

    @Override
    public int getCount() {
        int count = (mMax.get(Calendar.YEAR) - mMin.get(Calendar.YEAR)) * 12 + mMax.get(Calendar.MONTH) - mMin.get(Calendar.MONTH) + 1;
        return Math.max(count, 0);
    }

    /** The first day of the month at this position. */
    @Override
    public Calendar getItem(int position) {
        Calendar month = Calendar.getInstance();
        month.clear();
        month.set(mMin.get(Calendar.YEAR), mMin.get(Calendar.MONTH), 1);
        month.add(Calendar.MONTH, position);
        return month;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout monthView = convertView != null ? (LinearLayout) convertView : createMonthView();
        Calendar month = getItem(position);
        int year = month.get(Calendar.YEAR);
        int monthOfYear = month.get(Calendar.MONTH);
        ((TextView) monthView.getChildAt(0)).setText(year + "年" + (monthOfYear + 1) + "月");
        int offset = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        int min = key(mMin.get(Calendar.YEAR), mMin.get(Calendar.MONTH), mMin.get(Calendar.DAY_OF_MONTH));
        int max = key(mMax.get(Calendar.YEAR), mMax.get(Calendar.MONTH), mMax.get(Calendar.DAY_OF_MONTH));
        CalendarDay first = mSelectedDays.getFirst();
        CalendarDay last = mSelectedDays.getLast();
        for (int week = 0; week < WEEKS; week++) {
            LinearLayout row = (LinearLayout) monthView.getChildAt(week + 2);
            row.setVisibility(week * 7 - offset < days ? View.VISIBLE : View.GONE);
            for (int i = 0; i < 7; i++) {
                TextView cell = (TextView) row.getChildAt(i);
                int day = week * 7 + i - offset + 1;
                if (day < 1 || day > days) {
                    cell.setText("");
                    cell.setTag(null);
                    cell.setEnabled(false);
                    cell.setBackgroundColor(Color.TRANSPARENT);
                    continue;
                }
                CalendarDay calendarDay = new CalendarDay(year, monthOfYear, day);
                int dayKey = calendarDay.key();
                boolean end = (first != null && first.key() == dayKey) || (last != null && last.key() == dayKey);
                boolean between = first != null && last != null
                        && dayKey > Math.min(first.key(), last.key()) && dayKey < Math.max(first.key(), last.key());
                cell.setText(String.valueOf(day));
                cell.setTag(calendarDay);
                cell.setEnabled(dayKey >= min && dayKey <= max);
                cell.setTextColor(end ? Color.WHITE : cell.isEnabled() ? Color.DKGRAY : Color.LTGRAY);
                cell.setBackgroundColor(end ? Color.rgb(0x2f, 0x8f, 0xe8) : between ? Color.rgb(0xcc, 0xe5, 0xfb) : Color.TRANSPARENT);
            }
        }
        return monthView;
    }

    private LinearLayout createMonthView() {
        LinearLayout monthView = new LinearLayout(mContext);
        monthView.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(mContext);
        title.setGravity(Gravity.CENTER);
        title.setTextSize(16);
        title.setTextColor(Color.BLACK);
        title.setPadding(0, dp(10), 0, dp(10));
        monthView.addView(title);
        for (int week = -1; week < WEEKS; week++) {
            LinearLayout row = new LinearLayout(mContext);
            for (int i = 0; i < 7; i++) {
                TextView cell = new TextView(mContext);
                cell.setGravity(Gravity.CENTER);
                if (week < 0) {
                    cell.setText(WEEK_DAYS[i]);
                    cell.setTextColor(Color.GRAY);
                } else {
                    cell.setOnClickListener(this);
                }
                row.addView(cell, new LinearLayout.LayoutParams(0, dp(week < 0 ? 24 : 40), 1));
            }
            monthView.addView(row);
        }
        return monthView;
    }

    private int dp(int value) {
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }

    /** A first tap starts a range, the next one ends it and reports it. */
    @Override
    public void onClick(View v) {
        CalendarDay day = (CalendarDay) v.getTag();
        mController.onDayOfMonthSelected(day.year, day.month, day.day);
        if (mSelectedDays.getFirst() != null && mSelectedDays.getLast() == null) {
            mSelectedDays.setLast(day);
            mController.onDateRangeSelected(mSelectedDays);
        } else {
            mSelectedDays.setFirst(day);
            mSelectedDays.setLast(null);
        }
        notifyDataSetChanged();
    }

    private static int key(int year, int month, int day) {
        return (year * 12 + month) * 31 + day;
    }

    public static class CalendarDay {
        final int year;
        final int month;
        final int day;

        CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        int key() {
            return SimpleMonthAdapter.key(year, month, day);
        }

        public Date getDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }
    }

    /** The two ends of a range in the order they were tapped. */
    public static class SelectedDays<K> {
        private K first;
        private K last;

        public K getFirst() {
            return first;
        }

        void setFirst(K first) {
            this.first = first;
        }

        public K getLast() {
            return last;
        }

        void setLast(K last) {
            this.last = last;
        }
    }
}
