/*
 * Implements a(boolean) by writing one error-level log line. Neither the accepted value nor the
 * held activity is read.
 */
package app.dordevex;

import android.util.Log;

import com.titaniumapp.dordevex.MainActivity;

public class PolicyAcceptListener implements k.a.a.a.b_2.a {
    public final MainActivity activity;

    public PolicyAcceptListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(boolean accepted) {
        Log.e("MainActivity", "Policies accepted");
    }
}
