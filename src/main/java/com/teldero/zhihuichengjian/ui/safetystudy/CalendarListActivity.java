/*
 * Lets the user pick a date span and hands it back to the calling screen. Four buttons compute
 * today, the current Sunday-to-Saturday week, the current month or the current year from the
 * clock. The DayPickerView, which takes this activity as its controller, reports a picked range,
 * and sort puts that range in calendar order. Each path stores the span in firstDate and lastDate
 * and then calls exit, which returns both as the result and closes the screen. The back icon
 * closes the screen without setting a result.
 */
package com.teldero.zhihuichengjian.ui.safetystudy;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.andexert.calendarlistview.library.DatePickerController;
import com.andexert.calendarlistview.library.DayPickerView;
import com.andexert.calendarlistview.library.SimpleMonthAdapter;
import com.teldero.zhihuichengjian.R;
import com.teldero.zhihuichengjian.ui.BaseActivity;
import com.teldero.zhihuichengjian.widget.font.HXTextView;

import java.util.Calendar;
import java.util.Date;

public class CalendarListActivity extends BaseActivity implements View.OnClickListener, DatePickerController {

    @Bind(R.id.title_tv)
    HXTextView titleTv;
    @Bind(R.id.today_tv)
    HXTextView todayYv;
    @Bind(R.id.toweek_tv)
    HXTextView toweekTv;
    @Bind(R.id.tomonth_tv)
    HXTextView tomonthTv;
    @Bind(R.id.toyear_tv)
    HXTextView toyearTv;
    @Bind(R.id.pickerView)
    DayPickerView pickerView;

    private boolean hasAll = false;
    /**
     * Start and end of the chosen span. On the button paths they keep the current time of day
     * rather than midnight, because the Calendar is only moved by date fields.
     */
    private Date firstDate;
    private Date lastDate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calendar_list);
        // Binding must come before initView, which reads titleTv and pickerView.
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleTv.setText(R.string.date_select);
        // Registers this activity so the picker asks it for its year bounds and reports selections
        // back to it.
        pickerView.setController(this);
    }

    @OnClick({R.id.iv_back, R.id.today_tv, R.id.toweek_tv, R.id.tomonth_tv, R.id.toyear_tv})
    @Override
    public void onClick(View v) {
        Calendar calendar = Calendar.getInstance();
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.today_tv:
                // Each button disables itself before exit, so a further tap on it cannot run the
                // computation again while the screen is closing.
                todayYv.setEnabled(false);
                lastDate = calendar.getTime();
                firstDate = calendar.getTime();
                exit();
                break;
            case R.id.toweek_tv:
                toweekTv.setEnabled(false);
                // Setting DAY_OF_WEEK moves within the current week, which is made to start on
                // Sunday here so the Sunday to Saturday span stays in order in every locale.
                calendar.setFirstDayOfWeek(Calendar.SUNDAY);
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
                firstDate = calendar.getTime();
                calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
                lastDate = calendar.getTime();
                exit();
                break;
            case R.id.tomonth_tv:
                tomonthTv.setEnabled(false);
                // The last day of the month is found as day 1, plus one month, minus one day; for
                // February 2020 that gives Feb 1, then Mar 1, then Feb 29.
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                firstDate = calendar.getTime();
                calendar.add(Calendar.MONTH, 1);
                calendar.add(Calendar.DAY_OF_MONTH, -1);
                lastDate = calendar.getTime();
                exit();
                break;
            case R.id.toyear_tv:
                toyearTv.setEnabled(false);
                // MONTH is zero-based, so 0 is January; Jan 1 plus one year minus one day gives
                // Dec 31 of the current year.
                calendar.set(Calendar.MONTH, 0);
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                firstDate = calendar.getTime();
                calendar.add(Calendar.YEAR, 1);
                calendar.add(Calendar.DAY_OF_YEAR, -1);
                lastDate = calendar.getTime();
                exit();
                break;
        }
    }


    @Override
    public Calendar getMinYear() {
        Calendar mMinYear = Calendar.getInstance();
        mMinYear.set(Calendar.YEAR, 2017);
        return mMinYear;
    }

    @Override
    public Calendar getMaxYear() {
        Calendar mMaxYear = Calendar.getInstance();
        return mMaxYear;
    }

    @Override
    public void onDayOfMonthSelected(int year, int month, int day) {
        // Single-day picks are only logged; a result is produced only through a range or a button.
        Log.e("Day Selected", day + " / " + month + " / " + year);
    }

    @Override
    public void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        Date startTime = selectedDays.getFirst().getDate();
        Date endTime = selectedDays.getLast().getDate();
        sort(startTime, endTime);
    }

    /**
     * Orders the two dates by calendar day alone, comparing year, then month, then day, and
     * ignoring the time of day. For example, a start of 10 March and an end of 5 February in the
     * same year reach the branch where startMonth is greater, so they are swapped. Equal days keep
     * their given order. It then calls exit.
     */
    private void sort(Date startTime, Date endTime) {
        Calendar instance = Calendar.getInstance();
        instance.setTime(startTime);
        int startYear = instance.get(Calendar.YEAR);
        int startMonth = instance.get(Calendar.MONTH);
        int startDay = instance.get(Calendar.DAY_OF_MONTH);
        instance.setTime(endTime);
        int endYear = instance.get(Calendar.YEAR);
        int endMonth = instance.get(Calendar.MONTH);
        int endDay = instance.get(Calendar.DAY_OF_MONTH);

        if (startYear < endYear) {
            firstDate = startTime;
            lastDate = endTime;
        } else if (startYear == endYear) {
            if (startMonth < endMonth) {
                firstDate = startTime;
                lastDate = endTime;
            } else if (startMonth == endMonth) {
                if (startDay <= endDay) {
                    firstDate = startTime;
                    lastDate = endTime;
                } else {
                    firstDate = endTime;
                    lastDate = startTime;
                }
            } else {
                firstDate = endTime;
                lastDate = startTime;
            }
        } else {
            firstDate = endTime;
            lastDate = startTime;
        }
        exit();

    }

    private void exit() {
        // The launching intent is reused as the result, so the caller finds a Bundle under the key
        // bundle, with the Dates under firstDate and lastDate.
        Intent intent = getIntent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("firstDate", firstDate);
        bundle.putSerializable("lastDate", lastDate);
        intent.putExtra("bundle", bundle);
        setResult(RESULT_OK, intent);
        finish();
    }

    private Date getTime(int year, int month, int week, int day) {
        Calendar instance = Calendar.getInstance();
        instance.add(Calendar.YEAR, year);
        instance.add(Calendar.MONTH, month);
        instance.add(Calendar.WEEK_OF_MONTH, week);
        instance.add(Calendar.DAY_OF_MONTH, day);
        return instance.getTime();
    }
}
