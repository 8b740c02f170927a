// Stand-in for com.airbnb.lottie.LottieDrawable: plays a ring animation within a progress range.
package com.airbnb.lottie;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public class LottieDrawable extends Drawable {
    float progress;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /** Limits playback to min..max progress and plays that range once. */
    public void setMinAndMaxProgress(float min, float max) {
        // Lottie only sets the range, but each call here starts a fresh one-second animation
        // across it, without stopping any earlier one.
        ValueAnimator anim = ValueAnimator.ofFloat(min, max).setDuration(1000);
        anim.addUpdateListener(a -> { progress = (float) a.getAnimatedValue(); invalidateSelf(); });
        progress = min;
        anim.start();
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(getBounds());
        float w = Math.min(r.width(), r.height()) / 10;
        r.inset(w, w);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(w);
        paint.setColor(0xFF00BCD4);
        canvas.drawArc(r, -90, 360 * progress, false, paint);
    }

    @Override public void setAlpha(int alpha) { paint.setAlpha(alpha); }
    @Override public void setColorFilter(ColorFilter cf) { paint.setColorFilter(cf); }
    @Override public int getOpacity() { return PixelFormat.TRANSLUCENT; }
}
