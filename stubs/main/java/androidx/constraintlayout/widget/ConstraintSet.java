// Stands in for ConstraintSet: sizes and side connections applied as RelativeLayout rules.
package androidx.constraintlayout.widget;

import android.view.View;
import android.widget.RelativeLayout;
import java.util.HashMap;

public class ConstraintSet {
    public static final int LEFT = 1, RIGHT = 2, TOP = 3, BOTTOM = 4;
    // rule for side 1 left, 2 right, 3 top, 4 bottom: to the parent, to the same side, to the opposite side
    private static final int[] PARENT = {0, 9, 11, 10, 12}, SAME = {0, 5, 7, 6, 8}, OPPOSITE = {0, 1, 0, 3, 2};
    private final HashMap<Integer, Constraint> constraints = new HashMap<>();

    // A view's constraint: layout its size part
    public static class Constraint {
        public final Layout layout = new Layout();
        int[] rules = new int[22];
        final int[] to = new int[5], toSide = new int[5];
    }

    // Size: mWidth, mHeight
    public static class Layout {
        public int mWidth, mHeight;
    }

    /**
     * ConstraintSet throws on a child without an id, but here such children are skipped, and only
     * sizes and RelativeLayout rules are copied, not side connections.
     */
    public void clone(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getId() == View.NO_ID) continue;
            Constraint k = getConstraint(child.getId());
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) child.getLayoutParams();
            k.layout.mWidth = p.width;
            k.layout.mHeight = p.height;
            k.rules = p.getRules().clone();
        }
    }

    public Constraint getConstraint(int viewId) {
        Constraint k = constraints.get(viewId);
        if (k == null) constraints.put(viewId, k = new Constraint());
        return k;
    }

    // other 0 or the layout's id is the parent
    public void connect(int viewId, int side, int otherId, int otherSide) {
        Constraint k = getConstraint(viewId);
        k.to[side] = otherId;
        k.toSide[side] = otherSide;
    }

    // Both opposite sides on the parent with a fixed size centre the view, as ConstraintLayout does
    public void applyToInternal(ConstraintLayout layout, boolean unused) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            Constraint k = constraints.get(child.getId());
            if (k == null) continue;
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) child.getLayoutParams();
            p.width = k.layout.mWidth;
            p.height = k.layout.mHeight;
            for (int v = 0; v < k.rules.length; v++) p.addRule(v, k.rules[v]);
            for (int s = 1; s <= 4; s++) {
                if (k.toSide[s] == 0) continue;
                boolean parent = k.to[s] == 0 || k.to[s] == layout.getId();
                int verb = parent ? PARENT[s] : k.toSide[s] == s ? SAME[s] : OPPOSITE[s];
                p.addRule(verb, parent ? RelativeLayout.TRUE : k.to[s]);
            }
            int[] r = p.getRules();
            if (r[9] != 0 && r[11] != 0 && p.width != 0) {
                p.removeRule(9);
                p.removeRule(11);
                p.addRule(RelativeLayout.CENTER_HORIZONTAL);
            }
            if (r[10] != 0 && r[12] != 0 && p.height != 0) {
                p.removeRule(10);
                p.removeRule(12);
                p.addRule(RelativeLayout.CENTER_VERTICAL);
            }
            child.setLayoutParams(p);
        }
    }
}
