// Stand-in for com.jzxiang.pickerview.TimePickerDialog (the jzxiang TimePickerDialog library is not on Maven
// Central). Only the members the app calls: a bottom dialog with a cancel / title / sure bar and one
// NumberPicker wheel per field of the Type; "sure" calls back the chosen time, kept between min and max.
package com.jzxiang.pickerview;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

import java.util.Calendar;

public class TimePickerDialog extends DialogFragment {
    private static final long TEN_YEARS = 10L * 365 * 24 * 3600 * 1000;
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE};

    private Builder config = new Builder();
    private final NumberPicker[] wheels = new NumberPicker[FIELDS.length];
    private final Calendar current = Calendar.getInstance();
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();

    public static class Builder {
        private OnDateSetListener callBack;
        private String cancel = "取消", sure = "确定", title = "";
        private String[] units = {"年", "月", "日", "时", "分"};
        private long minMillseconds, maxMillseconds;
        private boolean cyclic = true;
        private Type type = Type.ALL;
        private int themeColor = 0xFFE60012;
        private int textSize = 12;

        public Builder setCallBack(OnDateSetListener listener) {
            callBack = listener;
            return this;
        }

        public Builder setCancelStringId(String text) {
            cancel = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            sure = text;
            return this;
        }

        public Builder setTitleStringId(String text) {
            title = text;
            return this;
        }

        public Builder setYearText(String text) {
            units[0] = text;
            return this;
        }

        public Builder setMonthText(String text) {
            units[1] = text;
            return this;
        }

        public Builder setDayText(String text) {
            units[2] = text;
            return this;
        }

        public Builder setHourText(String text) {
            units[3] = text;
            return this;
        }

        public Builder setMinuteText(String text) {
            units[4] = text;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            minMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            maxMillseconds = millseconds;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        public Builder setType(Type type) {
            this.type = type;
            return this;
        }

        public Builder setThemeColor(int color) {
            themeColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int sp) {
            textSize = sp;
            return this;
        }

        public TimePickerDialog build() {
            TimePickerDialog dialog = new TimePickerDialog();
            dialog.config = this;
            return dialog;
        }
    }

    private boolean shows(int i) {
        if (config.type == Type.YEAR_MONTH_DAY) return i <= 2;
        if (config.type == Type.HOURS_MINS) return i >= 3;
        return true;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        long now = System.currentTimeMillis();
        // 没设上下限时，取现在前后十年
        min.setTimeInMillis(config.minMillseconds > 0 ? config.minMillseconds : now - TEN_YEARS);
        max.setTimeInMillis(config.maxMillseconds > 0 ? config.maxMillseconds : now + TEN_YEARS);
        current.setTimeInMillis(Math.max(min.getTimeInMillis(), Math.min(max.getTimeInMillis(), now)));

        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(getActivity());
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.addView(barText(config.cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        }));
        TextView titleView = barText(config.title, null);
        titleView.setTextColor(Color.DKGRAY);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, -2, 1));
        bar.addView(barText(config.sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (config.callBack != null) config.callBack.onDateSet(TimePickerDialog.this, current.getTimeInMillis());
                dismiss();
            }
        }));
        root.addView(bar);

        LinearLayout wheelRow = new LinearLayout(getActivity());
        wheelRow.setGravity(Gravity.CENTER);
        for (int i = 0; i < FIELDS.length; i++) {
            if (!shows(i)) continue;
            final int index = i;
            NumberPicker wheel = new NumberPicker(getActivity());
            wheel.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Below API 29 NumberPicker has no setTextSize, so setWheelItemTextSize has no effect
            // there, while the jzxiang library sizes the item text of its own wheels on any
            // Android version.
            if (Build.VERSION.SDK_INT >= 29) {
                wheel.setTextSize(config.textSize * getResources().getDisplayMetrics().scaledDensity);
            }
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    setField(index, newVal);
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, -2, 1));
            TextView unit = new TextView(getActivity());
            unit.setText(config.units[i]);
            wheelRow.addView(unit);
        }
        root.addView(wheelRow);
        updateWheels();

        Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return dialog;
    }

    private TextView barText(String text, View.OnClickListener listener) {
        TextView view = new TextView(getActivity());
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(pad, pad, pad, pad);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        view.setTextColor(config.themeColor);
        if (listener != null) view.setOnClickListener(listener);
        return view;
    }

    // 改一个字段：日超过当月天数时取月末，整体再夹在上下限之间
    private void setField(int index, int value) {
        int field = FIELDS[index];
        if (field == Calendar.MONTH) value -= 1;
        if (field == Calendar.YEAR || field == Calendar.MONTH) {
            int day = current.get(Calendar.DAY_OF_MONTH);
            current.set(Calendar.DAY_OF_MONTH, 1);
            current.set(field, value);
            current.set(Calendar.DAY_OF_MONTH, Math.min(day, current.getActualMaximum(Calendar.DAY_OF_MONTH)));
        } else {
            current.set(field, value);
        }
        if (current.before(min)) current.setTimeInMillis(min.getTimeInMillis());
        if (current.after(max)) current.setTimeInMillis(max.getTimeInMillis());
        updateWheels();
    }

    // 每个轮子的范围：前面的字段都等于下限（上限）时，本字段从下限（到上限）的值起
    private void updateWheels() {
        boolean atMin = true, atMax = true;
        for (int i = 0; i < FIELDS.length; i++) {
            int field = FIELDS[i];
            int offset = field == Calendar.MONTH ? 1 : 0;
            int low = atMin ? min.get(field) : current.getActualMinimum(field);
            int high = atMax ? max.get(field) : current.getActualMaximum(field);
            int value = current.get(field);
            NumberPicker wheel = wheels[i];
            if (wheel != null) {
                wheel.setMinValue(low + offset);
                wheel.setMaxValue(high + offset);
                wheel.setValue(value + offset);
                wheel.setWrapSelectorWheel(config.cyclic);
            }
            atMin = atMin && value == min.get(field);
            atMax = atMax && value == max.get(field);
        }
    }
}
