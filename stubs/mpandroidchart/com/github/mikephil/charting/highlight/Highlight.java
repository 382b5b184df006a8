// Stand-in for com.github.mikephil.charting.highlight.Highlight (MPAndroidChart v3.0.x is on JitPack only, not on Maven Central).
// For a pie chart x is the slice index.
package com.github.mikephil.charting.highlight;

public class Highlight {
    private final float x;
    private final int dataSetIndex;

    public Highlight(float x, int dataSetIndex) {
        this.x = x;
        this.dataSetIndex = dataSetIndex;
    }

    public float getX() {
        return x;
    }

    public int getDataSetIndex() {
        return dataSetIndex;
    }
}
