/*
 * Checks the settings list and the About screen through MainActivity. setting reopens the settings
 * screen and fixes the five rows and their order; tests then tap rows and read the values back
 * from PingMasterApp's preferences. Other tests check DebugLog's message format under the log size
 * setting. They also check that About buttons start the expected view intents, including launching
 * the companion app once its package is installed.
 */
package app.ping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.*;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.preference.Preference;

import com.titaniumapp.dordevex.AppStart;
import com.titaniumapp.dordevex.MainActivity;
import com.titaniumapp.dordevex.PingMasterApp;
import com.titaniumapp.dordevex.R;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.*;

import java.util.List;

import app.dns.rules.DebugLog;
import app.dordevex.dns.util.DnsUtils;

@RunWith(RobolectricTestRunner.class)
public class SettingsAboutTest {
    MainActivity activity;
    SharedPreferences prefs;

    @Before
    public void start() {
        activity = AppStart.start();
        // Settings rows write to this file, not to AppUtils.prefs.
        prefs = PingMasterApp.instance.prefs;
    }

    /**
     * Reopening the settings screen on each call gives a fresh list; a row that is added, removed
     * or reordered fails every test that uses this.
     */
    Preference setting(int i) {
        AppStart.open(activity, R.id.nav_settings);
        ViewGroup list = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.settings_content)).getChildAt(0);
        String[] keys = {"settings_dbm", "settings_log_size", "primary_server", "secondary_server", "settings_minimal_menu"};
        for (int k = 0; k < 5; k++) assertEquals(keys[k], ((Preference) list.getChildAt(k)).key);
        assertEquals(5, list.getChildCount());
        return (Preference) list.getChildAt(i);
    }

    @Test
    public void primaryServerIsStoredAndNamed() {
        Preference primary = setting(2);
        AppStart.tap(primary);
        // Choosing list item 3 stores the value 3, and both the row summary and the status
        // screen's primary server label show DnsUtils' name for it.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertEquals("3", prefs.getString("primary_server", ""));
        String name = DnsUtils.getServerName("3", activity);
        assertEquals(name, primary.summary.getText().toString());
        ((MainStatusFragment) AppStart.open(activity, R.id.nav_status)).dnsButton.performClick();
        assertEquals(name, ((TextView) activity.findViewById(R.id.primary_s_tv)).getText().toString());
    }

    // On the smallest screen every row scrolls into sight and takes a tap: dBm switches off, a list opens its choices.
    @Test
    public void rowsCanBeScrolledToAndTapped() {
        AppStart.tap(setting(0).title);
        // Asserting false against a default of true shows the tap actually wrote false.
        assertFalse(prefs.getBoolean("settings_dbm", true));
        for (int i : new int[]{1, 3}) {
            Preference p = setting(i);
            AppStart.tap(p);
            // List rows 1 and 3 each open a choice dialog titled like the row.
            assertEquals(p.title.getText(), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        }
    }

    @Test
    public void minimalMenuSwitchShowsToast() {
        AppStart.tap(setting(4).title);
        assertTrue(ShadowToast.showedCustomToast(activity.getString(R.string.minimal_menu_changed), android.R.id.message));
        assertTrue(prefs.getBoolean("settings_minimal_menu", false));
    }

    @Test
    public void logMessagesCarryTheDateUnlessLogSizeIsZero() {
        DebugLog.info("dated");
        // Without a size setting, the message gets a date and time prefix; a log size of 0 drops
        // it, leaving [INFO] and the text.
        prefs.edit().putString("settings_log_size", "0").commit();
        DebugLog.info("plain");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PingMasterApp");
        // Only the last two entries under the PingMasterApp tag are compared, so earlier log
        // output does not matter.
        assertTrue(logs.get(logs.size() - 2).msg.matches("\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d:\\d\\d \\[INFO] dated"));
        assertEquals("[INFO] plain", logs.get(logs.size() - 1).msg);
    }

    @Test
    public void aboutOpensPagesAndCompanionThenShowsRate() {
        AboutFragment about = (AboutFragment) AppStart.open(activity, R.id.nav_about);
        about.privacyButton.performClick();
        assertEquals(activity.getString(R.string.privacy_policy_url), next().getDataString());
        about.termsButton.performClick();
        assertEquals(activity.getString(R.string.term_of_use_url), next().getDataString());
        // Rating opens the store page for this package and hides the rate row in this fragment
        // instance.
        about.rateButton.performClick();
        assertEquals("market://details?id=" + activity.getPackageName(), next().getDataString());
        assertEquals(View.GONE, about.rateContainer.getVisibility());
        // With the companion package absent, the image opens its store page.
        about.chargeImage.performClick();
        String charge = "com.example.chargemeter";
        assertEquals("market://details?id=" + charge, next().getDataString());

        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo app = new PackageInfo();
        app.packageName = charge;
        // Installing the package and registering its launcher activity makes the same click start
        // that activity instead.
        pm.installPackage(app);
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = charge;
        launcher.activityInfo.name = charge + ".Main";
        pm.addResolveInfoForIntent(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(charge), launcher);
        about.chargeImage.performClick();
        assertEquals(charge + ".Main", next().getComponent().getClassName());
        // A freshly opened About screen shows the rate row again, so the hidden state lasts only
        // for the instance that hid it.
        about = (AboutFragment) AppStart.open(activity, R.id.nav_about);
        assertEquals(View.VISIBLE, about.rateContainer.getVisibility());
    }

    Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }
}
