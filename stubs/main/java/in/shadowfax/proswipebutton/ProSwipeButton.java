// Stand-in for in.shadowfax.proswipebutton.ProSwipeButton: a button confirmed by swiping its knob across.
package in.shadowfax.proswipebutton;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class ProSwipeButton extends View {
    /** Swipe listener: onSwipeConfirm() when a swipe reached the end. */
    public interface OnSwipeListener { void onSwipeConfirm(); }

    OnSwipeListener listener;
    CharSequence text;
    String mark = "\u203A";
    float knobX;
    boolean dragging, busy;
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProSwipeButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        text = a.getText(0);
        a.recycle();
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(16 * getResources().getDisplayMetrics().density);
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        this.listener = listener;
    }

    public void setText(CharSequence text) {
        this.text = text;
        invalidate();
    }

    /** Shows the result on the knob and puts the knob back at the start. */
    public void showResultIcon(boolean success) {
        mark = success ? "\u2713" : "\u2717";
        knobX = 0;
        busy = false;
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        float h = getHeight(), end = getWidth() - h;
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = isEnabled() && !busy && e.getX() <= knobX + h;
                return dragging;
            case MotionEvent.ACTION_MOVE:
                if (dragging) knobX = Math.max(0, Math.min(end, e.getX() - h / 2));
                break;
            case MotionEvent.ACTION_UP:
                if (dragging && e.getX() >= getWidth() * 0.85f) {
                    knobX = end;
                    busy = true;
                    mark = "\u2026";
                    if (listener != null) listener.onSwipeConfirm();
                } else if (!busy) knobX = 0;
                dragging = false;
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!busy) knobX = 0;
                dragging = false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth(), h = getHeight(), r = h / 2, dy = (paint.descent() + paint.ascent()) / 2;
        paint.setColor(0xFF3F51B5);
        canvas.drawRoundRect(0, 0, w, h, r, r, paint);
        paint.setColor(0xFFFFFFFF);
        if (text != null && !busy) canvas.drawText(text.toString(), w / 2, r - dy, paint);
        canvas.drawCircle(knobX + r, r, r * 0.85f, paint);
        paint.setColor(0xFF3F51B5);
        canvas.drawText(mark, knobX + r, r - dy, paint);
    }
}
