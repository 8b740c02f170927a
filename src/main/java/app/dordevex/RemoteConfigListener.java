/*
 * When a remote config fetch task finishes, activates the fetched values and copies two of them
 * into AppUtils.prefs: an integer interstitial intensity and an on/off flag. AppUtils.prefs must
 * already be set when the task completes.
 */
package app.dordevex;

import android.content.SharedPreferences;

import com.titaniumapp.dordevex.MainActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.Objects;

public final class RemoteConfigListener implements OnCompleteListener {
    public final MainActivity activity;

    @Override
    public final void onComplete(Task it) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);

        // Nothing is read or stored unless it.isSuccessful() is true.
        if (!it.isSuccessful()) {
            return;
        }

        // Activation comes first so that the getString calls below see the newly fetched values.
        activity.remoteConfig.activateFetched();
        int value;
        try {
            // A missing or non-numeric value throws NumberFormatException. It is caught below and
            // swallowed, so the stored INTERSTITIAL_INTENSITY keeps its previous value.
            value = Integer.parseInt(activity.remoteConfig.getString("ad_interstitial_intensity"));

            SharedPreferences.Editor sw = AppUtils.prefs.edit();
            sw.putInt("INTERSTITIAL_INTENSITY", value);
            // apply writes in the background, so a read right after this may still see the old
            // value.
            sw.apply();
        } catch (Exception e) {

        }

        String newInterstitial = activity.remoteConfig.getString("pinger_interstitial");
        // Only the exact, case-sensitive "ON" stores true. "on", an empty string or any other
        // value stores false.
        if (newInterstitial.equals("ON")) {
            SharedPreferences.Editor sw = AppUtils.prefs.edit();
            sw.putBoolean("PINGER_INTERSTITIAL", true);
            sw.apply();
        } else {
            SharedPreferences.Editor sw = AppUtils.prefs.edit();
            sw.putBoolean("PINGER_INTERSTITIAL", false);
            sw.apply();
        }
    }

    public RemoteConfigListener(MainActivity activity) {
        this.activity = activity;
    }
}
