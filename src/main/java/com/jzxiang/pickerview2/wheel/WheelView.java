/*
 * A NumberPicker that shows a list of strings by index 0..n-1. It keeps one wrap setting across
 * item changes and forwards each value change to its listeners, in the order they were added.
 */
package com.jzxiang.pickerview2.wheel;

import android.content.Context;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

/**
 * 滚轮: 用系统的NumberPicker显示一列文字, 当前项的序号从0开始
 */
public class WheelView extends NumberPicker {

    /**
     * Remembered so that setItems can apply wrapping again after it replaces the range.
     */
    private boolean cyclic = false;
    private List<OnWheelChangedListener> changingListeners = new ArrayList<>();

    public WheelView(Context context) {
        super(context);
        // 不弹出输入框
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setOnValueChangedListener(new OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                notifyChangingListeners(oldVal, newVal);
            }
        });
    }

    /**
     * 设置要显示的文字
     */
    public void setItems(String[] items) {
        // The old labels are cleared first, so the old array is not matched against the new range
        // while min and max change.
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(items.length - 1);
        setDisplayedValues(items);
        setWrapSelectorWheel(cyclic);
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        setWrapSelectorWheel(cyclic);
    }

    public int getCurrentItem() {
        return getValue();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private void notifyChangingListeners(int oldValue, int newValue) {
        for (OnWheelChangedListener listener : changingListeners) {
            listener.onChanged(this, oldValue, newValue);
        }
    }
}
