// Stands in for AndroidX FragmentManager (c.n.b.r): attaches fragments to containers and runs their lifecycle.
package c.n.b;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import java.util.HashMap;

public class r {
    protected e_2 mHost;
    protected View mView; // the owning fragment's view (null for the activity's manager)
    final HashMap<Integer, Fragment> f = new HashMap<>();

    protected r(e_2 host) { mHost = host; }

    void replace(int id, Fragment n) {
        ViewGroup c = mView != null ? mView.findViewById(id) : null;
        if (c == null) c = mHost.findViewById(id);
        Fragment o = f.remove(id);
        if (o != null) gone(o);
        n.mHost = mHost;
        View v = n.R(n.l0(null), c, null);
        c.removeAllViews();
        if (v != null) c.addView(v);
        n.mView = v;
        f.put(id, n);
        n.h0(v, null);
        n.I(null);
        n.d0();
    }

    static void gone(Fragment o) {
        r m = o;
        for (Fragment k : m.f.values()) gone(k);
        m.f.clear();
        o.S();
        o.mView = null;
    }
}
