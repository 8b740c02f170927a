// Stands in for AndroidX FragmentActivity (c.n.b.e): an activity that hosts fragments.
package c.n.b;

import android.app.Activity;

public class e_2 extends Activity {
    private r m;

    public r q() {
        if (m == null) m = new r(this);
        return m;
    }
}
