// Stands in for AndroidX FragmentTransaction (c.n.b.a0).
package c.n.b;

import androidx.fragment.app.Fragment;
import java.util.ArrayList;

public abstract class a0 {
    final ArrayList<Object[]> ops = new ArrayList<>();

    public a0 g(int containerId, Fragment fragment) {
        ops.add(new Object[]{containerId, fragment});
        return this;
    }

    public abstract void d();
}
