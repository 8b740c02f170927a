// Stands in for the chart library's chart view: draws each series as a line chart.
package n.a;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

public class a extends View {
    private final n.a.f.c_2 data;
    private final n.a.g.c_2 style;

    public a(Context context, n.a.f.c_2 data, n.a.g.c_2 style) {
        super(context);
        this.data = data;
        this.style = style;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float m = 4 * getResources().getDisplayMetrics().density, w = getWidth() - 2 * m, h = getHeight() - 2 * m;
        double x0 = Double.MAX_VALUE, x1 = -x0, y0 = 0, y1 = 0;
        for (n.a.f.d_2 s : data)
            for (double[] p : s) {
                x0 = Math.min(x0, p[0]); x1 = Math.max(x1, p[0]);
                y0 = Math.min(y0, p[1]); y1 = Math.max(y1, p[1]);
            }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawColor(style.M);
        paint.setColor(style.d);
        canvas.drawRect(m, m, m + w, m + h, paint);
        paint.setColor(style.e);
        for (int i = 0; i <= 4; i++) {
            if (style.I) canvas.drawLine(m + w * i / 4, m, m + w * i / 4, m + h, paint);
            if (style.J) canvas.drawLine(m, m + h * i / 4, m + w, m + h * i / 4, paint);
        }
        canvas.drawLine(m, m + h, m + w, m + h, paint);
        for (int i = 0; i < data.size() && i < style.o.size(); i++) {
            n.a.f.d_2 s = data.get(i);
            if (s.isEmpty()) continue;
            Path line = new Path();
            float x = 0, first = 0;
            for (double[] p : s) {
                x = (float) (m + (x1 > x0 ? (p[0] - x0) / (x1 - x0) : 0) * w);
                float y = (float) (m + h - (y1 > y0 ? (p[1] - y0) / (y1 - y0) : 0) * h);
                if (p == s.get(0)) line.moveTo(first = x, y); else line.lineTo(x, y);
            }
            n.a.g.d_2 r = style.o.get(i);
            paint.setStyle(Paint.Style.FILL);
            for (n.a.g.d_2.a fill : r.c) {
                Path area = new Path(line);
                area.lineTo(x, m + h);
                area.lineTo(first, m + h);
                area.close();
                paint.setColor(fill.b);
                canvas.drawPath(area, paint);
            }
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(r.f);
            paint.setColor(r.a);
            canvas.drawPath(line, paint);
        }
    }
}
