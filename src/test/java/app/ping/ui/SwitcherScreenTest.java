/*
 * Robolectric tests of the switcher screen. Swiping its button locks the root menu and starts a
 * countdown. When the countdown ends, the screen starts the RadioInfo settings activity; if that
 * activity cannot be resolved, it shows the failed text and a matching toast instead. Other tests
 * count MaxAdView nodes in the window to check that the screen's own ad appears once per visit.
 * The last test checks that Ok in the help and hint dialogs leads to one more ad call on the
 * activity. open drains the intents started during startup, so later checks see only the
 * countdown's.
 */
package app.ping.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.applovin.mediation.ads.MaxAdView;
import com.titaniumapp.dordevex.AppStart;
import com.titaniumapp.dordevex.MainActivity;
import com.titaniumapp.dordevex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.dordevex.AppUtils;

@RunWith(RobolectricTestRunner.class)
public class SwitcherScreenTest {
    MainActivity activity;
    SwitcherFragment screen;

    void open() {
        activity = AppStart.start();
        screen = (SwitcherFragment) AppStart.open(activity, R.id.nav_switcher);
        while (shadowOf(activity).getNextStartedActivity() != null) ;
    }

    // Swipes the button across, checks the menu is locked during the countdown, then ends it.
    void swipeAndCountDown() {
        AppStart.swipe(screen.switchButton);
        AppStart.idle();
        assertEquals(activity.getString(R.string.how_to_use), screen.dynamicText.getText().toString());
        assertTrue(activity.rootNav.isMenuLocked());
        assertEquals(View.VISIBLE, activity.lockIcon.getVisibility());
        // Opening the menu while it is locked must leave it closed.
        activity.rootNav.openMenu();
        assertFalse(activity.rootNav.isMenuOpened());
        // Five seconds of main-looper time carries the countdown to its end.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertFalse(activity.rootNav.isMenuLocked());
        assertEquals(View.GONE, activity.lockIcon.getVisibility());
    }

    @Test
    public void swipeLocksMenuAndCountdownOpensRadioInfo() {
        open();
        swipeAndCountDown();
        Intent radio = shadowOf(activity).getNextStartedActivity();
        assertEquals("com.android.settings.RadioInfo", radio.getComponent().getClassName());
        assertEquals(activity.getString(R.string.warning_note), screen.dynamicText.getText().toString());
        assertEquals(View.VISIBLE, screen.hintButton.getVisibility());
    }

    @Test
    public void countdownShowsFailedWhenRadioInfoIsMissing() {
        open();
        // With checkActivities on, Robolectric refuses to start an activity that does not resolve,
        // so the RadioInfo launch fails.
        shadowOf(activity.getApplication()).checkActivities(true);
        swipeAndCountDown();
        assertNull(shadowOf(activity).getNextStartedActivity());
        String failed = activity.getString(R.string.failed);
        assertEquals(failed, screen.dynamicText.getText().toString());
        assertEquals(View.INVISIBLE, screen.hintButton.getVisibility());
        // The toast's message view must carry the same failed text as the screen.
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals(failed, toast.getText().toString());
    }

    // The MREC sits in the switcher's own layout: one each visit, on no other screen.
    @Test
    public void adShowsOnlyOnTheSwitcherOncePerVisit() {
        open();
        View decor = activity.getWindow().getDecorView();
        assertEquals(1, ads(decor));
        AppStart.open(activity, R.id.nav_settings);
        // After switching to settings, no ad view is left anywhere in the window.
        assertEquals(0, ads(decor));
        MaxAdView first = screen.adView;
        // Reopening the switcher creates a new fragment with its own adView. The first one is kept
        // to check later that it was detached.
        screen = (SwitcherFragment) AppStart.open(activity, R.id.nav_switcher);
        assertEquals(1, ads(decor));
        AppStart.open(activity, R.id.nav_status);
        // Leaving for status detaches both switcher ad views, so the single ad counted next
        // belongs to the status screen.
        assertFalse(first.isAttachedToWindow() || screen.adView.isAttachedToWindow());
        assertEquals(1, ads(decor)); // the status screen's own banner
    }

    static int ads(View v) {
        // Counts every MaxAdView in the subtree, including ones nested deep inside other
        // ViewGroups.
        int n = v instanceof MaxAdView ? 1 : 0;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) n += ads(((ViewGroup) v).getChildAt(i));
        return n;
    }

    // Each button opens its dialog; Ok reaches onRootMenuClosed, which counts an interstitial call.
    @Test
    public void helpAndHintOpenDialogsWhoseOkReachesOnRootMenuClosed() {
        open();
        // The interstitial is switched on with intensity 1 so that each Ok leads to an ad call.
        AppUtils.prefs.edit().putBoolean("PINGER_INTERSTITIAL", true).putInt("INTERSTITIAL_INTENSITY", 1).commit();
        View[] buttons = {screen.helpButton, screen.hintButton};
        int[] messages = {R.string.how_to_use, R.string.warning_note};
        for (int k = 0; k < 2; k++) {
            int calls = activity.adCalls;
            buttons[k].performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(dialog.isShowing());
            assertEquals(activity.getString(messages[k]), shadowOf(dialog).getMessage().toString());
            // The positive button is Ok. Idling lets what it posts run before adCalls is compared
            // with its value from before the click.
            dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            AppStart.idle();
            assertEquals(calls + 1, activity.adCalls);
        }
    }
}
