// Stand-in for the policy consent dialog: an AlertDialog whose accept button calls back a(true).
package k.a.a.a;

import android.app.Activity;
import android.app.AlertDialog;

public class b_2 {
    public interface a {
        void a(boolean accepted);
    }

    final Activity activity;
    final a callback;

    public b_2(Activity activity, a callback) {
        this.activity = activity;
        this.callback = callback;
    }

    public void c() {
        new AlertDialog.Builder(activity).setTitle("Privacy policy")
                .setMessage("Please accept the privacy policy and terms of use.").setCancelable(false)
                .setPositiveButton("Accept", (d, w) -> callback.a(true)).show();
    }
}
