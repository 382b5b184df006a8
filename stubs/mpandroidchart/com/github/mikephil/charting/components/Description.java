// Stand-in for com.github.mikephil.charting.components.Description (MPAndroidChart v3.0.x is on JitPack only, not on Maven Central).
// The app turns the description off; PieChart draws none.
package com.github.mikephil.charting.components;

public class Description {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
