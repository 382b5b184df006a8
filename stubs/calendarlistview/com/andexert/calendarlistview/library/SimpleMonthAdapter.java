// Stand-in for com.andexert.calendarlistview.library.SimpleMonthAdapter. The app used a modified copy of CalendarListview (not on Maven Central); one row per month,
// from January two years before the last month up to the current month (or December of the
// controller's max year if that is earlier). Taps alternate: a first day, then the end of a range.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import java.util.Calendar;
import java.util.Date;

public class SimpleMonthAdapter extends RecyclerView.Adapter<SimpleMonthAdapter.ViewHolder>
        implements SimpleMonthView.OnDayClickListener {

    public static class CalendarDay {
        final int year, month, day;

        public CalendarDay(int year, int month, int day) {
            this.year = year;
            this.month = month;
            this.day = day;
        }

        public Date getDate() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(year, month, day);
            return calendar.getTime();
        }

        long key() {
            return (year * 12L + month) * 32 + day;
        }
    }

    public static class SelectedDays<K> {
        private K first, last;

        public K getFirst() {
            return first;
        }

        public K getLast() {
            return last;
        }
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(SimpleMonthView view) {
            super(view);
        }
    }

    private final Context context;
    private final DatePickerController controller;
    private final SelectedDays<CalendarDay> selectedDays = new SelectedDays<>();
    private final int firstYear;
    private final int monthCount;

    public SimpleMonthAdapter(Context context, DatePickerController controller) {
        this.context = context;
        this.controller = controller;
        Calendar now = Calendar.getInstance();
        int lastYear = Math.min(now.get(Calendar.YEAR), controller.getMaxYear());
        int lastMonth = lastYear == now.get(Calendar.YEAR) ? now.get(Calendar.MONTH) : Calendar.DECEMBER;
        firstYear = lastYear - 2;
        monthCount = 2 * 12 + lastMonth + 1;
    }

    @Override
    public int getItemCount() {
        return monthCount;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SimpleMonthView view = new SimpleMonthView(context);
        view.setLayoutParams(new RecyclerView.LayoutParams(-1, -2));
        view.setOnDayClickListener(this);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        ((SimpleMonthView) holder.itemView).setMonth(firstYear + position / 12, position % 12, selectedDays);
    }

    @Override
    public void onDayClick(CalendarDay day) {
        controller.onDayOfMonthSelected(day.year, day.month, day.day);
        if (selectedDays.first != null && selectedDays.last == null) {
            selectedDays.last = day;
            controller.onDateRangeSelected(selectedDays);
        } else {
            selectedDays.first = day;
            selectedDays.last = null;
            controller.onOneDateSelected(selectedDays);
        }
        notifyDataSetChanged();
    }
}
