// Stand-in for the tap-target library's sequence (TapTargetSequence): shows its targets one by one
// as an overlay over the activity; a tap on the target goes on, a tap elsewhere cancels if cancelable.
package com.getkeepsafe.taptargetview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.Queue;

public class TapTargetSequence {
    /** Sequence listener. */
    public interface Listener {}

    final Activity activity;
    public final Queue<TapTarget> targets = new LinkedList<>();
    public boolean active;
    /**
     * Never called here, unlike the library, which tells its listener of each step, of the end and
     * of a cancel.
     */
    public Listener listener;

    public TapTargetSequence(Activity activity) {
        this.activity = activity;
    }

    /** Shows the next target, or ends the sequence when none is left. */
    public void showNext() {
        final TapTarget t = targets.poll();
        if (t == null) { active = false; return; }
        final ViewGroup root = (ViewGroup) activity.getWindow().getDecorView();
        final float dp = activity.getResources().getDisplayMetrics().density;
        root.addView(new View(activity) {
            float cx, cy, r = t.targetRadius * dp;

            void place() {
                int[] at = new int[2], me = new int[2];
                t.view.getLocationInWindow(at);
                getLocationInWindow(me);
                cx = at[0] - me[0] + t.view.getWidth() / 2f;
                cy = at[1] - me[1] + t.view.getHeight() / 2f;
            }

            TextPaint text(float size, int colorRes) {
                TextPaint p = new TextPaint(Paint.ANTI_ALIAS_FLAG);
                p.setTextSize(size * dp);
                p.setColor(activity.getColor(colorRes));
                return p;
            }

            @Override
            protected void onDraw(Canvas canvas) {
                place();
                Path hole = new Path();
                hole.addCircle(cx, cy, r, Path.Direction.CW);
                canvas.save();
                canvas.clipOutPath(hole);
                canvas.drawColor(activity.getColor(t.outerCircleColorRes) & 0xF5FFFFFF);
                canvas.restore();
                if (!t.transparentTarget) canvas.drawCircle(cx, cy, r, text(0, t.targetCircleColorRes));
                int w = Math.max(1, (int) (getWidth() - 48 * dp));
                StaticLayout title = StaticLayout.Builder.obtain(t.title, 0, t.title.length(), text(22, t.titleTextColorRes), w).build();
                StaticLayout desc = StaticLayout.Builder.obtain(t.description, 0, t.description.length(), text(16, t.descriptionTextColorRes), w).build();
                float h = title.getHeight() + 8 * dp + desc.getHeight();
                canvas.translate(24 * dp, cy < getHeight() / 2f ? cy + r + 24 * dp : cy - r - 24 * dp - h);
                title.draw(canvas);
                canvas.translate(0, title.getHeight() + 8 * dp);
                desc.draw(canvas);
            }

            @Override
            public boolean onTouchEvent(MotionEvent e) {
                if (e.getActionMasked() != MotionEvent.ACTION_UP) return true;
                place();
                boolean onTarget = Math.hypot(e.getX() - cx, e.getY() - cy) <= r;
                if (onTarget || t.cancelable) root.removeView(this);
                if (onTarget) showNext();
                else if (t.cancelable) { targets.clear(); active = false; }
                return true;
            }
        }, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
