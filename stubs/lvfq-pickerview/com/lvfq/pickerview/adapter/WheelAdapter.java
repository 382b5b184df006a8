// Stand-in for com.lvfq.pickerview.adapter.WheelAdapter (the lvfq pickerview library is not on Maven Central).
package com.lvfq.pickerview.adapter;

public interface WheelAdapter<T> {
    int getItemsCount();

    T getItem(int index);
}
