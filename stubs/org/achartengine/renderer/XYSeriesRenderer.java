// Stand-in for AChartEngine's org.achartengine.renderer.XYSeriesRenderer (a renderer): keeps the
// series colour; the other look settings are accepted and not used.
package org.achartengine.renderer;

import android.graphics.Paint;

import java.text.NumberFormat;

public class XYSeriesRenderer {
    private int color;

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setFillPoints(boolean fill) {
    }

    public void setShowLegendItem(boolean show) {
    }

    public void setDisplayChartValues(boolean display) {
    }

    public void setLineWidth(float width) {
    }

    public void setChartValuesTextAlign(Paint.Align align) {
    }

    public void setChartValuesFormat(NumberFormat format) {
    }

    public void setChartValuesTextSize(float size) {
    }
}
