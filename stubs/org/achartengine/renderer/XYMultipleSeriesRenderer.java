// Stand-in for AChartEngine's org.achartengine.renderer.XYMultipleSeriesRenderer (a renderer): keeps
// the series renderers; the other look settings and labels are accepted and not used.
package org.achartengine.renderer;

import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

public class XYMultipleSeriesRenderer {
    public enum Orientation {
        HORIZONTAL
    }

    private final List<XYSeriesRenderer> renderers = new ArrayList<XYSeriesRenderer>();

    public void addSeriesRenderer(XYSeriesRenderer renderer) {
        renderers.add(renderer);
    }

    public int getSeriesColor(int index) {
        return index < renderers.size() ? renderers.get(index).getColor() : Color.GRAY;
    }

    public void addXTextLabel(double x, String text) {
    }

    public void setOrientation(Orientation orientation) {
    }

    public void setChartTitle(String title) {
    }

    public void setXTitle(String title) {
    }

    public void setYTitle(String title) {
    }

    public void setXLabels(int count) {
    }

    public void setYLabels(int count) {
    }

    public void setXLabelsPadding(float padding) {
    }

    public void setXLabelsAlign(Paint.Align align) {
    }

    public void setYLabelsAlign(Paint.Align align) {
    }

    public void setXLabelsColor(int color) {
    }

    public void setYLabelsColor(int scale, int color) {
    }

    public void setLabelsColor(int color) {
    }

    public void setLabelsTextSize(float size) {
    }

    public void setAxisTitleTextSize(float size) {
    }

    public void setChartTitleTextSize(float size) {
    }

    public void setLegendTextSize(float size) {
    }

    public void setLegendHeight(int height) {
    }

    public void setFitLegend(boolean fit) {
    }

    public void setGridColor(int color) {
    }

    public void setShowGrid(boolean show) {
    }

    public void setShowGridX(boolean show) {
    }

    public void setShowGridY(boolean show) {
    }

    public void setZoomButtonsVisible(boolean visible) {
    }

    public void setZoomEnabled(boolean enabled) {
    }

    public void setZoomEnabled(boolean x, boolean y) {
    }

    public void setExternalZoomEnabled(boolean enabled) {
    }

    public void setPanEnabled(boolean x, boolean y) {
    }

    public void setClickEnabled(boolean enabled) {
    }

    public void setAntialiasing(boolean antialiasing) {
    }

    public void setInScroll(boolean inScroll) {
    }

    public void setTextTypeface(String name, int style) {
    }

    public void setXAxisMin(double min) {
    }

    public void setXAxisMax(double max) {
    }

    public void setYAxisMax(double max) {
    }

    public void setBarSpacing(double spacing) {
    }

    public void setBarWidth(float width) {
    }

    public void setMargins(int[] margins) {
    }

    public void setMarginsColor(int color) {
    }

    public void setBackgroundColor(int color) {
    }

    public void setApplyBackgroundColor(boolean apply) {
    }
}
