// Stand-in for CalendarListView's DayPickerView: a list of the months between the controller's bounds to pick a day range in.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class DayPickerView extends ListView {

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(DatePickerController controller) {
        SimpleMonthAdapter adapter = new SimpleMonthAdapter(getContext(), controller);
        setAdapter(adapter);
        // Opens on the last month, the one holding the upper bound.
        setSelection(adapter.getCount() - 1);
    }
}
