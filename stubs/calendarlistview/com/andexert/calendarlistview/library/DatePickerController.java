// Stand-in for com.andexert.calendarlistview.library.DatePickerController. The app used a modified copy of CalendarListview (not on Maven Central); this has the
// members the app's SelectRiQiActivity implements.
package com.andexert.calendarlistview.library;

public interface DatePickerController {
    /** 日历显示到这一年 */
    int getMaxYear();

    /** 每点一天都调用，month 从 0 起 */
    void onDayOfMonthSelected(int year, int month, int day);

    /** 点了第二天，组成一个范围（两端先后不定） */
    void onDateRangeSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);

    /** 点了一个新范围的第一天 */
    void onOneDateSelected(SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays);
}
