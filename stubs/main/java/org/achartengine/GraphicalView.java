// Stands in for the chart library's chart view: draws each series as a line chart.
package org.achartengine;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import org.achartengine.model.XYMultipleSeriesDataset;
import org.achartengine.model.XYSeries;
import org.achartengine.renderer.XYMultipleSeriesRenderer;
import org.achartengine.renderer.XYSeriesRenderer;

public class GraphicalView extends View {
    private final XYMultipleSeriesDataset data;
    private final XYMultipleSeriesRenderer style;

    public GraphicalView(Context context, XYMultipleSeriesDataset data, XYMultipleSeriesRenderer style) {
        super(context);
        this.data = data;
        this.style = style;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws no labels, axis titles or legend, unlike AChartEngine, which draws labels and a
        // legend by default.
        float m = 4 * getResources().getDisplayMetrics().density, w = getWidth() - 2 * m, h = getHeight() - 2 * m;
        double x0 = Double.MAX_VALUE, x1 = -x0, y0 = 0, y1 = 0;
        for (XYSeries s : data)
            for (double[] p : s) {
                x0 = Math.min(x0, p[0]); x1 = Math.max(x1, p[0]);
                y0 = Math.min(y0, p[1]); y1 = Math.max(y1, p[1]);
            }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawColor(style.mMarginsColor);
        paint.setColor(style.mBackgroundColor);
        canvas.drawRect(m, m, m + w, m + h, paint);
        paint.setColor(style.mAxesColor);
        for (int i = 0; i <= 4; i++) {
            if (style.mShowGridX) canvas.drawLine(m + w * i / 4, m, m + w * i / 4, m + h, paint);
            if (style.mShowGridY) canvas.drawLine(m, m + h * i / 4, m + w, m + h * i / 4, paint);
        }
        canvas.drawLine(m, m + h, m + w, m + h, paint);
        for (int i = 0; i < data.size() && i < style.mRenderers.size(); i++) {
            XYSeries s = data.get(i);
            if (s.isEmpty()) continue;
            Path line = new Path();
            float x = 0, first = 0;
            for (double[] p : s) {
                x = (float) (m + (x1 > x0 ? (p[0] - x0) / (x1 - x0) : 0) * w);
                float y = (float) (m + h - (y1 > y0 ? (p[1] - y0) / (y1 - y0) : 0) * h);
                if (p == s.get(0)) line.moveTo(first = x, y); else line.lineTo(x, y);
            }
            XYSeriesRenderer r = style.mRenderers.get(i);
            paint.setStyle(Paint.Style.FILL);
            for (XYSeriesRenderer.FillOutsideLine fill : r.mFillBelowLine) {
                Path area = new Path(line);
                area.lineTo(x, m + h);
                area.lineTo(first, m + h);
                area.close();
                paint.setColor(fill.mColor);
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r.mLineWidth);
            paint.setColor(r.mColor);
            canvas.drawPath(line, paint);
        }
    }
}
