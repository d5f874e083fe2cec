package com.teldero.zhihuichengjian;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.TextView;

import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.github.mikephil.charting.charts.Chart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.teldero.zhihuichengjian.bean.MenuBean;
import com.teldero.zhihuichengjian.ui.safetystudy.CalendarListActivity;
import com.teldero.zhihuichengjian.widget.pullrefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

/** Safety study (menus 1410-1430): trainees, training records, statistics. */
@RunWith(RobolectricTestRunner.class)
public class StudyTest {

    @Test
    public void listsTraineesByTrainingAndPeriodAndShowsDetailAndHistory() throws Exception {
        Activity list = openMenu(1410);
        ListView rows = rowsOf(list);
        load(() -> texts(rows).contains("李明") && texts(rows).contains("孙丽"));
        assertFalse(texts(rows).contains("赵刚"));
        assertFalse(texts(rows).contains("周杰"));
        Session.click(list.findViewById(R.id.no_study));
        load(() -> texts(rows).contains("赵刚") && !texts(rows).contains("李明"));
        pickRange(list, R.id.all_time_tv, 2026, 5, 1, 2026, 6, 30);
        assertEquals("05/01—06/30", text(list, R.id.all_time_tv));
        load(() -> texts(rows).contains("孙丽"));
        assertTrue(texts(rows).contains("赵刚"));
        assertFalse(texts(rows).contains("王强"));
        View row = rows.getAdapter().getView(indexOf(rows, "孙丽"), null, rows);
        Session.click(row);
        Activity detail = Session.open(shadowOf(list).getNextStartedActivity());
        Session.waitUntil(() -> text(detail, R.id.name_tv).equals("孙丽"));
        assertEquals("1次", text(detail, R.id.study_count_tv));
        assertEquals("4", text(detail, R.id.study_time_tv));
        assertEquals("是", text(detail, R.id.is_leave_tv));
        Session.click(row.findViewById(R.id.study_detail_ll));
        Activity history = Session.open(shadowOf(list).getNextStartedActivity());
        ListView records = rowsOf(history);
        load(() -> texts(records).contains("三级安全教育"));
        assertTrue(texts(records).contains("80"));
    }

    @Test
    public void listsTrainingRecordsAndFiltersTheirPeopleByPass() throws Exception {
        Activity records = openMenu(1420);
        ListView rows = rowsOf(records);
        load(() -> texts(rows).contains("三级安全教育") && texts(rows).contains("高处作业专项培训"));
        assertFalse(texts(rows).contains("消防安全培训"));
        Session.click(rows.getAdapter().getView(indexOf(rows, "三级安全教育"), null, rows));
        Activity people = Session.open(shadowOf(records).getNextStartedActivity());
        ListView persons = rowsOf(people);
        load(() -> texts(persons).contains("李明") && texts(persons).contains("王强") && texts(persons).contains("孙丽"));
        Session.click(people.findViewById(R.id.no_pass));
        load(() -> !texts(persons).contains("李明"));
        assertTrue(texts(persons).contains("王强\n55\n"));
        assertTrue(texts(persons).contains("未通过"));
        assertFalse(texts(persons).contains("孙丽"));
    }

    @Test
    public void countsFiguresAndChartsForThePickedPeriod() throws Exception {
        Activity stats = openMenu(1430);
        load(() -> !text(stats, R.id.total_person_history_tv).isEmpty());
        pickRange(stats, R.id.start_end_date, 2026, 4, 1, 2026, 6, 30);
        assertEquals("2026/04/01起—2026/06/30止", text(stats, R.id.start_end_date));
        load(() -> text(stats, R.id.total_train_tv).equals("2"));
        assertEquals("3|4|2|50%|4|2", text(stats, R.id.total_person_now_tv) + "|" + text(stats, R.id.total_person_history_tv) + "|"
                + text(stats, R.id.total_person_train_tv) + "|" + text(stats, R.id.train_percent_tv) + "|"
                + text(stats, R.id.total_train_hour_tv) + "|" + text(stats, R.id.avg_person_train_hour_tv));
        assertEquals("1|1|100%", text(stats, R.id.total_person_exam_tv) + "|" + text(stats, R.id.total_exam_pass_tv) + "|"
                + text(stats, R.id.exam_pass_percent_tv));
        Chart<?> bar = (Chart<?>) stats.findViewById(R.id.bar_chart);
        // the figures of the whole year may still be on the chart until the picked period's answer comes
        load(() -> data(bar) != null && ((BarData) data(bar)).getDataSets().get(0).getEntries().get(1).getY() == 0f);
        List<IBarDataSet> sets = ((BarData) data(bar)).getDataSets();
        assertEquals("培训人数", sets.get(0).getLabel());
        assertEquals(2f, sets.get(0).getEntries().get(0).getY(), 0);
        assertEquals(0f, sets.get(0).getEntries().get(1).getY(), 0);
        assertEquals(2f, sets.get(1).getEntries().get(1).getY(), 0);
        Session.click(stats.findViewById(R.id.employee_statistics_rb));
        Chart<?> pie = (Chart<?>) stats.findViewById(R.id.pie_chart);
        load(() -> data(pie) != null && pie.getVisibility() == View.VISIBLE);
        List<PieEntry> slices = ((PieData) data(pie)).getEntries();
        assertEquals("已培训 2.0|未培训 1.0", slices.get(0).getLabel() + " " + slices.get(0).getValue() + "|"
                + slices.get(1).getLabel() + " " + slices.get(1).getValue());
        assertEquals(2, ((RecyclerView) stats.findViewById(R.id.pie_chart_legend_rv)).getAdapter().getItemCount());
    }

