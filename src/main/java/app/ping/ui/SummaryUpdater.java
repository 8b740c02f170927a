/*
 * A preference change listener, shared through one static instance, that sets the preference's
 * summary to DnsUtils.format of the new value, which must be a String, and always accepts the
 * change by returning true.
 */
package app.ping.ui;

import androidx.preference.Preference;

import com.titaniumapp.dordevex.PingMasterApp;

import app.dordevex.dns.util.DnsUtils;

public final class SummaryUpdater implements Preference.OnPreferenceChangeListener {
    public static final SummaryUpdater instance = new SummaryUpdater();

    @Override
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // Static read of Defaults; the value itself is not used
        int unused = Defaults.value;
        preference.setSummary(DnsUtils.format((String) newValue, PingMasterApp.context));
        return true;
    }
}
