/*
 * Hosts the app's single screen area and is the hub the other code calls back into. onCreate wires
 * a sliding menu whose entries swap fragments through showScreen, starts a main-looper network
 * poll, loads an interstitial ad and fetches remote config. From there, updateSignalStrength posts
 * cell readings to the shared MainViewModel, and onTestEnded and onRootMenuClosed both lead into
 * showInterstitial. prepareVpn leads to onActivityResult, which starts the DNS VPN service.
 * AppUtils.prefs must be set early in onCreate, because showInterstitial and other readers take
 * their preferences from it.
 */
package com.titaniumapp.dordevex;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.telephony.CellSignalStrength;
import android.telephony.CellSignalStrengthLte;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.titaniumapp.dordevex.Dns.service.DaedalusVpnService;

import java.util.HashMap;
import java.util.List;

import app.dordevex.AdLoadListener;
import app.dordevex.AppUtils;
import app.dordevex.ClearFlagRunnable;
import app.dordevex.NetworkStatusChecker;
import app.dordevex.PolicyAcceptListener;
import app.dordevex.RemoteConfigListener;
import app.dordevex.core.viewmodel.MainViewModel;
import app.ping.ui.AboutFragment;
import app.ping.ui.MainStatusFragment;
import app.ping.ui.SettingsFragment;
import app.ping.ui.SpeedTestFragment;
import app.ping.ui.SwitcherFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.fragment.app.BackStackRecord;
import androidx.lifecycle.ViewModelProvider;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;

