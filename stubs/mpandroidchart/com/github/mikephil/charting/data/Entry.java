// Stand-in for com.github.mikephil.charting.data.Entry (MPAndroidChart v3.0.x is on JitPack only, not on Maven Central).
package com.github.mikephil.charting.data;

public class Entry {
    private final float y;

    public Entry(float y) {
        this.y = y;
    }

    public float getY() {
        return y;
    }
}
