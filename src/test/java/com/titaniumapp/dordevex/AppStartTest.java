/*
 * Checks that the app starts on the status screen with its title, and that each menu entry opened
 * through AppStart.open shows its fragment and toolbar title. The three arrays are parallel and
 * must stay in the same order.
 */
package com.titaniumapp.dordevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.ping.ui.AboutFragment;
import app.ping.ui.MainStatusFragment;
import app.ping.ui.SettingsFragment;
import app.ping.ui.SpeedTestFragment;
import app.ping.ui.SwitcherFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void startsOnStatusAndEachMenuEntryShowsItsScreen() {
        MainActivity activity = AppStart.start();
        TextView title = activity.findViewById(R.id.toolbar_title);
        assertTrue(activity.screen instanceof MainStatusFragment);
        assertEquals(activity.getString(R.string.menu_active), title.getText().toString());

        // Status comes last, so going back to status from another screen is covered as well.
        int[] entries = {R.id.nav_speed_test, R.id.nav_switcher, R.id.nav_settings, R.id.nav_about, R.id.nav_status};
        Class<?>[] screens = {SpeedTestFragment.class, SwitcherFragment.class, SettingsFragment.class, AboutFragment.class, MainStatusFragment.class};
        int[] titles = {R.string.menu_speed_test, R.string.menu_switcher, R.string.menu_setting, R.string.menu_about, R.string.menu_active};
        for (int i = 0; i < entries.length; i++) {
            assertTrue(screens[i].isInstance(AppStart.open(activity, entries[i])));
            assertEquals(activity.getString(titles[i]), title.getText().toString());
        }
    }
}
