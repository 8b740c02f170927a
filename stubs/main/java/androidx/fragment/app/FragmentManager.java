// Stands in for AndroidX FragmentManager: attaches fragments to containers and runs their lifecycle.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;
import androidx.fragment.app.Fragment;
import java.util.HashMap;

public class FragmentManager {
    protected FragmentActivity mHost;
    protected View mView; // the owning fragment's view (null for the activity's manager)
    final HashMap<Integer, Fragment> f = new HashMap<>();

    protected FragmentManager(FragmentActivity host) { mHost = host; }

    void replace(int id, Fragment n) {
        ViewGroup c = mView != null ? mView.findViewById(id) : null;
        if (c == null) c = mHost.findViewById(id);
        Fragment o = f.remove(id);
        if (o != null) gone(o);
        n.mHost = mHost;
        View v = n.onCreateView(n.onGetLayoutInflater(null), c, null);
        // Removes every view in the container, not only those of fragments, unlike AndroidX.
        c.removeAllViews();
        if (v != null) c.addView(v);
        n.mView = v;
        f.put(id, n);
        n.onViewCreated(v, null);
        n.onActivityCreated(null);
        n.onResume();
    }

    static void gone(Fragment o) {
        FragmentManager m = o;
        for (Fragment k : m.f.values()) gone(k);
        m.f.clear();
        o.onDestroyView();
        o.mView = null;
    }
}
