// Stand-in for AChartEngine's org.achartengine.model.XYSeries (a renderer's data): the y values in
// the order they are added (the app adds x = 0, 1, 2...); the title is not drawn.
package org.achartengine.model;

import java.util.ArrayList;
import java.util.List;

public class XYSeries {
    private final List<Double> values = new ArrayList<Double>();

    public XYSeries(String title) {
    }

    public void add(double x, double y) {
        values.add(y);
    }

    public int getItemCount() {
        return values.size();
    }

    public double getY(int index) {
        return values.get(index);
    }
}
