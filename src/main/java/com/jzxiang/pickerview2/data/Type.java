package com.jzxiang.pickerview2.data;

/**
 * 选择器显示哪些滚轮
 */
public enum Type {
    // 年月日时分
    ALL,
    // 年月日
    YEAR_MONTH_DAY,
    // 时分
    HOURS_MINS
}