    @Test
    public void anEmptyPeriodShowsNoDataAndZeros() throws Exception {
        Activity stats = openMenu(1430);
        load(() -> !text(stats, R.id.total_person_history_tv).isEmpty());
        pickRange(stats, R.id.start_end_date, 2025, 3, 1, 2025, 3, 5);
        Chart<?> bar = (Chart<?>) stats.findViewById(R.id.bar_chart);
        load(() -> text(stats, R.id.total_person_history_tv).equals("0") && "".equals(ReflectionHelpers.getField(bar, "mNoDataText")));
        assertNull(data(bar));
        assertEquals("0%", text(stats, R.id.train_percent_tv));
    }

    private static Activity openMenu(int id) throws Exception {
        Activity main = Session.open(Session.logIn(Session.start(), "xiangmu", "123456"));
        Activity group = Session.open(menuEntry(main, (ListView) main.findViewById(R.id.menu_lv), 1400));
        return Session.open(menuEntry(group, (ListView) group.findViewById(R.id.menu_lv), id));
    }

    private static Intent menuEntry(Activity activity, ListView menu, int id) {
        for (int i = 0; i < menu.getAdapter().getCount(); i++) {
            if (((MenuBean) menu.getAdapter().getItem(i)).getId() == id) {
                menu.performItemClick(null, i, i);
            }
        }
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Taps the range view, then the two days in the calendar, and hands its result back. */
    private static void pickRange(Activity caller, int viewId, int y1, int m1, int d1, int y2, int m2, int d2) throws Exception {
        Session.click(caller.findViewById(viewId));
        Intent picking = shadowOf(caller).getNextStartedActivity();
        CalendarListActivity calendar = Session.open(picking);
        ListView months = (ListView) calendar.findViewById(R.id.pickerView);
        tapDay(months, y1, m1, d1);
        tapDay(months, y2, m2, d2);
        assertTrue(calendar.isFinishing());
        shadowOf(caller).receiveResult(picking, shadowOf(calendar).getResultCode(), shadowOf(calendar).getResultIntent());
    }

    private static void tapDay(ListView months, int year, int month, int day) {
        SimpleMonthAdapter adapter = (SimpleMonthAdapter) months.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            Calendar first = adapter.getItem(i);
            if (first.get(Calendar.YEAR) == year && first.get(Calendar.MONTH) == month - 1) {
                ViewGroup view = (ViewGroup) adapter.getView(i, null, months);
                for (int w = 2; w < view.getChildCount(); w++) {
                    ViewGroup week = (ViewGroup) view.getChildAt(w);
                    for (int d = 0; d < week.getChildCount(); d++) {
                        if (((TextView) week.getChildAt(d)).getText().toString().equals(String.valueOf(day))) {
                            week.getChildAt(d).performClick();
                            return;
                        }
                    }
                }
            }
        }
        throw new AssertionError(year + "-" + month + "-" + day + " not in the calendar");
    }

    private static Object data(Chart<?> chart) {
        return ReflectionHelpers.getField(chart, "mData");
    }

    /** Lets the screens' 500 ms reload delay pass, then waits for the answer. */
    private static void load(Callable<Boolean> condition) throws Exception {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        Session.waitUntil(condition);
    }

    private static ListView rowsOf(Activity activity) {
        return ((PullToRefreshListView) activity.findViewById(R.id.data_lv)).getRefreshableView();
    }

    private static String texts(ListView list) {
        Adapter adapter = list.getAdapter();
        StringBuilder out = new StringBuilder();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.append(Session.texts(adapter.getView(i, null, list))).append('|');
        }
        return out.toString();
    }

    private static int indexOf(ListView list, String text) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (Session.texts(list.getAdapter().getView(i, null, list)).contains(text)) {
                return i;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
