/*
 * Sets the held activity's doubleBackPending flag back to false each time it runs.
 */
package app.dordevex;

import com.titaniumapp.dordevex.MainActivity;

public final class ClearFlagRunnable implements Runnable {
    public final MainActivity activity;

    @Override
    public final void run() {
        this.activity.doubleBackPending = false;
    }

    public ClearFlagRunnable(MainActivity activity) {
        this.activity = activity;
    }
}
