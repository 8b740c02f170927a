// Stands in for ConstraintSet (c.g.c.e): sizes and side connections applied as RelativeLayout rules.
package c.g.c;

import android.view.View;
import android.widget.RelativeLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import java.util.HashMap;

public class e_2 {
    // rule for side 1 left, 2 right, 3 top, 4 bottom: to the parent, to the same side, to the opposite side
    private static final int[] PARENT = {0, 9, 11, 10, 12}, SAME = {0, 5, 7, 6, 8}, OPPOSITE = {0, 1, 0, 3, 2};
    private final HashMap<Integer, a> constraints = new HashMap<>();

    // Constraint: d its layout part
    public static class a {
        public final b d = new b();
        int[] rules = new int[22];
        final int[] to = new int[5], toSide = new int[5];
    }

    // Layout: d_4 width, e height
    public static class b {
        public int d_4, e;
    }

    // clone(layout)
    public void b(ConstraintLayout layout) {
        constraints.clear();
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            if (child.getId() == View.NO_ID) continue;
            a k = f(child.getId());
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) child.getLayoutParams();
            k.d.d_4 = p.width;
            k.d.e = p.height;
            k.rules = p.getRules().clone();
        }
    }

    public a f(int viewId) {
        a k = constraints.get(viewId);
        if (k == null) constraints.put(viewId, k = new a());
        return k;
    }

    // connect(view, side, other, otherSide); other 0 or the layout's id is the parent
    public void c(int viewId, int side, int otherId, int otherSide) {
        a k = f(viewId);
        k.to[side] = otherId;
        k.toSide[side] = otherSide;
    }

    // applyTo(layout): both opposite sides on the parent with a fixed size centre the view, as ConstraintLayout does
    public void a(ConstraintLayout layout, boolean unused) {
        for (int i = 0; i < layout.getChildCount(); i++) {
            View child = layout.getChildAt(i);
            a k = constraints.get(child.getId());
            if (k == null) continue;
            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) child.getLayoutParams();
            p.width = k.d.d_4;
            p.height = k.d.e;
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
