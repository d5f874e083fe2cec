/*
 * Drives the safety-study screens under Robolectric: the trainee list (module 1410), the training
 * records and the people in one record (1420), and the statistics screen (1430). Each test opens
 * its screen with Session.openModule, then polls with Session.waitAfter or waitUntil until the
 * loaded answer reaches the list or text views, and checks names, figures and chart data. Dates
 * are chosen by pickRange, which opens CalendarListActivity, taps two days found by tapDay and
 * hands the result back through Session.deliver. Chart contents are read from the chart's private
 * mData field through data().
 */
package com.teldero.zhihuichengjian;

import static com.teldero.zhihuichengjian.Session.deliver;
import static com.teldero.zhihuichengjian.Session.openModule;
import static com.teldero.zhihuichengjian.Session.rowIndex;
import static com.teldero.zhihuichengjian.Session.rowTexts;
import static com.teldero.zhihuichengjian.Session.rowsOf;
import static com.teldero.zhihuichengjian.Session.text;
import static com.teldero.zhihuichengjian.Session.waitAfter;
import static com.teldero.zhihuichengjian.Session.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.teldero.zhihuichengjian.ui.safetystudy.CalendarListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;
import java.util.List;

/** Safety study (menus 1410-1430): trainees, training records, statistics. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    @Test
    public void listsTraineesByTrainingAndPeriodAndShowsDetailAndHistory() throws Exception {
        Activity list = openModule(1400, 1410);
        ListView rows = rowsOf(list, R.id.data_lv);
        // With has_study checked by default, only trainees who trained should be listed; the two
        // names checked as absent are the ones expected under no_study.
        waitAfter(600, () -> rowTexts(rows).contains("李明") && rowTexts(rows).contains("孙丽"));
        assertFalse(rowTexts(rows).contains("赵刚"));
        assertFalse(rowTexts(rows).contains("周杰"));
        assertTrue(((RadioButton) list.findViewById(R.id.has_study)).isChecked());
        // Switching to no_study reloads the list, which must gain an untrained trainee and lose a
        // trained one.
        Session.click(list.findViewById(R.id.no_study));
        waitAfter(600, () -> rowTexts(rows).contains("赵刚") && !rowTexts(rows).contains("李明"));
        // Months here are 1-based (5 is May); tapDay turns them into Calendar's 0-based months.
        // This view writes the range as MM/dd—MM/dd.
        pickRange(list, R.id.all_time_tv, 2026, 5, 1, 2026, 6, 30);
        assertEquals("05/01—06/30", text(list, R.id.all_time_tv));
        waitAfter(600, () -> rowTexts(rows).contains("孙丽"));
        assertTrue(rowTexts(rows).contains("赵刚"));
        assertFalse(rowTexts(rows).contains("王强"));
        // getView builds a fresh row for that position, bound by the adapter, so its click
        // listeners are the ones the list would use; the same row object is clicked twice below.
        View row = rows.getAdapter().getView(rowIndex(rows, "孙丽"), null, rows);
        Session.click(row);
        // getNextStartedActivity removes the intent it returns, so the later call gets the history
        // screen's intent, not this one again.
        Activity detail = Session.open(shadowOf(list).getNextStartedActivity());
        waitUntil(() -> text(detail, R.id.name_tv).equals("孙丽"));
        assertEquals("1次", text(detail, R.id.study_count_tv));
        // The count carries the 次 unit while the study time is a bare number.
        assertEquals("4", text(detail, R.id.study_time_tv));
        assertEquals("是", text(detail, R.id.is_leave_tv));
        // study_detail_ll is a part of the row with its own click, which opens the training
        // history instead of the detail screen.
        Session.click(row.findViewById(R.id.study_detail_ll));
        Activity history = Session.open(shadowOf(list).getNextStartedActivity());
        ListView records = rowsOf(history, R.id.data_lv);
        waitAfter(600, () -> rowTexts(records).contains("三级安全教育"));
        assertTrue(rowTexts(records).contains("80"));
    }

    @Test
    public void listsTrainingRecordsAndFiltersTheirPeopleByPass() throws Exception {
        Activity records = openModule(1400, 1420);
        ListView rows = rowsOf(records, R.id.data_lv);
        waitAfter(600, () -> rowTexts(rows).contains("三级安全教育") && rowTexts(rows).contains("高处作业专项培训"));
        assertFalse(rowTexts(rows).contains("消防安全培训"));
        Session.click(rows.getAdapter().getView(rowIndex(rows, "三级安全教育"), null, rows));
        Activity people = Session.open(shadowOf(records).getNextStartedActivity());
        ListView persons = rowsOf(people, R.id.data_lv);
        waitAfter(600, () -> rowTexts(persons).contains("李明") && rowTexts(persons).contains("王强") && rowTexts(persons).contains("孙丽"));
        // all is the default pass filter; no_pass should leave only people who failed.
        assertTrue(((RadioButton) people.findViewById(R.id.all)).isChecked());
        Session.click(people.findViewById(R.id.no_pass));
        waitAfter(600, () -> !rowTexts(persons).contains("李明"));
        // The name, the score 55 and the line breaks must appear together in rowTexts' output,
        // which ties the score to that person's row.
        assertTrue(rowTexts(persons).contains("王强\n55\n"));
        assertTrue(rowTexts(persons).contains("未通过"));
        assertFalse(rowTexts(persons).contains("孙丽"));
    }

    @Test
    public void countsFiguresAndChartsForThePickedPeriod() throws Exception {
        Activity stats = openModule(1400, 1430);
        // Waits for the first load to fill the screen before a range is picked.
        waitAfter(600, () -> !text(stats, R.id.total_person_history_tv).isEmpty());
        assertTrue(((RadioButton) stats.findViewById(R.id.train_statistics_rb)).isChecked());
        pickRange(stats, R.id.start_end_date, 2026, 4, 1, 2026, 6, 30);
        // The statistics view writes the range as yyyy/MM/dd起—yyyy/MM/dd止, unlike the trainee
        // list's MM/dd form.
        assertEquals("2026/04/01起—2026/06/30止", text(stats, R.id.start_end_date));
        waitAfter(600, () -> text(stats, R.id.total_train_tv).equals("2"));
        // Six figures are joined with | to check them in one assertion; they agree with each
        // other: 2 trained of 4 in history is 50%, and 4 hours over 2 trained people is 2.
        assertEquals("3|4|2|50%|4|2", text(stats, R.id.total_person_now_tv) + "|" + text(stats, R.id.total_person_history_tv) + "|"
                + text(stats, R.id.total_person_train_tv) + "|" + text(stats, R.id.train_percent_tv) + "|"
                + text(stats, R.id.total_train_hour_tv) + "|" + text(stats, R.id.avg_person_train_hour_tv));
        // Exams: 1 sat, 1 passed, so 100%.
        assertEquals("1|1|100%", text(stats, R.id.total_person_exam_tv) + "|" + text(stats, R.id.total_exam_pass_tv) + "|"
                + text(stats, R.id.exam_pass_percent_tv));
        Chart<?> bar = (Chart<?>) stats.findViewById(R.id.bar_chart);
        // the figures of the whole year may still be on the chart until the picked period's answer comes
        waitAfter(600, () -> data(bar) != null && ((BarData) data(bar)).getDataSets().get(0).getEntries().get(1).getY() == 0f);
        // Entries are indexed by position along the bar chart; set 0 is the training head-count,
        // with 2 at the first position and 0 at the second, where set 1 has 2.
        List<IBarDataSet> sets = ((BarData) data(bar)).getDataSets();
        assertEquals("培训人数", sets.get(0).getLabel());
        assertEquals(2f, sets.get(0).getEntries().get(0).getY(), 0);
        assertEquals(0f, sets.get(0).getEntries().get(1).getY(), 0);
        assertEquals(2f, sets.get(1).getEntries().get(1).getY(), 0);
        // The employee tab shows a pie chart, which is checked only once it holds data and is
        // visible.
        Session.click(stats.findViewById(R.id.employee_statistics_rb));
        Chart<?> pie = (Chart<?>) stats.findViewById(R.id.pie_chart);
        waitAfter(600, () -> data(pie) != null && pie.getVisibility() == View.VISIBLE);
        List<PieEntry> slices = ((PieData) data(pie)).getEntries();
        // Two slices, 2 trained and 1 untrained, add up to the 3 current people counted above; the
        // legend list has one row per slice.
        assertEquals("已培训 2.0|未培训 1.0", slices.get(0).getLabel() + " " + slices.get(0).getValue() + "|"
                + slices.get(1).getLabel() + " " + slices.get(1).getValue());
        assertEquals(2, ((RecyclerView) stats.findViewById(R.id.pie_chart_legend_rv)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyPeriodShowsNoDataAndZeros() throws Exception {
        Activity stats = openModule(1400, 1430);
        waitAfter(600, () -> !text(stats, R.id.total_person_history_tv).isEmpty());
        pickRange(stats, R.id.start_end_date, 2025, 3, 1, 2025, 3, 5);
        Chart<?> bar = (Chart<?>) stats.findViewById(R.id.bar_chart);
        // mNoDataText is the chart's private text for an empty chart; waiting until it is empty
        // and the history total reads 0 shows that the empty period's answer has been applied.
        waitAfter(600, () -> text(stats, R.id.total_person_history_tv).equals("0") && "".equals(ReflectionHelpers.getField(bar, "mNoDataText")));
        // No data object is left on the chart, and with no people the rate reads 0%.
        assertNull(data(bar));
        assertEquals("0%", text(stats, R.id.train_percent_tv));
    }

    /** Taps the range view, then the two days in the calendar, and hands its result back. */
    private static void pickRange(Activity caller, int viewId, int y1, int m1, int d1, int y2, int m2, int d2) throws Exception {
        Session.tap(caller.findViewById(viewId));
        // The range view starts CalendarListActivity; its intent is kept so deliver can match the
        // result to it.
        Intent picking = shadowOf(caller).getNextStartedActivity();
        CalendarListActivity calendar = Session.open(picking);
        ListView months = (ListView) calendar.findViewById(R.id.pickerView);
        tapDay(months, y1, m1, d1);
        tapDay(months, y2, m2, d2);
        // Tapping the second day ends the picking, so the calendar must already be finishing.
        assertTrue(calendar.isFinishing());
        deliver(caller, picking, calendar);
    }

    private static void tapDay(ListView months, int year, int month, int day) {
        SimpleMonthAdapter adapter = (SimpleMonthAdapter) months.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Calendar first = adapter.getItem(i);
            // Calendar.MONTH counts from 0, hence month - 1; each adapter item is a Calendar for
            // one month.
            if (first.get(Calendar.YEAR) == year && first.get(Calendar.MONTH) == month - 1) {
                ViewGroup view = (ViewGroup) adapter.getView(i, null, months);
                // The first two children of the month view are passed over; from index 2 on, each
                // child is taken as a week row of day TextViews.
                for (int w = 2; w < view.getChildCount(); w++) {
                    ViewGroup week = (ViewGroup) view.getChildAt(w);
                    for (int d = 0; d < week.getChildCount(); d++) {
                        // Days are matched by their text, so 1 matches only "1"; the first match
                        // in the month wins and the search ends with its click.
                        if (((TextView) week.getChildAt(d)).getText().toString().equals(String.valueOf(day))) {
                            week.getChildAt(d).performClick();
                            return;
                        }
                    }
                }
            }
        }
        // Reached when no month or day matched, for example a date outside the calendar's months.
        throw new AssertionError(year + "-" + month + "-" + day + " not in the calendar");
    }

    private static Object data(Chart<?> chart) {
        // Reads the chart's private mData field by reflection; it is null while the chart has no
        // data.
        return ReflectionHelpers.getField(chart, "mData");
    }
}
