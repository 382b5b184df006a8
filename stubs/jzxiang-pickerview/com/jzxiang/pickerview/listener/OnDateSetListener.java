// Stand-in for com.jzxiang.pickerview.listener.OnDateSetListener (the jzxiang TimePickerDialog library is
// not on Maven Central).
package com.jzxiang.pickerview.listener;

import com.jzxiang.pickerview.TimePickerDialog;

public interface OnDateSetListener {
    void onDateSet(TimePickerDialog timePickerView, long millseconds);
}
