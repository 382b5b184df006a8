// Stand-in for com.lvfq.pickerview.adapter.NumericWheelAdapter (the lvfq pickerview library is not on Maven
// Central). The whole numbers from min to max.
package com.lvfq.pickerview.adapter;

public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int min;
    private final int max;

    public NumericWheelAdapter(int min, int max) {
        this.min = min;
        this.max = max;
    }

    @Override
    public int getItemsCount() {
        return max - min + 1;
    }

    @Override
    public Integer getItem(int index) {
        return min + index;
    }
}
