// Stand-in for AChartEngine's org.achartengine.GraphicalView (a renderer): a plain view that draws
// each series of the dataset as bars (or a line) scaled to the largest value, in the series' colour.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset dataset;
    private final XYMultipleSeriesRenderer renderer;
    private final boolean line;

    public GraphicalView(Context context, XYMultipleSeriesDataset dataset,
                         XYMultipleSeriesRenderer renderer, boolean line) {
        super(context);
        this.dataset = dataset;
        this.renderer = renderer;
        this.line = line;
    }

    public XYMultipleSeriesDataset getDataset() {
        return dataset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        double max = 1;
        int points = 1;
        for (XYSeries s : dataset.getSeries()) {
            points = Math.max(points, s.getItemCount());
            for (int i = 0; i < s.getItemCount(); i++) {
                max = Math.max(max, s.getY(i));
            }
        }
        float w = getWidth(), h = getHeight(), step = w / points;
        Paint paint = new Paint();
        for (int n = 0; n < dataset.getSeries().size(); n++) {
            XYSeries s = dataset.getSeries().get(n);
            paint.setColor(renderer.getSeriesColor(n));
            paint.setStrokeWidth(4);
            float lastX = -1, lastY = 0;
            for (int i = 0; i < s.getItemCount(); i++) {
                float x = step * i + step / 4, y = (float) (h - h * s.getY(i) / max);
                if (!line) {
                    canvas.drawRect(x, y, x + step / 2, h, paint);
                } else if (lastX >= 0) {
                    canvas.drawLine(lastX, lastY, x, y, paint);
                }
                lastX = x;
                lastY = y;
            }
        }
    }
}
