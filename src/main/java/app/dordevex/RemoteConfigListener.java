package app.dordevex;

import android.content.SharedPreferences;

import com.titaniumapp.dordevex.MainActivity;

import d.f.b.b.k.d_2;
import d.f.b.b.k.i_2;

import java.util.Objects;

public final class RemoteConfigListener implements d_2 {
    public final MainActivity activity;

    @Override
    public final void a(i_2 it) {
        MainActivity activity = this.activity;
        Objects.requireNonNull(activity);

        // Nothing is read or stored unless it.o() is true.
        if (!it.o()) {
            return;
        }

        activity.remoteConfig.a();
        int value;
        try {
            // A value that Integer.parseInt rejects leaves the stored INTERSTITIAL_INTENSITY as it
            // was.
            value = Integer.parseInt(activity.remoteConfig.b("ad_interstitial_intensity"));

            SharedPreferences.Editor sw = AppUtils.prefs.edit();
            sw.putInt("INTERSTITIAL_INTENSITY", value);
            sw.apply();
        } catch (Exception e) {

        }

        String newInterstitial = activity.remoteConfig.b("pinger_interstitial");
        // Only the exact, case-sensitive "ON" stores true; every other value stores false.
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
