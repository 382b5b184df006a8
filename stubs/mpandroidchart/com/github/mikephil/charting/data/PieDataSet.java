// Stand-in for com.github.mikephil.charting.data.PieDataSet (MPAndroidChart v3.0.x is on JitPack only, not on Maven Central).
package com.github.mikephil.charting.data;

import android.graphics.Color;

import java.util.ArrayList;
import java.util.List;

public class PieDataSet {
    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private float sliceSpace;
    private float selectionShift = 18f;

    public PieDataSet(List<PieEntry> entries, String label) {
        // The label argument is ignored in this stub, unlike MPAndroidChart, where the data set
        // keeps it as its label.
        this.entries = entries;
        colors.add(Color.rgb(140, 234, 255));
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    /** 两片之间的空隙，dp */
    public void setSliceSpace(float space) {
        sliceSpace = space;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    /** 选中的一片向外移出的距离，dp */
    public void setSelectionShift(float shift) {
        selectionShift = shift;
    }

    public float getSelectionShift() {
        return selectionShift;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    /** 颜色按片的序号循环使用 */
    public int getColor(int index) {
        return colors.get(index % colors.size());
    }
}
