/*
 * Builds the settings screen in code as one vertical LinearLayout of rows, created afresh on each
 * onCreateView. server builds the two DNS rows the same way, from DnsUtils's ids and names.
 */
package app.ping.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.preference.SwitchPreference;

import app.dordevex.dns.util.DnsUtils;

/**
 * The settings list (SettingsFragment's SettingsPreferenceFragment): each row stores its setting
 * in PingMasterApp.instance.prefs.
 */
public class Defaults extends Fragment {
    public static int value;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context c = getActivity();
        LinearLayout list = new LinearLayout(c);
        list.setOrientation(LinearLayout.VERTICAL);
        list.addView(new SwitchPreference(c, "settings_dbm", "Signal in dBm", true));
        // Shown labels and stored values pair by index; Unlimited is stored as -1, and 10000 is
        // the default.
        list.addView(new ListPreference(c, "settings_log_size", "Log size",
                new String[]{"10000", "100000", "Unlimited"}, new String[]{"10000", "100000", "-1"}, "10000"));
        // The defaults are ids "0" and "1".
        list.addView(server(c, "primary_server", "Primary DNS server", DnsUtils.getDefaultPrimaryServer()));
        list.addView(server(c, "secondary_server", "Secondary DNS server", DnsUtils.getDefaultSecondaryServer()));
        SwitchPreference minimal = new SwitchPreference(c, "settings_minimal_menu", "Minimal menu", false);
        minimal.listener = new MinimalMenuListener(this);
        list.addView(minimal);
        return list;
    }

    public ListPreference server(Context c, String key, String title, String byDefault) {
        String[] ids = DnsUtils.SERVER_IDS, names = new String[ids.length];
        // Names are looked up per id, so names[i] labels ids[i]; a stored "1" shows the name of
        // server 1.
        for (int i = 0; i < ids.length; i++) names[i] = DnsUtils.getServerName(ids[i], c);
        ListPreference p = new ListPreference(c, key, title, names, ids, byDefault);
        // Set once from the current value; later updates are left to SummaryUpdater.instance.
        p.setSummary(DnsUtils.format(p.value, c));
        p.listener = SummaryUpdater.instance;
        return p;
    }
}
