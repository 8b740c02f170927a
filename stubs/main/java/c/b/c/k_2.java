// Stands in for AppCompat AlertDialog (c.b.c.k) and its Builder (k_2.a), as a platform AlertDialog.
package c.b.c;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;

public class k_2 extends AlertDialog {
    k_2(Context context, int theme) { super(context, theme); }

    public static class a {
        public final b a = new b();
        final Context context;
        final int theme;

        public a(Context context, int theme) {
            this.context = context;
            this.theme = theme;
        }

        public k_2 a() {
            k_2 d = new k_2(context, theme);
            if (a.o != null) d.setView(a.o);
            return d;
        }
    }

    // AlertParams: o is the custom content view
    public static class b {
        public View o;
    }
}
