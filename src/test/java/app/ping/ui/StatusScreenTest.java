/*
 * Robolectric tests of the status screen. network fakes the connectivity and telephony services so
 * that one link type is connected and the cell is LTE with a chosen RSRP and RSRQ. poll then
 * advances the main looper by one second so that whatever the screen has posted within that second
 * runs, and returns the current screen. The tests check carrier, type and signal texts, bar levels
 * read by reflection, traffic rates from faked TrafficStats counters, and the details panel built
 * from connectivity, DHCP and interface data. allText flattens a view tree into its texts so that
 * panel can be searched.
 */
package app.ping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.titaniumapp.dordevex.AppStart;
import com.titaniumapp.dordevex.MainActivity;
import com.titaniumapp.dordevex.PingMasterApp;
import com.titaniumapp.dordevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowTelephonyManager;
import org.robolectric.shadows.ShadowTrafficStats;
import org.robolectric.shadows.SignalStrengthBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.concurrent.TimeUnit;
import java.util.Collections;
import java.util.List;

import app.dordevex.traffic.TrafficMonitor;

@RunWith(RobolectricTestRunner.class)
public class StatusScreenTest {
    /** Connects this network type, drops the other; the cell is LTE with this RSRP/RSRQ. */
    static void network(Context c, int type, int rsrp, int rsrq) {
        ConnectivityManager cm = (ConnectivityManager) c.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Both types get a fresh NetworkInfo on every call, so switching to Wi-Fi also marks
        // mobile as disconnected, and the other way round.
        for (int t : new int[]{ConnectivityManager.TYPE_MOBILE, ConnectivityManager.TYPE_WIFI}) {
            boolean on = t == type;
            // Only the mobile entry gets the LTE subtype; Wi-Fi gets 0. The true marks the network
            // as available.
            NetworkInfo n = ShadowNetworkInfo.newInstance(on ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                    t, t == ConnectivityManager.TYPE_MOBILE ? TelephonyManager.NETWORK_TYPE_LTE : 0, true,
                    on ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
            // The extra info is quoted in the way an SSID is reported.
            shadowOf(n).setExtraInfo("\"home\"");
            shadowOf(cm).setNetworkInfo(t, n);
            if (on) shadowOf(cm).setActiveNetworkInfo(n);
        }
        // A single LTE cell strength, shared by both contexts below.
        List<CellSignalStrength> cells = List.of(CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).setRsrq(rsrq).build());
        // Both the given context and its application context are set, so whichever one the screen
        // asks for a TelephonyManager reports the same operator, type and signal.
        for (Context x : new Context[]{c, c.getApplicationContext()}) {
            ShadowTelephonyManager tm = shadowOf((TelephonyManager) x.getSystemService(Context.TELEPHONY_SERVICE));
            tm.setNetworkOperatorName("TestTel");
            tm.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
            tm.setSignalStrength(SignalStrengthBuilder.newBuilder().setCellSignalStrengths(cells).build());
        }
    }

    static MainStatusFragment poll(MainActivity a) {
        // Advancing one second lets delayed callbacks that fall due within it run. The screen is
        // read back afterwards because the activity may have replaced it.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return (MainStatusFragment) a.screen;
    }

    static float progress(View bar) { // the stand-in keeps it in a field
        return (Float) ReflectionHelpers.getField(bar, "progress");
    }

    static String text(TextView v) {
        return v.getText().toString();
    }

    @Test
    public void showsCarrierTypeSignalAndSwitchesBlocks() {
        // Set on the application before start so the first bind already sees LTE, and set again on
        // the activity after start.
        network(RuntimeEnvironment.getApplication(), ConnectivityManager.TYPE_MOBILE, -100, -16);
        MainActivity a = AppStart.start();
        network(a, ConnectivityManager.TYPE_MOBILE, -100, -16);
        MainStatusFragment f = poll(a);
        assertEquals("TestTel", text(f.carrierName));
        assertEquals("4G - LTE", text(f.netTypeText));
        assertEquals(a.getString(R.string.connected), text(f.statusText));
        assertEquals("-100 dBm", text(f.rsrpText));
        assertEquals("-16 dBm", text(f.rsrqText));
        // pciText shows "-100 dBm", the same RSRP value as rsrpText.
        assertEquals("-100 dBm", text(f.pciText));
        // RSRP -100 must map to a bar level of 70 and RSRQ -16 to 10.
        assertEquals(70f, progress(f.rsrpProgress), 0);
        assertEquals(10f, progress(f.rsrqProgress), 0);
        // On mobile with dBm texts shown, the plat container and the Wi-Fi info are hidden and the
        // RSRP bar is visible.
        assertEquals(View.GONE, f.platContainer.getVisibility());
        assertEquals(View.VISIBLE, f.rsrpProgress.getVisibility());
        assertEquals(View.GONE, f.wifiInfoContainer.getVisibility());

        // Switching to Wi-Fi on the same activity makes the next poll show the Wi-Fi block and
        // hide the cell bars.
        network(a, ConnectivityManager.TYPE_WIFI, -90, -9);
        f = poll(a);
        assertEquals("WiFi", text(f.netTypeText));
        assertEquals("-", text(f.platStrengthText));
        assertEquals(View.VISIBLE, f.wifiInfoContainer.getVisibility());
        assertEquals(View.GONE, f.rsrpProgress.getVisibility());

        // settings_dbm off: the line bars show the levels instead of the dBm texts.
        PingMasterApp.instance.prefs.edit().putBoolean("settings_dbm", false).commit();
        // Reopening the status screen through the menu gives a new fragment that reads the changed
        // preference.
        f = (MainStatusFragment) AppStart.open(a, R.id.nav_status);
        assertEquals(View.VISIBLE, f.platContainer.getVisibility());
        // With Wi-Fi still active at RSRP -90 and RSRQ -9, both line bars must read 100.
        assertEquals(100f, progress(f.rsrpLineProgress), 0);
        assertEquals(100f, progress(f.rsrqLineProgress), 0);
    }

