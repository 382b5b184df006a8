// Stand-in for com.lvfq.pickerview.lib.WheelView (the lvfq pickerview library is not on Maven Central).
// The platform NumberPicker, showing the adapter's items; the current item is an index into the adapter.
package com.lvfq.pickerview.lib;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import com.lvfq.pickerview.adapter.WheelAdapter;

public class WheelView extends NumberPicker {

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setAdapter(WheelAdapter adapter) {
        int count = adapter.getItemsCount();
        String[] items = new String[count];
        for (int i = 0; i < count; i++) items[i] = String.valueOf(adapter.getItem(i));
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, count - 1));
        setDisplayedValues(count == 0 ? null : items);
        setWrapSelectorWheel(false);
    }

    public void setCurrentItem(int index) {
        setValue(index);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
