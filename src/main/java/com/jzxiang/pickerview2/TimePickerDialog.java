/*
 * A bottom-sheet dialog in which the user picks a date, a time or both on wheels. When the confirm
 * text is tapped, it passes the chosen moment to a listener in epoch milliseconds, with seconds
 * set to zero. The Builder writes its settings straight into one dialog instance, and onCreateView
 * reads them when it builds the bar and the wheels. Every wheel change runs updateWheels. That
 * method walks year, month, day, hour and minute in order and narrows each lower wheel so that no
 * time before the minimum can be chosen. Each wheel's tag holds its first value, so a wheel's
 * value is its tag plus its index.
 */
package com.jzxiang.pickerview2;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jzxiang.pickerview2.data.Type;
import com.jzxiang.pickerview2.listener.OnDateSetListener;
import com.jzxiang.pickerview2.wheel.OnWheelChangedListener;
import com.jzxiang.pickerview2.wheel.WheelView;

import java.util.Calendar;
import java.util.Locale;

/**
 * 时间选择对话框: 按Type显示年月日时分的滚轮, 不能选早于最小时间的时间, 点确定回调选中的毫秒数
 */
public class TimePickerDialog extends DialogFragment {

    /**
     * Set only through the Builder and not kept in the saved state. When it is null the confirm
     * tap skips the callback but still dismisses the dialog.
     */
    private OnDateSetListener callBack;
    private String cancelString = "取消";
    private String sureString = "确定";
    private String titleString = "";
    private String yearText = "";
    private String monthText = "";
    private String dayText = "";
    private String hourText = "";
    private String minuteText = "";
    //最小时间, 0为不限制
    private long minMillseconds = 0;
    private boolean cyclic = true;
    private Type type = Type.ALL;
    private int themeColor = Color.parseColor("#e60012");
    private int wheelItemTextSize = 12;

    //年份可选的范围是起始年往后10年
    private static final int YEAR_COUNT = 10;

