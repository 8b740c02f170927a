package com.titaniumapp.dordevex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.ViewGroup;

import com.applovin.mediation.MaxError;
import com.applovin.sdk.AppLovinSdk;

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
    public void startInitialisesSdkLoadsAdsAndStoresRemoteSettings() {
        AppLovinSdk.getInstance(null).getSettings().verboseLogging = false;
        MainActivity a = AppStart.start();
        assertTrue(AppLovinSdk.getInstance(a).getSettings().verboseLogging);
        assertEquals(1, ((ViewGroup) ((MainStatusFragment) a.screen).adView).getChildCount());
        assertTrue(a.interstitialAd.isReady());
        assertEquals(1, AppUtils.prefs.getInt("INTERSTITIAL_INTENSITY", 0));
        assertTrue(AppUtils.prefs.getBoolean("PINGER_INTERSTITIAL", false));
    }

    @Test
    public void failedInterstitialLoadIsRetriedAfterTheDelay() {
        MainActivity a = AppStart.start();
        a.interstitialAd.showAd(); // uses up the loaded ad
        new AdLoadListener(a).onAdLoadFailed("unit", new MaxError() {});
        ShadowLooper.idleMainLooper(1900, TimeUnit.MILLISECONDS);
        assertFalse(a.interstitialAd.isReady());
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        assertTrue(a.interstitialAd.isReady());
    }

    @Test
    public void interstitialShowsAfterATestOnlyWhenTheFlagIsOn() {
        MainActivity a = AppStart.start();
        AppUtils.prefs.edit().putBoolean("PINGER_INTERSTITIAL", false).commit();
        a.rootNav.setMenuLocked(true);
        a.onTestEnded();
        assertFalse(a.rootNav.isMenuLocked());
        assertTrue(a.interstitialAd.isReady()); // not shown

        AppUtils.prefs.edit().putBoolean("PINGER_INTERSTITIAL", true).commit();
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        a.onTestEnded();
        assertFalse(a.interstitialAd.isReady());
        assertNotSame(before, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void policyAcceptReachesTheListener() {
        AppStart.start();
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
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        a.onBackPressed(); // the flag was cleared: counts as a first press
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }
}
