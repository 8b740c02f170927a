// Stands in for AndroidX BackStackRecord: a transaction that commits at once.
package androidx.fragment.app;

import androidx.fragment.app.Fragment;

public class BackStackRecord extends FragmentTransaction {
    final FragmentManager m;

    public BackStackRecord(FragmentManager manager) { m = manager; }

    @Override
    public int commit() {
        for (Object[] op : ops) m.replace((Integer) op[0], (Fragment) op[1]);
        ops.clear();
        return -1;
    }
}
