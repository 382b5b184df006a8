// Stand-in for com.github.mikephil.charting.formatter.PercentFormatter (MPAndroidChart v3.0.x is on JitPack only, not on Maven Central).
// Shows a value (already a percentage) with one decimal and a percent sign.
package com.github.mikephil.charting.formatter;

import java.text.DecimalFormat;

public class PercentFormatter {
    private final DecimalFormat format = new DecimalFormat("###,###,##0.0");

    public String getFormattedValue(float value) {
        return format.format(value) + " %";
    }
}
