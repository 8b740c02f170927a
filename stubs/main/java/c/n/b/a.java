// Stands in for AndroidX BackStackRecord (c.n.b.a): a transaction that commits at once.
package c.n.b;

import androidx.fragment.app.Fragment;

public class a extends a0 {
    final r m;

    public a(r manager) { m = manager; }

    @Override
    public void d() {
        for (Object[] op : ops) m.replace((Integer) op[0], (Fragment) op[1]);
        ops.clear();
    }
}
