// Stand-in for MPAndroidChart's com.github.mikephil.charting.data.BarEntry (a renderer's data): one
// bar, its value and its x index.
package com.github.mikephil.charting.data;

public class BarEntry {
    private final float val;
    private final int xIndex;

    public BarEntry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