    @Test
    public void trafficTextsFollowTrafficStats() throws Exception {
        // The totals start at 1000 so the first sample has a base for the loop's increases.
        ShadowTrafficStats.setTotalTxBytes(1000);
        ShadowTrafficStats.setTotalRxBytes(1000);
        MainActivity a = AppStart.start();
        MainStatusFragment f = (MainStatusFragment) a.screen;
        // With a 20 ms monitor interval, each 15 ms step raises sent bytes by 40 000 and received
        // bytes by 80 000. The loop stops as soon as all three texts show a rate, or after 299
        // steps.
        TrafficMonitor.instance.intervalMs = 20;
        for (int i = 1; i < 300 && !(rate(f.totalText) && rate(f.uploadText) && rate(f.downloadText)); i++) {
            ShadowTrafficStats.setTotalTxBytes(1000 + i * 40_000);
            ShadowTrafficStats.setTotalRxBytes(1000 + i * 80_000);
            Thread.sleep(15);
            AppStart.idle();
        }
        // If any text never showed a rate, the message lists all three.
        assertTrue(text(f.totalText) + " " + text(f.uploadText) + " " + text(f.downloadText),
                rate(f.totalText) && rate(f.uploadText) && rate(f.downloadText));
    }

    /** A non-zero rate as h_2.l writes it. */
    static boolean rate(TextView v) {
        // Accepts digits and dots followed by KB/s or MB/s, such as "2.5 MB/s". A value in plain
        // B/s does not match.
        return text(v).matches("[0-9.]+ [KM]B/s");
    }

    @Test
    public void detailsButtonOpensAndClosesThePanel() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        network(app, ConnectivityManager.TYPE_WIFI, -90, -9);
        WifiManager wm = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is enabled and the DHCP data set before start so the details panel has both to
        // list.
        wm.setWifiEnabled(true);
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.ipAddress = 0x0100A8C0; // 192.168.0.1
        dhcp.gateway = 0xFE00A8C0;   // 192.168.0.254
        dhcp.leaseDuration = 3600;
        shadowOf(wm).setDhcpInfo(dhcp);
        MainActivity a = AppStart.start();
        MainStatusFragment f = (MainStatusFragment) a.screen;

        // The first click opens the panel, whose table lists the active network and the DHCP data.
        f.detailIpButton.performClick();
        AppStart.idle();
        assertEquals(View.VISIBLE, f.ipDetailLayout.getVisibility());
        String table = allText(f.networkInfoTable);
        assertTrue(table, table.contains(a.getString(R.string.network_info_subtitle_active_network)));
        assertTrue(table, table.contains("CONNECTED"));
        assertTrue(table, table.contains(a.getString(R.string.network_info_subtitle_dhcp_info)));
        assertTrue(table, table.contains("192.168.0.1") && table.contains("192.168.0.254") && table.contains("3600"));
        // The interfaces come from the real machine running the JVM. So the interfaces section is
        // expected only when some address there is not a loopback address.
        boolean hasInterface = false;
        for (NetworkInterface n : Collections.list(NetworkInterface.getNetworkInterfaces()))
            for (InetAddress ad : Collections.list(n.getInetAddresses())) hasInterface |= !ad.isLoopbackAddress();
        assertEquals(hasInterface, table.contains(a.getString(R.string.network_info_subtitle_interfaces)));

        f.detailIpButton.performClick();
        // The close is checked after one second of main-looper time rather than a plain idle, so
        // anything the close posts with a delay has run.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, f.ipDetailLayout.getVisibility());
        // ipPanelOpen is the fragment's own flag, and it must follow the panel's visibility.
        assertFalse(f.ipPanelOpen);
    }

    static String allText(View v) {
        // A TextView gives its text plus a newline. A ViewGroup gives its children's texts in
        // order, so labels and values can be found with contains.
        if (v instanceof TextView) return ((TextView) v).getText() + "\n";
        StringBuilder sb = new StringBuilder();
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(allText(((ViewGroup) v).getChildAt(i)));
        return sb.toString();
    }
}
