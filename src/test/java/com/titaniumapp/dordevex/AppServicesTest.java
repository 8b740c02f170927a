/*
 * Robolectric tests of app-wide services started along with MainActivity. They cover the banner
 * placed in the status screen and the remote settings written to AppUtils.prefs at start. They
 * also cover the interstitial's retry after a failed load and its gating by the
 * PINGER_INTERSTITIAL flag after a test ends. The last tests cover the policy dialog's accept
 * button and the double back press that closes the app.
 */
package com.titaniumapp.dordevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import app.dordevex.AdLoadListener;
import app.dordevex.AppUtils;
import app.ping.ui.MainStatusFragment;

@RunWith(RobolectricTestRunner.class)
public class AppServicesTest {
    @Test
    public void startPlacesTheBannerAndStoresRemoteSettings() {
        MainActivity a = AppStart.start();
        MainStatusFragment status = (MainStatusFragment) a.screen;
        assertSame(status.bannerContainer, status.adView.getParent());
        // The fallbacks given here, 0 and false, would show up only if start had stored nothing.
        assertEquals(1, AppUtils.prefs.getInt("INTERSTITIAL_INTENSITY", 0));
        assertTrue(AppUtils.prefs.getBoolean("PINGER_INTERSTITIAL", false));
    }

    // A failed load is tried again after 2 s: the loads are counted by a listener of the test's.
    @Test
    public void failedInterstitialLoadIsRetriedAfterTheDelay() {
        MainActivity a = AppStart.start();
        final int[] loads = {0};
        // The test's listener replaces the ad's listener, so every load that arrives through the
        // retry is counted.
        a.interstitialAd.setListener(new AdLoadListener(a) {
            @Override
            public void onAdLoaded(MaxAd ad) { loads[0]++; }
        });
        // A separate AdLoadListener receives the failure. The assertions below require that the
        // retry it schedules still loads a.interstitialAd.
        new AdLoadListener(a).onAdLoadFailed("unit", new MaxError() {});
        // At 1.9 s nothing has loaded yet; 200 ms more passes the 2 s delay, and exactly one load
        // arrives.
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertEquals(0, loads[0]);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertEquals(1, loads[0]);
    }

    @Test
    public void interstitialShowsAfterATestOnlyWhenTheFlagIsOn() {
        MainActivity a = AppStart.start();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        AppUtils.prefs.edit().putBoolean("PINGER_INTERSTITIAL", false).commit();
        // The menu is locked by hand to check that onTestEnded frees it even when no ad is shown.
        a.rootNav.setMenuLocked(true);
        a.onTestEnded();
        assertFalse(a.rootNav.isMenuLocked());
        assertEquals(0, a.adCalls);
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog()); // not shown

        AppUtils.prefs.edit().putBoolean("PINGER_INTERSTITIAL", true).commit();
        a.onTestEnded();
        assertEquals(1, a.adCalls);
        // With the flag on, one ad call is counted and a new dialog has appeared.
        assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void policyAcceptReachesTheListener() {
        AppStart.start();
        // The first dialog after start is the policy dialog, and accepting it must log under the
        // MainActivity tag.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppStart.idle();
        assertEquals("Policies accepted", ShadowLog.getLogsForTag("MainActivity").get(0).msg);
    }

    @Test
    public void backTwiceWithinTheDelayCloses() {
        MainActivity a = AppStart.start();
        a.onBackPressed();
        assertFalse(a.isFinishing());
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast());
        // 2.1 s passes the 2 s window, so the next press starts over as a first press.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        a.onBackPressed(); // the flag was cleared: counts as a first press
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
