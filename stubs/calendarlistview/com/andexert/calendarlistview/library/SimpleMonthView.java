// Stand-in for com.andexert.calendarlistview.library.SimpleMonthView. The app used a modified copy of CalendarListview (not on Maven Central); draws one month (title,
// week row, day grid) with the selected days and the range between them marked. Days after today
// can't be picked; today only while todayCanClick is true.
package com.andexert.calendarlistview.library;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.Calendar;

public class SimpleMonthView extends View {
    /** 今天能否点选 */
    public static boolean todayCanClick = true;

    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int COLOR_SELECTED = 0xFFFF8C00;
    private static final int COLOR_RANGE = 0xFFFFE0B2;

    interface OnDayClickListener {
        void onDayClick(SimpleMonthAdapter.CalendarDay day);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private OnDayClickListener listener;
    private SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays;
    private int year, month, firstWeekday, dayCount;

    public SimpleMonthView(Context context) {
        super(context);
        density = getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    void setOnDayClickListener(OnDayClickListener listener) {
        this.listener = listener;
    }

    void setMonth(int year, int month, SimpleMonthAdapter.SelectedDays<SimpleMonthAdapter.CalendarDay> selectedDays) {
        this.year = year;
        this.month = month;
        this.selectedDays = selectedDays;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month, 1);
        firstWeekday = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        dayCount = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        requestLayout();
        invalidate();
    }

    private int rows() {
        return (firstWeekday + dayCount + 6) / 7;
    }

    private float titleHeight() {
        return 44 * density;
    }

    private float weekHeight() {
        return 28 * density;
    }

    private float rowHeight() {
        return 44 * density;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                (int) (titleHeight() + weekHeight() + rows() * rowHeight()));
    }

    private boolean canClick(int day) {
        Calendar now = Calendar.getInstance();
        long today = (now.get(Calendar.YEAR) * 12L + now.get(Calendar.MONTH)) * 32 + now.get(Calendar.DAY_OF_MONTH);
        long key = new SimpleMonthAdapter.CalendarDay(year, month, day).key();
        return key < today || key == today && todayCanClick;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / 7f;
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(16 * density);
        canvas.drawText(year + "年" + (month + 1) + "月", getWidth() / 2f, titleHeight() * 0.65f, paint);
        paint.setTextSize(12 * density);
        paint.setColor(Color.GRAY);
        for (int i = 0; i < 7; i++) {
            canvas.drawText(WEEK[i], cell * (i + 0.5f), titleHeight() + weekHeight() * 0.65f, paint);
        }
        long first = selectedDays.getFirst() == null ? -1 : selectedDays.getFirst().key();
        long last = selectedDays.getLast() == null ? first : selectedDays.getLast().key();
        long low = Math.min(first, last), high = Math.max(first, last);
        paint.setTextSize(15 * density);
        for (int day = 1; day <= dayCount; day++) {
            int index = firstWeekday + day - 1;
            float cx = cell * (index % 7 + 0.5f);
            float top = titleHeight() + weekHeight() + (index / 7) * rowHeight();
            float cy = top + rowHeight() / 2;
            long key = new SimpleMonthAdapter.CalendarDay(year, month, day).key();
            int textColor = canClick(day) ? Color.DKGRAY : Color.LTGRAY;
            if (key == first || key == last) {
                paint.setColor(COLOR_SELECTED);
                canvas.drawCircle(cx, cy, Math.min(cell, rowHeight()) * 0.42f, paint);
                textColor = Color.WHITE;
            } else if (first >= 0 && key > low && key < high) {
                paint.setColor(COLOR_RANGE);
                canvas.drawRect(cell * (index % 7), top + rowHeight() * 0.08f, cell * (index % 7 + 1), top + rowHeight() * 0.92f, paint);
            }
            paint.setColor(textColor);
            canvas.drawText(String.valueOf(day), cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) return true;
        if (event.getAction() != MotionEvent.ACTION_UP) return super.onTouchEvent(event);
        float y = event.getY() - titleHeight() - weekHeight();
        if (y < 0) return true;
        int index = (int) (y / rowHeight()) * 7 + (int) (event.getX() / (getWidth() / 7f));
        int day = index - firstWeekday + 1;
        if (day >= 1 && day <= dayCount && canClick(day) && listener != null) {
            listener.onDayClick(new SimpleMonthAdapter.CalendarDay(year, month, day));
        }
        return true;
    }
}
