// Stands in for AndroidX NestedScrollView: a ScrollView whose fullScroll(direction) jumps to that end.
package androidx.core.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

public class NestedScrollView extends ScrollView {
    public NestedScrollView(Context context, AttributeSet attrs) { super(context, attrs); }

    // scrollTo clamps the bottom to the child's height
    @Override
    public boolean fullScroll(int direction) {
        View c = getChildAt(0);
        // Jumps at once, without smooth scrolling, and always returns true.
        scrollTo(getScrollX(), direction == FOCUS_DOWN && c != null ? c.getBottom() + getPaddingBottom() : 0);
        return true;
    }
}
