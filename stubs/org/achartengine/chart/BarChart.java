// Stand-in for AChartEngine's org.achartengine.chart.BarChart (a renderer): only its Type names.
package org.achartengine.chart;

public class BarChart {
    public enum Type {
        DEFAULT, STACKED
    }
}
