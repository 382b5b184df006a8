// Stand-in for com.github.mikephil.charting.data.PieEntry (MPAndroidChart v3.0.x is on JitPack only, not on Maven Central).
package com.github.mikephil.charting.data;

public class PieEntry extends Entry {
    private final String label;

    public PieEntry(float value, String label) {
        super(value);
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
