// Stand-in for com.andexert.calendarlistview.library.DayPickerView. The app used a modified copy of CalendarListview (not on Maven Central); a vertical RecyclerView
// of months whose day taps call the controller.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

public class DayPickerView extends RecyclerView {

    public DayPickerView(Context context) {
        this(context, null);
    }

    public DayPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
    }

    public void setController(DatePickerController controller) {
        setAdapter(new SimpleMonthAdapter(getContext(), controller));
    }
}
