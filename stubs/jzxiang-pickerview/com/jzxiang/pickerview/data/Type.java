// Stand-in for com.jzxiang.pickerview.data.Type (the jzxiang TimePickerDialog library is not on Maven Central).
// Which wheels the dialog shows.
package com.jzxiang.pickerview.data;

public enum Type {
    ALL, YEAR_MONTH_DAY, HOURS_MINS
}
