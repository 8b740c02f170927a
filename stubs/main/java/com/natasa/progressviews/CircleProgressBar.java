// Stand-in for com.natasa.progressviews.CircleProgressBar: a ring that draws a 0..100 progress.
package com.natasa.progressviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressBar extends View {
    float progress;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setRoundEdgeProgress(boolean round) {
        paint.setStrokeCap(round ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = Math.min(getWidth(), getHeight()), w = s / 12;
        paint.setStrokeWidth(w);
        RectF r = new RectF(w, w, s - w, s - w);
        r.offset((getWidth() - s) / 2, (getHeight() - s) / 2);
        paint.setColor(0xFFE0E0E0);
        canvas.drawArc(r, 0, 360, false, paint);
        paint.setColor(0xFF2196F3);
        canvas.drawArc(r, -90, 360 * progress / 100, false, paint);
    }
}
