// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarDataSet (a renderer's data):
// the entries and their colours; the other look settings are accepted and not used.
package com.github.mikephil.charting.data;

import java.util.List;

public class BarDataSet {
    private final List<BarEntry> entries;
    private int[] colors = {0xFF888888};

    public BarDataSet(List<BarEntry> entries, String label) {
        this.entries = entries;
    }

    public List<BarEntry> getEntries() {
        return entries;
    }

    public void setColors(int[] colors) {
        this.colors = colors;
    }

    public int[] getColors() {
        return colors;
    }

    public void setBarShadowColor(int color) {
    }

    public void setBarSpacePercent(float percent) {
    }
}
