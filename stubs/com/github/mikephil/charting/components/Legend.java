// Stand-in for MPAndroidChart's com.github.mikephil.charting.components.Legend (a renderer): the
// stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend {
    public void setEnabled(boolean enabled) {
    }
}