public class MainActivity extends FragmentActivity {
    /**
     * Static, so calls to updateSignalStrength from every instance and thread wait on the same
     * monitor.
     */
    public static final Object signalLock = new Object();
    public MaxInterstitialAd interstitialAd;
    public int counter; // failed interstitial loads (AdLoadListener's back-off)
    public int adCalls; // calls that may show the interstitial
    /**
     * Set by the first Back press; a second press while it is still set finishes the activity.
     */
    public boolean doubleBackPending;
    public MainViewModel viewModel;
    public FirebaseRemoteConfig remoteConfig;
    public SlidingRootNavLayout rootNav;
    public ImageView lockIcon;
    /**
     * The fragment that showScreen last put in fragment_container; tests read it to reach the
     * current screen.
     */
    public Fragment screen;
    public Handler handler;
    public NetworkStatusChecker statusChecker;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before RemoteConfigListener or any fragment reads it.
        AppUtils.prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);
        setContentView(R.layout.activity_main);
        viewModel = new ViewModelProvider(this).get(MainViewModel.class);
        rootNav = findViewById(R.id.root_nav);
        lockIcon = (ImageView) findViewById(R.id.lock_icon);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setNavigationIcon(R.drawable.ic_menu);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) { rootNav.openMenu(); }
        });
        // Each listener captures its own final id, so one loop serves all five menu entries.
        for (final int id : new int[]{R.id.nav_status, R.id.nav_speed_test, R.id.nav_switcher, R.id.nav_settings, R.id.nav_about}) {
            findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) { showScreen(id); rootNav.closeMenu(); }
            });
        }
        // The status screen is shown on every onCreate, so a recreated activity also starts there.
        showScreen(R.id.nav_status);

        // Polls the network state every second until onDestroy.
        handler = new Handler(Looper.getMainLooper());
        statusChecker = new NetworkStatusChecker(this, handler);
        handler.post(statusChecker);

        interstitialAd = new MaxInterstitialAd("YOUR_AD_UNIT_ID", this);
        interstitialAd.setListener(new AdLoadListener(this));
        interstitialAd.loadAd();

        remoteConfig = FirebaseRemoteConfig.getInstance();
        HashMap<String, Object> defaults = new HashMap<>();
        defaults.put("ad_interstitial_intensity", "1");
        defaults.put("pinger_interstitial", "ON");
        // Remote Config getters fall back to these defaults until fetched values are activated.
        remoteConfig.setDefaults(defaults);
        remoteConfig.fetch().addOnCompleteListener(new RemoteConfigListener(this));

        new k.a.a.a.b_2(this, new PolicyAcceptListener(this)).c();
    }

    @Override
    protected void onDestroy() {
        // Stops the repeating poll so it no longer posts work for a destroyed activity.
        handler.removeCallbacks(statusChecker);
        super.onDestroy();
    }

    /** Opens the screen of a menu entry; the fragment sets the toolbar title in updateTitle(). */
    public void showScreen(int menuId) {
        // Any id not matched, nav_status included, falls through to MainStatusFragment.
        if (menuId == R.id.nav_speed_test) screen = new SpeedTestFragment();
        else if (menuId == R.id.nav_switcher) screen = new SwitcherFragment();
        else if (menuId == R.id.nav_settings) screen = new SettingsFragment();
        else if (menuId == R.id.nav_about) screen = new AboutFragment();
        else screen = new MainStatusFragment();
        // The transaction is not added to the back stack and onBackPressed never calls super, so
        // Back never returns to an earlier screen.
        FragmentTransaction transaction = new BackStackRecord(getSupportFragmentManager());
        transaction.replace(R.id.fragment_container, screen);
        transaction.commit();
    }

    /** Posts the phone's signal: dBm of the first cell, then LTE RSRP and RSRQ. */
    public void updateSignalStrength() {
        synchronized (signalLock) {
            SignalStrength strength = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getSignalStrength();
            // getSignalStrength can return null, and then nothing is posted; postValue lets this
            // run off the main thread.
            if (strength == null) return;
            List<CellSignalStrength> cells = strength.getCellSignalStrengths();
            if (!cells.isEmpty()) viewModel.signalDbm.postValue(cells.get(0).getDbm());
            // Each LTE entry posts in turn, and LiveData delivers only the last value posted
            // before the main thread runs, so with several entries the last one usually wins.
            for (CellSignalStrengthLte lte : strength.getCellSignalStrengths(CellSignalStrengthLte.class)) {
                viewModel.primarySignal.postValue(lte.getRsrp());
                viewModel.secondarySignal.postValue(lte.getRsrq());
            }
        }
    }

    /**
     * Reverses the menu lock and hides the icon that marks it.
     */
    public void unlockMenu() {
        rootNav.setMenuLocked(false);
        lockIcon.setVisibility(View.GONE);
    }

    public void onTestEnded() {
        unlockMenu();
        showInterstitial();
    }

    public void onRootMenuClosed() {
        showInterstitial();
    }

    /** With PINGER_INTERSTITIAL on, every INTERSTITIAL_INTENSITY-th call shows a ready ad. */
    public void showInterstitial() {
        SharedPreferences prefs = AppUtils.prefs;
        // The && chain short-circuits, so adCalls grows only while PINGER_INTERSTITIAL is true,
        // and it grows even when no ad is ready. With INTERSTITIAL_INTENSITY 3, calls 3, 6 and 9
        // may show an ad. Math.max turns 0 or a negative value into 1, which avoids a division by
        // zero.
        if (prefs.getBoolean("PINGER_INTERSTITIAL", false)
                && ++adCalls % Math.max(1, prefs.getInt("INTERSTITIAL_INTENSITY", 1)) == 0
                && interstitialAd.isReady()) {
            interstitialAd.showAd();
        }
    }

    @Override
    public void onBackPressed() {
        if (doubleBackPending) {
            finish();
            return;
        }
        // The first press only arms the flag and shows the hint. The ClearFlagRunnable is posted
        // for 2000 ms later, and a press before then finishes the activity.
        doubleBackPending = true;
        Toast.makeText(this, "Press back again to exit", Toast.LENGTH_SHORT).show();
        handler.postDelayed(new ClearFlagRunnable(this), 2000);
    }

    public void prepareVpn() {
        // VpnService.prepare returns null when consent already exists; that case calls
        // onActivityResult directly, so both paths start the service in one place.
        Intent i = VpnService.prepare(this);
        if (i != null) startActivityForResult(i, 0);
        else onActivityResult(0, RESULT_OK, null);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code is accepted; a refused consent dialog returns a result other than
        // RESULT_OK, and nothing starts.
        if (resultCode == RESULT_OK) {
            startService(new Intent(this, DaedalusVpnService.class).setAction(DaedalusVpnService.ACTION_ACTIVATE));
        }
    }
}
