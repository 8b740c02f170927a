/*
 * Swipe handler that starts a speed test. It locks the sliding root menu, shows the lock icon and
 * starts a background thread running SpeedTestRunnable for the fragment.
 */
package app.ping.ui;

import android.view.View;

import com.titaniumapp.dordevex.MainActivity;

import in.shadowfax.proswipebutton.ProSwipeButton;

import app.ping.speedtest.ServerFetcher;
import com.yarolegovich.slidingrootnav.SlidingRootNavLayout;

public final class StartTestSwipeListener implements ProSwipeButton.OnSwipeListener {

    public final SpeedTestFragment fragment;

    public StartTestSwipeListener(SpeedTestFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onSwipeConfirm() {
        SpeedTestFragment speedTestFragment = this.fragment;
        MainActivity activity = (MainActivity) speedTestFragment.getActivity();
        activity.rootNav.setMenuLocked(true);
        activity.lockIcon.setVisibility(View.VISIBLE);
        // The ServerFetcher is created and started only on the first swipe. Later swipes reuse the
        // one stored in the fragment.
        if (speedTestFragment.speedTester == null) {
            speedTestFragment.speedTester = new ServerFetcher();
            speedTestFragment.speedTester.start();
        }
        // A new thread is started on every swipe, even when a previous test thread is still
        // running.
        new Thread(new SpeedTestRunnable(speedTestFragment)).start();
    }
}
