// Stand-in for MPAndroidChart's com.github.mikephil.charting.charts.BarChart (not served by a
// registry; a renderer): a plain view that draws the bars of its data scaled to the largest value.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;

public class BarChart extends View {
    private BarData data;
    private final Legend legend = new Legend();

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(BarData data) {
        this.data = data;
        invalidate();
    }

    public BarData getData() {
        return data;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDescription(String description) {
    }

    public void animateY(int millis) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (data == null) {
            return;
        }
        float max = 1;
        for (BarEntry e : data.getDataSet().getEntries()) {
            max = Math.max(max, e.getVal());
        }
        float step = (float) getWidth() / Math.max(1, data.getXVals().size()), h = getHeight();
        Paint paint = new Paint();
        int[] colors = data.getDataSet().getColors();
        for (BarEntry e : data.getDataSet().getEntries()) {
            paint.setColor(colors[e.getXIndex() % colors.length]);
            float x = step * e.getXIndex() + step / 4;
            canvas.drawRect(x, h - h * e.getVal() / max, x + step / 2, h, paint);
        }
    }
}
