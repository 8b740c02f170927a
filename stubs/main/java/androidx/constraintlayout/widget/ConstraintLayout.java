// Stands in for ConstraintLayout: a RelativeLayout; constraint sets (ConstraintSet) become relative rules.
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class ConstraintLayout extends RelativeLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setConstraintSet(ConstraintSet set) {
        // Applies the set at once as RelativeLayout rules, rather than at the next layout pass.
        if (set != null) set.applyToInternal(this, true);
    }

    public static class LayoutParams extends RelativeLayout.LayoutParams {
        public LayoutParams(int width, int height) { super(width, height); }
    }
}
