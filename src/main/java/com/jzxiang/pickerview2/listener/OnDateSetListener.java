/*
 * A callback that receives the dialog and the confirmed time in epoch milliseconds.
 */
package com.jzxiang.pickerview2.listener;

import com.jzxiang.pickerview2.TimePickerDialog;

/**
 * 点确定后回调选中的时间(毫秒)
 */
public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
