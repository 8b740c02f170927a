// Stands in for ConstraintLayout: a RelativeLayout; constraint sets (c.g.c.e_2) become relative rules.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setConstraintSet(c.g.c.e_2 set) {
        if (set != null) set.a(this, true);
    }

    public static class a extends RelativeLayout.LayoutParams {
        public a(int width, int height) { super(width, height); }
    }
}
