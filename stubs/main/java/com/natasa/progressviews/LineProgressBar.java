// Stand-in for com.natasa.progressviews.LineProgressBar: a bar that draws a 0..100 progress.
package com.natasa.progressviews;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

public class LineProgressBar extends View {
    float progress;
    boolean gradient;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LineProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(float progress) {
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public void setRoundEdgeProgress(boolean round) {
        paint.setStrokeCap(round ? Paint.Cap.ROUND : Paint.Cap.BUTT);
        invalidate();
    }

    public void setLinearGradientProgress(boolean gradient) {
        this.gradient = gradient;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight(), y = h / 2, x0 = h / 2, x1 = getWidth() - h / 2;
        paint.setStrokeWidth(h);
        paint.setShader(null);
        paint.setColor(0xFFE0E0E0);
        canvas.drawLine(x0, y, x1, y, paint);
        if (progress <= 0) return;
        paint.setColor(0xFF2196F3);
        if (gradient) paint.setShader(new LinearGradient(x0, 0, x1, 0, 0xFFF44336, 0xFF4CAF50, Shader.TileMode.CLAMP));
        canvas.drawLine(x0, y, x0 + (x1 - x0) * progress / 100, y, paint);
    }
}
