/*
 * Holds a shared static preferences handle and posts runnables to the main thread.
 */
package app.dordevex;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

public class AppUtils {
    /**
     * Must be assigned before RemoteConfigListener writes through it.
     */
    public static SharedPreferences prefs;

    public static void runOnMainThread(Runnable r) {
        Handler handler = new Handler(Looper.getMainLooper());
        // A zero delay still queues r, so it runs later even when called from the main thread.
        handler.postDelayed(r, 0);
    }
}