    /**
     * Stays null when minMillseconds is 0 or less, which turns off every lower bound in
     * updateWheels.
     */
    private Calendar minCalendar;
    //没有显示的滚轮用这个时间的值
    private Calendar baseCalendar;
    /**
     * A wheel stays null when the chosen Type hides it: HOURS_MINS leaves year, month and day
     * null, and YEAR_MONTH_DAY leaves hour and minute null. The null checks in updateWheels and
     * getCurrentMillSeconds rely on this.
     */
    private WheelView year, month, day, hour, minute;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, 0);
        //系统重建时回调和设置都已丢失, 直接关闭
        if (savedInstanceState != null && callBack == null) {
            dismiss();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so the size and gravity are applied here: full
        // width, content height, pinned to the bottom.
        Window window = getDialog().getWindow();
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getActivity();
        // Rebuilt each time the view is created. It holds the current time, or the minimum time
        // when one is set, and supplies the first selections and the fields of any hidden wheel.
        baseCalendar = Calendar.getInstance();
        if (minMillseconds > 0) {
            minCalendar = Calendar.getInstance();
            minCalendar.setTimeInMillis(minMillseconds);
            baseCalendar.setTimeInMillis(minMillseconds);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        //顶部: 取消 标题 确定
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context, cancelString, themeColor);
        TextView title = barText(context, titleString, Color.BLACK);
        TextView sure = barText(context, sureString, themeColor);
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(sure);
        root.addView(bar);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (callBack != null) {
                    callBack.onDateSet(TimePickerDialog.this, getCurrentMillSeconds());
                }
                dismiss();
            }
        });

        LinearLayout wheels = new LinearLayout(context);
        if (type != Type.HOURS_MINS) {
            year = addWheel(wheels);
            month = addWheel(wheels);
            day = addWheel(wheels);
        }
        if (type != Type.YEAR_MONTH_DAY) {
            hour = addWheel(wheels);
            minute = addWheel(wheels);
        }
        root.addView(wheels);
        // Runs only after all wheels exist, because it fills their ranges from the top down and
        // checks which wheels are null.
        updateWheels();
        return root;
    }

    private TextView barText(Context context, String text, int color) {
        TextView tv = new TextView(context);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setGravity(Gravity.CENTER);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        return tv;
    }

    private WheelView addWheel(LinearLayout parent) {
        WheelView wheel = new WheelView(parent.getContext());
        wheel.setCyclic(cyclic);
        // NumberPicker.setTextSize is available only from API 29, so older devices keep the
        // default item size.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, wheelItemTextSize, getResources().getDisplayMetrics()));
        }
        //上面的滚轮变了, 下面滚轮的范围跟着变
        wheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // A change on any wheel, even the last, triggers a full top-down pass. Lower
                // wheels keep their values while those values stay in range.
                updateWheels();
            }
        });
        parent.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /**
     * 从年往下重新设置每个滚轮的范围, 选在最小时间上时下一级从最小时间的值开始
     */
    private void updateWheels() {
        int y = baseCalendar.get(Calendar.YEAR);
        if (year != null) {
            // The year range is set only on the first pass: the base year plus YEAR_COUNT more,
            // which is 11 entries. Later passes leave it fixed.
            if (year.getTag() == null) {
                setRange(year, y, y + YEAR_COUNT, yearText, y);
            }
            y = value(year);
        }
        // atMin stays true only while every higher selection equals the minimum's field. Example
        // with a minimum of month 3, day 15, hour 10, minute 30: in the minimum's year, months run
        // 3..12. On month 3, days run 15..end; on day 15, hours run 10..23; on hour 10, minutes
        // run 30..59. Picking month 4 opens the days to 1..end.
        boolean atMin = minCalendar != null && y == minCalendar.get(Calendar.YEAR);
        int m = baseCalendar.get(Calendar.MONTH) + 1;
        if (month != null) {
            m = setRange(month, atMin ? minCalendar.get(Calendar.MONTH) + 1 : 1, 12, monthText, m);
        }
        atMin = atMin && m == minCalendar.get(Calendar.MONTH) + 1;
        int d = baseCalendar.get(Calendar.DAY_OF_MONTH);
        if (day != null) {
            // Finds the length of the selected month. The calendar is cleared and its day set to 1
            // so no leftover field shifts the month; for example, month 2 of a leap year gives 29.
            Calendar c = Calendar.getInstance();
            c.clear();
            c.set(y, m - 1, 1);
            d = setRange(day, atMin ? minCalendar.get(Calendar.DAY_OF_MONTH) : 1,
                    c.getActualMaximum(Calendar.DAY_OF_MONTH), dayText, d);
        }
        atMin = atMin && d == minCalendar.get(Calendar.DAY_OF_MONTH);
        // With HOURS_MINS and a minimum set, year, month and day come from baseCalendar, which
        // equals the minimum. atMin therefore reaches the hour wheel still true, and the hours
        // start at the minimum's hour.
        int h = baseCalendar.get(Calendar.HOUR_OF_DAY);
        if (hour != null) {
            h = setRange(hour, atMin ? minCalendar.get(Calendar.HOUR_OF_DAY) : 0, 23, hourText, h);
        }
        atMin = atMin && h == minCalendar.get(Calendar.HOUR_OF_DAY);
        if (minute != null) {
            setRange(minute, atMin ? minCalendar.get(Calendar.MINUTE) : 0, 59, minuteText,
                    baseCalendar.get(Calendar.MINUTE));
        }
    }

    /**
     * 滚轮显示from到to, 已选的值还在范围内就保持不变, 否则选最近的一个
     *
     * @return 滚轮现在的值
     */
    private int setRange(WheelView wheel, int from, int to, String unit, int firstValue) {
        // A wheel that has never been filled (tag null) starts at firstValue. Otherwise the
        // current value is kept, read against the old first value still stored in the tag.
        int keep = wheel.getTag() == null ? firstValue : value(wheel);
        String[] items = new String[to - from + 1];
        for (int i = 0; i < items.length; i++) {
            items[i] = String.format(Locale.CHINA, "%02d", from + i) + unit;
        }
        // The new first value must be stored before value() is called below, because value() adds
        // the index to it.
        wheel.setTag(from);
        wheel.setItems(items);
        // Clamps the index into the new list. Keeping 31 with range 1..30 gives index 29 (value
        // 30); keeping 10 with range 15..23 gives index 0 (value 15).
        wheel.setValue(Math.max(0, Math.min(keep - from, items.length - 1)));
        return value(wheel);
    }

    /**
     * Valid only after setRange has run on this wheel; an empty tag would fail the Integer
     * unboxing.
     */
    private int value(WheelView wheel) {
        return (Integer) wheel.getTag() + wheel.getCurrentItem();
    }

    /**
     * 选中的时间, 秒为0
     */
    public long getCurrentMillSeconds() {
        // Cloned so that baseCalendar stays unchanged and hidden wheels fall back to its fields;
        // HOURS_MINS, for example, returns the base date with the chosen hour and minute. Needs
        // onCreateView to have run first.
        Calendar c = (Calendar) baseCalendar.clone();
        if (year != null) {
            c.set(value(year), value(month) - 1, value(day));
        }
        if (hour != null) {
            c.set(Calendar.HOUR_OF_DAY, value(hour));
            c.set(Calendar.MINUTE, value(minute));
        }
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /**
     * Each setter writes into the same dialog instance, and build returns that instance. Every
     * setting must be in place before the view is created, because onCreateView reads them at that
     * point.
     */
    public static class Builder {
        private TimePickerDialog dialog = new TimePickerDialog();

        public Builder setCallBack(OnDateSetListener listener) {
            dialog.callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String left) {
            dialog.cancelString = left;
            return this;
        }

        public Builder setSureStringId(String right) {
            dialog.sureString = right;
            return this;
        }

        public Builder setTitleStringId(String title) {
            dialog.titleString = title;
            return this;
        }

        public Builder setYearText(String year) {
            dialog.yearText = year;
            return this;
        }

        public Builder setMonthText(String month) {
            dialog.monthText = month;
            return this;
        }

        public Builder setDayText(String day) {
            dialog.dayText = day;
            return this;
        }

        public Builder setHourText(String hour) {
            dialog.hourText = hour;
            return this;
        }

        public Builder setMinuteText(String minute) {
            dialog.minuteText = minute;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            dialog.minMillseconds = millseconds;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            dialog.cyclic = cyclic;
            return this;
        }

        public Builder setType(Type type) {
            dialog.type = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            dialog.themeColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            dialog.wheelItemTextSize = size;
            return this;
        }

        public TimePickerDialog build() {
            return dialog;
        }
    }
}
