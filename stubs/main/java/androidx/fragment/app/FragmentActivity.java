// Stands in for AndroidX FragmentActivity: an activity that hosts fragments.
package androidx.fragment.app;

import android.app.Activity;

public class FragmentActivity extends Activity {
    private FragmentManager m;

    public FragmentManager getSupportFragmentManager() {
        if (m == null) m = new FragmentManager(this);
        return m;
    }
}
