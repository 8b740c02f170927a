// Stands in for AndroidX FragmentTransaction.
package androidx.fragment.app;

import androidx.fragment.app.Fragment;
import java.util.ArrayList;

public abstract class FragmentTransaction {
    final ArrayList<Object[]> ops = new ArrayList<>();

    /**
     * Unlike AndroidX, which throws, a zero container id is accepted.
     */
    public FragmentTransaction replace(int containerId, Fragment fragment) {
        ops.add(new Object[]{containerId, fragment});
        return this;
    }

    public abstract int commit();
}
